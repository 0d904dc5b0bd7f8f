package backpress;

/** Where a back gesture is: touch point, progress 0..1 and the edge it started from. */
public final class BackProgress {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackProgress(float touchX, float touchY, float progress, int swipeEdge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }
}
