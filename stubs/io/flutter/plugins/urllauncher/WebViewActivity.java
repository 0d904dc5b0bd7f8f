// Stand-in for url_launcher's in-app WebView activity: shows the intent's URL in a WebView with its headers and settings.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the plugin's activity, this sets no WebViewClient or WebChromeClient and
        // registers no receiver for the close broadcast.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webView.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        Map<String, String> headers = new HashMap<>();
        Bundle bundle = getIntent().getBundleExtra("com.android.browser.headers");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                headers.put(key, bundle.getString(key));
            }
        }
        webView.loadUrl(getIntent().getStringExtra("url"), headers);
        setContentView(webView);
    }
}
