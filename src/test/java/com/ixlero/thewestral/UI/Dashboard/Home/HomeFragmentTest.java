package com.ixlero.thewestral.UI.Dashboard.Home;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;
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
        AppRun.loadConfig();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppRun.idleUntil(() -> Constants.getSliderHeaderArrayList().size() == 21);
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
        assertEquals(List.of(21, 0, 6, 7, 8, 0, 2, 5, 3, 14, 1, 4, 10, 13, 12, 19, 11, 333, 18, 20, 999), types);
        assertTrue(AppRun.texts(row(0)).contains("Free delivery on orders over Rs. 5000"));
        assertTrue(AppRun.texts(row(1)).contains("New season shirts and jackets"));
        assertTrue(AppRun.texts(row(2)).contains("Dresses, suits and shawls"));
        assertTrue(AppRun.texts(row(3)).contains("Up to 25% off"));
        assertTrue(AppRun.texts(row(4)).contains("Our stores are open every day"));
        assertTrue(AppRun.texts(row(6)).startsWith("Men\n"));
        assertTrue(AppRun.texts(row(6)).contains("Shop by category"));
        assertTrue(AppRun.texts(row(7)).contains("Accessories\nCollections"));
        assertEquals(3, innerList(row(8)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(9)).contains("Women\nCategories"));
        // The product rows come from the stand-in's collections in their sort keys' order.
        assertTrue(AppRun.texts(row(10)).startsWith("New arrivals\nADD TO CART\nRs. 1,900\nLeather Belt"));
        assertTrue(AppRun.texts(row(11)).startsWith("Best sellers\nADD TO CART\nRs. 4,200\nRs. 5,200\nFloral Summer Dress"));
        assertTrue(AppRun.texts(row(12)).contains("On sale\nADD TO CART\nRs. 900\nRs. 1,200\nBaseball Cap"));
        assertTrue(AppRun.texts(row(13)).startsWith("Accessories\nBaseball Cap"));
        assertTrue(AppRun.texts(row(15)).startsWith("Men's picks\nPolo T-Shirt"));
        assertTrue(AppRun.texts(row(17)).startsWith("Gift ideas\nRs. 1,500\nSilk Scarf\nRs. 2,700\nLeather Wallet"));
        PlayerView video = find(row(20), PlayerView.class);
        ExtractorMediaSource source = (ExtractorMediaSource) ((SimpleExoPlayer) video.getPlayer()).getMediaSource();
        assertTrue(source.getUri().toString().contains("p103-video.mp4"));
    }

    @Test
    public void aSignedInUserIsWelcomedByName() {
        User user = new User();
        user.setLogin("true");
        user.setFull_name("Ann Lee");
        UserHelper.saveCurrentUser(user);

        dashboard();

        assertEquals("Welcome, Ann Lee", ((TextView) dashboard.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void bannerAndTileTapsOpenTheListOrTheProductTheyName() {
        dashboard();

        tap(text(row(1), "New season shirts and jackets"));
        ProductFragment list = (ProductFragment) opened("Product");
        assertEquals("category", Constants.sliderHeader.getStatus());
        assertEquals(Constants.encodeString("Collection", "1"), Constants.sliderHeader.getHeader_id());
        AppRun.idleUntil(() -> AppRun.texts(list.getView()).contains("Classic Oxford Shirt"));
        back();

        tap(text(row(6), "Men"));
        assertNotNull(opened("Product"));
        assertEquals("category", Constants.sliderHeader.getValue());
        assertEquals("men", Constants.sliderHeader.getProduct_type());
        back();

        tap(innerList(row(8)).getChildAt(0));
        ProductFragment brand = (ProductFragment) opened("Product");
        assertEquals("tag", Constants.sliderHeader.getStatus());
        assertEquals("casual", Constants.sliderHeader.getValue());
        AppRun.idleUntil(() -> AppRun.texts(brand.getView()).contains("Slim Chino Trousers"));
        back();

        tap(row(5).findViewById(R.id.dashboard_img));
        ProductDetailFragment detail = (ProductDetailFragment) last();
        AppRun.idleUntil(() -> detail.getView() != null && AppRun.texts(detail.getView()).contains("Floral Summer Dress"));
    }

    @Test
    public void viewAllOpensTheRowsProductsAndAProductTapItsDetail() {
        dashboard();

        tap(row(10).findViewById(R.id.viewAllTv));
        ProductFragment all = (ProductFragment) opened("Product");
        assertEquals(Constants.encodeString("Collection", "1"), Constants.sliderHeader.getHeader_id());
        assertEquals("CREATED", Constants.sliderHeader.getSortKey());
        assertTrue(AppRun.texts(all.getView()).contains("Leather Belt"));
        back();

        tap(text(row(10), "Leather Belt"));
        ProductDetailFragment detail = (ProductDetailFragment) last();
        assertTrue(AppRun.texts(detail.getView()).contains("Leather Belt"));
    }

    @Test
    public void addToCartThenPlusUpToTheStockAndMinusAsksBeforeDeleting() {
        dashboard();

        View wallet = cell(row(17), "Leather Wallet");
        wallet.findViewById(R.id.addToCartTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Constants.getCartDataArrayList().size());
        CartData line = Constants.getCartDataArrayList().get(0);
        assertEquals("Leather Wallet", line.getProduct_name());
        assertEquals(1, line.getProductQuantity());

        wallet = cell(row(17), "Leather Wallet");
        for (int i = 1; i < 9; i++) {
            wallet.findViewById(R.id.plusTv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(9, line.getProductQuantity());
        assertEquals("", AppRun.dialog());
        wallet.findViewById(R.id.plusTv).performClick();
        assertTrue(AppRun.dialog().contains("Maximum quantity reached\nNo more Leather Wallet are available for sale. Thank you"));
        assertEquals(9, line.getProductQuantity());

        for (int i = 9; i > 1; i--) {
            wallet.findViewById(R.id.minusTv).performClick();
        }
        assertEquals(1, line.getProductQuantity());
        wallet.findViewById(R.id.minusTv).performClick();
        assertTrue(AppRun.dialog().contains("Delete Product\nAre you sure to remove this product to cart?"));
        text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "YES").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Constants.getCartDataArrayList().isEmpty());
        View again = cell(row(17), "Leather Wallet");
        assertEquals(View.VISIBLE, again.findViewById(R.id.addToCartTv).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.linearLayout).getVisibility());
    }

    private View row(int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment home() {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    private Fragment opened(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = home().getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not opened", fragment);
        return fragment;
    }

    private Fragment last() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> open = home().getChildFragmentManager().getFragments();
        assertFalse(open.isEmpty());
        return open.get(open.size() - 1);
    }

    private void back() {
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home().getChildFragmentManager().getBackStackEntryCount());
    }

    private static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView innerList(View row) {
        return find(row, RecyclerView.class);
    }

    /** The product cell of a row that shows the name. */
    private static View cell(View row, String name) {
        RecyclerView list = innerList(row);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(name + "\n")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static TextView text(View root, String text) {
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> type) {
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
