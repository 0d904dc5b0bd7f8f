/*
 * Checks MultiHandler's URL launching from a Robolectric activity. Launching requires an activity
 * set in the launcher's tertiary field. A custom tab is used only when one is allowed and the
 * headers permit it; otherwise the app's web view activity is started. Custom-tab support depends
 * on the package that handles a generic http view intent.
 */
package app.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import io.flutter.plugins.urllauncher.WebViewActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import urllaunch.BrowserOptions;
import urllaunch.NoActivityException;
import urllaunch.WebViewOptions;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerLaunchTest {
    private static final String URL = "https://127.0.0.1/page";
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The launcher gets only the application; the activity is attached later through tertiary.
     */
    private final MultiHandler launcher = new MultiHandler(activity.getApplication());

    private Intent launch(boolean allowTab, Map<String, String> headers) {
        // launchUrl must report true, and the intent it started is then read back from the shadow
        // activity.
        assertTrue(launcher.launchUrl(URL, allowTab, new WebViewOptions(true, false, headers), new BrowserOptions(true)));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void customTabOnlyWhenEveryHeaderIsAllowed() {
        // With no activity attached, launching throws NoActivityException.
        assertThrows(NoActivityException.class, () -> launch(true, Map.of()));
        launcher.tertiary = activity;
        // A Content-Type header still allows a custom tab and is forwarded in the browser headers
        // bundle.
        Intent tab = launch(true, Map.of("Content-Type", "text/html"));
        assertEquals(Uri.parse(URL), tab.getData());
        // BrowserOptions(true) is expected to set the title-visibility extra to 1.
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        assertEquals("text/html", tab.getBundleExtra("com.android.browser.headers").getString("Content-Type"));
        // An Authorization header, or a launch that disallows tabs, falls back to the web view
        // activity, with the URL and the JavaScript flag passed as extras.
        for (Intent web : new Intent[] {launch(true, Map.of("Authorization", "t")), launch(false, Map.of())}) {
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(URL, web.getStringExtra("url"));
            assertTrue(web.getBooleanExtra("enableJavaScript", false));
        }
    }

    @Test
    public void customTabsNeedTheDefaultBrowserToServeThem() {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.browser";
        // A browser that resolves the http view intent is not enough. The same package must also
        // expose the custom tabs service that is added next.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        assertFalse(launcher.isCustomTabsSupported());
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "org.browser";
        pm.addResolveInfoForIntent(
                new Intent("android.support.customtabs.action.CustomTabsService").setPackage("org.browser"), service);
        assertTrue(launcher.isCustomTabsSupported());
    }
}
