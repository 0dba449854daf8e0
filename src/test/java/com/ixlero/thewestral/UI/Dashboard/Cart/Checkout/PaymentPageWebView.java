package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A WebView that posts its form to the page for real (Robolectric's records nothing of postUrl): the URL and body
 * are kept, sent over HTTPS without following the redirect, and the redirect's Location is then reported to the
 * WebViewClient as the finished page, with progress 100.
 */
@Implements(WebView.class)
public class PaymentPageWebView extends ShadowWebView {

    static String postedUrl;
    static String postedBody;
    static String finishedUrl;

    private int progress;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        finishedUrl = null;
        postedBody = new String(postData, StandardCharsets.UTF_8);
        String location;
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
            post.setInstanceFollowRedirects(false);
            post.setRequestMethod("POST");
            post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            post.setDoOutput(true);
            try (OutputStream body = post.getOutputStream()) {
                body.write(postData);
            }
            post.getResponseCode();
            location = post.getHeaderField("Location");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        WebView view = (WebView) realView;
        WebViewClient client = getWebViewClient();
        new Handler(Looper.getMainLooper()).post(() -> {
            progress = 100;
            finishedUrl = location;
            client.onPageStarted(view, location, null);
            client.onPageFinished(view, location);
        });
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }
}
