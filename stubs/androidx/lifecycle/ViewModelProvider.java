// Stand-in for androidx.lifecycle's ViewModelProvider, reduced to its Factory: each newer overload defaults to the older one.
package androidx.lifecycle;

import creation.ExtrasSource;
import reflection.ClassRef;

public final class ViewModelProvider {
    private ViewModelProvider() {
    }

    public interface Factory {
        default ViewModel create(Class modelClass) {
            throw new UnsupportedOperationException("Factory.create(Class) is not implemented");
        }

        default ViewModel create(Class modelClass, ExtrasSource extras) {
            return create(modelClass);
        }

        default ViewModel create(ClassRef modelClass, ExtrasSource extras) {
            return create(modelClass.javaClass, extras);
        }
    }
}
