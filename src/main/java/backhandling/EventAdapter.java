/*
 * Converts a BackProgress snapshot into a platform BackEvent, copying the touch point, progress
 * and swipe edge unchanged.
 */
package backhandling;

import android.window.BackEvent;
import backpress.BackProgress;

public final class EventAdapter {
    private final BackProgress progress;

    public EventAdapter(BackProgress progress) {
        this.progress = progress;
    }

    public BackEvent toBackEvent() {
        return new BackEvent(progress.touchX, progress.touchY, progress.progress, progress.swipeEdge);
    }
}
