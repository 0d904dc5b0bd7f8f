package vmextras;

import creation.ExtrasSource;

/** Extras that start as a copy of the given ones (none when null) and can be added to. */
public final class MutableExtras extends ExtrasSource {
    public MutableExtras(ExtrasSource initial) {
        if (initial != null) {
            map.putAll(initial.map);
        }
    }
}
