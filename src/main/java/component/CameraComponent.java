/*
 * Wires one camera's object graph. The constructor first makes sure the app-wide objects exist
 * through AppComponent.prepare, then creates a Binding and thirty-two memoized providers, each a
 * ComponentFactory with its own index from 0 to 31. Three use-case providers wrap constructors
 * directly. requestSettings returns one shared instance, while workarounds makes a new one on each
 * call.
 */
package component;

import app.util.ComponentFactory;
import bindings.Binding;
import compat.RequestSettings;
import inject.Memoized;
import inject.ValueProvider;
import lazy.LazyProvider;
import support.CameraConfig;
import usecase.CaptureOptions;
import usecase.UseCaseManager;
import usecase.UseCaseSurfaces;
import workaround.Workarounds;

/** One camera's objects: camera-scoped (kind 2) providers of ComponentFactory, each built once. */
public final class CameraComponent {
    public final CameraConfig config;
    public final Binding binding;
    public final LazyProvider adapter, useCaseCoordinator, cameraState, properties, metadata, stateListener, autoControl,
            quirks, outputSizes, streamConfigMap, sizeFilter, threads, requestListeners, zoomControl, zoomCompat,
            flashControl, torchControl, focusMeteringControl, lowLightControl, usageTracker, settingsControl,
            exposureControl, exposureCompat, callbackRegistry, infoAdapter, controlGroup, cameraEvents, quirkInfo,
            cameraIdValue, captureLimits, capturePipeline, controlAdapter;
    /**
     * Built from constructors directly rather than through ComponentFactory indexes.
     */
    public final ValueProvider useCaseManager = Memoized.wrap(UseCaseManager::new);
    public final ValueProvider useCaseSurfaces = Memoized.wrap(UseCaseSurfaces::new);
    public final ValueProvider captureOptions = Memoized.wrap(CaptureOptions::new);
    private final RequestSettings requestSettings = new RequestSettings();

    public CameraComponent(AppComponent app, CameraConfig config) {
        this.config = config;
        // Must run before any provider is made, because ComponentFactory reads app-wide objects
        // from the module that prepare fills; later components reuse those objects.
        app.prepare();
        // This Binding gets the component and 15, while AppComponent's own Binding gets null and
        // 0.
        binding = new Binding(app, this, 15);
        adapter = provider(app, 0);
        useCaseCoordinator = provider(app, 1);
        cameraState = provider(app, 2);
        properties = provider(app, 3);
        metadata = provider(app, 4);
        stateListener = provider(app, 5);
        autoControl = provider(app, 6);
        quirks = provider(app, 7);
        outputSizes = provider(app, 8);
        streamConfigMap = provider(app, 9);
        sizeFilter = provider(app, 10);
        threads = provider(app, 11);
        requestListeners = provider(app, 12);
        zoomControl = provider(app, 13);
        zoomCompat = provider(app, 14);
        flashControl = provider(app, 15);
        torchControl = provider(app, 16);
        focusMeteringControl = provider(app, 17);
        lowLightControl = provider(app, 18);
        usageTracker = provider(app, 19);
        settingsControl = provider(app, 20);
        exposureControl = provider(app, 21);
        exposureCompat = provider(app, 22);
        callbackRegistry = provider(app, 23);
        infoAdapter = provider(app, 24);
        controlGroup = provider(app, 25);
        cameraEvents = provider(app, 26);
        quirkInfo = provider(app, 27);
        cameraIdValue = provider(app, 28);
        captureLimits = provider(app, 29);
        capturePipeline = provider(app, 30);
        controlAdapter = provider(app, 31);
    }

    private LazyProvider provider(AppComponent app, int index) {
        // The index chooses what the factory builds, so each field must keep its index
        // (zoomControl uses 13); reordering the assignments changes what every field yields.
        return Memoized.wrap(new ComponentFactory(index, 2, app, this));
    }

    public RequestSettings requestSettings() {
        return requestSettings;
    }

    /**
     * Unlike requestSettings, each call returns a new Workarounds, so callers share no state
     * through it.
     */
    public Workarounds workarounds() {
        return new Workarounds();
    }
}
