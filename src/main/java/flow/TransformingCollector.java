/*
 * Wraps a downstream collector: each value goes through the suspending transform, then the mapper,
 * and is emitted downstream with the same continuation. Whatever the downstream returns, a
 * suspension marker included, goes back to the caller.
 */
package flow;

import coroutinectx.ResumeHandle;
import coroutines.SuspendMarker;
import prefstore.ValueMapper;
import suspendfn.SuspendTransform;

/** Passes each value through the transform and then the mapper before the downstream sees it. */
public final class TransformingCollector implements DataCollector {
    private final DataCollector downstream;
    private final SuspendTransform transform;
    private final ValueMapper mapper;

    public TransformingCollector(DataCollector downstream, SuspendTransform transform, ValueMapper mapper) {
        this.downstream = downstream;
        this.transform = transform;
        this.mapper = mapper;
    }

    @Override
    public Object emit(Object value, ResumeHandle continuation) {
        Object transformed = transform.invoke(value, continuation);
        // When the transform suspends, only its marker comes back, so neither mapper nor
        // downstream runs in this call.
        if (transformed == SuspendMarker.COROUTINE_SUSPENDED) {
            return transformed;
        }
        return downstream.emit(mapper.map(transformed), continuation);
    }
}
