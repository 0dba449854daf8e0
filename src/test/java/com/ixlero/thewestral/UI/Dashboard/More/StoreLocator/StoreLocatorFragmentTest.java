/*
 * Robolectric tests for the store locator screen, reached by tapping "Store Locator" in the More
 * list through MoreFragmentTest's helpers. They check that the configured cities and stores
 * appear, that tapping a store starts a map view intent for its coordinates, and that a toast
 * appears when no activity can take that intent.
 */
package com.ixlero.thewestral.UI.Dashboard.More.StoreLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.More.MoreFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLocatorFragmentTest {

    private DashboardActivity dashboard;

    /**
     * Asserts that the dashboard frame holds StoreLocatorFragment and returns its view for the
     * tests to read and tap.
     */
    private View openLocator() {
        dashboard = AppRun.dashboard();
        MoreFragmentTest.tap(MoreFragmentTest.openMore(dashboard), "Store Locator");
        Fragment locator = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboardframe);
        assertTrue(locator instanceof StoreLocatorFragment);
        return locator.getView();
    }

    /**
     * Each city row has its own nested store list, so a store is addressed by city row then store
     * row; only laid-out children are reachable.
     */
    private View store(View locator, int city, int store) {
        RecyclerView cities = locator.findViewById(R.id.locatorHeaderRv);
        RecyclerView stores = cities.getChildAt(city).findViewById(R.id.storeLocationRv);
        return stores.getChildAt(store);
    }

    @Test
    public void theCitiesAndStoresOfTheConfigShowAndAStoreOpensTheMap() {
        View locator = openLocator();
        String screen = AppRun.texts(locator);
        assertTrue(screen, screen.contains("Lahore\n"));
        assertTrue(screen.contains("Westral Mall Road"));
        assertTrue(screen.contains("12 Mall Road, Lahore"));
        assertTrue(screen.contains("10am - 10pm"));
        assertTrue(screen.contains("Westral Gulberg"));

        store(locator, 0, 0).performClick();
        Intent map = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The data string carries the store's latitude and longitude from the config, and the
        // intent is pinned to the maps package.
        assertEquals("https://www.google.com/maps?q=31.5580,74.3272", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void withoutTheMapsAppAToastSaysWhy() {
        View locator = openLocator();
        // With activity checking on, starting an intent no activity resolves fails as on a device
        // without the maps app; the test then checks only that some toast text was shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        store(locator, 0, 1).performClick();

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().length() > 0);
    }
}
