/*
 * Holds the nine collaborators a capture pipeline is built from, each set once by the constructor
 * and exposed as a public final field. It does no work of its own, so callers read the fields
 * directly.
 */
package camera;

import adapter.CameraState;
import api.CameraMetadata;
import bindings.Binding;
import executor.BackgroundExecutor;
import quirk.CameraQuirks;
import support.CameraConfig;
import workaround.Workarounds;

public final class CapturePipeline {
    public final CameraEvents events;
    public final RequestListeners listeners;
    public final CameraConfig config;
    public final CameraQuirks quirks;
    public final CameraState state;
    public final Workarounds workarounds;
    public final CameraMetadata metadata;
    public final BackgroundExecutor executor;
    public final Binding binding;

    /**
     * Stores each argument as given, with no null checks, so a null argument stays null in its
     * field.
     */
    public CapturePipeline(CameraEvents events, RequestListeners listeners, CameraConfig config, CameraQuirks quirks, CameraState state, Workarounds workarounds, CameraMetadata metadata, BackgroundExecutor executor, Binding binding) {
        this.events = events;
        this.listeners = listeners;
        this.config = config;
        this.quirks = quirks;
        this.state = state;
        this.workarounds = workarounds;
        this.metadata = metadata;
        this.executor = executor;
        this.binding = binding;
    }
}
