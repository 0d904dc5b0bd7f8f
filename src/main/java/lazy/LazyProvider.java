package lazy;

import inject.ValueProvider;

/** A provider that builds its value once, on the first get(). */
public interface LazyProvider extends ValueProvider {
}
