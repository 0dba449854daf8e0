/*
 * Checks that the cart, wishlist and guest orders survive a simulated restart. As a guest, the
 * test adds one product to the cart and the wishlist and places an order. It then destroys the
 * dashboard, nulls the static lists in Constants and reruns the application's `onCreate`. The
 * lists must come back from what the device kept. `firstRow` opens each dashboard tab and reads
 * its single row. The `@After` hook empties the cart and wishlist so later tests start without
 * them.
 */
package com.ixlero.thewestral.Utils;

import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.find;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.openFromHome;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages;
import com.ixlero.thewestral.UI.Dashboard.Order.ShopRequests;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a guest keeps on the device (cart, wishlist, orders) is there again after the app restarts. */
@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

    /**
     * Reassigned after the restart, so it always points at the live dashboard.
     */
    private DashboardActivity dashboard;

    @After
    public void close() {
        Constants.getCartDataArrayList().clear();
        Constants.favouriteDataArrayList = null;
    }

    /**
     * Finishing alone does not unregister the old screens from the event bus. Without the
     * unregistering, they would still receive events posted to the new dashboard.
     */
    private static void destroy(DashboardActivity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (GlobalBus.getBus().isRegistered(f)) GlobalBus.getBus().unregister(f);
        }
        if (GlobalBus.getBus().isRegistered(activity)) GlobalBus.getBus().unregister(activity);
    }

    /** Taps a tab of the dashboard's strip (Orders 1, Cart 2, Wishlist 3); the first row of the list it shows. */
    private static String firstRow(DashboardActivity dashboard, int tab, int list) {
        RecyclerView tabs = dashboard.findViewById(R.id.tabsRecyclerView);
        tabs.getChildAt(tab).performClick();
        // The tab switch takes effect only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dashboard.findViewById(list);
        // A RecyclerView creates no rows until it is measured and laid out. The 1080 by up to 4000
        // frame gives it room for at least the first row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 4000);
        // Exactly one row is expected, so a duplicate restored entry also fails.
        assertEquals(1, rows.getAdapter().getItemCount());
        return AppRun.texts(rows.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void theCartTheWishlistAndAGuestsOrdersAreShownAgainAfterARestart() throws Exception {
        dashboard = ProductPages.dashboard().get();
        ProductDetailFragment detail = openFromHome(dashboard, "Best sellers", "Floral Summer Dress");
        tap(find(detail.getView(), "ADD TO CART"));
        tap(detail.getView().findViewById(R.id.favouriteProductIv));
        // the checkout ends so for a guest: the Admin answer parsed, then the order handed to the order list
        JsonObject placed = ShopRequests.placeOrder(null, "pending", 1013);
        Constants.parseOrderObject(new JSONObject(placed.toString()));
        // The order event carries the order that `parseOrderObject` stored in
        // `Constants.guestOrder`.
        GlobalBus.getBus().post(new Event.BackAllScreens("1", true, Constants.guestOrder));
        shadowOf(Looper.getMainLooper()).idle();

        // the restart: the screens and the process's lists are gone, the preferences stay
        destroy(dashboard);
        // Nulling the lists forces them to be rebuilt from stored data when the application is
        // created again.
        Constants.cartDataArrayList = null;
        Constants.favouriteDataArrayList = null;
        Constants.orderDataArrayList = null;
        RuntimeEnvironment.getApplication().onCreate();
        dashboard = AppRun.dashboard();

        String cart = firstRow(dashboard, 2, R.id.cartRv);
        // the discount is worked out from the chosen variant's prices, so the variant came back too
        assertEquals("Floral Summer Dress\n4,200.00 x 1\n-19%\nRs. 4,200.00\n1\n", cart);
        // One item at quantity 1, so the net payable equals its price.
        assertEquals("Rs. 4,200.00", ((TextView) dashboard.findViewById(R.id.netPayableTv)).getText().toString());
        String wish = firstRow(dashboard, 3, R.id.favouriteRv);
        assertTrue(wish, wish.contains("Floral Summer Dress\n"));
        String order = firstRow(dashboard, 1, R.id.ordersRv);
        assertTrue(order, order.contains(placed.get("order_number").getAsString() + "\n"));
        assertTrue(order, order.contains("Pending\n"));
    }
}
