package support;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    public static Executor direct() {
        return ExecutorProvider.directExecutor();
    }

    public static Executor mainThread() {
        return ExecutorProvider.mainThreadExecutor();
    }
}
