/*
 * Launches the splash screen under Robolectric and checks which dialog it ends on. The outcome
 * depends on the config answer, the version gate and the network state. Tests override the config
 * answer through `AppRun.publishConfig`, and the `@After` hook passes null to take that override
 * back. With the config the tests start from, a launch loads the config into Constants and stops
 * at the "unavailable" dialog.
 */
package com.ixlero.thewestral.UI.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void takeBackConfig() {
        // Runs after every test, so a config published by one test cannot reach the next.
        AppRun.publishConfig(null);
    }

    @Test
    public void launchLoadsTheConfigAndStopsAtTheExpiryCheck() throws Exception {
        SplashActivity splash = AppRun.launch();

        assertEquals("1", Constants.app_json.getString("status"));
        assertTrue(Constants.app_colors.length() > 0);
        assertFalse(Constants.getSuperCategoryDataArrayList().isEmpty());
        assertTrue(AppRun.dialog().contains("Sorry! We are currently unavailable. Please check back later"));
        // The login text staying hidden shows the launch went no further than the dialog.
        assertTrue(splash.findViewById(R.id.loginTv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aConfigAnswerThatIsNotOkShowsTheErrorDialog() {
        AppRun.publishConfig("{\"status\":\"0\"}");

        AppRun.launch();

        assertTrue(AppRun.dialog().contains(context.getString(R.string.error_msg)));
    }

    @Test
    public void theVersionGateForcesOrOffersAnUpdate() {
        // The minimum version above what is installed forces an update.
        AppRun.publishConfig("{\"android_min_verion\":\"2.0\"}");
        AppRun.launch();
        assertTrue(AppRun.dialog().contains(context.getString(R.string.force_update)));

        // The hard minimum is met but the store minimum is not, so the update is only offered.
        AppRun.publishConfig("{\"android_min_verion\":\"0.5\",\"android_min_verion_store\":\"1.5\"}");
        AppRun.launch();
        assertTrue(AppRun.dialog().contains(context.getString(R.string.later_update)));

        // With "1.10" installed and a store minimum of "1.10", both gates must pass. That holds
        // only if 1.10 counts as newer than 1.9, part by part (ten above nine), and not as a
        // decimal 1.1. The launch then reaches the same unavailable dialog as the first test.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.10";
        AppRun.publishConfig("{\"android_min_verion\":\"1.9\",\"android_min_verion_store\":\"1.10\"}");
        AppRun.launch();
        assertTrue(AppRun.dialog().contains("Sorry! We are currently unavailable. Please check back later"));
    }

    @Test
    public void withoutNetworkTheInternetDialogShows() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the splash show the internet dialog before any config is loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        AppRun.launch();

        assertTrue(AppRun.dialog().contains(context.getString(R.string.internet_msg)));
    }
}
