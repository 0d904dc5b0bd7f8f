/*
 * A ValueProvider that reads the serializer's defaultValue field on each get call; for kind 10 the
 * target must be a StoreSerializer.
 */
package collectionsx;

import datastore.StoreSerializer;
import inject.ValueProvider;

/** Kind 10: provides the serializer's default value. */
public final class ProviderLambda implements ValueProvider {
    private final Object target;
    private final int kind;

    public ProviderLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Any other kind throws only when get is called, not at construction, so a wrong kind
        // shows up at the first request.
        if (kind != 10) {
            throw new IllegalStateException("Unknown provider kind " + kind);
        }
        return ((StoreSerializer) target).defaultValue;
    }
}
