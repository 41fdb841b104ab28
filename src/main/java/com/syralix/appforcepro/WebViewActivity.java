package com.syralix.appforcepro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.ApiClient;

/**
 * Opens a Stalker portal's web page with the device's MAC cookie and notes the API address the
 * page calls (ApiClient.portalSession), which HomeActivity's login then uses. A page that cannot
 * be loaded ends with result 1122, the "bad portal" answer.
 */
public class WebViewActivity extends Activity {
    public static Activity activeInstance;
    public boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        String portalUrl = getIntent().getStringExtra("portalUrl");
        String mac = getIntent().getStringExtra("mac");
        CookieManager.getInstance().setCookie(portalUrl, "mac=" + mac);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains("load.php") || url.contains("portal.php")) {
                    int query = url.indexOf('?');
                    ApiClient.portalSession = query > 0 ? url.substring(0, query) : url;
                    finishWith(RESULT_OK);
                }
                return null;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    finishWith(1122);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                finishWith(RESULT_OK);
            }
        });
        setContentView(webView);
        webView.loadUrl(portalUrl);
    }

    public final synchronized void finishWith(int resultCode) {
        if (!done) {
            done = true;
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (activeInstance == this) {
            activeInstance = null;
        }
        super.onDestroy();
    }
}
