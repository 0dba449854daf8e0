/*
 * Drives the wishlist tab under Robolectric. Each test first opens products from the home screen,
 * taps their heart and opens the wishlist tab through wishlistWith. It then checks the rows, the
 * add-to-cart button and swipe-to-delete. ProductPages supplies the dashboard controller, the tap
 * and find helpers, and settle, which is called before rows are read. close ends the activity and
 * empties the shared cart list after each test, since that list is static in Constants and would
 * otherwise carry lines into the next test.
 */
package com.ixlero.thewestral.UI.Dashboard.Wishlist;

import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.find;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.openFromHome;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The wishlist tab, filled through the product page's heart. */
@RunWith(RobolectricTestRunner.class)
public class WishlistFragmentTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @After
    public void close() {
        if (controller != null) {
            // Pausing, stopping and destroying the activity ends its lifecycle, so a later test's
            // events do not reach it.
            controller.pause().stop().destroy();
        }
        Constants.getCartDataArrayList().clear();
    }

    @Test
    public void savedProductsAreListedAndATapOpensTheirPage() {
        WishlistFragment wishlist = wishlistWith("Best sellers", "Floral Summer Dress");

        // One heart tapped gives one row. Its text starts with the name, the discounted price, the
        // discount and the button.
        View row = rows(wishlist).getChildAt(0);
        assertEquals(1, rows(wishlist).getChildCount());
        assertTrue(AppRun.texts(row).startsWith("Floral Summer Dress\nRs. 4,200.00\n-19%\nADD TO CART"));
        tap(find(row, "Floral Summer Dress"));

        ProductDetailFragment detail = ProductPages.shown(dashboard);
        assertTrue(detail.getParentFragment() == wishlist);
        // The page shows the price before and after the discount. The row's -19% is that drop:
        // 1,000 of 5,200 is about 19%.
        assertTrue(AppRun.texts(detail.getView()).startsWith("Floral Summer Dress\nRs. 5,200.00\nRs. 4,200.00\n19% OFF\n"));
    }

    @Test
    public void addToCartPutsAProductWithoutOptionsStraightInAndOpensThePageOfOthers() {
        WishlistFragment wishlist = wishlistWith("Best sellers", "Floral Summer Dress", "Gift ideas", "Leather Wallet");
        // Rows follow the order in which the hearts were tapped, so the wallet, saved second, is
        // row 1.
        View wallet = rows(wishlist).getChildAt(1);

        tap(find(wallet, "ADD TO CART"));
        // Idling for 600 ms lets the work posted by the tap run before the cart is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, Constants.getCartDataArrayList().size());
        CartData line = Constants.getCartDataArrayList().get(0);
        assertEquals("Leather Wallet", line.getProduct_name());
        assertEquals(1, line.getProductQuantity());
        assertEquals("2700.0", line.getProductPrice());

        // the stock (9) caps the taps
        for (int i = 2; i <= 9; i++) {
            tap(find(wallet, "ADD TO CART"));
        }
        assertEquals(9, line.getProductQuantity());
        tap(find(wallet, "ADD TO CART"));
        assertEquals(9, line.getProductQuantity());
        assertTrue(AppRun.dialog().contains("Maximum quantity reached\nNo more Leather Wallet are available for sale. Thank you"));

        // The dress opens its page instead of adding a line, so the cart still holds only the
        // wallet line.
        tap(find(rows(wishlist).getChildAt(0), "ADD TO CART"));
        ProductDetailFragment detail = ProductPages.shown(dashboard);
        assertTrue(AppRun.texts(detail.getView()).startsWith("Floral Summer Dress\n"));
        assertEquals(1, Constants.getCartDataArrayList().size());
    }

    @Test
    public void swipingARowDeletesItAndAnEmptyListShowsTheEmptyView() {
        WishlistFragment wishlist = wishlistWith("Best sellers", "Floral Summer Dress", "Gift ideas", "Leather Wallet");

        // Swiping the first row removes it both from the list and from the saved wishlist string.
        swipeLeft(rows(wishlist), rows(wishlist).getChildAt(0));
        assertEquals(1, rows(wishlist).getChildCount());
        assertTrue(AppRun.texts(rows(wishlist)).startsWith("Leather Wallet\n"));
        assertFalse(UserHelper.getWishListStr().contains("Floral Summer Dress"));

        swipeLeft(rows(wishlist), rows(wishlist).getChildAt(0));
        // With the last row gone, the saved string is an empty JSON array, the list is hidden and
        // the empty message shows.
        assertEquals("[]", UserHelper.getWishListStr());
        assertEquals(View.GONE, rows(wishlist).getVisibility());
        assertTrue(AppRun.texts(wishlist.getView()).contains("Products you save appear here."));
    }

    /** The dashboard, the heart tapped on each (row, product) pair's page, then the wishlist tab. */
    private WishlistFragment wishlistWith(String... rowsAndProducts) {
        controller = ProductPages.dashboard();
        dashboard = controller.get();
        // Arguments come in pairs of a home-screen row title and a product in that row. Tapping
        // back after each heart returns to home for the next pair. An odd count makes
        // rowsAndProducts[i + 1] throw.
        for (int i = 0; i < rowsAndProducts.length; i += 2) {
            ProductDetailFragment detail = openFromHome(dashboard, rowsAndProducts[i], rowsAndProducts[i + 1]);
            tap(detail.getView().findViewById(R.id.favouriteProductIv));
            tap(detail.getView().findViewById(R.id.backDetailIv));
        }
        tap(find(dashboard.findViewById(R.id.tabsRecyclerView), "Wishlist"));
        // The tab's fragment is looked up among the attached fragments after the tab tap. Settling
        // before returning lets its list load.
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WishlistFragment) {
                ProductPages.settle();
                return (WishlistFragment) fragment;
            }
        }
        throw new AssertionError("no wishlist tab");
    }

    private static RecyclerView rows(WishlistFragment wishlist) {
        // Settling first makes the RecyclerView lay out the current rows, which is why callers
        // fetch rows again after every change.
        ProductPages.settle();
        return wishlist.getView().findViewById(R.id.favouriteRv);
    }

    /** A finger drawn leftwards across the whole row. */
    private static void swipeLeft(RecyclerView list, View row) {
        // The finger goes down 5 px inside the right edge at the row's vertical middle. It moves
        // left in ten 10 ms steps of a tenth of the width each, for example 100 px for a 1000 px
        // row, and lifts 110 ms after going down.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getRight() - 5;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() / 10f, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, x - row.getWidth(), y, 0));
        // Idling for a second lets the swipe's animation and the removal finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
