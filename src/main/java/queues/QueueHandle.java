package queues;

/** Opaque handle of a message queue, chosen by the messenger that makes it. */
public class QueueHandle {
    public final int id;

    public QueueHandle(int id) {
        this.id = id;
    }
}
