// Stand-in for androidx.lifecycle's SavedStateViewModelFactory: a factory with a lifecycle (d) and a saved-state registry (e).
package androidx.lifecycle;

import bridge.StateRegistry;

public class u0_2 implements y0_2 {
    public final p_2 d;
    public final StateRegistry e;

    public u0_2(p_2 lifecycle, StateRegistry registry) {
        this.d = lifecycle;
        this.e = registry;
    }

    @Override
    public w0_2 a(Class modelClass) {
        try {
            return (w0_2) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an instance of " + modelClass, e);
        }
    }
}
