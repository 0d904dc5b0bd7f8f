/*
 * The start of a back gesture, carrying its first BackProgress.
 */
package backpress;

public final class StartedEvent {
    public final BackProgress progress;

    public StartedEvent(BackProgress progress) {
        this.progress = progress;
    }
}
