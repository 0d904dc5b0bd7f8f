package tasks;

/** A worker that runs posted tasks between start() and stop(). */
public interface TaskHandler {
    void start();

    void stop();

    void postTask(Task task);
}
