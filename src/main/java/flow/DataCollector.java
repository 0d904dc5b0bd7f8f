package flow;

import coroutinectx.ResumeHandle;

public interface DataCollector {
    /** Returns SuspendMarker.COROUTINE_SUSPENDED when it resumes later through the handle. */
    Object emit(Object value, ResumeHandle continuation);
}
