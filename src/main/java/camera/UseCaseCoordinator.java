/*
 * Collects the seventeen objects a use-case coordinator depends on, among them the pipe handle,
 * callbacks, binding, camera state, controls, capture pipeline, context and device profile. The
 * constructor stores each reference unchanged and creates, checks or starts nothing, so any setup
 * order is the business of whoever builds it.
 */
package camera;

import adapter.CallbackRegistry;
import adapter.CameraState;
import adapter.InternalCallbacks;
import android.content.Context;
import api.PipeHandle;
import bindings.Binding;
import executor.BackgroundExecutor;
import inject.ValueProvider;
import java.util.Set;
import lazy.LazyProvider;
import shared.ExposureControl;
import usecase.CaptureOptions;

public final class UseCaseCoordinator {
    public final PipeHandle pipe;
    public final InternalCallbacks callbacks;
    public final Binding binding;
    public final CameraState state;
    public final StateListener stateListener;
    /**
     * Raw Set: the declaration fixes no element type, so readers must cast each element
     * themselves.
     */
    public final Set controls;
    public final ExposureControl exposure;
    public final CallbackRegistry callbackRegistry;
    /**
     * Held as a provider, not a resolved value, so callers fetch the delegate through it.
     */
    public final LazyProvider delegate;
    /**
     * The threads and use-case manager are likewise held as ValueProviders and must be fetched
     * through get().
     */
    public final ValueProvider threads;
    public final ValueProvider useCaseManager;
    public final CaptureOptions options;
    public final CameraProperties properties;
    public final BackgroundExecutor executor;
    public final CapturePipeline capturePipeline;
    public final Context context;
    public final DeviceProfile deviceProfile;

    public UseCaseCoordinator(PipeHandle pipe, InternalCallbacks callbacks, Binding binding, CameraState state, StateListener stateListener, Set controls, ExposureControl exposure, CallbackRegistry callbackRegistry, LazyProvider delegate, ValueProvider threads, ValueProvider useCaseManager, CaptureOptions options, CameraProperties properties, BackgroundExecutor executor, CapturePipeline capturePipeline, Context context, DeviceProfile deviceProfile) {
        this.pipe = pipe;
        this.callbacks = callbacks;
        this.binding = binding;
        this.state = state;
        this.stateListener = stateListener;
        this.controls = controls;
        this.exposure = exposure;
        this.callbackRegistry = callbackRegistry;
        this.delegate = delegate;
        this.threads = threads;
        this.useCaseManager = useCaseManager;
        this.options = options;
        this.properties = properties;
        this.executor = executor;
        this.capturePipeline = capturePipeline;
        this.context = context;
        this.deviceProfile = deviceProfile;
    }
}
