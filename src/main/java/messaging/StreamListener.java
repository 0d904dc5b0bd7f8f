/*
 * Sets a stream's named event handler and is told when the stream is cancelled.
 */
package messaging;

public interface StreamListener {
    void setStreamHandler(Object name, EventEmitter handler);

    void onCancel();
}
