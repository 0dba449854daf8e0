/*
 * Keeps link navigation inside the same WebView by loading each requested URL there and returning
 * true, which stops the system from handing the URL to another app.
 */
package com.ixlero.thewestral.UI.Dashboard.More;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientImpl extends WebViewClient {
    private Activity activity = null;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
