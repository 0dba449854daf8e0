/*
 * Logs in through the app's screens against the shop's server, with customers made beforehand
 * through Accounts.createCustomer. It then checks what the app saves and shows afterwards. Each
 * test opens a fresh dashboard through dashboard(), which keeps the controller so closeDashboard
 * can end it, and reaches the login form from the drawer or the More tab. answerDialog waits for
 * each expected message and taps its button, so the form checks must run in the order the app
 * validates: missing email, malformed email, missing password, then the server's answer.
 */
package com.ixlero.thewestral.UI.Register;

import static com.ixlero.thewestral.UI.Register.Accounts.answerDialog;
import static com.ixlero.thewestral.AppRun.click;
import static com.ixlero.thewestral.UI.Register.Accounts.fragment;
import static com.ixlero.thewestral.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.More.MoreFragment;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private ActivityController<DashboardActivity> controller;

    private DashboardActivity dashboard() {
        controller = AppRun.openDashboard();
        return controller.get();
    }

    @After
    public void closeDashboard() {
        Accounts.close(controller);
    }

    @Test
    public void loginFromTheDrawerSavesTheUserWithItsTokenAndTheMenusOfferLogout() {
        String email = Accounts.freshEmail("login");
        Accounts.createCustomer(email, "secret1", "Amna", "Khan");
        DashboardActivity dashboard = dashboard();
        View drawer = dashboard.findViewById(R.id.nav_list);
        // clickText skips views that are not visible, so the drawer must be opened before its
        // Login row can be found.
        DashboardActivity.slidingRootNav.openMenu();

        assertTrue(Accounts.clickText(drawer, "Login"));
        View login = fragment(dashboard, LoginFragment.class).getView();
        type(login, R.id.userEmailET, email);
        type(login, R.id.passwordET, "secret1");
        click(login, R.id.login_layout);
        // Login ends asynchronously; the saved user's login flag becomes "true" once the server
        // answers.
        AppRun.idleUntil(() -> UserHelper.getCurrentUser().getLogin().equals("true"));

        User user = UserHelper.getCurrentUser();
        assertEquals("Amna", user.getFirst_name());
        assertEquals("secret1", user.getPassword());
        // The saved token is checked on the server: it must open the customer with the same email.
        assertEquals(email, Accounts.customer(user.getAccess_token()).get("email").getAsString());
        assertNull(fragment(dashboard, LoginFragment.class));
        String menu = AppRun.texts(drawer);
        assertTrue(menu, menu.contains("Logout") && !menu.contains("Login"));
        View more = Accounts.moreTab(dashboard);
        assertEquals(View.VISIBLE, more.findViewById(R.id.logout_btn).getVisibility());
        assertTrue(AppRun.texts(more).contains("Account"));
    }

    @Test
    public void theLoginFormChecksEachFieldAndAWrongPasswordIsInvalidCredentials() {
        String email = Accounts.freshEmail("wrong");
        Accounts.createCustomer(email, "secret1", "Bilal", "Raza");
        DashboardActivity dashboard = dashboard();
        click(Accounts.moreTab(dashboard), R.id.login_btn);
        View login = fragment(dashboard, LoginFragment.class).getView();

        // Each tap is refused until the field before it is filled. Last comes a wrong password,
        // which the server turns down.
        click(login, R.id.login_layout);
        answerDialog("Please Enter Email");
        type(login, R.id.userEmailET, "bilal.example.com");
        click(login, R.id.login_layout);
        answerDialog("Please Enter Valid Email");
        type(login, R.id.userEmailET, email);
        click(login, R.id.login_layout);
        answerDialog("Please Enter Password");
        type(login, R.id.passwordET, "secret2");
        click(login, R.id.login_layout);
        answerDialog("Invalid Credentials");

        // After the refusal nothing is saved: login stays "false", the form stays open, and the
        // More tab still offers Login and no Account entry.
        assertEquals("false", UserHelper.getCurrentUser().getLogin());
        assertTrue(fragment(dashboard, LoginFragment.class) != null);
        View more = fragment(dashboard, MoreFragment.class).getView();
        assertEquals(View.VISIBLE, more.findViewById(R.id.login_btn).getVisibility());
        assertFalse(AppRun.texts(more).contains("Account"));
    }

    @Test
    public void forgotPasswordSendsTheLinkForAKnownEmail() {
        String email = Accounts.freshEmail("forgot");
        Accounts.createCustomer(email, "secret1", "Sana", "Ali");
        DashboardActivity dashboard = dashboard();
        click(Accounts.moreTab(dashboard), R.id.login_btn);

        click(fragment(dashboard, LoginFragment.class).getView(), R.id.forgotPasswordTv);
        // The forgot-password form is a dialog, not a fragment, so its view comes from the latest
        // dialog.
        View forgot = Accounts.dialogView();
        type(forgot, R.id.emailAddressEt, email);
        click(forgot, R.id.submitBtn);

        answerDialog("The link has been sent on your email to change password. Thank you");
        // Only after the confirmation is answered is the form expected to be closed.
        assertFalse(forgot.isShown());
    }

    @Test
    public void forgotPasswordChecksTheEmailAndAnUnknownOneIsRefused() {
        DashboardActivity dashboard = dashboard();
        click(Accounts.moreTab(dashboard), R.id.login_btn);
        click(fragment(dashboard, LoginFragment.class).getView(), R.id.forgotPasswordTv);
        View forgot = Accounts.dialogView();

        click(forgot, R.id.submitBtn);
        answerDialog("Please Enter Email");
        type(forgot, R.id.emailAddressEt, "nobody@");
        click(forgot, R.id.submitBtn);
        answerDialog("Please Enter Valid Email");
        type(forgot, R.id.emailAddressEt, Accounts.freshEmail("nobody"));
        click(forgot, R.id.submitBtn);
        // A well-formed email that no customer holds reaches the server, which refuses it. The
        // form stays open for another try.
        answerDialog("Could not find customer");

        assertTrue(forgot.isShown());
    }
}
