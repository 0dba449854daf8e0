/*
 * Runs the payment step in a WebView. It reads the order, lat and lon extras, form-encodes them
 * with the API keys and the device type, and POSTs them to the payment URL. When a page on the
 * same scheme and host finishes loading with status and message parameters, it posts a
 * BackToPayment event with both values to the global bus and closes. The activity is registered on
 * the bus only while it is resumed.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;

public class PaymentActivity extends AppCompatActivity {

    WebView webView;
    ImageView backIv;
    String url = "";
    String postData = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // The extras and the order, lat and lon values must all be non-null, because
        // URLEncoder.encode throws on a null string.
        Bundle extras = getIntent().getExtras();

        String order = extras.getString("order");
        String lat = extras.getString("lat");
        String lon = extras.getString("lon");

        url = ShopifyClient.payment_url;
        postData = "";

        // Each value is form-encoded, so a space becomes "+"; the catch is unreachable in practice
        // because UTF-8 is always supported.
        try {
            postData = "api_key=" + URLEncoder.encode(RestApiClient.api_key, "UTF-8") +
                    "&secret_key=" + URLEncoder.encode(RestApiClient.secret_key, "UTF-8") +
                    "&data=" + URLEncoder.encode(order, "UTF-8") +
                    "&device_type=" + URLEncoder.encode("android", "UTF-8") +
                    "&lat=" + URLEncoder.encode(lat, "UTF-8") +
                    "&long=" + URLEncoder.encode(lon, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, and register needs at least one
        // @Subscribe method, which getMessage supplies.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    protected void onPause() {
        GlobalBus.getBus().unregister(this);
        super.onPause();
    }

    private void initViews() {
        webView = findViewById(R.id.webView);
        backIv = findViewById(R.id.backIv);

        backIv.setOnClickListener(v -> {
            finish();
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // Cache, history and form data are cleared before loading, so nothing from an earlier
        // payment session carries over.
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The gateway redirects back with status and message query parameters
                if (view.getProgress() == 100 && isPaymentSite(url)) {
                    if (url.contains("status=") && url.contains("message=")) {
                        // For a page ending in "?status=success&message=Paid+ok", status[0] is
                        // "success" and the decoded message is "Paid ok". Status must be the first
                        // query parameter, and any parameter after message is dropped.
                        String statusXX = url.split("\\?status=")[1];
                        String[] status = statusXX.split("&");

                        String resMessage = "";
                        try {
                            resMessage =  URLDecoder.decode(status[1].split("message=")[1], "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        Event.BackToPayment backToPayment = new Event.BackToPayment(status[0], resMessage);
                        GlobalBus.getBus().post(backToPayment);
                        // Closing right after posting lets the event reach other subscribers,
                        // since this activity's own handler does nothing.
                        finish();
                    }
                }


            }

        });

        // postUrl sends the body as a form-encoded POST; after encoding, the body is plain ASCII.
        webView.postUrl(url, postData.getBytes());

    }

    /**
     * Compares only the scheme and host, ignoring case, port and path. It returns false for a null
     * page or a base URL that has no scheme or host.
     */
    private boolean isPaymentSite(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }

    @Subscribe
    public void getMessage(Event.BackToPayment backToPayment) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
