// Stand-in for androidx.lifecycle's ViewModelProvider.Factory: each newer overload defaults to the older one.
package androidx.lifecycle;

import creation.ExtrasSource;
import reflection.ClassRef;

public interface y0_2 {
    default w0_2 a(Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(Class) is not implemented");
    }

    default w0_2 b(Class modelClass, ExtrasSource extras) {
        return a(modelClass);
    }

    default w0_2 c(ClassRef modelClass, ExtrasSource extras) {
        return b(modelClass.javaClass, extras);
    }
}
