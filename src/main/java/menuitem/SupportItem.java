package menuitem;

import android.view.MenuItem;

/** The support library's own menu item. */
public interface SupportItem extends MenuItem {
}
