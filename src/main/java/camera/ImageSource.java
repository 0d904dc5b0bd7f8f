package camera;

import android.view.Surface;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Where images come from: a surface to draw into, a listener told of each image's reader, and close. */
public interface ImageSource {
    Surface getSurface();

    void setListener(Consumer<Object> listener, Executor executor);

    void close();
}
