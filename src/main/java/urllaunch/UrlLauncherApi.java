/*
 * Declares URL launching with custom-tab and web view choices, plus a query for custom-tab
 * support.
 */
package urllaunch;

public interface UrlLauncherApi {
    boolean launchUrl(String url, boolean allowCustomTab, WebViewOptions options, BrowserOptions browserOptions);

    boolean isCustomTabsSupported();
}
