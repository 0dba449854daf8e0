package com.ixlero.thewestral.UI.Register;

import static com.ixlero.thewestral.AppRun.type;
import static com.ixlero.thewestral.AppRun.click;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.More.MoreFragment;
import com.ixlero.thewestral.Utils.UserHelper;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the account tests share: a person's taps and typing on the screens, and a look at what the stand-in's
 * Storefront holds (customers by access token), asked over HTTP as any client would.
 */
public final class Accounts {

    private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 1_000_000_000L);

    private Accounts() {
    }

    /** An email no test has used yet. */
    public static String freshEmail(String who) {
        return who + NEXT.incrementAndGet() + "@example.com";
    }

    /** A local mobile number (leading 0) no customer holds yet. */
    public static String freshLocalPhone() {
        return String.format("03%09d", NEXT.incrementAndGet() % 1_000_000_000L);
    }

    /** Sends a Storefront GraphQL document to the stand-in and gives back its "data". */
    public static JsonObject storefront(String query) {
        try {
            Properties settings = new Properties();
            try (InputStream in = Accounts.class.getResourceAsStream("/settings.properties")) {
                settings.load(in);
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("https://" + settings.getProperty("shop_domain")
                    + "/api/2022-01/graphql").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Shopify-Storefront-Access-Token", settings.getProperty("storefront_access_token"));
            connection.setDoOutput(true);
            JsonObject body = new JsonObject();
            body.addProperty("query", query);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                        .getAsJsonObject("data");
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A customer made on the stand-in, as another device would. */
    public static void createCustomer(String email, String password, String firstName, String lastName) {
        storefront("mutation { customerCreate(input: {email: \"" + email + "\", password: \"" + password
                + "\", firstName: \"" + firstName + "\", lastName: \"" + lastName + "\"}) { customer { id } } }");
    }

    /** The customer a token opens on the stand-in (email, names, phone, addresses), or null. */
    public static JsonObject customer(String token) {
        JsonElement customer = storefront("{ customer(customerAccessToken: \"" + token + "\") { email firstName lastName "
                + "displayName phone addresses(first: 20) { edges { node { id address1 address2 city zip } } } } }").get("customer");
        return customer.isJsonNull() ? null : customer.getAsJsonObject();
    }

    /** The fragment of that type on the activity's stack, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Taps the shown text (the row or button that holds it); false when no such text shows. */
    public static boolean clickText(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            return false;
        }
        view.performClick();
        AppRun.idleUntil(() -> true);
        return true;
    }

    private static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the dialog shown last. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /** Waits for a dialog that holds the text, then taps its button (OK or YES). */
    public static void answerDialog(String text) {
        AppRun.idleUntil(() -> AppRun.dialog().contains(text));
        click(dialogView(), R.id.yes_btn);
    }

    /** Ends a dashboard so that it no longer hears the bus. */
    public static void close(ActivityController<DashboardActivity> controller) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens the More tab (named "Settings" in the tab bar) and gives back its view. */
    public static View moreTab(DashboardActivity dashboard) {
        clickText(dashboard.findViewById(R.id.tabsRecyclerView), "Settings");
        return fragment(dashboard, MoreFragment.class).getView();
    }

    /** Logs in as a person would: the More tab's Login button, the form, the arrow. */
    public static void logIn(DashboardActivity dashboard, String email, String password) {
        click(moreTab(dashboard), R.id.login_btn);
        View login = fragment(dashboard, LoginFragment.class).getView();
        type(login, R.id.userEmailET, email);
        type(login, R.id.passwordET, password);
        click(login, R.id.login_layout);
        AppRun.idleUntil(() -> UserHelper.getCurrentUser().getLogin().equals("true")
                && fragment(dashboard, LoginFragment.class) == null);
    }
}
