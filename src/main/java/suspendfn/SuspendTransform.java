package suspendfn;

import coroutinectx.ResumeHandle;

/** A suspending one-argument function: the result, or SuspendMarker.COROUTINE_SUSPENDED. */
public interface SuspendTransform {
    Object invoke(Object value, ResumeHandle continuation);
}
