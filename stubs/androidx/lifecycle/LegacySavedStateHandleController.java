// Stand-in for androidx.lifecycle's LegacySavedStateHandleController: attaches a model's saved state to the registry.
package androidx.lifecycle;

import bridge.StateRegistry;

public final class LegacySavedStateHandleController {
    private LegacySavedStateHandleController() {
    }

    public static void attachHandleIfNeeded(ViewModel viewModel, StateRegistry registry, Lifecycle lifecycle) {
        registry.attach(viewModel);
    }
}
