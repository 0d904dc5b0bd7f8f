package support;

import android.os.Bundle;

import messaging.RemoteMessageData;

import java.util.HashMap;

/** The message as the Dart side reads it; absent fields are left out. */
public final class MessageMapper {
    private MessageMapper() {
    }

    public static HashMap<String, Object> toMap(RemoteMessageData message) {
        Bundle b = message.bundle;
        HashMap<String, Object> map = new HashMap<>();
        put(map, "from", b.getString("from"));
        put(map, "messageId", b.getString("google.message_id", b.getString("message_id")));
        put(map, "messageType", b.getString("message_type"));
        put(map, "collapseKey", b.getString("collapse_key"));
        put(map, "sentTime", number(b.get("google.sent_time"), true));
        put(map, "ttl", number(b.get("google.ttl"), false));
        map.put("data", new HashMap<>(message.getData()));
        String title = b.getString("gcm.n.title");
        String body = b.getString("gcm.n.body");
        if (title != null || body != null) {
            HashMap<String, Object> notification = new HashMap<>();
            put(notification, "title", title);
            put(notification, "body", body);
            map.put("notification", notification);
        }
        return map;
    }

    private static void put(HashMap<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /** Numbers arrive as strings or numbers; unreadable ones are left out. */
    private static Object number(Object value, boolean asLong) {
        if (value == null) {
            return null;
        }
        try {
            long n = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
            return asLong ? (Object) n : (Object) (int) n;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
