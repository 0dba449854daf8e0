/*
 * Starts PaymentActivity on a fixed order and location, with WebView shadowed by
 * PaymentPageWebView. It checks the form body the activity posts, then checks that the unpaid
 * answer closes the activity and posts one BackToPayment event. The test registers itself on the
 * global bus before the activity starts, so that event reaches onPaymentAnswer.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentPageWebView.class)
public class PaymentActivityTest {

    /**
     * Counts the BackToPayment events this instance receives while it is registered.
     */
    private int answers;

    @Subscribe
    public void onPaymentAnswer(Event.BackToPayment answer) {
        answers++;
    }

    @Test
    public void postsTheOrderToThePaymentPageAndClosesOnTheUnpaidAnswer() {
        AppRun.loadConfig();
        // The email contains & and =, so the expected body shows the data field URL-encoded and
        // not split into extra form fields.
        String order = "{\"order\":{\"currency\":\"PKR\",\"current_total_price\":\"4500.00\",\"email\":\"a&b=c@example.com\"}}";
        Intent intent = new Intent().putExtra("order", order).putExtra("lat", "31.5204").putExtra("lon", "74.3587");
        GlobalBus.getBus().register(this);
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        try {
            assertEquals(ShopifyClient.payment_url, PaymentPageWebView.postedUrl);
            // The fields come in the order api_key, secret_key, data, device_type, lat, long. The
            // lat and lon extras are sent as lat and long.
            assertEquals("api_key=" + URLEncoder.encode(RestApiClient.api_key, StandardCharsets.UTF_8)
                    + "&secret_key=" + URLEncoder.encode(RestApiClient.secret_key, StandardCharsets.UTF_8)
                    + "&data=" + URLEncoder.encode(order, StandardCharsets.UTF_8)
                    + "&device_type=android&lat=31.5204&long=74.3587", PaymentPageWebView.postedBody);

            // The activity finishes only after the posted answer has been reported as loaded.
            AppRun.idleUntil(() -> controller.get().isFinishing());
            assertTrue(PaymentPageWebView.finishedUrl,
                    PaymentPageWebView.finishedUrl.contains("status=0&message=Payment%20of%20PKR%204500.00%20was%20not%20completed"));
            // Exactly one event is expected, so the activity must not post the answer twice.
            assertEquals(1, answers);
        } finally {
            // Unregistering in finally keeps this instance off the bus even when an assertion
            // fails.
            GlobalBus.getBus().unregister(this);
            controller.destroy();
        }
    }
}
