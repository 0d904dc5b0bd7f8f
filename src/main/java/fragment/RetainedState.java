package fragment;

import java.util.HashSet;

/** The fragments kept across configuration changes. */
public final class RetainedState {
    public final HashSet<UiFragment> retained = new HashSet<>();

    public void removeRetained(UiFragment fragment) {
        retained.remove(fragment);
    }
}
