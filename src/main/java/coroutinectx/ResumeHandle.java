package coroutinectx;

/** Continuation of a suspended call: receives its result when the call resumes. */
public interface ResumeHandle {
    void resumeWith(Object result);
}
