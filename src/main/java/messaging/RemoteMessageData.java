package messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/** A received cloud message: its fields are the entries of one bundle, as the message service delivers them. */
public final class RemoteMessageData implements Parcelable {
    public static final Creator<RemoteMessageData> CREATOR = new Creator<RemoteMessageData>() {
        @Override
        public RemoteMessageData createFromParcel(Parcel in) {
            return new RemoteMessageData(in.readBundle(RemoteMessageData.class.getClassLoader()));
        }

        @Override
        public RemoteMessageData[] newArray(int size) {
            return new RemoteMessageData[size];
        }
    };

    public final Bundle bundle;

    public RemoteMessageData(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The sender's key/value pairs: every entry that is not a reserved "google."/"gcm." or header key. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
