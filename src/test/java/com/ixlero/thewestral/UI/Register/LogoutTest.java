/*
 * Checks logging out, with Robolectric, against the live shop. Each test first creates a customer
 * on the shop, opens the dashboard and logs in through `loggedIn`. It then starts logout from the
 * drawer or the More tab and answers the confirmation dialog. The outcome is judged in two places:
 * the login flag in UserHelper, and whether the shop still resolves the access token. The
 * dashboard controller is kept in a field so the `@After` hook can close it after every test.
 */
package com.ixlero.thewestral.UI.Register;

import static com.ixlero.thewestral.UI.Register.Accounts.answerDialog;
import static com.ixlero.thewestral.AppRun.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Logging out from the drawer (DashboardActivity) and from the More tab (MoreFragment, MorePresenter). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Set by `loggedIn` in each test and handed to `Accounts.close` afterwards, so the dashboard
     * is torn down even when an assertion fails.
     */
    private ActivityController<DashboardActivity> controller;

    @After
    public void closeDashboard() {
        Accounts.close(controller);
    }

    /**
     * The customer has to exist on the shop before the dashboard opens, because `Accounts.logIn`
     * uses the same email and password through the app's own screen. The returned activity is the
     * one the controller drives.
     */
    private DashboardActivity loggedIn(String email) {
        Accounts.createCustomer(email, "secret1", "Omar", "Farooq");
        controller = AppRun.openDashboard();
        Accounts.logIn(controller.get(), email, "secret1");
        return controller.get();
    }

    @Test
    public void logoutFromTheDrawerDeletesTheTokenAndOffersLoginAgain() {
        DashboardActivity dashboard = loggedIn(Accounts.freshEmail("drawer"));
        String token = UserHelper.getCurrentUser().getAccess_token();
        View drawer = dashboard.findViewById(R.id.nav_list);
        // The sliding menu is reached through a static field of DashboardActivity; it is opened
        // before its Logout entry is looked up by text.
        DashboardActivity.slidingRootNav.openMenu();

        assertTrue(Accounts.clickText(drawer, "Logout"));
        assertTrue(AppRun.dialog().contains("Are you sure you want to logout?"));
        click(Accounts.dialogView(), R.id.yes_btn);
        // The login state is a string, "false" or "true", not a boolean, so the wait compares
        // text.
        AppRun.idleUntil(() -> UserHelper.getCurrentUser().getLogin().equals("false"));

        // A null customer for the old token shows that the app asked the shop to delete it, not
        // just cleared its local copy.
        assertNull(Accounts.customer(token));
        String menu = AppRun.texts(drawer);
        assertTrue(menu, menu.contains("Login") && !menu.contains("Logout"));
        View more = Accounts.moreTab(dashboard);
        assertEquals(View.VISIBLE, more.findViewById(R.id.login_btn).getVisibility());
    }

    @Test
    public void logoutFromMoreAsksFirstThenDeletesTheToken() {
        DashboardActivity dashboard = loggedIn(Accounts.freshEmail("more"));
        String token = UserHelper.getCurrentUser().getAccess_token();
        View more = Accounts.moreTab(dashboard);

        click(more, R.id.logout_btn);
        assertTrue(AppRun.dialog().contains("Are you sure you want to logout?"));
        // Answering No must leave both the local flag ("true") and the shop's token as they were;
        // the second round below then confirms with Yes.
        click(Accounts.dialogView(), R.id.no_btn);
        assertEquals("true", UserHelper.getCurrentUser().getLogin());
        assertNotNull(Accounts.customer(token));

        click(more, R.id.logout_btn);
        click(Accounts.dialogView(), R.id.yes_btn);
        answerDialog("You have been logged out. Thank you");

        assertEquals("false", UserHelper.getCurrentUser().getLogin());
        assertNull(Accounts.customer(token));
        assertEquals(View.VISIBLE, more.findViewById(R.id.login_btn).getVisibility());
        String menu = AppRun.texts(dashboard.findViewById(R.id.nav_list));
        assertTrue(menu, menu.contains("Login") && !menu.contains("Logout"));
    }

    @Test
    public void aTokenTheShopNoLongerKnowsShowsItsErrorAndKeepsTheUser() {
        DashboardActivity dashboard = loggedIn(Accounts.freshEmail("gone"));
        String token = UserHelper.getCurrentUser().getAccess_token();
        // Deletes the token straight on the storefront, so the app's own delete call meets a token
        // the shop no longer has.
        Accounts.storefront("mutation { customerAccessTokenDelete(customerAccessToken: \"" + token + "\") { deletedAccessToken } }");

        click(Accounts.moreTab(dashboard), R.id.logout_btn);
        click(Accounts.dialogView(), R.id.yes_btn);
        answerDialog("access token does not exist");

        // Since the shop refused the logout, the app keeps the user logged in locally.
        assertEquals("true", UserHelper.getCurrentUser().getLogin());
    }
}
