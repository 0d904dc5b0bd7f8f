package creation;

import java.util.LinkedHashMap;

/** Extra values handed to a view-model factory, by key. */
public class ExtrasSource {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
}
