package embedding;

import android.media.Image;
import android.media.ImageReader;
import inject.ValueProvider;
import java.util.function.Consumer;

/** The capture node's state: its input edge, readers, the current request and error, and the latest image. */
public final class CaptureNode implements Consumer<Object>, ValueProvider {
    public final int kind;
    public Object inputEdge;
    public Object primaryReader;
    public Object secondaryReader;
    public Object request;
    public Object error;
    public Image image;

    public CaptureNode(int kind, boolean flag) {
        this.kind = kind;
    }

    /** A reader has an image: keep the latest, closing the one it replaces. */
    @Override
    public void accept(Object reader) {
        Image next = ((ImageReader) reader).acquireLatestImage();
        if (next != null) {
            if (image != null) {
                image.close();
            }
            image = next;
        }
    }

    /** As a provider, a node gives itself. */
    @Override
    public Object get() {
        return this;
    }
}
