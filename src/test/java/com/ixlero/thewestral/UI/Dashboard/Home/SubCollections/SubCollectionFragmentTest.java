/*
 * Robolectric tests that open a drawer category's inner page, tagged "SubDetail", under the home
 * fragment and check the rows its list builds, then tap tiles, banners, "view all" and products to
 * see which screen opens. openPage starts the dashboard, taps through to the category and polls
 * with awaitRows until the page's list holds the expected number of rows. Each lookup stores that
 * list in the shared rows field, which types, back and the assertions then read.
 * Constants.sliderHeader is the state the taps leave behind, and it is what the tests inspect
 * after each navigation.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import static com.ixlero.thewestral.AppRun.text;
import static com.ixlero.thewestral.AppRun.row;
import static com.ixlero.thewestral.AppRun.innerList;
import static com.ixlero.thewestral.AppRun.home;
import static com.ixlero.thewestral.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.thewestral.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SubCollectionFragmentTest {

    /**
     * Held so that close can take the activity down its lifecycle; null means no dashboard is
     * open.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;
    private RecyclerView rows;

    @After
    public void close() {
        // close can run twice in one test, once mid-test before a second page opens and again from
        // @After, so resetting to null makes the second call do nothing.
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    /** The dashboard, then the drawer's category entry that has an inner page, once all its rows are in. */
    private void openPage(String category, int rowCount) {
        controller = AppRun.openDashboard();
        dashboard = controller.get();
        // Lets posted main-looper work that is due within 200 ms run before the first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        click(dashboard.findViewById(R.id.cardView));
        // The category is found by its text inside nav_list. Its rows arrive asynchronously, so
        // the wait that follows is needed before any row is read.
        click(text(dashboard.findViewById(R.id.nav_list), category));
        awaitRows(rowCount);
    }

    private void awaitRows(int rowCount) {
        // The page is looked up again on every poll because it, or its view, may not exist yet.
        // rows is assigned as a side effect for later use. The condition holds only on an exact
        // count, so a list that is still filling keeps the loop waiting.
        AppRun.idleUntil(() -> {
            Fragment page = home(dashboard).getChildFragmentManager().findFragmentByTag("SubDetail");
            rows = page != null && page.getView() != null ? page.getView().findViewById(R.id.subCategoryRv) : null;
            return rows != null && rows.getAdapter().getItemCount() == rowCount;
        });
    }

    @Test
    public void theInnerPageBuildsARowPerBlock() {
        openPage("Men", 8);

        // The adapter view types in position order are the contract for the Men page: eight rows,
        // one type per position.
        assertEquals(List.of(21, 7, 15, 16, 17, 1, 4, 999), types());
        // AppRun.texts ends each text with a newline, so matching "Men\n" checks a whole text
        // rather than a prefix of a longer one.
        assertTrue(AppRun.texts(rows.getRootView()).contains("Men\n"));
        assertEquals("New jackets are in\n", AppRun.texts(row(rows, 0)));
        assertTrue(AppRun.texts(row(rows, 2)).startsWith("Shop men\n"));
        assertTrue(AppRun.texts(row(rows, 2)).contains("Shirts & more\n"));
        assertTrue(AppRun.texts(row(rows, 3)).contains("Accessories\n"));
        // Rows 3 and 4 hold nested lists; innerList reaches them, and their item counts of one and
        // two come from the page's blocks.
        assertEquals(1, innerList(row(rows, 3)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(rows, 4)).contains("Seasons\n"));
        assertEquals(2, innerList(row(rows, 4)).getAdapter().getItemCount());
        assertTrue(AppRun.texts(row(rows, 5)).startsWith("Men's new arrivals\n"));
        assertTrue(AppRun.texts(row(rows, 5)).contains("Leather Belt\n"));
        assertTrue(AppRun.texts(row(rows, 6)).startsWith("Men's best sellers\n"));
        // The Men dashboard is closed here so the Women page opens in a fresh activity; @After
        // then closes the second one.
        close();

        openPage("Women", 19);
        assertEquals(List.of(0, 6, 7, 8, 7, 15, 16, 17, 2, 3, 14, 10, 13, 12, 19, 11, 333, 18, 20), types());
    }

    @Test
    public void tileBannerViewAllAndProductTapsOpenTheirScreens() {
        openPage("Men", 8);

        // A tile tap opens ProductFragment and fills sliderHeader with the value "sub_category",
        // an id encoded from "Collection" and "1", the product type and the row's tiles in order.
        click(text(row(rows, 2), "Shirts & more"));
        Fragment list = home(dashboard).getChildFragmentManager().findFragmentByTag("Product");
        assertTrue(list instanceof ProductFragment);
        assertEquals("sub_category", Constants.sliderHeader.getValue());
        assertEquals(Constants.encodeString("Collection", "1"), Constants.sliderHeader.getHeader_id());
        assertEquals("men", Constants.sliderHeader.getProduct_type());
        List<String> siblings = new ArrayList<>();
        for (SuperCategoryData tile : Constants.sliderHeader.getCategoryDataArrayList()) {
            siblings.add(tile.getCategory_name());
        }
        assertEquals(List.of("Shirts & more", "On sale"), siblings);
        // back waits for eight rows again, so the row indices used below still point at the same
        // rows.
        back();

        // The first item of row 1's nested list is a category entry: it sets status "category"
        // with the page's name as header.
        click(innerList(row(rows, 1)).getChildAt(0));
        assertTrue(home(dashboard).getChildFragmentManager().findFragmentByTag("Product") instanceof ProductFragment);
        assertEquals("category", Constants.sliderHeader.getStatus());
        assertEquals("Men", Constants.sliderHeader.getHeader_name());
        back();

        // "View all" sorts by "CREATED", and the list it opens shows the row's products.
        click(row(rows, 5).findViewById(R.id.viewAllTv));
        ProductFragment all = (ProductFragment) home(dashboard).getChildFragmentManager().findFragmentByTag("Product");
        assertEquals("CREATED", Constants.sliderHeader.getSortKey());
        assertTrue(AppRun.texts(all.getView()).contains("Leather Belt"));
        back();

        click(text(row(rows, 5), "Leather Belt"));
        // The last fragment in the child manager is taken because the detail screen is not looked
        // up by tag.
        List<Fragment> open = home(dashboard).getChildFragmentManager().getFragments();
        Fragment detail = open.get(open.size() - 1);
        assertTrue(detail instanceof ProductDetailFragment);
        assertTrue(AppRun.texts(detail.getView()).contains("Leather Belt"));
    }

    @Test
    public void aTagTileOfTheInnerPageListsItsTagsProducts() {
        openPage("Women", 19);

        // Row 9's first nested tile is a tag tile. Its product list loads asynchronously, so the
        // test polls for a product name before checking status "tag".
        click(innerList(row(rows, 9)).getChildAt(0));
        ProductFragment list = (ProductFragment) home(dashboard).getChildFragmentManager().findFragmentByTag("Product");
        AppRun.idleUntil(() -> AppRun.texts(list.getView()).contains("Embroidered Lawn Suit"));
        assertEquals("tag", Constants.sliderHeader.getStatus());
    }

    /**
     * After the pop it waits for exactly eight rows, so this helper only fits the Men page.
     */
    private void back() {
        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        awaitRows(8);
    }

    /**
     * Collects getItemViewType for every adapter position, giving the sequence the first test
     * compares.
     */
    private List<Integer> types() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            types.add(rows.getAdapter().getItemViewType(i));
        }
        return types;
    }
}
