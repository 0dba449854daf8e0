package com.ixlero.thewestral.UI.Dashboard.Cart;

import static com.ixlero.thewestral.AppRun.type;
import static com.ixlero.thewestral.AppRun.click;
import android.view.View;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Checkout.CheckoutFragment;
import com.ixlero.thewestral.UI.Dashboard.Cart.Information.InformationFragment;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;

/** The steps from the cart to the review screen, for the tests of the later screens. */
public final class CheckoutSteps {

    private CheckoutSteps() {
    }

    /** The dashboard with an Oxford shirt (Rs. 2500) and a polo (Rs. 1800) in the cart, on the Cart tab. */
    public static DashboardActivity cartWithShirt() {
        DashboardActivity dashboard = Shopper.dashboard(
                Shopper.line(101, "Classic Oxford Shirt", 1004, "M / Blue", "2500", 8, 1, "1"),
                Shopper.line(105, "Polo T-Shirt", 1023, "M / Black", "1800", 3, 1, "1"));
        Shopper.tab(dashboard, 2);
        return dashboard;
    }

    /** Checkout from the cart, through the check against the shop, to the information form. */
    public static View information(DashboardActivity dashboard) {
        AppRun.click(Shopper.cart(dashboard).getView(), R.id.reviewPaymentBtn);
        AppRun.idleUntil(() -> Shopper.find(dashboard, InformationFragment.class) != null
                && Shopper.find(dashboard, InformationFragment.class).getView() != null);
        return Shopper.find(dashboard, InformationFragment.class).getView();
    }

    /** The information form filled for a guest in the given city and sent on to the review. */
    public static CheckoutFragment review(DashboardActivity dashboard, String city) {
        View form = information(dashboard);
        type(form, R.id.emailAddressEt, "buyer" + System.nanoTime() + "@example.com");
        type(form, R.id.firstNameEt, "Ayesha");
        type(form, R.id.lastNameEt, "Khan");
        type(form, R.id.contactPhoneEt, "03001234567");
        type(form, R.id.addressEt, "12 Mall Road");
        type(form, R.id.cityEt, city);
        click(form, R.id.continueShoppingBtn);
        return review(dashboard);
    }

    public static CheckoutFragment review(DashboardActivity dashboard) {
        AppRun.idleUntil(() -> Shopper.find(dashboard, CheckoutFragment.class) != null
                && Shopper.find(dashboard, CheckoutFragment.class).getView() != null);
        return Shopper.find(dashboard, CheckoutFragment.class);
    }
}
