/*
 * Receives a method call from a channel and answers through the result.
 */
package channels;

public interface CallHandler {
    void onMethodCall(ChannelCall call, ChannelResult result);
}
