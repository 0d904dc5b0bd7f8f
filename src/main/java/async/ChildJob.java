package async;

/** A job under parent; a null parent makes it a root job. */
public final class ChildJob extends ParentJob {
    public final ParentJob parent;

    public ChildJob(ParentJob parent) {
        this.parent = parent;
    }
}
