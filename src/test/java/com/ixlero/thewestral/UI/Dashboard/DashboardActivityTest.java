/*
 * Checks the dashboard's tab strip, back handling, cart badge, side drawer and rotation, with each
 * test opening a fresh dashboard and its home page through AppRun. Taps go through AppRun.click
 * and the private helpers below. A back press calls onBackPressed and then lets the main looper
 * run 50 ms. Dialogs are read from the latest one shown. The cart list in Constants is static, so
 * it is emptied before and after each test, and after each test the activity controller is torn
 * down unless the activity is already destroyed.
 */
package com.ixlero.thewestral.UI.Dashboard;

import static com.ixlero.thewestral.AppRun.text;
import static com.ixlero.thewestral.AppRun.home;
import static com.ixlero.thewestral.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.SubCollectionFragment;
import com.ixlero.thewestral.UI.Register.LoginFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Set by dashboard(); stays null in a test that never opens the activity, which close checks
     * first.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void emptyCart() {
        Constants.getCartDataArrayList().clear();
    }

    @After
    public void close() {
        // Only an activity that is not yet destroyed is driven through pause, stop and destroy.
        if (controller != null && !dashboard.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        Constants.getCartDataArrayList().clear();
    }

    private void dashboard() {
        controller = AppRun.openDashboardWithHome();
        dashboard = controller.get();
    }

    @Test
    public void theTabsSwitchPagesAndBackReturnsHomeThenAsksToExit() {
        dashboard();
        ViewPager pager = dashboard.findViewById(R.id.viewPager);

        // Tab position and pager page are the same index here, and the static
        // Constants.viewPagerCount follows each switch; ending on page 4 leaves the pager away
        // from home before the first back.
        for (int page : new int[]{2, 1, 3, 4}) {
            tab(page);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, Constants.viewPagerCount);
        }
        // From a page other than home, back only returns to page 0 and shows no dialog; only a
        // second back on the home page asks to exit.
        back();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("", AppRun.dialog());

        back();
        assertTrue(AppRun.dialog().contains("Exit\nAre you sure you want to exit?"));
        // NO dismisses the dialog and the activity keeps running, so the third back asks again.
        click(dialogText("NO"));
        assertEquals("", AppRun.dialog());
        assertFalse(dashboard.isFinishing());

        back();
        click(dialogText("YES"));
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void theCartBadgeCountsTheCartLines() {
        dashboard();
        TextView badge = tabView(2).findViewById(R.id.cart_quantity);
        assertEquals(View.GONE, badge.getVisibility());

        // Two empty lines are enough, because the badge counts list entries, not quantities; it
        // refreshes only once a CartUpdate event is posted on the bus and the looper runs.
        Constants.getCartDataArrayList().add(new CartData());
        Constants.getCartDataArrayList().add(new CartData());
        GlobalBus.getBus().post(new Event.CartUpdate(""));
        shadowOf(Looper.getMainLooper()).idle();

        // The badge is read again from the tab at position 2 after the update; the home tab at
        // position 0 shows none.
        badge = tabView(2).findViewById(R.id.cart_quantity);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertEquals(View.GONE, tabView(0).findViewById(R.id.cart_quantity).getVisibility());
    }

    @Test
    public void backClosesTheMenuAndPopsOpenScreensBeforeAskingToExit() {
        dashboard();
        click(dashboard.findViewById(R.id.searchCategoryCl));
        assertNotNull(home(dashboard).getChildFragmentManager().findFragmentByTag("CategorySearch"));
        openMenu();

        // Back works in layers: an open drawer closes first, then the open child screen in the
        // home is popped, and only after that does the exit dialog appear.
        back();
        assertTrue(DashboardActivity.slidingRootNav.isMenuClosed());
        assertNotNull(home(dashboard).getChildFragmentManager().findFragmentByTag("CategorySearch"));

        back();
        assertNull(home(dashboard).getChildFragmentManager().findFragmentByTag("CategorySearch"));
        assertEquals("", AppRun.dialog());

        back();
        assertTrue(AppRun.dialog().contains("Are you sure you want to exit?"));
    }

    @Test
    public void theDrawerEntriesOpenHomeSearchAndLogin() {
        dashboard();
        // For a guest the list starts with Login, followed by the fixed entries and the
        // categories.
        assertTrue(AppRun.texts(dashboard.findViewById(R.id.nav_list)).startsWith("Login\nHome\nSearch\nMen\nWomen\nKids\nAccessories\nSale\n"));

        openMenu();
        click(navEntry("Search"));
        assertTrue(DashboardActivity.slidingRootNav.isMenuClosed());
        assertNotNull(home(dashboard).getChildFragmentManager().findFragmentByTag("CategorySearch"));

        openMenu();
        click(navEntry("Home"));
        // Home from the drawer pops the search screen; when another tab is showing, it also
        // switches the pager back to page 0.
        assertNull(home(dashboard).getChildFragmentManager().findFragmentByTag("CategorySearch"));
        tab(3);
        openMenu();
        click(navEntry("Home"));
        assertEquals(0, ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem());

        openMenu();
        click(navEntry("Login"));
        // Login opens in the activity's own frame, not in the home's child manager, and back
        // empties that frame again.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe) instanceof LoginFragment);
        back();
        assertNull(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe));
    }

    @Test
    public void aSignedInUserHasLogoutAtTheEndInsteadOfLogin() {
        User user = new User();
        user.setLogin("true");
        user.setFull_name("Ann Lee");
        // The user is saved before the dashboard opens, so the drawer is built for a signed-in
        // user from the start.
        UserHelper.saveCurrentUser(user);
        dashboard();

        String entries = AppRun.texts(dashboard.findViewById(R.id.nav_list));
        assertTrue(entries, entries.startsWith("Home\nSearch\n") && entries.endsWith("Sale\nLogout\n"));
        openMenu();
        click(navEntry("Logout"));
        assertTrue(AppRun.dialog().contains("Log out\nAre you sure you want to logout?"));
    }

    @Test
    public void aDrawerCategoryOpensItsInnerPageOrItsProductList() {
        dashboard();

        openMenu();
        click(navEntry("Men"));
        Fragment page = home(dashboard).getChildFragmentManager().findFragmentByTag("SubDetail");
        assertTrue(page instanceof SubCollectionFragment);
        // The inner page fills in later, so the test idles until its text arrives.
        AppRun.idleUntil(() -> AppRun.texts(page.getView()).contains("Shop men"));

        openMenu();
        click(navEntry("Kids"));
        // Kids opens a product list directly and replaces the Men inner page; its collection id
        // and product type are published through the static Constants.sliderHeader.
        assertNull(home(dashboard).getChildFragmentManager().findFragmentByTag("SubDetail"));
        assertNotNull(home(dashboard).getChildFragmentManager().findFragmentByTag("Product"));
        assertEquals(Constants.encodeString("Collection", "3"), Constants.sliderHeader.getHeader_id());
        assertEquals("kids", Constants.sliderHeader.getProduct_type());

        tab(2);
        openMenu();
        click(navEntry("Women"));
        // Choosing a category while another tab shows first returns the pager to home and drops
        // the earlier product list.
        assertEquals(0, ((ViewPager) dashboard.findViewById(R.id.viewPager)).getCurrentItem());
        assertNull(home(dashboard).getChildFragmentManager().findFragmentByTag("Product"));
        Fragment women = home(dashboard).getChildFragmentManager().findFragmentByTag("SubDetail");
        assertTrue(AppRun.texts(women.getView()).startsWith("Women\n"));
    }

    @Test
    public void aTurnOfTheDeviceKeepsTheOpenScreens() {
        dashboard();
        openMenu();
        click(navEntry("Men"));
        // Rotation must keep the same activity instance, checked in turn, and the open fragments
        // in both the home's child manager and the activity frame.
        turn(Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(home(dashboard).getChildFragmentManager().findFragmentByTag("SubDetail") instanceof SubCollectionFragment);

        openMenu();
        click(navEntry("Login"));
        turn(Configuration.ORIENTATION_PORTRAIT);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe) instanceof LoginFragment);
    }

    private void turn(int orientation) {
        // Copies the current configuration so that only the orientation differs; the assertSame
        // fails if the controller has replaced the activity instead of keeping it.
        Configuration turned = new Configuration(dashboard.getResources().getConfiguration());
        turned.orientation = orientation;
        controller.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dashboard, controller.get());
    }

    private void openMenu() {
        // The drawer opens from a click on the card view; the assertion guards later steps that
        // expect it open.
        click(dashboard.findViewById(R.id.cardView));
        assertTrue(DashboardActivity.slidingRootNav.isMenuOpened());
    }

    private void back() {
        dashboard.onBackPressed();
        // 50 ms of looper time lets work that the back press posts with a short delay run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void tab(int page) {
        click(tabView(page));
    }

    private View tabView(int page) {
        RecyclerView tabs = dashboard.findViewById(R.id.tabsRecyclerView);
        // findViewHolderForAdapterPosition returns null for an item that is not laid out, so a
        // position off the strip throws here.
        return tabs.findViewHolderForAdapterPosition(page).itemView;
    }

    private View navEntry(String name) {
        return text(dashboard.findViewById(R.id.nav_list), name);
    }

    private static View dialogText(String name) {
        // Dialog buttons are searched in the dialog window's decor view, because a dialog is not
        // part of the activity's view tree.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
    }
}
