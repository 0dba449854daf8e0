/*
 * Drives the checkout information form under Robolectric, starting from a dashboard whose cart
 * holds two lines and reaching the form through CheckoutSteps. The first test presses Continue
 * once for each missing or bad field, in the order the form checks them, and reads the message of
 * the latest dialog each time. It then fills in the city and checks that the phone, city and
 * country show on the review screen. The second test adds an address to the shared saved-address
 * list, picks it from the form's recent-address dialog, and removes it again afterwards.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Checkout.CheckoutFragment;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Cart.CheckoutSteps;
import com.ixlero.thewestral.UI.Register.Accounts;
import com.ixlero.thewestral.Utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @Test
    public void aGuestFillsTheFormInTheOrderOfItsChecksAndReachesTheReview() {
        DashboardActivity dashboard = CheckoutSteps.cartWithShirt();
        View form = CheckoutSteps.information(dashboard);
        assertEquals("Pakistan", ((TextView) form.findViewById(R.id.countryTv)).getText().toString());

        // Each pair is the value typed before a press of Continue and the message expected after
        // it; the first row types nothing, so the empty form yields the email message.
        String[][] steps = {
                {"", "Please provide email address"},
                {"buyer", "Please provide valid email address"},
                {"buyer" + System.nanoTime() + "@example.com", "Please Provide first name"},
                {"Ayesha", "Please Provide last name"},
                {"Khan", "Please Provide phone"},
                {"03001234567", "Please Provide shipping address"},
                {"12 Mall Road", "Please Provide city"},
        };
        // Lined up with steps by index; the leading 0 is never read, because step 0 types nothing.
        int[] fields = {0, R.id.emailAddressEt, R.id.emailAddressEt, R.id.firstNameEt, R.id.lastNameEt,
                R.id.contactPhoneEt, R.id.addressEt, R.id.cityEt};
        for (int i = 0; i < steps.length; i++) {
            if (i > 0) {
                AppRun.type(form, fields[i], steps[i][0]);
            }
            AppRun.click(form, R.id.continueShoppingBtn);
            // The expected message is also the assertion text, so a failing step names itself.
            assertTrue(steps[i][1], AppRun.dialog().contains(steps[i][1]));
        }
        AppRun.type(form, R.id.cityEt, "Lahore");
        AppRun.click(form, R.id.continueShoppingBtn);

        CheckoutFragment review = CheckoutSteps.review(dashboard);
        String shown = AppRun.texts(review.getView());
        // The typed 03001234567 shows on the review as +923001234567: the leading zero gives way
        // to the country code.
        assertTrue(shown, shown.contains("+923001234567"));
        assertTrue(shown, shown.contains("Lahore"));
        assertTrue(shown, shown.contains("Pakistan"));
    }

    @Test
    public void aSavedAddressFillsTheFormWithItsOwnCountry() {
        DashboardActivity dashboard = CheckoutSteps.cartWithShirt();
        AddressData dubai = new AddressData();
        dubai.setStreetAddress("Villa 9, Jumeirah");
        dubai.setCityName("Dubai");
        dubai.setCountryName("United Arab Emirates");
        // The saved-address list is static and shared between tests, so the finally block removes
        // the entry even when an assertion fails.
        Constants.getAddressDataArrayList().add(dubai);
        try {
            View form = CheckoutSteps.information(dashboard);
            AppRun.click(form, R.id.recentAddressEt);
            assertTrue(Accounts.clickText(Accounts.dialogView(), "Villa 9, Jumeirah"));
            assertEquals("Dubai", ((TextView) form.findViewById(R.id.cityEt)).getText().toString());
            // The country comes from the chosen address, in place of the Pakistan the empty form
            // shows in the first test.
            assertEquals("United Arab Emirates", ((TextView) form.findViewById(R.id.countryTv)).getText().toString());
        } finally {
            Constants.getAddressDataArrayList().remove(dubai);
        }
    }
}
