/*
 * Drives the dashboard's Account screen end to end. Each test creates a customer, logs in, opens
 * More's Account entry and works the profile and address dialogs by typing and clicking. Results
 * are checked in three places: the customer record Accounts.customer returns for the saved token,
 * the address ids the app backend lists in app_data, and the screen texts along with the user
 * UserHelper holds. profile() sets the controller and token fields, so it runs first in every
 * test, and the @After hook closes the dashboard it opened.
 */
package com.ixlero.thewestral.UI.Dashboard.Account;

import static com.ixlero.thewestral.UI.Register.Accounts.answerDialog;
import static com.ixlero.thewestral.AppRun.click;
import static com.ixlero.thewestral.AppRun.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Register.Accounts;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private ActivityController<DashboardActivity> controller;
    private String token;

    @After
    public void closeDashboard() {
        Accounts.close(controller);
    }

    /** A customer logs in and opens More's "Account". */
    private View profile(String email) {
        Accounts.createCustomer(email, "secret1", "Amna", "Khan");
        controller = AppRun.openDashboard();
        DashboardActivity dashboard = controller.get();
        Accounts.logIn(dashboard, email, "secret1");
        // The token is read right after login, so every later record lookup in the test acts as
        // this customer.
        token = UserHelper.getCurrentUser().getAccess_token();
        assertTrue(Accounts.clickText(Accounts.moreTab(dashboard), "Account"));
        return Accounts.fragment(dashboard, ProfileFragment.class).getView();
    }

    /**
     * Reads address1 from each edge's node in array order, so the list follows the record's
     * address order. An empty edges array gives an empty list.
     */
    private static List<String> storedAddresses(JsonObject customer) {
        List<String> list = new ArrayList<>();
        for (JsonElement edge : customer.getAsJsonObject("addresses").getAsJsonArray("edges")) {
            list.add(edge.getAsJsonObject().getAsJsonObject("node").get("address1").getAsString());
        }
        return list;
    }

    /** The number of the stand-in's address id (base64 of gid://shopify/MailingAddress/n?...). */
    private String addressNumber(int index) {
        // The customer is fetched again on each call. Index 0 is the record's first edge, which is
        // the first address added in these tests.
        JsonObject node = Accounts.customer(token).getAsJsonObject("addresses").getAsJsonArray("edges").get(index)
                .getAsJsonObject().getAsJsonObject("node");
        // Decodes the id from Base64 as UTF-8, keeps the text after the last slash and cuts it at
        // the first '?'. For a decoded id of a/b/42?x the result is 42.
        String gid = new String(Base64.getDecoder().decode(node.get("id").getAsString()), StandardCharsets.UTF_8);
        return gid.substring(gid.lastIndexOf('/') + 1).split("\\?")[0];
    }

    /** The address ids the app backend holds coordinates for (published in the config's saved_addresses). */
    private static List<String> backendAddressIds() {
        // Reads app_data again on every call, so the idleUntil polls below see the backend's
        // latest state. An I/O failure fails the test as an AssertionError.
        try (InputStream in = new URL(RestApiClient.rest_url + "app_data").openStream()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement a : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("saved_addresses")) {
                ids.add(a.getAsJsonObject().get("id").getAsString());
            }
            return ids;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Works on whichever address dialog is open. It returns only once that dialog is no longer
     * shown, so callers can read the customer record straight away.
     */
    private static void saveAddress(String street, String city) {
        View form = Accounts.dialogView();
        type(form, R.id.addressTypeEt, street);
        type(form, R.id.cityEt, city);
        click(form, R.id.saveAddressBtn);
        AppRun.idleUntil(() -> !form.isShown());
    }

    /** The address row on screen that shows the street. */
    private static View row(View profile, String street) {
        // Only the rows the RecyclerView has attached are searched. On failure the message lists
        // the texts the list did show.
        ViewGroup list = profile.findViewById(R.id.addressRv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRun.texts(list.getChildAt(i)).contains(street)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + street + " in\n" + AppRun.texts(list));
    }

    @Test
    public void editingTheProfileUpdatesTheCustomerAndTheScreen() {
        String email = Accounts.freshEmail("profile");
        View profile = profile(email);
        assertTrue(AppRun.texts(profile).contains(email));
        assertTrue(AppRun.texts(profile).contains("Amna"));

        click(profile, R.id.editProfile);
        View edit = Accounts.dialogView();
        String phone = Accounts.freshLocalPhone();
        type(edit, R.id.editFirstName, "Ayesha");
        type(edit, R.id.editLastName, "Malik");
        type(edit, R.id.editNumber, phone);
        click(edit, R.id.saveBtn);
        AppRun.idleUntil(() -> !edit.isShown());

        JsonObject customer = Accounts.customer(token);
        assertEquals("Ayesha", customer.get("firstName").getAsString());
        assertEquals("Malik", customer.get("lastName").getAsString());
        // The number is stored in international form, with its first character replaced by +92.
        // The expected string is built the same way from the typed number.
        assertEquals("+92" + phone.substring(1), customer.get("phone").getAsString());
        // The logged-in user's full name is the first and last name joined by a space.
        assertEquals("Ayesha Malik", UserHelper.getCurrentUser().getFull_name());
        String screen = AppRun.texts(profile);
        assertTrue(screen, screen.contains("Ayesha") && screen.contains("Malik") && screen.contains("+92" + phone.substring(1)));
        // The old first name must be gone, so the screen is redrawn and not just added to.
        assertFalse(screen, screen.contains("Amna"));
    }

    @Test
    public void addressesAreAddedEditedAndDeletedOnBothServersAndTheListFollows() {
        View profile = profile(Accounts.freshEmail("address"));

        click(profile, R.id.addAddressTv);
        saveAddress("12 Mall Road", "Lahore");
        click(profile, R.id.addAddressTv);
        saveAddress("7 Canal View", "Lahore");
        // Addresses are stored in the order they were added.
        assertEquals(List.of("12 Mall Road", "7 Canal View"), storedAddresses(Accounts.customer(token)));
        String first = addressNumber(0);
        String second = addressNumber(1);
        // The backend learns of new addresses asynchronously, so the test polls app_data until
        // both numeric ids appear.
        AppRun.idleUntil(() -> backendAddressIds().containsAll(List.of(first, second)));
        assertTrue(AppRun.texts(profile).contains("12 Mall Road"));

        row(profile, "12 Mall Road").findViewById(R.id.updateAddressIv).performClick();
        // The edit dialog opens filled with the row's current street.
        assertEquals("12 Mall Road", ((EditText) Accounts.dialogView().findViewById(R.id.addressTypeEt)).getText().toString());
        saveAddress("14 Mall Road", "Lahore");
        // Editing replaces the address in place: the order stays the same and the old street
        // leaves the screen.
        assertEquals(List.of("14 Mall Road", "7 Canal View"), storedAddresses(Accounts.customer(token)));
        assertFalse(AppRun.texts(profile).contains("12 Mall Road"));

        row(profile, "7 Canal View").findViewById(R.id.deleteAddressIv).performClick();
        // Deletion is waited for on the customer record first and then on the backend, because
        // each one finishes on its own.
        AppRun.idleUntil(() -> storedAddresses(Accounts.customer(token)).size() == 1);
        AppRun.idleUntil(() -> !backendAddressIds().contains(second));
        AppRun.idleUntil(() -> true);

        assertEquals(List.of("14 Mall Road"), storedAddresses(Accounts.customer(token)));
        String screen = AppRun.texts(profile.findViewById(R.id.addressRv));
        assertTrue(screen, screen.contains("14 Mall Road") && !screen.contains("7 Canal View"));
        // The user's local address list follows the deletion.
        assertEquals(1, UserHelper.getCurrentUser().getAddressDataArrayList().size());
    }

    @Test
    public void theFormsCheckTheirFieldsAndTheShopsErrorShows() {
        View profile = profile(Accounts.freshEmail("checks"));

        click(profile, R.id.editProfile);
        View edit = Accounts.dialogView();
        // The required fields are checked in order: first name, then last name, then phone. Each
        // one is restored before the next is emptied, so only one check fails at a time.
        type(edit, R.id.editFirstName, "");
        click(edit, R.id.saveBtn);
        answerDialog("Please Enter First Name");
        type(edit, R.id.editFirstName, "Amna");
        type(edit, R.id.editLastName, "");
        click(edit, R.id.saveBtn);
        answerDialog("Please Enter Last Name");
        type(edit, R.id.editLastName, "Khan");
        type(edit, R.id.editNumber, "");
        click(edit, R.id.saveBtn);
        answerDialog("Please Enter Phone Number");
        type(edit, R.id.editNumber, "12");
        click(edit, R.id.saveBtn);
        answerDialog("Phone is invalid");
        // After every refusal the customer record still has a null phone, so no refused form
        // reached the shop.
        assertTrue(Accounts.customer(token).get("phone").isJsonNull());
        click(edit, R.id.closeBtn);

        click(profile, R.id.addAddressTv);
        View form = Accounts.dialogView();
        click(form, R.id.saveAddressBtn);
        // An empty address form is refused for the street before the city.
        answerDialog("Please Provide shipping address");
        type(form, R.id.addressTypeEt, "12 Mall Road");
        click(form, R.id.saveAddressBtn);
        answerDialog("Please Provide city");
        assertTrue(storedAddresses(Accounts.customer(token)).isEmpty());
    }
}
