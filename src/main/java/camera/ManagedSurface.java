package camera;

import jobs.PendingResult;

/** A surface handed to the camera; its termination future completes once it is closed. */
public class ManagedSurface {
    public final PendingResult terminationFuture = new PendingResult();

    public void close() {
        terminationFuture.complete(null);
    }
}
