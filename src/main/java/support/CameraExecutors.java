package support;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor direct() {
        return scheduling.DirectExecutor.INSTANCE;
    }

    public static Executor mainThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
