package support;

import android.os.Handler;
import android.os.Looper;

import scheduling.DirectExecutor;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    /** Posts each task to the main looper. */
    public static Executor mainThreadExecutor() {
        return command -> new Handler(Looper.getMainLooper()).post(command);
    }

    public static DirectExecutor directExecutor() {
        return DirectExecutor.INSTANCE;
    }
}
