package imaging;

import camera.ImageSource;

/** Closes its image source once, however often it is asked. */
public final class GuardedReader {
    public final ImageSource source;
    public boolean closed;

    public GuardedReader(ImageSource source) {
        this.source = source;
    }

    public synchronized void close() {
        if (!closed) {
            closed = true;
            source.close();
        }
    }
}
