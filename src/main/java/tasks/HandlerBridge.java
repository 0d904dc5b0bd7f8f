/*
 * Adapts a handler of raw channel messages to a typed one. Each incoming ByteBuffer is decoded
 * with the Codec held in the channel's tertiary field. The decoded value goes to the wrapped
 * handler together with a ReplyBridge for the same channel and reply. A RuntimeException from
 * decoding or handling is logged under a tag built from the channel's primary field.
 */
package tasks;

import android.util.Log;
import java.nio.ByteBuffer;
import l8.SecureStorageHelper;
import messaging.Codec;
import messaging.MessageHandler;
import messaging.Reply;
import messaging.ReplyBridge;

/** Hands a channel's binary messages to a typed handler, decoded with the channel's codec; a failure replies null. */
public final class HandlerBridge implements MessageHandler {
    private final SecureStorageHelper channel;
    private final MessageHandler handler;

    public HandlerBridge(SecureStorageHelper channel, MessageHandler handler, int kind) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(Object message, Reply reply) {
        try {
            handler.onMessage(((Codec) channel.tertiary).decode((ByteBuffer) message), new ReplyBridge(channel, reply, 1));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.primary, "Failed to handle message", e);
            // Answering null after the failure means the message still gets a reply.
            reply.reply(null);
        }
    }
}
