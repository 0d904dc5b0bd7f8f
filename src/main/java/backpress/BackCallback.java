package backpress;

/** A back handler: kind 0 hands events to a host fragment (owner), kind 2 to a fragment manager (owner). */
public class BackCallback {
    public final int kind;
    public final Object owner;

    public BackCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
