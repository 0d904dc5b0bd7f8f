package messaging;

import android.util.Log;
import java.nio.ByteBuffer;
import l8.SecureStorageHelper;

/** Between a channel's binary and typed replies: kind 0 decodes a reply with the channel's codec, kind 1 encodes one. */
public final class ReplyBridge implements Reply {
    private final SecureStorageHelper channel;
    private final Reply reply;
    private final int kind;

    public ReplyBridge(SecureStorageHelper channel, Reply reply, int kind) {
        this.channel = channel;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public void reply(Object message) {
        Codec codec = (Codec) channel.tertiary;
        if (kind == 1) {
            reply.reply(codec.encode(message));
            return;
        }
        try {
            reply.reply(codec.decode((ByteBuffer) message));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.primary, "Failed to handle message reply", e);
        }
    }
}
