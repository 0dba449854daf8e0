/*
 * Tests the product list screen, opened from the drawer's category list and from tag and vendor
 * banners on the home tab. openDashboard builds the dashboard and waits for its home rows,
 * fromDrawer taps a category outside the home view, and product() takes the fragment tagged
 * "Product" from the home fragment's child manager. The tests then drive the list's search box,
 * filter drawer, paging and grid/list switch. They read either the screen's texts or the product
 * list behind the adapter. Taps and key presses idle the main looper themselves, so the next
 * assertion sees their result.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import static com.ixlero.thewestral.AppRun.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.HomeFragment;
import com.ixlero.thewestral.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The product list of a collection, a tag and a vendor; its search box, paging, grid/list switch and filters. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    private DashboardActivity dashboard;

    @After
    public void close() {
        // Finishing the activity and idling the looper lets its teardown callbacks run before the
        // next test builds a new dashboard.
        if (dashboard != null) dashboard.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dashboard with the home tab built from the config. */
    public static DashboardActivity openDashboard() {
        DashboardActivity dashboard = AppRun.dashboard();
        // Lets 200 ms pass for the first layout, then waits until more than 15 home rows have
        // loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppRun.idleUntil(() -> Constants.getSliderHeaderArrayList().size() > 15);
        return dashboard;
    }

    /** The first TextView under root showing text, outside skip. */
    public static View find(View root, String text, View skip) {
        // The whole skip subtree is left out, so text inside it, such as the home tab's rows,
        // cannot match ahead of the drawer's entry.
        if (root == skip) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text, skip);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the text as a person would: the nearest view around it that takes clicks. */
    public static void tap(View root, String text, View skip) {
        View v = find(root, text, skip);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + AppRun.texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Runs a drawer's slide to its end: Robolectric draws no frames, and the slide moves on in computeScroll. */
    public static void settle(DrawerLayout drawer) {
        // 50 steps of 20 ms give about one second of looper time, each step advancing the slide
        // through computeScroll.
        for (int i = 0; i < 50; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void enter(EditText field) {
        // Only the key-down event is dispatched, and the looper is then idled so whatever the
        // field does on it has run.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProductFragment product() {
        // Null when the home fragment shows no fragment tagged "Product".
        return (ProductFragment) home(dashboard).getChildFragmentManager().findFragmentByTag("Product");
    }

    /** Opens a collection from the drawer's category list and waits for its first product. */
    private ProductFragment fromDrawer(String category, String firstProduct) {
        dashboard = openDashboard();
        // The home view is skipped so the category name is matched in the drawer.
        tap(dashboard.getWindow().getDecorView(), category, home(dashboard).getView());
        ProductFragment fragment = product();
        // The list loads asynchronously, so the first product's name shows that the first page is
        // on screen.
        AppRun.idleUntil(() -> AppRun.texts(fragment.getView()).contains(firstProduct));
        return fragment;
    }

    /** The names of the products the list holds (the grid draws only those on screen). */
    private static String names(ProductFragment fragment) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the fragment's product list instead of the screen, since the grid creates cells
        // only for the rows on screen.
        for (com.ixlero.thewestral.Data.ProductData p : fragment.productDataArrayList) names.add(p.getProduct_name());
        return names.toString();
    }

    private static String shown(ProductFragment fragment) {
        // Idles 300 ms first, so the latest results are laid out before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return AppRun.texts(fragment.getView());
    }

    @Test
    public void aCollectionFromTheDrawerListsItsProducts() {
        ProductFragment fragment = fromDrawer("Kids", "Kids Hoodie");
        String screen = shown(fragment);
        assertTrue(screen, screen.startsWith("Kids\n"));
        assertTrue(screen, screen.contains("Kids Shorts"));
        assertFalse(screen, screen.contains("Leather Wallet"));
        assertFalse(screen, screen.contains("No products found"));
        // Two items: Kids Hoodie and Kids Shorts.
        assertEquals(2, fragment.productBinding.includeLayout.productsGridRv.getAdapter().getItemCount());
    }

    @Test
    public void theFiltersOfTheCollectionNarrowTheListAndResetRestoresIt() {
        ProductFragment fragment = fromDrawer("Kids", "Kids Hoodie");
        // The filter row shows Price only once the filters have loaded, so the drawer is opened
        // after that.
        AppRun.idleUntil(() -> AppRun.texts(fragment.productBinding.filterRv).contains("Price"));
        fragment.productBinding.includeLayout.filterIcon.performClick();
        // Without running the slide, the drawer would not report itself open.
        settle(fragment.productBinding.drawerLayout);
        assertTrue(fragment.productBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        View drawer = fragment.productBinding.navigationView;
        tap(drawer, "Tags", null);
        String tags = shown(fragment);
        // the tags of the Kids collection's products only
        assertTrue(tags, tags.contains("Winter") && tags.contains("Summer") && tags.contains("Sport"));
        assertFalse(tags, tags.contains("Silk"));
        tap(drawer, "Price", null);
        // The price filter shows a range from 1200 to 2000, each bound prefixed with
        // Constants.app_currency.
        assertTrue(shown(fragment), AppRun.texts(drawer).contains(Constants.app_currency + " 1200 - " + Constants.app_currency + " 2000"));

        // Choosing Winter and applying drops Kids Shorts while Kids Hoodie stays.
        tap(drawer, "Winter", null);
        tap(drawer, "Apply", null);
        AppRun.idleUntil(() -> !AppRun.texts(fragment.productBinding.includeLayout.getRoot()).contains("Kids Shorts"));
        String screen = shown(fragment);
        assertTrue(screen, screen.contains("Kids Hoodie"));

        // Reset clears the chosen tag, so Kids Shorts comes back.
        tap(drawer, "Reset", null);
        AppRun.idleUntil(() -> AppRun.texts(fragment.productBinding.includeLayout.getRoot()).contains("Kids Shorts"));
        assertTrue(shown(fragment).contains("Kids Hoodie"));
    }

    @Test
    public void aTagFilterOnAccessoriesFindsItsLeatherGoods() {
        ProductFragment fragment = fromDrawer("Accessories", "Silk Scarf");
        AppRun.idleUntil(() -> AppRun.texts(fragment.productBinding.filterRv).contains("Price"));
        View drawer = fragment.productBinding.navigationView;
        tap(drawer, "Tags", null);
        tap(drawer, "Leather", null);
        tap(drawer, "Apply", null);
        // The list must hold exactly these two products, in this order.
        AppRun.idleUntil(() -> names(fragment).equals("[Leather Wallet, Leather Belt]"));
    }

    @Test
    public void theSearchBoxSearchesTypedTextAndEnterAndTheCloseButtonRestoresTheList() {
        ProductFragment fragment = fromDrawer("Kids", "Kids Hoodie");
        EditText search = fragment.productBinding.includeLayout.searchEt;
        // Setting the text alone starts the search, with no Enter.
        search.setText("shorts");
        AppRun.idleUntil(() -> !shown(fragment).contains("Kids Hoodie"));
        assertTrue(shown(fragment).contains("Kids Shorts"));

        // The scarf is a product of the shop, but not of this screen's Kids tag
        search.setText("scarf");
        // Here the search is started by the Enter key.
        enter(search);
        AppRun.idleUntil(() -> shown(fragment).contains("No products found"));
        assertFalse(shown(fragment).contains("Silk Scarf"));

        // The close button clears the search, so the full collection returns.
        fragment.productBinding.includeLayout.closeSearchIv.performClick();
        AppRun.idleUntil(() -> shown(fragment).contains("Kids Hoodie"));
        assertFalse(shown(fragment).contains("No products found"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPageAndTheSwitchShowsItAsAList() {
        ProductFragment fragment = fromDrawer("Kids", "Kids Hoodie");
        // The screen adds "AND (tag:kids)", and AND binds before OR, so "w OR kids" reaches every
        // product with a word starting with "w": more than one page
        fragment.productBinding.includeLayout.searchEt.setText("w OR kids");
        RecyclerView grid = fragment.productBinding.includeLayout.productsGridRv;
        // The first page holds 12 products; scrolling far past the end loads the next page, which
        // brings the count to 16.
        AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 12);
        shown(fragment);
        grid.scrollBy(0, 100000);
        AppRun.idleUntil(() -> grid.getAdapter().getItemCount() == 16);

        // The switch hides the grid and shows the list with the same 16 items; a second click
        // switches back.
        fragment.productBinding.includeLayout.displayType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.productBinding.includeLayout.productsListRv;
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(16, list.getAdapter().getItemCount());
        fragment.productBinding.includeLayout.displayType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void aTagBannerAndAVendorBannerListTheirProducts() {
        dashboard = openDashboard();
        HomeFragment home = home(dashboard);
        BannerData summer = null;
        // Searches every home row's banners for the tag banner for "summer"; if more than one
        // matches, the last one wins.
        for (SliderHeader row : Constants.getSliderHeaderArrayList()) {
            for (BannerData banner : row.getBannerDataArrayList()) {
                if (banner.getType().equals("tag") && banner.getTag().equals("summer")) summer = banner;
            }
        }
        // Opens the product list for that tag as a banner tap would, with no view and position 0.
        home.onBannerClick(null, summer, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ProductFragment tag = product();
        AppRun.idleUntil(() -> shown(tag).contains("Linen Kurta"));
        assertTrue(shown(tag).startsWith("Summer\n"));
        // Exactly these three products carry the summer tag, listed in this order.
        assertEquals("[Linen Kurta, Floral Summer Dress, Kids Shorts]", names(tag));

        // a banner {"type": "vendor", "id": "Bloom"} as HomeFragment reads it from the config
        BannerData bloom = new BannerData();
        bloom.setType("vendor");
        bloom.setPage_title("Bloom");
        bloom.setBase_id(Constants.encodeString("Vendor", "Bloom"));
        // The product list is then filtered by vendor, taken from the encoded base id.
        home.onBannerClick(null, bloom, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ProductFragment vendor = product();
        AppRun.idleUntil(() -> shown(vendor).contains("Floral Summer Dress"));
        // The vendor list holds exactly these three products, in this order.
        assertEquals("[Floral Summer Dress, Embroidered Lawn Suit, Silk Scarf]", names(vendor));
    }
}
