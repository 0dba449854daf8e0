/*
 * Runs the cart tab on carts that Shopper builds from fixed lines. It works the quantity buttons,
 * the delete dialogs, swipes and the review button, then reads totals from the screen and lines
 * from Constants' cart list. The review button checks the cart against the shop before it moves on
 * to InformationFragment. These tests cover the pass and each way the check stops.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Information.InformationFragment;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    @After
    public void takeBackConfig() {
        // Publishing null after every test withdraws any config a test published, such as the
        // minimum order amount, before the next test starts.
        AppRun.publishConfig(null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theCartCapsQuantitiesByStockTotalsAndPassesTheCheckToCheckout() {
        DashboardActivity dashboard = Shopper.dashboard(
                Shopper.line(101, "Classic Oxford Shirt", 1004, "M / Blue", "2500", 8, 1, "1"),
                Shopper.line(105, "Polo T-Shirt", 1023, "M / Black", "1800", 3, 1, "1"));
        Shopper.tab(dashboard, 2);
        View cart = Shopper.cart(dashboard).getView();
        // 2500 + 1800 = 4,300 for one of each line.
        assertEquals("(2 items)", text(cart, R.id.item_countTv));
        assertEquals("Rs. 4,300.00", text(cart, R.id.netPayableTv));

        View polo = Shopper.row(cart.findViewById(R.id.cartRv), 1);
        // Four taps on plus would take the polo from 1 to 5, but its quantity stops at 3.
        for (int i = 0; i < 4; i++) {
            AppRun.click(polo, R.id.plusTv);
        }
        assertEquals("3", text(polo, R.id.quantityTv));
        assertEquals("(4 items)", text(cart, R.id.item_countTv));
        // The count is 1 shirt + 3 polos = 4 items. The total is 2500 + 3 × 1800 = 7900.
        assertEquals("Rs. 7,900.00", text(cart, R.id.netPayableTv));

        AppRun.click(cart, R.id.reviewPaymentBtn);
        AppRun.idleUntil(() -> Shopper.find(dashboard, InformationFragment.class) != null);
        // The capped quantity is still in the cart list after the check passes and checkout opens.
        assertEquals(3, Constants.getCartDataArrayList().get(1).getProductQuantity());
    }

    @Test
    public void deletingAsksFirstSwipingDeletesAndTheTrashEmptiesTheCart() throws Exception {
        DashboardActivity dashboard = Shopper.dashboard(
                Shopper.line(101, "Classic Oxford Shirt", 1004, "M / Blue", "2500", 8, 1, "1"),
                Shopper.line(105, "Polo T-Shirt", 1023, "M / Black", "1800", 3, 1, "1"),
                Shopper.line(113, "Leather Wallet", 1060, "Default Title", "2700", 9, 1, "4"));
        Shopper.tab(dashboard, 2);
        View cart = Shopper.cart(dashboard).getView();
        RecyclerView list = cart.findViewById(R.id.cartRv);

        // Minus on a line of quantity 1 asks before removing it. Confirming removes the first
        // line, so the polo moves to index 0.
        AppRun.click(Shopper.row(list, 0), R.id.minusTv);
        assertTrue(AppRun.dialog().contains("Are you sure to remove this product to cart?"));
        AppRun.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.yes_btn);
        assertEquals(2, Constants.getCartDataArrayList().size());
        assertEquals("Polo T-Shirt", Constants.getCartDataArrayList().get(0).getProduct_name());

        // a swipe takes a row away while more than one is left
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // mCallback is a private field of ItemTouchHelper. It is read by reflection so that
        // onSwiped can be called directly, as a finished swipe would call it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(helper);
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        // Idling the main looper lets the removal posted by the swipe run before the size is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Constants.getCartDataArrayList().size());
        list = Shopper.cart(dashboard).getView().findViewById(R.id.cartRv);
        Shopper.row(list, 0);
        // One line is left now, and this swipe leaves it in place. Only the trash button empties
        // the cart.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertEquals(1, Constants.getCartDataArrayList().size());

        AppRun.click(cart, R.id.deleteIv);
        assertTrue(AppRun.dialog().contains("Are you sure to remove all products to cart?"));
        AppRun.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.yes_btn);
        assertEquals(0, Constants.getCartDataArrayList().size());
        // Once the cart is empty, the screen shows the empty-cart text.
        assertTrue(AppRun.texts(cart).contains("Your cart is empty"));
    }

    @Test
    public void theCheckBeforeCheckoutStopsOnSoldOutChangedPriceAndTheMinimumAmount() {
        // a line saved while XL / Red was in stock: the shop has none left now
        DashboardActivity dashboard = Shopper.dashboard(
                Shopper.line(105, "Polo T-Shirt", 1028, "XL / Red", "1800", 5, 1, "1"));
        Shopper.tab(dashboard, 2);
        View cart = Shopper.cart(dashboard).getView();
        AppRun.click(cart, R.id.reviewPaymentBtn);
        assertTrue(Shopper.dialogWith("Items Sold Out").contains("not available for sale"));
        // The failed check marks the saved line as sold.
        assertTrue(Constants.getCartDataArrayList().get(0).isSold());

        // a line saved at an older price gets the shop's price and the question to look again, also when an
        // unchanged line follows it
        dashboard = Shopper.dashboard(Shopper.line(101, "Classic Oxford Shirt", 1004, "M / Blue", "2000", 8, 1, "1"),
                Shopper.line(105, "Polo T-Shirt", 1023, "M / Black", "1800", 3, 1, "1"));
        Shopper.tab(dashboard, 2);
        cart = Shopper.cart(dashboard).getView();
        AppRun.click(cart, R.id.reviewPaymentBtn);
        assertTrue(Shopper.dialogWith("Items Price Changed").contains("Kindly recheck the prices"));
        // The line saved at 2000 now carries the shop's 2500, so the net payable is 2500 + 1800 =
        // 4,300.
        assertEquals("Rs. 4,300.00", text(cart, R.id.netPayableTv));

        // The single shirt's 2500 is below this minimum. The check stops with an error dialog, and
        // InformationFragment is never opened.
        AppRun.publishConfig("{\"minimum_order_amount\":\"3000\"}");
        dashboard = Shopper.dashboard(Shopper.line(101, "Classic Oxford Shirt", 1004, "M / Blue", "2500", 8, 1, "1"));
        Shopper.tab(dashboard, 2);
        AppRun.click(Shopper.cart(dashboard).getView(), R.id.reviewPaymentBtn);
        assertTrue(Shopper.dialogWith("The minimum order amount is Rs. 500.").contains("Error"));
        assertEquals(null, Shopper.find(dashboard, InformationFragment.class));
        assertNotNull(dashboard);
    }

    @Test
    public void aLineSavedBeforeItsProductWentOnSaleTakesTheSalePricesOnceAndThenPassesTheCheck() {
        // saved when the shorts had no compare-at price: the shop now sells them at 1,200 instead of 1,500
        DashboardActivity dashboard = Shopper.dashboard(
                Shopper.line(112, "Kids Shorts", 1058, "6Y / Navy", "1200", 18, 1, "3", "5"));
        Shopper.tab(dashboard, 2);
        View cart = Shopper.cart(dashboard).getView();
        AppRun.click(cart, R.id.reviewPaymentBtn);
        assertTrue(Shopper.dialogWith("Items Price Changed").contains("Kindly recheck the prices"));
        // Taking the shop's compare-at price of 1,500 against the sale price of 1,200 gives (1500
        // − 1200) / 1500 = 20% off.
        assertEquals("-20%", text(Shopper.row(cart.findViewById(R.id.cartRv), 0), R.id.offCartPriceTv));

        // The second tap finds the line already up to date, so checkout opens.
        AppRun.click(cart, R.id.reviewPaymentBtn);
        AppRun.idleUntil(() -> Shopper.find(dashboard, InformationFragment.class) != null);
    }
}
