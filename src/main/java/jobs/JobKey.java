package jobs;

/** Context key of the job that a scope's work belongs to. */
public final class JobKey {
    public static final JobKey INSTANCE = new JobKey();
}
