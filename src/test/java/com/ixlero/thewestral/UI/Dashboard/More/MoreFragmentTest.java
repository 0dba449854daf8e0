/*
 * Robolectric tests for the dashboard's More tab. They cover the list built from the settings, the
 * account row and login/logout buttons that follow login state, HTML and URL page dialogs, the FAQ
 * accordion, call/email confirmations with their intents, and social icons that pick an app or the
 * browser by installed packages. openMore and tap are public static so other tests reach More the
 * same way. Each test starts a dashboard through AppRun and keeps it in the dashboard field. close
 * unregisters it and its fragments from GlobalBus, so a second dashboard in the same test is the
 * only one receiving events.
 */
package com.ixlero.thewestral.UI.Dashboard.More;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Account.ProfileFragment;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Order.ShopRequests;
import com.ixlero.thewestral.UI.Register.LoginFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * Set at the start of each test; close and install act on it.
     */
    private DashboardActivity dashboard;

    /** Ends the dashboard, so that it no longer hears the bus when a second one starts in the same test. */
    private void close() {
        dashboard.finish();
        GlobalBus.getBus().unregister(dashboard);
        // Only fragments that are currently registered are unregistered; the dashboard itself is
        // unregistered unconditionally.
        for (Fragment f : dashboard.getSupportFragmentManager().getFragments()) {
            if (GlobalBus.getBus().isRegistered(f)) GlobalBus.getBus().unregister(f);
        }
    }

    /** The dashboard with its settings read and the More tab tapped; the More list. */
    public static RecyclerView openMore(DashboardActivity dashboard) {
        // Home reads the settings 100 ms after it starts and tells More to rebuild its list.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Polls until the web detail list is non-empty, so the More list has its settings rows
        // before the tab is tapped.
        AppRun.idleUntil(() -> Constants.getWebDetailDataArrayList().size() > 0);
        RecyclerView tabs = dashboard.findViewById(R.id.tabsRecyclerView);
        // Child 4 of the tab bar is the More tab; the idle lets its fragment commit before moreRv
        // is looked up.
        tabs.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.findViewById(R.id.moreRv);
    }

    /** Taps the row of the More list that shows the name. */
    public static void tap(RecyclerView list, String name) {
        // Only children currently laid out are searched, so a row scrolled off screen is not found
        // and ends in an AssertionError listing the visible texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching name plus newline at the start keeps "Shipping" from hitting "Shipping &
            // Exchange Policy".
            if (AppRun.texts(list.getChildAt(i)).startsWith(name + "\n")) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not in " + AppRun.texts(list));
    }

    private String names(RecyclerView list) {
        // Idles first so that a pending rebuild of the list, for example after a login event, is
        // on screen before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.texts(list);
    }

    /**
     * Taps a contact row and confirms: position 0 is the call question and any other position the
     * email question. The dialog text is read before yes_btn is clicked, so it reflects the
     * question that was asked.
     */
    private Dialog yes(RecyclerView contacts, int position) {
        contacts.getChildAt(position).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        String text = AppRun.dialog();
        ask.findViewById(R.id.yes_btn).performClick();
        assertTrue(text.contains(position == 0 ? "Are you sure you want to call the store?" : "Are you sure you want to send an email to the store?"));
        return ask;
    }

    @Test
    public void theListIsBuiltFromTheConfigAndALoginAddsTheAccountRow() {
        dashboard = AppRun.dashboard();
        RecyclerView list = openMore(dashboard);
        // The full order comes from the settings; no Account row appears while logged out.
        assertEquals("Store Locator\nAbout us\nShipping\nReturns\nContact Us\nShipping & Exchange Policy\nPrivacy Policy\n"
                + "Payment Information\nCredit/Debit Card Policy\nTerms & Conditions\nFAQ's\nFollow Us On:\n", names(list));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.logout_btn).getVisibility());

        // Logging in on the shop side is not enough: posting UpdateLoginInfo("true") is what makes
        // More rebuild, with Account placed between FAQ's and Follow Us On.
        ShopRequests.logIn();
        GlobalBus.getBus().post(new Event.UpdateLoginInfo("true"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(names(list).endsWith("FAQ's\nAccount\nFollow Us On:\n"));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.logout_btn).getVisibility());

        tap(list, "Account");
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe) instanceof ProfileFragment);
    }

    @Test
    public void aTextPageShowsItsHtmlAndAWebPageLoadsItsAddress() throws Exception {
        dashboard = AppRun.dashboard();
        RecyclerView list = openMore(dashboard);

        tap(list, "Contact Us");
        Dialog page = ShadowDialog.getLatestDialog();
        // Contact Us is HTML taken from app_json's system_settings and loaded as data, whereas
        // About us loads a URL built from rest_url and hides the scroll view used for HTML.
        assertTrue(AppRun.dialog().startsWith("Contact Us"));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(Constants.app_json.getJSONObject("system_settings").getString("contact_us"),
                shadowOf(web).getLastLoadDataWithBaseURL().data);
        page.findViewById(R.id.exit_dialog_btn).performClick();

        tap(list, "About us");
        page = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.dialog().startsWith("About us"));
        assertEquals(RestApiClient.rest_url + "pages/about", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.nestedScrollView).getVisibility());
    }

    @Test
    public void theFaqDialogOpensOneAnswerAtATime() {
        dashboard = AppRun.dashboard();
        RecyclerView list = openMore(dashboard);

        tap(list, "FAQ's");
        Dialog faq = ShadowDialog.getLatestDialog();
        RecyclerView questions = faq.findViewById(R.id.faqRv);
        assertEquals("FAQ's\nHow long is delivery?\nCan I return an item?\nDo you deliver abroad?\n", AppRun.dialog());

        // One answer is open at a time. Tapping question 0 shows its answer, tapping question 1
        // swaps to that answer, and tapping question 1 again closes it, leaving only the
        // questions.
        questions.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FAQ's\nHow long is delivery?\n2-3 working days in Lahore, Karachi and Islamabad.\n"
                + "Can I return an item?\nDo you deliver abroad?\n", AppRun.dialog());
        questions.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FAQ's\nHow long is delivery?\nCan I return an item?\nYes, within 14 days if unworn.\n"
                + "Do you deliver abroad?\n", AppRun.dialog());
        questions.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FAQ's\nHow long is delivery?\nCan I return an item?\nDo you deliver abroad?\n", AppRun.dialog());
    }

    @Test
    public void callAndEmailAskFirstAndThenOpenTheDialerOrTheMailApp() {
        dashboard = AppRun.dashboard();
        openMore(dashboard);
        // contactRv holds call at child 0 and email at child 1.
        RecyclerView contacts = dashboard.findViewById(R.id.contactRv);

        contacts.getChildAt(0).performClick();
        // Declining starts no activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        yes(contacts, 0);
        Intent dial = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+924200000000", dial.getDataString());

        yes(contacts, 1);
        // The started intent carries the mail intent in EXTRA_INTENT, the shape of a chooser, so
        // the mail fields are read from the inner intent.
        Intent mail = shadowOf(dashboard).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@westral.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Online Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void socialIconsOpenTheirAppsOrTheBrowser() {
        dashboard = AppRun.dashboard();
        RecyclerView list = openMore(dashboard);
        // The last laid-out row of the More list is the Follow Us row, whose mediaList holds four
        // icons.
        RecyclerView icons = (RecyclerView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.mediaList);
        assertEquals(4, icons.getAdapter().getItemCount());

        // With no matching apps installed, icon 0 opens its web address, icon 2 targets a fixed
        // app package with its address, and icon 3 only shows a toast and starts nothing.
        icon(icons, 0).performClick();
        assertEquals("https://social.example/westral", shadowOf(dashboard).getNextStartedActivity().getDataString());
        icon(icons, 2).performClick();
        Intent youtube = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals("https://social.example/westral.yt", youtube.getDataString());
        icon(icons, 3).performClick();
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Once the two packages are installed, icon 0 switches to an app-scheme address and icon 3
        // opens a send link for the configured phone number.
        install("com.facebook.katana");
        install("com.whatsapp");
        icon(icons, 0).performClick();
        assertEquals("fb://page/https://social.example/westral", shadowOf(dashboard).getNextStartedActivity().getDataString());
        icon(icons, 3).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+923000000000", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    private static View icon(RecyclerView icons, int position) {
        // Scrolling first ensures the holder is bound; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        icons.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return icons.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Registers an enabled package with Robolectric's package manager so the app's installed-app
     * checks find it.
     */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.enabled = true;
        shadowOf(dashboard.getPackageManager()).installPackage(info);
    }

    @Test
    public void theLoginButtonOpensLoginAndTheLogoutButtonLogsOut() {
        dashboard = AppRun.dashboard();
        openMore(dashboard);
        dashboard.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe) instanceof LoginFragment);
        // close stops this dashboard hearing the bus before the logged-in one starts.
        close();

        // Logging in before the second dashboard starts makes it open with the logout button.
        ShopRequests.logIn();
        dashboard = AppRun.dashboard();
        RecyclerView list = openMore(dashboard);
        dashboard.findViewById(R.id.logout_btn).performClick();
        assertTrue(AppRun.dialog().contains("Are you sure you want to logout?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).performClick();
        // The logout runs asynchronously, so the test polls for the farewell dialog before
        // checking the stored login flag, the buttons and the missing Account row.
        AppRun.idleUntil(() -> AppRun.dialog().contains("You have been logged out. Thank you"));

        assertEquals("false", UserHelper.getCurrentUser().getLogin());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.login_btn).getVisibility());
        assertTrue(!names(list).contains("Account"));
    }
}
