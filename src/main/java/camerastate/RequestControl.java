package camerastate;

import jobs.PendingResult;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The parameters of the camera's repeating request, kept per priority. Each change completes its
 * result with the merged parameters that the next request carries.
 */
public final class RequestControl {
    private final Map<ParameterPriority, Map<Object, Object>> parameters = new EnumMap<>(ParameterPriority.class);

    public static PendingResult setParameters(RequestControl control, Map values) {
        return control.update(ParameterPriority.DEFAULT, values, Set.of());
    }

    public PendingResult removeParameters(Set keys, ParameterPriority priority) {
        return update(priority, Map.of(), keys);
    }

    private synchronized PendingResult update(ParameterPriority priority, Map<?, ?> values, Set<?> removed) {
        Map<Object, Object> own = parameters.computeIfAbsent(priority, p -> new LinkedHashMap<>());
        own.keySet().removeAll(removed);
        own.putAll(values);
        PendingResult result = new PendingResult();
        result.complete(getParameters());
        return result;
    }

    /** Every priority's parameters; a later priority overrides an earlier one's key. */
    public synchronized Map<Object, Object> getParameters() {
        Map<Object, Object> merged = new LinkedHashMap<>();
        for (Map<Object, Object> values : parameters.values()) {
            merged.putAll(values);
        }
        return merged;
    }
}
