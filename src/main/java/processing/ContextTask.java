package processing;

import android.content.Context;
import java.io.File;
import java.util.concurrent.Callable;

/** Work that needs a context; kind 2 names the session settings data store's file in the app's files. */
public final class ContextTask implements Callable<File> {
    private final Context context;
    private final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public File call() {
        if (kind != 2) {
            throw new IllegalStateException("Unknown task kind " + kind);
        }
        return new File(context.getFilesDir(), "datastore/session_settings");
    }
}
