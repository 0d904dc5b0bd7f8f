package capture;

import imaging.GuardedReader;

/** Closes a reader once its surface has ended (kind: which surface; kind 1 has no reader of its own). */
public final class ReaderCloser implements Runnable {
    private final GuardedReader reader;

    public ReaderCloser(GuardedReader reader, int kind) {
        this.reader = reader;
    }

    @Override
    public void run() {
        if (reader != null) {
            reader.close();
        }
    }
}
