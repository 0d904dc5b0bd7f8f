package menuwrap;

import android.view.Menu;

/** The support library's own menu. */
public interface MenuImpl extends Menu {
}
