// Stand-in for androidx.lifecycle's SavedStateViewModelFactory: a factory with a lifecycle and a saved-state registry.
package androidx.lifecycle;

import bridge.StateRegistry;

public class SavedStateViewModelFactory implements ViewModelProvider.Factory {
    public final Lifecycle lifecycle;
    public final StateRegistry savedStateRegistry;

    public SavedStateViewModelFactory(Lifecycle lifecycle, StateRegistry registry) {
        this.lifecycle = lifecycle;
        this.savedStateRegistry = registry;
    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            // Only no-argument constructors work here; the library can also pass a
            // SavedStateHandle.
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create an instance of " + modelClass, e);
        }
    }
}
