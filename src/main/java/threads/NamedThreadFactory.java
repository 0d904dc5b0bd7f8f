/*
 * Creates daemon threads whose names end in a running counter.
 */
package threads;

import java.util.concurrent.ThreadFactory;

/** Daemon threads named "flutter-worker-N", numbered from nextThreadNumber. */
public final class NamedThreadFactory implements ThreadFactory {
    public int nextThreadNumber;

    @Override
    public synchronized Thread newThread(Runnable r) {
        // Synchronized so no two threads read the same counter value; with the field left at 0,
        // successive threads get 0, 1, 2.
        Thread thread = new Thread(r, "flutter-worker-" + nextThreadNumber++);
        thread.setDaemon(true);
        return thread;
    }
}
