package com.ixlero.thewestral;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.HomeFragment;
import com.ixlero.thewestral.UI.Splash.SplashActivity;
import com.ixlero.thewestral.Utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * How a run of the app begins in tests: the splash loads the config from the stand-in servers, and its expiry
 * check ends in its dialog (the stand-in never supplies the key). The screens behind the check are then started
 * directly, with the config the splash loaded.
 */
public final class AppRun {

    private AppRun() {
    }

    /** Runs the main looper until done holds, so that the stand-in's answers reach their callbacks. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the splash and waits for the dialog it ends in. */
    public static SplashActivity launch() {
        Dialog before = ShadowDialog.getLatestDialog();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return splash;
    }

    /** The config loaded through the splash, then the inner pages the splash loads past its check. */
    public static void loadConfig() {
        launch();
        Constants.inner_pages = null;
        Constants.getCollectionInnerPages();
        idleUntil(() -> Constants.inner_pages != null);
    }

    /** The dashboard, started directly behind the expiry check. */
    public static DashboardActivity dashboard() {
        loadConfig();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** The texts a person sees in a view tree, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog shown last, or "" when none is showing. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /** How many loading dialogs are showing. */
    public static long loadingDialogs() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).equals("Loading\u2026\n")).count();
    }

    /** Starts the page twice, as a redirect does, then finishes it. */
    public static void loadWithRedirect(WebView page) {
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl() + "/moved", null);
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl() + "/moved");
    }

    /** Publishes top-level config keys on the stand-in's config backend; null takes them back. */
    public static void publishConfig(String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(RestApiClient.rest_url + "app_data").openConnection();
            connection.setRequestMethod(json == null ? "DELETE" : "POST");
            if (json != null) {
                connection.setDoOutput(true);
                try (OutputStream body = connection.getOutputStream()) {
                    body.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != 200) {
                throw new AssertionError("config not published: " + connection.getResponseCode());
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The dashboard behind the expiry check (as dashboard()), with its controller so a test can end it. */
    public static ActivityController<DashboardActivity> openDashboard() {
        loadConfig();
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        idleUntil(() -> true);
        return controller;
    }

    /** The dashboard with every home row the stand-in's config asks for (21) loaded. */
    public static ActivityController<DashboardActivity> openDashboardWithHome() {
        ActivityController<DashboardActivity> controller = openDashboard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idleUntil(() -> Constants.getSliderHeaderArrayList().size() == 21);
        return controller;
    }

    /** The dashboard's home page. */
    public static HomeFragment home(DashboardActivity dashboard) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    /** The first visible TextView under root that shows exactly this text, or null. */
    public static TextView text(View root, String text) {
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

    /** Taps a view as a finger would: the nearest view that takes clicks, from it up; then 50 ms pass. */
    public static void click(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the view with that id under root. */
    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The first list in a view tree (the row's inner list), the view itself included. */
    public static RecyclerView innerList(View row) {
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

    /** The row of a list at a position, scrolled to. */
    public static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
