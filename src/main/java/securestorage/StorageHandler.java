package securestorage;

import android.content.Context;
import serialization.EncodedKey;

public final class StorageHandler {
    public final StorageConfig options;
    private final Context context;

    public StorageHandler(Context context, StorageConfig options) {
        this.context = context;
        this.options = options;
    }

    public static void finishCall(EncodedKey call) {
        call.finished = true;
    }

    /** Deletes every stored entry, the wrapped key included, then reports success. */
    public void deleteAll(EncodedKey call, MigrationCallback callback) {
        context.getSharedPreferences(options.preferencesName(), Context.MODE_PRIVATE).edit().clear().commit();
        callback.onSuccess(null);
    }
}
