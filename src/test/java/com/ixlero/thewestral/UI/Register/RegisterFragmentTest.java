/*
 * Drives registration through the app's screens against the live shop. The path is the Login
 * fragment first, then its register link, then the Register fragment. One test fills every field
 * and expects a new shop customer plus an automatic login. The other presses Register after each
 * missing or wrong field and answers the dialog the app shows. It expects the checks in a fixed
 * order: first name, last name, phone, email, email form, password, and finally the shop's own
 * refusal. Each test opens its own dashboard, which the `@After` hook closes.
 */
package com.ixlero.thewestral.UI.Register;

import static com.ixlero.thewestral.UI.Register.Accounts.answerDialog;
import static com.ixlero.thewestral.AppRun.click;
import static com.ixlero.thewestral.UI.Register.Accounts.fragment;
import static com.ixlero.thewestral.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    /**
     * Assigned inside each test, since the second test must create a customer before the dashboard
     * opens.
     */
    private ActivityController<DashboardActivity> controller;

    @After
    public void closeDashboard() {
        Accounts.close(controller);
    }

    @Test
    public void registerMakesTheCustomerWithTheNumberInPlus92FormAndLogsIn() {
        controller = AppRun.openDashboard();
        DashboardActivity dashboard = controller.get();
        View drawer = dashboard.findViewById(R.id.nav_list);
        DashboardActivity.slidingRootNav.openMenu();
        // Reaching Register from the drawer here, and from the More tab in the other test, covers
        // both entry points to the Login fragment.
        Accounts.clickText(drawer, "Login");
        click(fragment(dashboard, LoginFragment.class).getView(), R.id.register_tv);

        String email = Accounts.freshEmail("register");
        String phone = Accounts.freshLocalPhone();
        View register = fragment(dashboard, RegisterFragment.class).getView();
        type(register, R.id.editFirstName, "Hina");
        type(register, R.id.editLastName, "Aslam");
        type(register, R.id.editNumber, phone);
        type(register, R.id.editEmail, email);
        type(register, R.id.editPassword, "secret1");
        click(register, R.id.registerTab);
        // The wait needs both conditions: the login flag turning "true", and the Register fragment
        // having been removed after success.
        AppRun.idleUntil(() -> UserHelper.getCurrentUser().getLogin().equals("true")
                && fragment(dashboard, RegisterFragment.class) == null);

        User user = UserHelper.getCurrentUser();
        JsonObject customer = Accounts.customer(user.getAccess_token());
        assertEquals(email, customer.get("email").getAsString());
        // The stored number is the local one without its first character, behind "+92". For
        // example, a local "03001234567" would be stored as "+923001234567". The shop and the
        // local user must agree on this form.
        assertEquals("+92" + phone.substring(1), customer.get("phone").getAsString());
        assertEquals("+92" + phone.substring(1), user.getPhone_number());
        // The full name is the first and last names joined by one space.
        assertEquals("Hina Aslam", user.getFull_name());
        assertNull(fragment(dashboard, LoginFragment.class));
        String menu = AppRun.texts(drawer);
        assertTrue(menu, menu.contains("Logout") && !menu.contains("Login"));
    }

    @Test
    public void theFieldsAreCheckedInOrderAndATakenEmailIsRefused() {
        String email = Accounts.freshEmail("taken");
        Accounts.createCustomer(email, "secret1", "Usman", "Tariq");
        controller = AppRun.openDashboard();
        DashboardActivity dashboard = controller.get();
        // This test enters through the More tab's login button instead of the drawer.
        click(Accounts.moreTab(dashboard), R.id.login_btn);
        click(fragment(dashboard, LoginFragment.class).getView(), R.id.register_tv);
        View register = fragment(dashboard, RegisterFragment.class).getView();

        // Nothing is filled yet, so the first check to fail is the first name. Each later press
        // fills one more field to move the failure one step on.
        click(register, R.id.registerTab);
        answerDialog("Please Enter First Name");
        type(register, R.id.editFirstName, "Zara");
        click(register, R.id.registerTab);
        answerDialog("Please Enter Last Name");
        type(register, R.id.editLastName, "Iqbal");
        click(register, R.id.registerTab);
        answerDialog("Please Enter Phone Number");
        type(register, R.id.editNumber, Accounts.freshLocalPhone());
        click(register, R.id.registerTab);
        answerDialog("Please Enter Email");
        // An address without a dotted domain passes the empty check but fails the form check.
        type(register, R.id.editEmail, "zara@example");
        click(register, R.id.registerTab);
        answerDialog("Please Enter Valid Email");
        type(register, R.id.editEmail, email);
        click(register, R.id.registerTab);
        answerDialog("Please Enter Password");
        // The password differs from the one used at creation, but the email already belongs to the
        // customer made above, so the shop refuses the registration.
        type(register, R.id.editPassword, "secret9");
        click(register, R.id.registerTab);
        answerDialog("Email has already been taken");

        // A refused registration neither logs the user in nor leaves the Register screen.
        assertEquals("false", UserHelper.getCurrentUser().getLogin());
        assertNotNull(fragment(dashboard, RegisterFragment.class));
    }
}
