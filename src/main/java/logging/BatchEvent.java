package logging;

import app.util.ControllerComponent;

/** The event of a log batch; its component holds the format flags. */
public final class BatchEvent {
    public final ControllerComponent component;

    public BatchEvent(ControllerComponent component) {
        this.component = component;
    }
}
