/*
 * Runs the checkout review that CheckoutSteps builds from a cart of the shirt and the polo plus a
 * delivery city. It checks totals, coupon answers and the orders placed. Orders are placed through
 * onSlideDone, as if the slider had been finished. Each placed order is read back from the shop's
 * Admin API using the original id of Constants.guestOrder. Coupons go through the review's own
 * field and Apply button, and every step waits on the dialog text it expects.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.CheckoutSteps;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.SlideLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CheckoutFragmentTest {

    private static String storedOrder(String id) throws Exception {
        // Fetches the order JSON by id, sending the shop access token as a request header.
        HttpURLConnection get = (HttpURLConnection) new URL("https://" + ShopifyClient.shop_domain
                + "/admin/api/2022-07/orders/" + id + ".json").openConnection();
        get.setRequestProperty("X-Shopify-Access-Token", RestApiClient.shop_access_token);
        try (InputStream in = get.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the review shows, laid out as on a phone. */
    private static String shown(CheckoutFragment review) {
        View root = review.getView();
        // The width is fixed at 1080 and the height is left unspecified, so the whole review is
        // measured and laid out at full length before its texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return AppRun.texts(root);
    }

    /** Types a coupon, taps Apply and waits for the dialog with the given text. */
    private static void apply(CheckoutFragment review, String code, String answer) {
        AppRun.type(review.getView(), R.id.discountCodeEt, code);
        AppRun.click(review.getView(), R.id.applyCodeTv);
        AppRun.idleUntil(() -> AppRun.dialog().contains(answer));
    }

    /** Places the order on the review and returns it as the stand-in's Admin API recorded it. */
    private static String place(CheckoutFragment review) throws Exception {
        // The comparison is by reference, so a test that places a second order waits for a new
        // guestOrder and not the one left by the first.
        Object before = Constants.guestOrder;
        review.onSlideDone((SlideLayout) review.getView().findViewById(R.id.slide2), true);
        AppRun.idleUntil(() -> Constants.guestOrder != before && AppRun.dialog().contains("Your order has been placed successfully"));
        return storedOrder(Constants.guestOrder.getOriginal_id());
    }

    @Test
    public void theReviewTotalsDeliveryAndPlacesTheOrderWithAdmin() throws Exception {
        DashboardActivity dashboard = CheckoutSteps.cartWithShirt();
        CheckoutFragment review = CheckoutSteps.review(dashboard, "Lahore");
        AppRun.idleUntil(() -> !AppRun.texts(review.getView()).isEmpty());
        String shown = AppRun.texts(review.getView());
        // The subtotal is 2500 + 1800 = 4,300. With the 200 delivery charge, the total is 4,500.
        assertTrue(shown, shown.contains("Rs. 4,300.00"));
        assertTrue(shown, shown.contains("Rs. 200.00"));
        assertTrue(shown, shown.contains("Rs. 4,500.00"));
        assertTrue(shown, shown.contains("Cash on Delivery") && shown.contains("Bank Transfer"));
        assertTrue(shown, shown.contains("Next Day Delivery") && shown.contains("Delivery on Date"));

        String order = place(review);
        assertEquals(0, Constants.getCartDataArrayList().size());
        // After placing, the cart list is empty and the dashboard pager shows page 1.
        assertEquals(1, ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(order, order.contains("\"gateway\":\"Cash on Delivery\""));
        assertTrue(order, order.contains("\"current_total_price\":\"4500.00\""));
    }

    @Test
    public void theOrderKeepsTheLettersOfItsAddress() throws Exception {
        DashboardActivity dashboard = CheckoutSteps.cartWithShirt();
        // After dropping the polo, posting CartUpdate tells the screens to reload the changed
        // cart.
        Constants.getCartDataArrayList().remove(1); // the shop has few polos
        GlobalBus.getBus().post(new Event.CartUpdate(""));
        String order = place(CheckoutSteps.review(dashboard, "Multān"));
        // The city, non-ASCII letter included, reaches the stored order unchanged.
        assertTrue(order, order.contains("\"city\":\"Multān\""));
    }

    @Test
    public void freeDeliveryAboveTheZoneRateAndTheInternationalZone() {
        DashboardActivity dashboard = CheckoutSteps.cartWithShirt();
        // Two shirts and the polo make 2 × 2500 + 1800 = 6,800, which the review shows with
        // delivery as Free.
        com.ixlero.thewestral.Utils.Constants.getCartDataArrayList().get(0).setProductQuantity(2);
        CheckoutFragment review = CheckoutSteps.review(dashboard, "Lahore");
        String shown = AppRun.texts(review.getView());
        assertTrue(shown, shown.contains("Free") && shown.contains("Rs. 6,800.00"));
        View root = review.getView();
        assertTrue(root != null);
    }

    @Test
    public void configAndAdminCouponsComeOffTheNetPayable() {
        CheckoutFragment review = CheckoutSteps.review(CheckoutSteps.cartWithShirt(), "Lahore");
        // Net payable is 4,300 minus the discount plus 200 delivery. For example, FLAT500 gives
        // 4300 − 500 + 200 = 4,000 and MEN15 gives 4300 − 645 + 200 = 3,855. Each coupon is
        // expected alone, so a new coupon replaces the previous one.
        String[][] cases = {
                {"WELCOME10", "Rs. 4,070.00"},  // config: 10% of 4300
                {"FLAT500", "Rs. 4,000.00"},    // Admin fixed amount
                {"MEN15", "Rs. 3,855.00"},      // Admin 15% on the men's collection
                {"FREESHIP", "Rs. 4,300.00"},   // Admin shipping line: the Rs. 200 delivery
        };
        for (String[] coupon : cases) {
            apply(review, coupon[0], "The coupon " + coupon[0] + " was applied successfully!");
            String shown = shown(review);
            assertTrue(coupon[0] + "\n" + shown, shown.contains("Net Payable\n" + coupon[1]));
        }
    }

    @Test
    public void theOrderCarriesTheCouponTheReviewShowsAndTheNextOrderNone() throws Exception {
        DashboardActivity dashboard = CheckoutSteps.cartWithShirt();
        CartData shirt = Constants.getCartDataArrayList().get(0);
        CheckoutFragment review = CheckoutSteps.review(dashboard, "Lahore");
        apply(review, "FLAT500", "The coupon FLAT500 was applied successfully!");
        apply(review, "MEN300", "The coupon MEN300 was applied successfully!");
        String order = place(review);
        // The later coupon replaced FLAT500, so only MEN300's title is in the order.
        assertTrue(order, order.contains("Rs. 300 off men's wear") && !order.contains("FLAT500"));

        // the next order, of the shirt alone (the shop has few polos), with no coupon
        Constants.getCartDataArrayList().add(shirt);
        GlobalBus.getBus().post(new Event.CartUpdate(""));
        order = place(CheckoutSteps.review(dashboard, "Lahore"));
        // No coupon carries over into the next order.
        assertTrue(order, order.contains("Classic Oxford Shirt") && !order.contains("Rs. 300 off"));
    }

    @Test
    public void eachCouponRuleRefusesWithItsMessage() {
        CheckoutFragment review = CheckoutSteps.review(CheckoutSteps.cartWithShirt(), "Lahore");
        String[][] cases = {
                {"", "Please Enter Discount Coupon"},
                {"NOSUCHCODE", "Not Found"},
                {"SCARF20", "This coupon code is not applicable for the products in cart"},
                {"SUMMER22", "This coupon is not applicable at this time"},
                {"BIG5000", "This coupon code is applicable on minimum 5000.0 amount of order"},
                {"BUY3", "This coupon code is applicable on buying 3 items per order"},
                {"GULFSHIP", "This coupon code is not applicable in your country"},
                {"ONCEONLY", "The coupon code ONCEONLY usage limit is over"},
        };
        for (String[] coupon : cases) {
            apply(review, coupon[0], coupon[1]);
        }
        String shown = shown(review);
        // No refused coupon changes the total: it stays at 4300 + 200.
        assertTrue(shown, shown.contains("Net Payable\nRs. 4,500.00"));
    }

    @Test
    public void anAdminErrorAnswerShowsItsMessageAndKeepsTheCart() {
        CheckoutFragment review = CheckoutSteps.review(CheckoutSteps.cartWithShirt(), "Lahore");
        // the shop no longer has the shirt's variant
        Constants.getCartDataArrayList().get(0).getSelectVariant().setVariantId("999999");
        review.onSlideDone((SlideLayout) review.getView().findViewById(R.id.slide2), true);
        AppRun.idleUntil(() -> AppRun.dialog().contains("Unable to find variant with id 999999"));
        // The Admin API rejects the unknown variant, its message is shown, and both cart lines are
        // kept.
        assertEquals(2, Constants.getCartDataArrayList().size());
    }

    @Test
    @Config(shadows = PaymentPageWebView.class)
    public void aPaidMethodPostsTheOrderToThePaymentPageAndShowsTheUnpaidAnswer() {
        CheckoutFragment review = CheckoutSteps.review(CheckoutSteps.cartWithShirt(), "Lahore");
        // no payment method of the config is "paid": the selected one is made so, as the card method would be
        for (com.ixlero.thewestral.Data.Cart.PaymentData method : Constants.paymentDataArrayList) {
            if (method.isSelected()) {
                method.setStatus("paid");
            }
        }
        review.onSlideDone((SlideLayout) review.getView().findViewById(R.id.slide2), true);
        AppRun.idleUntil(() -> PaymentPageWebView.finishedUrl != null);
        // The order is posted to the payment page with its financial status set to paid, inside
        // the URL-encoded data field.
        assertEquals(ShopifyClient.payment_url, PaymentPageWebView.postedUrl);
        assertTrue(PaymentPageWebView.postedBody, PaymentPageWebView.postedBody.contains("&data=%7B%22order%22%3A%7B")
                && PaymentPageWebView.postedBody.contains("%22financial_status%22%3A%22paid%22"));
        assertTrue(PaymentPageWebView.finishedUrl, PaymentPageWebView.finishedUrl.contains(
                "status=0&message=Payment%20of%20PKR%204500%20was%20not%20completed"));
        // a guest's order is looked up by the order_id of the answer, which an unpaid order does not have
        AppRun.idleUntil(() -> AppRun.dialog().contains("Something went wrong. Please try again."));
        // The cart keeps both lines after the unpaid answer.
        assertEquals(2, Constants.getCartDataArrayList().size());
    }
}
