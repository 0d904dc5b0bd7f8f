/*
 * Brings up a background engine at most once per MultiHandler and wires it to that handler. The
 * channel and engine are stored in the handler's secondary and tertiary slots, and those slots are
 * the shared state that blocks repeat setup. run starts the loader on the calling thread and
 * finishes the rest on the handler's thread.
 */
package backgroundexec;

import android.os.Handler;

import app.platform.MultiHandler;
import channels.MethodChannelRef;
import dartcallback.StartCallback;
import engine.BackgroundEngine;
import loader.EngineLoader;

/**
 * Kind 0: starts the loader, then (posted on the handler) makes the background engine, opens the
 * background channel with the executor as its handler and runs the Dart entry point.
 */
public final class IsolateStarter implements Runnable {
    private final MultiHandler executor;
    private final EngineLoader loader;
    private final Handler handler;
    private final StartCallback start;
    private final long callbackHandle;

    /**
     * kind is accepted but not stored.
     */
    public IsolateStarter(MultiHandler executor, EngineLoader loader, Handler handler, StartCallback start,
            long callbackHandle, int kind) {
        this.executor = executor;
        this.loader = loader;
        this.handler = handler;
        this.start = start;
        this.callbackHandle = callbackHandle;
    }

    @Override
    public void run() {
        loader.startInitialization(support.AppContextHolder.context);
        // Everything below runs later, on the handler's thread, after startInitialization has been
        // called.
        handler.post(() -> {
            loader.ensureInitializationComplete();
            // A non-null tertiary means an engine is already set up. A second run still completes
            // initialization but then stops here.
            if (executor.tertiary != null) {
                return;
            }
            // A null start callback gives the engine null arguments.
            BackgroundEngine engine = new BackgroundEngine(loader, start == null ? null : start.args);
            MethodChannelRef channel = new MethodChannelRef(engine, "plugins.flutter.io/firebase_messaging_background");
            channel.setMethodCallHandler(executor);
            // The channel and engine are stored before executeDartCallback, so both slots are set
            // by the time the entry point runs.
            executor.secondary = channel;
            executor.tertiary = engine;
            engine.executeDartCallback(callbackHandle);
        });
    }
}
