// Stand-in for androidx.lifecycle's ViewModelStore: the models by key (a).
package androidx.lifecycle;

import java.util.LinkedHashMap;

public class a1_2 {
    public final LinkedHashMap<String, w0_2> a = new LinkedHashMap<>();
}
