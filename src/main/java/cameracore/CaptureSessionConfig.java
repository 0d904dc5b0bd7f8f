package cameracore;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;

/** The outputs a capture session is asked to run, one format and size each. */
public final class CaptureSessionConfig {
    public final List<Stream> streams = new ArrayList<>();

    public static final class Stream {
        public final int format;
        public final Size size;

        public Stream(int format, Size size) {
            this.format = format;
            this.size = size;
        }
    }
}
