package embedding;

import android.app.Activity;

/** The activity whose back events the back-callback dispatcher (SecureStorageHelper kind 26) takes. */
public final class BackOwner {
    public final Activity activity;

    public BackOwner(Activity activity) {
        this.activity = activity;
    }
}
