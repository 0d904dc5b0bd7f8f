/*
 * Loads the native library on a background executor and lets callers block until the load is done.
 * flutterJni and executorService must be set before startInitialization, and startInitialization
 * must run before ensureInitializationComplete.
 */
package loader;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/** Loads the engine once: started on the executor, then awaited before an engine is made. */
public final class EngineLoader {
    public boolean initialized;
    public boolean started;
    public FlutterJNI flutterJni;
    public ExecutorService executorService;
    private Future<?> loading;

    public synchronized void startInitialization(Context context) {
        if (started) {
            return;
        }
        // Later calls return early, so the library is submitted only once.
        started = true;
        loading = executorService.submit(flutterJni::loadLibrary);
    }

    public synchronized void ensureInitializationComplete() {
        if (initialized) {
            return;
        }
        checks.Checks.checkState("ensureInitializationComplete must be called after startInitialization", started);
        try {
            // A failed or interrupted load becomes the exception below and leaves initialized
            // false.
            loading.get();
        } catch (Exception e) {
            throw new IllegalStateException("Engine initialization failed", e);
        }
        initialized = true;
    }
}
