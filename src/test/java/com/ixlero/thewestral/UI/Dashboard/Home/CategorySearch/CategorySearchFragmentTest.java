/*
 * Opens the dashboard through the helpers of ProductFragmentTest, brings up the search screen in
 * the home's child fragment manager and reads it through the fragment's search binding. Results
 * are read in two ways: as the flattened text of the search layout, and as the names in the
 * fragment's productDataArrayList, which each answer replaces. Searches answer asynchronously, so
 * the tests poll with AppRun.idleUntil. The answered helper waits until both the result list and
 * the filter adapter have been replaced before the next step runs.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import static com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragmentTest.enter;
import static com.ixlero.thewestral.AppRun.home;
import static com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragmentTest.openDashboard;
import static com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragmentTest.settle;
import static com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Search from the home search bar and the drawer, recent-search and category chips, paging, filters. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchFragmentTest {

    private DashboardActivity dashboard;

    @After
    public void close() {
        // Finishing the activity and idling lets its teardown run before the next test.
        if (dashboard != null) dashboard.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CategorySearchFragment fromHomeSearchBar() {
        dashboard = openDashboard();
        HomeFragment home = home(dashboard);
        home.getView().findViewById(R.id.searchCategoryCl).performClick();
        // 400 ms of looper time lets the search fragment be added and show its first content
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return (CategorySearchFragment) home.getChildFragmentManager().findFragmentByTag("CategorySearch");
    }

    private static String shown(CategorySearchFragment fragment) {
        // Each read first advances the looper 300 ms; since idleUntil calls this repeatedly, every
        // poll also moves time forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return AppRun.texts(fragment.searchBinding.searchLayout.getRoot());
    }

    private static String names(CategorySearchFragment fragment) {
        List<String> names = new ArrayList<>();
        // The list is read as stored, so the names keep the order the search returned, such as
        // Classic Oxford Shirt before Polo T-Shirt for "shirt".
        for (ProductData p : fragment.productDataArrayList) names.add(p.getProduct_name());
        return names.toString();
    }

    @Test
    public void theHomeSearchBarFindsTypedTextAndEnter() {
        CategorySearchFragment fragment = fromHomeSearchBar();
        String screen = shown(fragment);
        assertTrue(screen, screen.contains("Recent searches\nshirt\ndress\nkids\n"));
        assertTrue(screen, screen.contains("ALL\nMen\nWomen\nKids\n"));
        assertFalse(screen, screen.contains("No products found"));

        EditText search = fragment.searchBinding.searchLayout.searchCtEt;
        search.setText("shirt");
        // Typing alone starts a search with no Enter, and once results show, the recent-search
        // list is hidden.
        AppRun.idleUntil(() -> shown(fragment).contains("Classic Oxford Shirt"));
        assertEquals("[Classic Oxford Shirt, Polo T-Shirt]", names(fragment));
        assertFalse(shown(fragment).contains("Recent searches"));

        search.setText("zzqx");
        // Enter on text with no match still runs the search, empties the list and shows the empty
        // message.
        enter(search);
        AppRun.idleUntil(() -> shown(fragment).contains("No products found"));
        assertEquals("[]", names(fragment));
    }

    @Test
    public void theDrawersSearchOpensTheSearchScreen() {
        dashboard = openDashboard();
        HomeFragment home = home(dashboard);
        tap(dashboard.getWindow().getDecorView(), "Search", home.getView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        CategorySearchFragment fragment = (CategorySearchFragment) home.getChildFragmentManager().findFragmentByTag("CategorySearch");
        fragment.searchBinding.searchLayout.searchCtEt.setText("wallet");
        AppRun.idleUntil(() -> shown(fragment).contains("Leather Wallet"));
    }

    @Test
    public void categoryAndRecentChipsNarrowTheQuery() {
        CategorySearchFragment fragment = fromHomeSearchBar();
        EditText search = fragment.searchBinding.searchLayout.searchCtEt;
        // The category is chosen before the text, so "cotton" is searched within Kids only.
        answered(fragment, () -> tap(fragment.searchBinding.searchLayout.searchCategoryRv, "Kids", null));
        answered(fragment, () -> search.setText("cotton"));
        assertEquals("[Kids Hoodie, Kids Shorts]", names(fragment));

        // closing the search forgets the category; a recent search then runs on its own
        fragment.searchBinding.searchLayout.closeSearchIv.performClick();
        assertTrue(shown(fragment).contains("Recent searches"));
        // Tapping a recent entry copies it into the text field and runs it as the query.
        tap(fragment.searchBinding.searchLayout.recentSearchRv, "dress", null);
        AppRun.idleUntil(() -> names(fragment).equals("[Floral Summer Dress]"));
        assertEquals("dress", search.getText().toString());
        assertTrue(shown(fragment).contains("Floral Summer Dress"));
    }

    @Test
    public void theEndOfTheResultsLoadsTheNextPage() {
        CategorySearchFragment fragment = fromHomeSearchBar();
        fragment.searchBinding.searchLayout.searchCtEt.setText("w");
        RecyclerView list = fragment.searchBinding.searchLayout.searchProductsRv;
        // The first page holds 12 results; scrolling far past the end loads one more page and
        // brings the count to 16.
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // Called for its looper advance before the scroll; its text is not used.
        shown(fragment);
        list.scrollBy(0, 100000);
        AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 16);
    }

    @Test
    public void theFiltersOfTheChosenCategoryNarrowTheResults() {
        CategorySearchFragment fragment = fromHomeSearchBar();
        answered(fragment, () -> tap(fragment.searchBinding.searchLayout.searchCategoryRv, "Kids", null));
        answered(fragment, () -> fragment.searchBinding.searchLayout.searchCtEt.setText("cotton"));
        assertEquals("[Kids Hoodie, Kids Shorts]", names(fragment));
        fragment.searchBinding.searchLayout.filterIcon.performClick();
        settle(fragment.searchBinding.drawerCategory);
        // settle lets the drawer finish opening before its state is checked.
        assertTrue(fragment.searchBinding.drawerCategory.isDrawerOpen(Gravity.RIGHT));
        View drawer = fragment.searchBinding.navView;
        openTags(drawer, "Winter");
        tap(drawer, "Winter", null);
        tap(drawer, "Apply", null);
        // Winter narrows the two Kids cotton results to the hoodie alone.
        AppRun.idleUntil(() -> names(fragment).equals("[Kids Hoodie]"));

        // a second tag widens the tags alone: the text and the category still hold
        fragment.searchBinding.searchLayout.filterIcon.performClick();
        settle(fragment.searchBinding.drawerCategory);
        openTags(drawer, "Summer");
        tap(drawer, "Summer", null);
        tap(drawer, "Apply", null);
        AppRun.idleUntil(() -> names(fragment).equals("[Kids Hoodie, Kids Shorts]"));
    }

    /**
     * Runs a step and waits for the search and the filters it asks for: a later answer would
     * replace the results of the next step or rebuild the drawer without its ticks.
     */
    private static void answered(CategorySearchFragment fragment, Runnable step) {
        // The wait compares by identity, so it ends only once the fragment has put new objects in
        // place of these two.
        List<ProductData> results = fragment.productDataArrayList;
        RecyclerView.Adapter<?> filters = fragment.searchBinding.filterRv.getAdapter();
        step.run();
        AppRun.idleUntil(() -> fragment.productDataArrayList != results
                && fragment.searchBinding.filterRv.getAdapter() != filters);
    }

    /** Opens the Tags section unless it is still open from the last visit. */
    private static void openTags(View drawer, String tag) {
        // Matches the drawer's whole text, so any shown occurrence of the tag counts as the
        // section being open.
        if (!AppRun.texts(drawer).contains(tag)) tap(drawer, "Tags", null);
    }
}
