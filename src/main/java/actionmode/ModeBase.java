package actionmode;

import android.view.Menu;
import android.view.View;

/** The support library's action mode: its texts, view and menu. */
public class ModeBase {
    public CharSequence title;
    public CharSequence subtitle;
    public View customView;
    public Menu menu;
    public boolean finished;

    public void invalidate() {
    }

    public void finish() {
        finished = true;
    }
}
