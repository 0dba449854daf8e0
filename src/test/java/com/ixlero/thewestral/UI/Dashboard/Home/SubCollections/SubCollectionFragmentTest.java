package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.HomeFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.thewestral.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubCollectionFragmentTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;
    private RecyclerView rows;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The dashboard, then the drawer's category entry that has an inner page, once all its rows are in. */
    private void openPage(String category, int rowCount) {
        AppRun.loadConfig();
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        dashboard = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(dashboard.findViewById(R.id.cardView));
        click(text(dashboard.findViewById(R.id.nav_list), category));
        awaitRows(rowCount);
    }

    private void awaitRows(int rowCount) {
        AppRun.idleUntil(() -> {
            Fragment page = home().getChildFragmentManager().findFragmentByTag("SubDetail");
            rows = page != null && page.getView() != null ? page.getView().findViewById(R.id.subCategoryRv) : null;
            return rows != null && rows.getAdapter().getItemCount() == rowCount;
        });
    }

    @Test
    public void theInnerPageBuildsARowPerBlock() {
        openPage("Men", 8);

        assertEquals(List.of(21, 7, 15, 16, 17, 1, 4, 999), types());
        assertTrue(AppRun.texts(rows.getRootView()).contains("Men\n"));
        assertEquals("New jackets are in\n", AppRun.texts(row(0)));
        assertTrue(AppRun.texts(row(2)).startsWith("Shop men\n"));
        assertTrue(AppRun.texts(row(2)).contains("Shirts & more\n"));
        assertTrue(AppRun.texts(row(3)).contains("Accessories\n"));
        assertEquals(1, innerList(row(3)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(4)).contains("Seasons\n"));
        assertEquals(2, innerList(row(4)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(5)).startsWith("Men's new arrivals\n"));
        assertTrue(AppRun.texts(row(5)).contains("Leather Belt\n"));
        assertTrue(AppRun.texts(row(6)).startsWith("Men's best sellers\n"));
        close();

        openPage("Women", 19);
        assertEquals(List.of(0, 6, 7, 8, 7, 15, 16, 17, 2, 3, 14, 10, 13, 12, 19, 11, 333, 18, 20), types());
    }

    @Test
    public void tileBannerViewAllAndProductTapsOpenTheirScreens() {
        openPage("Men", 8);

        click(text(row(2), "Shirts & more"));
        Fragment list = home().getChildFragmentManager().findFragmentByTag("Product");
        assertTrue(list instanceof ProductFragment);
        assertEquals("sub_category", Constants.sliderHeader.getValue());
        assertEquals(Constants.encodeString("Collection", "1"), Constants.sliderHeader.getHeader_id());
        assertEquals("men", Constants.sliderHeader.getProduct_type());
        List<String> siblings = new ArrayList<>();
        for (SuperCategoryData tile : Constants.sliderHeader.getCategoryDataArrayList()) {
            siblings.add(tile.getCategory_name());
        }
        assertEquals(List.of("Shirts & more", "On sale"), siblings);
        back();

        click(innerList(row(1)).getChildAt(0));
        assertTrue(home().getChildFragmentManager().findFragmentByTag("Product") instanceof ProductFragment);
        assertEquals("category", Constants.sliderHeader.getStatus());
        assertEquals("Men", Constants.sliderHeader.getHeader_name());
        back();

        click(row(5).findViewById(R.id.viewAllTv));
        ProductFragment all = (ProductFragment) home().getChildFragmentManager().findFragmentByTag("Product");
        assertEquals("CREATED", Constants.sliderHeader.getSortKey());
        assertTrue(AppRun.texts(all.getView()).contains("Leather Belt"));
        back();

        click(text(row(5), "Leather Belt"));
        List<Fragment> open = home().getChildFragmentManager().getFragments();
        Fragment detail = open.get(open.size() - 1);
        assertTrue(detail instanceof ProductDetailFragment);
        assertTrue(AppRun.texts(detail.getView()).contains("Leather Belt"));
    }

    private void back() {
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        awaitRows(8);
    }

    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        return types;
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

    private static void click(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static RecyclerView innerList(View row) {
        if (row instanceof RecyclerView) {
            return (RecyclerView) row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                RecyclerView found = innerList(((ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
}
