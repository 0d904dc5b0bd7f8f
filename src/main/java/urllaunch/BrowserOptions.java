/*
 * An immutable launch option; the launch test expects showTitle true to set title visibility 1.
 */
package urllaunch;

public final class BrowserOptions {
    public final boolean showTitle;

    public BrowserOptions(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
