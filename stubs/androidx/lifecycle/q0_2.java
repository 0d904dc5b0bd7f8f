// Stand-in for androidx.lifecycle's legacy saved-state controller: attaches a model's saved state to the registry.
package androidx.lifecycle;

import bridge.StateRegistry;

public final class q0_2 {
    private q0_2() {
    }

    public static void a(w0_2 viewModel, StateRegistry registry, p_2 lifecycle) {
        registry.attach(viewModel);
    }
}
