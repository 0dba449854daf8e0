/*
 * Robolectric tests for the order detail screen. ShopRequests sets up a logged-in user and orders
 * on the shop side, and orders opens the Orders tab and polls until the list holds the expected
 * count. open taps a row and polls until the detail's bill list has an adapter or an error dialog
 * appears. The tests check the order texts, the product list's expand and collapse, totals, the
 * tracking dialog, the status taken from the admin answer, and the error for an order the shop
 * does not know.
 */
package com.ixlero.thewestral.UI.Dashboard.Order.OrderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Order.OrderData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Order.ShopRequests;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailFragmentTest {

    private DashboardActivity dashboard;

    /** The Orders tab with count rows loaded; the list. */
    private RecyclerView orders(int count) {
        dashboard = AppRun.dashboard();
        RecyclerView tabs = dashboard.findViewById(R.id.tabsRecyclerView);
        // Child 1 of the tab bar is the Orders tab; the count must match exactly before the list
        // is returned.
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dashboard.findViewById(R.id.ordersRv);
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Taps the row and waits for the Admin answer; the detail's view. */
    private View open(RecyclerView list, int position) {
        // Going through the view holder taps the row bound to that adapter position rather than a
        // child index.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe);
        assertTrue(detail instanceof OrderDetailFragment);
        View view = detail.getView();
        // The error branch is what lets the unknown-order test return here instead of waiting
        // forever for a bill list.
        AppRun.idleUntil(() -> ((RecyclerView) view.findViewById(R.id.orderBillRv)).getAdapter() != null
                || AppRun.dialog().contains("Error"));
        return view;
    }

    @Test
    public void theDetailShowsTheOrderAndTheAdminAnswerUpdatesItsStatus() {
        User user = ShopRequests.logIn();
        JsonObject order = ShopRequests.placeOrder(user, "pending", 1007, 1013);
        RecyclerView list = orders(1);
        // The cancel happens after the list loaded, so the row still shows the order while the
        // detail's admin answer reports it cancelled.
        ShopRequests.cancel(order);

        View detail = open(list, 0);
        String screen = AppRun.texts(detail);
        assertTrue(screen, screen.contains("Order ID: " + order.get("order_number").getAsString()));
        assertTrue(screen.contains("Flat 3, 12 Mall Road"));
        RecyclerView products = detail.findViewById(R.id.orderProductsRv);
        assertEquals(1, products.getAdapter().getItemCount());
        assertTrue(screen.contains("2x Slim Chino Trousers - 30 / Khaki\nRs. 6,400.00\nView All"));
        // Sub total adds both lines, 6,400 + 13,000 = 19,400, and adding 150 delivery gives a
        // grand total of 19,550.
        assertTrue(screen, screen.contains("Sub Total\nRs. 19,400.00\nDelivery Charges\nRs. 150.00\nGrand Total\nRs. 19,550.00"));
        assertEquals(View.GONE, detail.findViewById(R.id.trackRiderLayout).getVisibility());

        // Only the first product shows until viewMoreLabel is tapped; then both show and the label
        // reads "View Less".
        detail.findViewById(R.id.viewMoreLabel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, products.getAdapter().getItemCount());
        assertTrue(AppRun.texts(detail).contains("2x Denim Jacket - M / Blue\nRs. 13,000.00\nView Less"));

        // The status in Constants' order list is updated from the admin answer. Going back then
        // rebuilds the list without the cancelled order, leaving zero rows and the empty message.
        assertEquals("Cancelled", Constants.getOrderDataArrayList().get(0).getOrder_status());
        detail.findViewById(R.id.backDetailIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("No Orders Yet", ((android.widget.TextView) dashboard.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aLineWithoutAVariantCountsItsQuantityOnce() {
        User user = ShopRequests.logIn();
        // A line without a variant at price 100 and quantity 2 should show 200, not 400. The
        // totals then read 200 + 150 = 350.
        ShopRequests.admin("POST", "orders.json", "{\"order\":{\"customer\":{\"id\":\"" + user.getUser_id()
                + "\"},\"financial_status\":\"pending\",\"line_items\":[{\"title\":\"Gift Wrap\","
                + "\"price\":\"100\",\"quantity\":2}],\"shipping_lines\":[{\"title\":\"Delivery\",\"price\":\"150\"}]}}");
        String screen = AppRun.texts(open(orders(1), 0));
        assertTrue(screen, screen.contains("2x Gift Wrap\nRs. 200.00"));
        assertTrue(screen, screen.contains("Sub Total\nRs. 200.00\nDelivery Charges\nRs. 150.00\nGrand Total\nRs. 350.00"));
    }

    @Test
    public void aTrackingUrlOpensTheTrackingPage() {
        User user = ShopRequests.logIn();
        JsonObject order = ShopRequests.placeOrder(user, "pending", 1001);
        String url = "https://localhost:48443/files/track-" + order.get("order_number").getAsString();
        // Fulfilling with a tracking URL makes the detail show the tracking layout, whose tap
        // opens a dialog WebView on that URL.
        ShopRequests.fulfil(order, url);
        RecyclerView list = orders(1);

        View detail = open(list, 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.trackRiderLayout).getVisibility());
        detail.findViewById(R.id.trackLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog tracking = ShadowDialog.getLatestDialog();
        WebView page = tracking.findViewById(R.id.size_html);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(AppRun.texts(tracking.getWindow().getDecorView()).contains("Order ID: " + order.get("order_number").getAsString()));
        // After a load that redirects, no loading dialog may remain open.
        AppRun.loadWithRedirect(page);
        assertEquals(0, AppRun.loadingDialogs());
    }

    @Test
    public void anOrderTheShopDoesNotKnowShowsTheError() {
        // The order exists only in local storage through saveOrderList, so the shop answers with
        // not found and the detail shows the 404 error text.
        OrderData unknown = new OrderData();
        unknown.setOriginal_id("999999999");
        unknown.setOrder_id("999");
        unknown.setOrder_status("Pending");
        UserHelper.saveOrderList(new com.google.gson.Gson().toJson(Collections.singletonList(unknown)));
        RecyclerView list = orders(1);

        open(list, 0);
        assertTrue(AppRun.dialog(), AppRun.dialog().contains(Constants.getReturnError("404")));
    }
}
