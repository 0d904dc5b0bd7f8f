package threads;

import java.util.concurrent.ThreadFactory;

/** Daemon threads named "flutter-worker-N"; mode is the number given to the next thread. */
public final class NamedThreadFactory implements ThreadFactory {
    public int mode;

    @Override
    public synchronized Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "flutter-worker-" + mode++);
        thread.setDaemon(true);
        return thread;
    }
}
