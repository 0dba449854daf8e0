/*
 * Drives the dashboard's order tab under Robolectric. Each test first sets up orders on the shop's
 * server through ShopRequests, or sets up none for a guest, then builds the dashboard and opens
 * the tab with openOrders. It then idles the main looper until the list reaches the expected count
 * before reading any row. A row is read as the newline-separated texts that AppRun.texts collects
 * from its views, so shows matches only whole lines. The dashboard field holds the activity built
 * by the running test.
 */
package com.ixlero.thewestral.UI.Dashboard.Order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    private DashboardActivity dashboard;

    /** The dashboard with the Orders tab tapped; the order list. */
    static RecyclerView openOrders(DashboardActivity dashboard) {
        // Index 1 is the tab bar's second child. Idling after the click lets the tab's fragment
        // attach and lay out, so ordersRv can only be found after that.
        RecyclerView tabs = dashboard.findViewById(R.id.tabsRecyclerView);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.findViewById(R.id.ordersRv);
    }

    static String row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for positions on screen, so the list scrolls there and
        // idles before the holder is fetched. A position past the adapter's count gives a null
        // holder and throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Asserts the row at position shows each of the texts (on its own line). */
    static void shows(RecyclerView list, int position, String... texts) {
        // The leading newline lets the first text match the same "\n" + text + "\n" pattern as the
        // rest. A text that is only part of a line does not match.
        String row = "\n" + row(list, position);
        for (String text : texts) {
            assertTrue(text + " not in" + row, row.contains("\n" + text + "\n"));
        }
    }

    static String number(JsonObject order) {
        // This is the number from the Admin answer that placeOrder returns, so it matches what the
        // row prints.
        return order.get("order_number").getAsString();
    }

    @Test
    public void aCustomersOrdersShowNewestFirstWithTheirStatuses() {
        // Three orders for one customer. The paid one is expected as Completed and the plain
        // pending one as Pending. The pending one fulfilled with a tracking URL is expected as On
        // Way.
        User user = ShopRequests.logIn();
        JsonObject paid = ShopRequests.placeOrder(user, "paid", 1001);
        JsonObject pending = ShopRequests.placeOrder(user, "pending", 1007, 1013);
        JsonObject onWay = ShopRequests.placeOrder(user, "pending", 1015);
        ShopRequests.fulfil(onWay, "https://track.example/" + number(onWay));

        dashboard = AppRun.dashboard();
        RecyclerView list = openOrders(dashboard);
        // The fetch ends asynchronously, so idleUntil keeps running the looper until the adapter
        // holds all three.
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        // The order placed last is expected first. "Items" counts line items, not units: each line
        // has quantity 2, so two lines show as 2 Items. Every total carries placeOrder's 150
        // shipping line, for example 5,150.00 = 2 × 2,500 + 150.
        shows(list, 0, number(onWay), "On Way", "1 Items", "Rs. 5,750.00");
        shows(list, 1, number(pending), "Pending", "2 Items", "Rs. 19,550.00", "Flat 3, 12 Mall Road",
                "Slim Chino Trousers - 30 / Khaki (2), Denim Jacket - M / Blue (2)");
        shows(list, 2, number(paid), "Completed", "1 Items", "Rs. 5,150.00");
    }

    @Test
    public void theCancelledSwitchShowsOrHidesCancelledOrders() {
        User user = ShopRequests.logIn();
        JsonObject kept = ShopRequests.placeOrder(user, "paid", 1001);
        JsonObject cancelled = ShopRequests.placeOrder(user, "pending", 1002);
        ShopRequests.cancel(cancelled);

        dashboard = AppRun.dashboard();
        RecyclerView list = openOrders(dashboard);
        // The test waits on the shared order list, not on the adapter. The list holds both orders,
        // while the adapter, with the switch off, shows only the order that is not cancelled.
        AppRun.idleUntil(() -> Constants.getOrderDataArrayList().size() == 2);
        assertEquals(1, list.getAdapter().getItemCount());
        shows(list, 0, number(kept));

        SwitchCompat cancelledSwitch = dashboard.findViewById(R.id.switch1);
        assertEquals(View.VISIBLE, ((View) cancelledSwitch.getParent()).getVisibility());
        // touch delivers the event the switch's touch listener needs before the click toggles it.
        // The cancelled order, placed later, then comes first in the list.
        touch(cancelledSwitch);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        shows(list, 0, number(cancelled), "Cancelled");

        touch(cancelledSwitch);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingReloadsTheFirst() throws Exception {
        User user = ShopRequests.logIn();
        // Fourteen orders: the first page is expected to bring 12, which leaves 2 for the next
        // page.
        for (int i = 0; i < 14; i++) {
            ShopRequests.placeOrder(user, "paid", 1001);
        }
        dashboard = AppRun.dashboard();
        RecyclerView list = openOrders(dashboard);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 12);

        // A scroll far past the end reaches the last row, which loads the next page. The spinner
        // must be gone once the extra 2 arrive.
        list.scrollBy(0, 100000);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals(View.GONE, dashboard.findViewById(R.id.spinnerLoading).getVisibility());

        JsonObject newest = ShopRequests.placeOrder(user, "pending", 1003);
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.OrderSwipeRefresh);
        assertTrue(refresh.isEnabled());
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection
        // reads it and calls onRefresh as a pull would. setRefreshing(true) comes first so that
        // the wait below has a refresh to see end.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        AppRun.idleUntil(() -> !refresh.isRefreshing());
        // The reload drops the second page. Only the first 12 show, with the order placed after
        // the list had loaded at the top.
        assertEquals(12, list.getAdapter().getItemCount());
        shows(list, 0, number(newest), "Pending");
    }

    @Test
    public void aSessionThatNoLongerResolvesShowsTheTimeOut() {
        User user = ShopRequests.logIn();
        // The token is replaced with one the server does not resolve and saved as the current
        // user, so the order fetch is expected to end in the time-out dialog.
        user.setAccess_token("expired-token");
        UserHelper.saveCurrentUser(user);

        dashboard = AppRun.dashboard();
        openOrders(dashboard);
        AppRun.idleUntil(() -> AppRun.dialog().contains("User Session Time Out"));
    }

    @Test
    public void aGuestSeesTheOrdersPlacedOnThisDeviceAndTheGuestMessage() throws Exception {
        dashboard = AppRun.dashboard();
        RecyclerView list = openOrders(dashboard);
        // With no user saved, three things are expected before any order exists: the empty text, a
        // disabled pull-to-refresh and a hidden cancelled-orders row.
        TextView empty = dashboard.findViewById(R.id.textView);
        assertEquals("No Orders Yet", empty.getText().toString());
        assertFalse(dashboard.findViewById(R.id.OrderSwipeRefresh).isEnabled());
        assertEquals(View.GONE, dashboard.findViewById(R.id.cancelOrderCl).getVisibility());

        // The checkout ends so for a guest: the Admin answer parsed, then the order handed to the list.
        JsonObject placed = ShopRequests.placeOrder(null, "pending", 1013);
        // parseOrderObject fills Constants.guestOrder from the Admin order. The event hands that
        // order to the list, which also saves it to the order list string checked below.
        Constants.parseOrderObject(new JSONObject(placed.toString()));
        GlobalBus.getBus().post(new Event.BackAllScreens("1", true, Constants.guestOrder));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, list.getAdapter().getItemCount());
        shows(list, 0, number(placed), "Pending", "1 Items", "Rs. 13,150.00", "Denim Jacket - M / Blue (2)");
        assertTrue(UserHelper.getOrderListStr().contains("\"order_id\":\"" + number(placed) + "\""));

        // After a logout the saved list is read again; with none saved, the guest message shows.
        GlobalBus.getBus().post(new Event.UpdateLoginInfo(""));
        shadowOf(Looper.getMainLooper()).idle();
        // The first logout reads back the one saved order. Clearing the saved string before the
        // second logout leaves nothing to read.
        assertEquals(1, list.getAdapter().getItemCount());
        UserHelper.saveOrderList("");
        GlobalBus.getBus().post(new Event.UpdateLoginInfo(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Guest user! you need to login to view the orders history", empty.getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.emptyCart).getVisibility());
    }

    @Test
    public void theRatingDialogShowsTheOrderAndKeepsTheRating() {
        User user = ShopRequests.logIn();
        JsonObject paid = ShopRequests.placeOrder(user, "paid", 1001, 1007);
        dashboard = AppRun.dashboard();
        RecyclerView list = openOrders(dashboard);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 1);

        // The row hides its rate view for every status; its tap still opens the dialog.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rateView).performClick();
        String dialog = AppRun.dialog();
        // The dialog prints the total as a raw double, 11550.0 (2 × 2,500 + 2 × 3,200 + 150),
        // unlike the row's formatted amount.
        assertTrue(dialog, dialog.contains("Order ID: " + number(paid) + "\nRs. 11550.0\n2 Items"));
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        ((RatingBar) shown.findViewById(R.id.rb)).setRating(4f);
        // Submitting closes the dialog and stores the rating on the shared order as the float's
        // text, "4.0".
        shown.findViewById(R.id.submitRating).performClick();

        assertFalse(shown.isShowing());
        assertEquals("4.0", Constants.getOrderDataArrayList().get(0).getRating());
    }

    /** A person's touch on the switch: the touch reaches its listener, then the tap toggles it. */
    static void touch(View view) {
        // ACTION_CANCEL reaches the touch listener without starting a press or long press on the
        // view. performClick then toggles the switch.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        view.performClick();
    }
}
