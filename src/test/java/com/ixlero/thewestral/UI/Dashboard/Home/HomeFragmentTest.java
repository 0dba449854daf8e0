/*
 * Opens the dashboard and its home page through AppRun and checks the home's list of rows in
 * slider_rv. The tests cover the rows' view types and texts, the banner timers, the greeting, the
 * screens a tap opens and the add-to-cart steps of a product cell. Rows are reached by adapter
 * position through AppRun.row, and their inner lists through AppRun.innerList. Screens opened from
 * the home go into its child fragment manager, where opened, last and back look for them. The
 * static cart list in Constants is emptied around each test, and the controller, while still held,
 * is driven to destroy afterwards.
 */
package com.ixlero.thewestral.UI.Dashboard.Home;

import static com.ixlero.thewestral.AppRun.text;
import static com.ixlero.thewestral.AppRun.row;
import static com.ixlero.thewestral.AppRun.innerList;
import static com.ixlero.thewestral.AppRun.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;
    /**
     * The home's row list, set in dashboard() and read by position in every test.
     */
    private RecyclerView rows;

    @Before
    public void emptyCart() {
        Constants.getCartDataArrayList().clear();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Constants.getCartDataArrayList().clear();
    }

    /** The dashboard behind the expiry check, with every home row the config asks for loaded. */
    private void dashboard() {
        controller = AppRun.openDashboardWithHome();
        dashboard = controller.get();
        rows = dashboard.findViewById(R.id.slider_rv);
    }

    @Test
    public void everyBlockOfTheConfigRendersItsRowInBlockOrder() {
        dashboard();

        assertEquals("Welcome, guest", ((TextView) dashboard.findViewById(R.id.user_name)).getText().toString());
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        // The adapter view type of every row in order, one per block; a type may repeat, as 0 does
        // here.
        assertEquals(List.of(21, 0, 6, 7, 8, 0, 2, 5, 3, 14, 1, 4, 10, 13, 12, 19, 11, 333, 18, 20, 999), types);
        assertTrue(AppRun.texts(row(rows, 0)).contains("Free delivery on orders over Rs. 5000"));
        assertTrue(AppRun.texts(row(rows, 1)).contains("New season shirts and jackets"));
        assertTrue(AppRun.texts(row(rows, 2)).contains("Dresses, suits and shawls"));
        assertTrue(AppRun.texts(row(rows, 3)).contains("Up to 25% off"));
        assertTrue(AppRun.texts(row(rows, 4)).contains("Our stores are open every day"));
        assertTrue(AppRun.texts(row(rows, 6)).startsWith("Men\n"));
        assertTrue(AppRun.texts(row(rows, 6)).contains("Shop by category"));
        assertTrue(AppRun.texts(row(rows, 7)).contains("Accessories\nCollections"));
        // Row 8 is checked by the size of its inner list, three items, rather than by its text.
        assertEquals(3, innerList(row(rows, 8)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(rows, 9)).contains("Women\nCategories"));
        // The product rows come from the stand-in's collections in their sort keys' order.
        assertTrue(AppRun.texts(row(rows, 10)).startsWith("New arrivals\nADD TO CART\nRs. 1,900\nLeather Belt"));
        assertTrue(AppRun.texts(row(rows, 11)).startsWith("Best sellers\nADD TO CART\nRs. 4,200\nRs. 5,200\nFloral Summer Dress"));
        assertTrue(AppRun.texts(row(rows, 12)).contains("On sale\nADD TO CART\nRs. 900\nRs. 1,200\nBaseball Cap"));
        assertTrue(AppRun.texts(row(rows, 13)).startsWith("Accessories\nBaseball Cap"));
        assertTrue(AppRun.texts(row(rows, 15)).startsWith("Men's picks\nPolo T-Shirt"));
        assertTrue(AppRun.texts(row(rows, 17)).startsWith("Gift ideas\nRs. 1,500\nSilk Scarf\nRs. 2,700\nLeather Wallet"));
        // The last row, at position 20, holds a video player whose media source points at the
        // named video file.
        PlayerView video = find(row(rows, 20), PlayerView.class);
        ExtractorMediaSource source = (ExtractorMediaSource) ((SimpleExoPlayer) video.getPlayer()).getMediaSource();
        assertTrue(source.getUri().toString().contains("p103-video.mp4"));
    }

    @Test
    public void theBannerTimersStopWhenTheScreenCloses() throws InterruptedException {
        // Timer threads alive before the test are remembered, so only threads started during the
        // test count.
        Set<Thread> before = timerThreads();
        dashboard();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // Laying out each row binds it, which starts any timer its banner uses.
            row(rows, i);
        }
        controller.pause().stop().destroy();
        // Nulled so that close does not drive the lifecycle a second time.
        controller = null;
        // Gives the timer threads time to end before they are counted.
        Thread.sleep(200);
        Set<Thread> left = timerThreads();
        left.removeAll(before);
        // An empty set means every timer the rows started has ended with the screen.
        assertEquals(new HashSet<>(), left);
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only live threads with the Timer- prefix count; java.util.Timer gives its threads
            // that name by default.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void aSignedInUserIsWelcomedByName() {
        User user = new User();
        user.setLogin("true");
        user.setFull_name("Ann Lee");
        // Saved before the dashboard opens, so the header greets the user by full name.
        UserHelper.saveCurrentUser(user);

        dashboard();

        assertEquals("Welcome, Ann Lee", ((TextView) dashboard.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void bannerAndTileTapsOpenTheListOrTheProductTheyName() {
        dashboard();

        tap(text(row(rows, 1), "New season shirts and jackets"));
        ProductFragment list = (ProductFragment) opened("Product");
        // Each tap publishes what it opens through the static Constants.sliderHeader; this banner
        // opens a category whose header id is Collection 1 encoded.
        assertEquals("category", Constants.sliderHeader.getStatus());
        assertEquals(Constants.encodeString("Collection", "1"), Constants.sliderHeader.getHeader_id());
        AppRun.idleUntil(() -> AppRun.texts(list.getView()).contains("Classic Oxford Shirt"));
        back();

        tap(text(row(rows, 6), "Men"));
        assertNotNull(opened("Product"));
        assertEquals("category", Constants.sliderHeader.getValue());
        assertEquals("men", Constants.sliderHeader.getProduct_type());
        back();

        // The first item of row 8's inner list opens a product list filtered by the tag "casual".
        tap(innerList(row(rows, 8)).getChildAt(0));
        ProductFragment brand = (ProductFragment) opened("Product");
        assertEquals("tag", Constants.sliderHeader.getStatus());
        assertEquals("casual", Constants.sliderHeader.getValue());
        AppRun.idleUntil(() -> AppRun.texts(brand.getView()).contains("Slim Chino Trousers"));
        back();

        // Position 3 of row 9's inner list, tapped on its image card.
        tap(row(innerList(row(rows, 9)), 3).findViewById(R.id.imageCv));
        ProductDetailFragment tile = (ProductDetailFragment) last();
        // The detail view is built later, so the wait checks getView for null before reading its
        // text.
        AppRun.idleUntil(() -> tile.getView() != null && AppRun.texts(tile.getView()).contains("Floral Summer Dress"));
        back();

        tap(row(rows, 5).findViewById(R.id.dashboard_img));
        ProductDetailFragment detail = (ProductDetailFragment) last();
        AppRun.idleUntil(() -> detail.getView() != null && AppRun.texts(detail.getView()).contains("Floral Summer Dress"));
    }

    @Test
    public void viewAllOpensTheRowsProductsAndAProductTapItsDetail() {
        dashboard();

        tap(row(rows, 10).findViewById(R.id.viewAllTv));
        ProductFragment all = (ProductFragment) opened("Product");
        assertEquals(Constants.encodeString("Collection", "1"), Constants.sliderHeader.getHeader_id());
        // View all carries the row's collection and its sort key over to the list.
        assertEquals("CREATED", Constants.sliderHeader.getSortKey());
        assertTrue(AppRun.texts(all.getView()).contains("Leather Belt"));
        back();

        tap(text(row(rows, 10), "Leather Belt"));
        ProductDetailFragment detail = (ProductDetailFragment) last();
        assertTrue(AppRun.texts(detail.getView()).contains("Leather Belt"));
    }

    @Test
    public void addToCartThenPlusUpToTheStockAndMinusAsksBeforeDeleting() {
        dashboard();

        View wallet = cell(row(rows, 17), "Leather Wallet");
        // Add puts one line with quantity 1 into the shared cart.
        wallet.findViewById(R.id.addToCartTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Constants.getCartDataArrayList().size());
        CartData line = Constants.getCartDataArrayList().get(0);
        assertEquals("Leather Wallet", line.getProduct_name());
        assertEquals(1, line.getProductQuantity());

        wallet = cell(row(rows, 17), "Leather Wallet");
        // Eight presses of plus take the quantity from 1 to 9; one more shows the maximum dialog
        // and leaves it at 9, so 9 is the most this product allows.
        for (int i = 1; i < 9; i++) {
            wallet.findViewById(R.id.plusTv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(9, line.getProductQuantity());
        assertEquals("", AppRun.dialog());
        wallet.findViewById(R.id.plusTv).performClick();
        assertTrue(AppRun.dialog().contains("Maximum quantity reached\nNo more Leather Wallet are available for sale. Thank you"));
        assertEquals(9, line.getProductQuantity());

        // Eight presses of minus bring 9 back to 1 with no dialog; a minus at 1 asks before
        // deleting.
        for (int i = 9; i > 1; i--) {
            wallet.findViewById(R.id.minusTv).performClick();
        }
        assertEquals(1, line.getProductQuantity());
        wallet.findViewById(R.id.minusTv).performClick();
        assertTrue(AppRun.dialog().contains("Delete Product\nAre you sure to remove this product to cart?"));
        // YES on the delete dialog removes the line, after which the cell shows its add button
        // again and hides the quantity controls.
        text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "YES").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Constants.getCartDataArrayList().isEmpty());
        View again = cell(row(rows, 17), "Leather Wallet");
        assertEquals(View.VISIBLE, again.findViewById(R.id.addToCartTv).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.linearLayout).getVisibility());
    }

    private Fragment opened(String tag) {
        // Idles first so the fragment transaction from the tap is committed before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = home(dashboard).getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not opened", fragment);
        return fragment;
    }

    private Fragment last() {
        shadowOf(Looper.getMainLooper()).idle();
        // Detail screens are taken as the most recently added child fragment rather than by tag.
        List<Fragment> open = home(dashboard).getChildFragmentManager().getFragments();
        assertFalse(open.isEmpty());
        return open.get(open.size() - 1);
    }

    private void back() {
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Every back in these tests must leave the home's back stack empty, so each opened screen
        // adds exactly one entry.
        assertEquals(0, home(dashboard).getChildFragmentManager().getBackStackEntryCount());
    }

    private static void tap(View view) {
        // Climbs from the view to the nearest ancestor with a click listener, so a tap on inner
        // text reaches its clickable cell; with no such ancestor the walk fails rather than
        // returning.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The product cell of a row that shows the name. */
    private static View cell(View row, String name) {
        RecyclerView list = innerList(row);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching the name plus a line break means a longer name that starts with it does not
            // match.
            if (AppRun.texts(list.getChildAt(i)).contains(name + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that returns the first view of the type, checking the root before its
        // children, and null when there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
