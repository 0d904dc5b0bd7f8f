package interop;

import camera.CaptureConfig;
import sessionconfig.SessionBuilder;

/** Copies a use case's options into the session it is part of. */
public interface OptionUnpacker {
    void unpack(CaptureConfig config, SessionBuilder builder);
}
