/*
 * Each method first claims the single reply under this object's lock, then forwards to the target
 * outside that lock. A late second answer throws rather than reaching the target twice.
 */
package bridge;

import channels.ChannelResult;

/** Passes one answer on to the caller's result (if any); a second answer is an error. */
public final class ResultReply implements ChannelResult {
    private final ChannelResult target;
    private boolean replied;

    public ResultReply(ChannelResult target) {
        this.target = target;
    }

    /**
     * Synchronized so that two threads answering at once cannot both pass the check. The flag is
     * set even when target is null, so a second answer still throws.
     */
    private synchronized ChannelResult take() {
        if (replied) {
            throw new IllegalStateException("Reply already submitted");
        }
        replied = true;
        return target;
    }

    @Override
    public void success(Object result) {
        ChannelResult t = take();
        // A null target swallows the answer, but it still uses up the one allowed reply.
        if (t != null) {
            t.success(result);
        }
    }

    @Override
    public void error(String code, String message, Object details) {
        ChannelResult t = take();
        if (t != null) {
            t.error(code, message, details);
        }
    }

    @Override
    public void notImplemented() {
        ChannelResult t = take();
        if (t != null) {
            t.notImplemented();
        }
    }
}
