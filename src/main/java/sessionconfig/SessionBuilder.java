package sessionconfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SessionBuilder {
    public final HashMap<String, Object> options = new HashMap<>();

    public Map<String, Object> build() {
        return Collections.unmodifiableMap(new HashMap<>(options));
    }
}
