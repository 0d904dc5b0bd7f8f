package backpress;

/** A back handler registered with a priority (0 default, 1 overlay). */
public class PriorityCallback extends BackCallback {
    public PriorityCallback(int kind, Object owner) {
        super(kind, owner);
    }
}
