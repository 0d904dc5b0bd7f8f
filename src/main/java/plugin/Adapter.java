package plugin;

import android.media.ImageReader;
import android.view.Surface;
import camera.ImageSource;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Holds a target for another role: kind 20 adapts an ImageReader to an image source; otherwise a plain holder. */
public class Adapter implements ImageSource {
    public final Object target;
    public final int kind;

    public Adapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Surface getSurface() {
        return ((ImageReader) target).getSurface();
    }

    @Override
    public void setListener(Consumer<Object> listener, Executor executor) {
        ((ImageReader) target).setOnImageAvailableListener(r -> executor.execute(() -> listener.accept(r)), null);
    }

    @Override
    public void close() {
        ((ImageReader) target).close();
    }
}
