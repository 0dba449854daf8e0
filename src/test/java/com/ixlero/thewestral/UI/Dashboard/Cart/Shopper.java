package com.ixlero.thewestral.UI.Dashboard.Cart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.Constants;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;

/** What a shopper does in these tests: lines in the cart as the product screen saves them, taps, typing. */
final class Shopper {

    private Shopper() {
    }

    static String gid(String type, long id) {
        return Base64.getEncoder().encodeToString(("gid://shopify/" + type + "/" + id).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A cart line for one variant of a catalogue product, with the fields the product screen stores (its variant
     * keeps price and compare-at price crossed, as the app reads them).
     */
    static CartData line(long productId, String name, long variantId, String variantTitle, String price, int stock,
                         int quantity, String... collections) {
        VariantData variant = new VariantData();
        variant.setOriginalId(gid("ProductVariant", variantId));
        variant.setVariantId(String.valueOf(variantId));
        variant.setTitle(variantTitle);
        variant.setSku("WS-" + productId);
        variant.setPrice(price);
        variant.setCompareAtPrice(price);
        variant.setAvailableForSale("true");
        variant.setQuantityAvailable(String.valueOf(stock));
        CartData line = new CartData();
        line.setOriginal_id(gid("Product", productId));
        line.setProduct_id(String.valueOf(productId));
        line.setProduct_name(name);
        line.setVendor("Westral");
        line.setAvailableForSale("true");
        line.setVariantAvailable(!variantTitle.equals("Default Title"));
        line.setProductQuantity(quantity);
        line.setProductPrice(price);
        line.setOriginalPrice(price);
        line.setDiscountPrice(price);
        line.setSelectVariant(variant);
        line.variantDataArrayList = new ArrayList<>(Collections.singletonList(variant));
        line.collectionsArrayList = new ArrayList<>(java.util.Arrays.asList(collections));
        line.originalCollectionsList = new ArrayList<>();
        line.tagDataArrayList = new ArrayList<>(Collections.singletonList("westral"));
        return line;
    }

    /** The dashboard behind the expiry check, with the Admin countries and shipping zones the home loads. */
    static DashboardActivity dashboard(CartData... lines) {
        Constants.countries_list = null;
        Constants.shopping_zones = null;
        Constants.cartDataArrayList = new ArrayList<>(java.util.Arrays.asList(lines));
        Constants.billingDataArrayList = null;
        Constants.preCouponValue = "";
        Constants.match_rule = null;
        Constants.exclusive_discount = null;
        Constants.selectedAddress = null;
        DashboardActivity dashboard = AppRun.dashboard();
        // the home sets itself up 100 ms after its view is made: that is when it asks Admin for both
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        AppRun.idleUntil(() -> Constants.countries_list != null && Constants.shopping_zones != null);
        return dashboard;
    }

    /** Taps the tab at the given position of the tab strip (Cart is 2, Orders 1). */
    static void tab(DashboardActivity dashboard, int position) {
        RecyclerView tabs = dashboard.findViewById(R.id.tabsRecyclerView);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static CartFragment cart(DashboardActivity dashboard) {
        return find(dashboard, CartFragment.class);
    }

    static <T extends Fragment> T find(DashboardActivity dashboard, Class<T> type) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The row of a list at a position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog shown last, after the looper ran until one with the given text shows. */
    static String dialogWith(String text) {
        AppRun.idleUntil(() -> AppRun.dialog().contains(text));
        return AppRun.dialog();
    }

    static void posted(Object event) {
        GlobalBus.getBus().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Event.CartUpdate cartUpdate() {
        return new Event.CartUpdate("");
    }
}
