/*
 * Immutable settings for showing a URL in a web view: JavaScript and DOM storage switches plus
 * request headers. The header map is stored as passed, so later changes the caller makes to it
 * stay visible. In the launch test an Authorization header makes the launch use the web view
 * instead of a custom tab.
 */
package urllaunch;

import java.util.Map;

public final class WebViewOptions {
    public final boolean enableJavaScript;
    public final boolean enableDomStorage;
    public final Map<String, String> headers;

    public WebViewOptions(boolean enableJavaScript, boolean enableDomStorage, Map<String, String> headers) {
        this.enableJavaScript = enableJavaScript;
        this.enableDomStorage = enableDomStorage;
        this.headers = headers;
    }
}
