package component;

import adapter.InternalCallbacks;
import android.content.Context;
import api.CameraSystem;
import api.PipeHandle;
import app.util.ControllerModule;
import bindings.Binding;
import executor.BackgroundExecutor;
import java.util.concurrent.Executor;
import usecase.ExecutorConfig;

/** App-wide objects of the camera-scoped graphs, kept in the module's slots where ComponentFactory reads them. */
public final class AppComponent {
    public final ControllerModule module = new ControllerModule();
    private final Context context;
    private final Executor executor;

    public AppComponent(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    /** Makes the app-wide objects on the first call (a camera component joining); later calls keep them. */
    public synchronized void prepare() {
        if (module.coordinator != null) {
            return;
        }
        module.graphId = context;
        module.graphConfig = new ExecutorConfig(executor);
        module.coordinator = new PipeHandle(new CameraSystem(context));
        module.stateTracker = new InternalCallbacks();
        module.devices = new BackgroundExecutor();
        module.graph = new Binding(this, null, 0);
    }
}
