package messaging;

import java.nio.ByteBuffer;
import queues.QueueHandle;

/** Sends binary messages on named channels and routes incoming ones to registered handlers. */
public interface Messenger {
    QueueHandle dispatch(QueueOptions options);

    void register(String channel, MessageHandler handler, QueueHandle queue);

    void listen(String channel, MessageHandler handler);

    void send(String channel, ByteBuffer message, Reply reply);

    void sendBuffer(String channel, ByteBuffer message);
}
