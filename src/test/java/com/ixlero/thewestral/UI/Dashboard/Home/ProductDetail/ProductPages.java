package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** How the product tests reach a product: the dashboard behind the expiry check, its home rows, taps. */
public final class ProductPages {

    private ProductPages() {
    }

    /** The dashboard with an empty cart and wishlist, once its home rows have their products. */
    public static ActivityController<DashboardActivity> dashboard() {
        Constants.getCartDataArrayList().clear();
        Constants.favouriteDataArrayList = null;
        AppRun.loadConfig();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        settleUntil(() -> Constants.getSliderHeaderArrayList().size() == 21);
        return controller;
    }

    /** Lets the main looper's clock run a little, so that layout passes and short delays happen. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void settleUntil(BooleanSupplier done) {
        AppRun.idleUntil(() -> {
            settle();
            return done.getAsBoolean();
        });
    }

    /** Taps a view as a finger would: the nearest view that takes clicks, from it up to the root. */
    public static void tap(View view) {
        assertNotNull(view);
        View target = view;
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
        settle();
    }

    /** The first visible TextView under root that shows exactly this text, or null. */
    public static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls the home rows to the one titled row, scrolls it to the product's cell and taps the cell. */
    public static ProductDetailFragment openFromHome(DashboardActivity dashboard, String row, String product) {
        RecyclerView rows = dashboard.findViewById(R.id.slider_rv);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            settle();
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            if (holder == null || !AppRun.texts(holder.itemView).startsWith(row + "\n")) {
                continue;
            }
            RecyclerView cells = AppRun.innerList(holder.itemView);
            settleUntil(() -> cells.getAdapter() != null && cells.getAdapter().getItemCount() > 0);
            for (int j = 0; j < cells.getAdapter().getItemCount(); j++) {
                cells.scrollToPosition(j);
                settle();
                RecyclerView.ViewHolder cell = cells.findViewHolderForAdapterPosition(j);
                TextView name = cell == null ? null : find(cell.itemView, product);
                if (name != null) {
                    tap(name);
                    return shown(dashboard);
                }
            }
        }
        throw new AssertionError("no " + product + " in the home row " + row);
    }

    /** The product detail page shown last, once it has built its views. */
    public static ProductDetailFragment shown(DashboardActivity dashboard) {
        settleUntil(() -> {
            ProductDetailFragment detail = last(dashboard.getSupportFragmentManager());
            return detail != null && detail.getView() != null && detail.compareVariant != null
                    || detail != null && detail.detailBinding != null && detail.detailBinding.cartUpdateBtn.getText().toString().equals("UNAVAILABLE");
        });
        return last(dashboard.getSupportFragmentManager());
    }

    private static ProductDetailFragment last(FragmentManager manager) {
        ProductDetailFragment found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ProductDetailFragment && fragment.isAdded()) {
                found = (ProductDetailFragment) fragment;
            }
            ProductDetailFragment inner = last(fragment.getChildFragmentManager());
            if (inner != null) {
                found = inner;
            }
        }
        return found;
    }

    /** Sets a variant's stock on the stand-in's Admin API (inventory_levels/set), as the shop's staff would. */
    public static void setStock(long variantId, int available) {
        try {
            URL url = new URL(new URL(RestApiClient.rest_url), "/admin/api/2022-07/inventory_levels/set.json");
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("X-Shopify-Access-Token", RestApiClient.shop_access_token);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                body.write(("{\"location_id\":1,\"inventory_item_id\":" + variantId + ",\"available\":" + available + "}")
                        .getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, connection.getResponseCode());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
