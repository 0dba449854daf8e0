/*
 * Drives the product detail page in a Robolectric DashboardActivity, reaching it through the
 * ProductPages helpers, which open a home row or banner, tap a cell and wait for the page to build
 * its views. Each test checks one behaviour: prices and variant options, the lines written to
 * Constants' static cart list, the video player and its cache, stock rules, the quantity cap, the
 * wishlist, the size chart and the image zoom. The cart list and the published config are shared
 * static state, so close() empties the cart and publishes a null config after every test. The
 * stock test also sets the server's stock back in its own finally block.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.find;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.openFromHome;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.settleUntil;
import static com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductPages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.AppRun;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The product detail page, reached from the home rows and banners behind the expiry check. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailFragmentTest {

    /**
     * Null until open() runs; close() checks it, so a test that fails before opening still tears
     * down without error.
     */
    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    /**
     * Builds the dashboard with an empty cart and wishlist and waits for its home rows, so each
     * test starts from the same state.
     */
    private void open() {
        controller = ProductPages.dashboard();
        dashboard = controller.get();
    }

    /**
     * Runs after each test: takes the activity through pause, stop and destroy, then clears the
     * static cart and publishes a null config, so the next test's dashboard inherits neither.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        Constants.getCartDataArrayList().clear();
        AppRun.publishConfig(null);
    }

    @Test
    public void aProductFromAHomeRowShowsItsPricesAndOptionsAndGoesIntoTheCart() {
        open();
        ProductDetailFragment detail = openFromHome(dashboard, "Best sellers", "Floral Summer Dress");

        String page = AppRun.texts(detail.getView());
        // The page text runs title, compare-at price, price, then the discount: (5200 - 4200) /
        // 5200 is about 19.2%, shown as 19% OFF.
        assertTrue(page, page.startsWith("Floral Summer Dress\nRs. 5,200.00\nRs. 4,200.00\n19% OFF\n"));
        assertTrue(page, page.contains("Size\nS\nM\nL\nColor\nPink\nYellow\n"));
        tap(find(detail.getView(), "ADD TO CART"));

        assertEquals(1, Constants.getCartDataArrayList().size());
        CartData line = Constants.getCartDataArrayList().get(0);
        // With no option tapped, the first value of each option is taken, so the cart line's
        // variant is S / Pink.
        assertEquals("S / Pink", line.getSelectVariant().getTitle());
        assertEquals(1, line.getProductQuantity());
        // The price is stored as the string of a float, hence "4200.0" rather than the displayed
        // format.
        assertEquals("4200.0", line.getProductPrice());

        // Once the variant is in the cart the button reads UPDATE CART; raising the quantity to 2
        // and tapping it changes the existing line instead of adding a second, and the total
        // becomes 2 × 4200 = 8400.
        tap(detail.getView().findViewById(R.id.plusTv));
        tap(find(detail.getView(), "UPDATE CART"));
        assertEquals(1, Constants.getCartDataArrayList().size());
        assertEquals(2, Constants.getCartDataArrayList().get(0).getProductQuantity());
        assertEquals(8400f, Constants.getCartDataArrayList().get(0).getTotalPrice(), 0.01f);
    }

    @Test
    public void aProductBannerLoadsTheProductByIdAndHandsItsVideoToThePlayerThroughTheCache() {
        open();
        RecyclerView banners = banners();
        // The slider turns by itself, so it is moved to its third banner, the video banner, before
        // the tap.
        banners.scrollToPosition(2);
        ProductPages.settle();
        tap(find(banners, "Watch it in motion"));
        ProductDetailFragment detail = ProductPages.shown(dashboard);

        assertTrue(AppRun.texts(detail.getView()).startsWith("Denim Jacket\nRs. 6,500.00\n"));
        SimpleExoPlayer player = player(detail);
        String video = "https://localhost:48443/files/p103-video.mp4";
        String handed = ((ExtractorMediaSource) player.getMediaSource()).getUri().toString();
        // Either the remote address or a file: URI is accepted, since the cache may or may not
        // hold the file yet when the page opens.
        assertTrue(handed, handed.equals(video) || handed.startsWith("file:"));
        // The video starts muted and paused, and only the tap on the control view sets it to play.
        assertEquals(0f, player.getVolume(), 0f);
        assertFalse(player.getPlayWhenReady());

        tap(detail.getView().findViewById(R.id.videoControlView));
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.video_container).getVisibility());

        // once the cache holds the file, the next opening plays the cached copy
        String cached = com.ixlero.thewestral.Application.BaseApp.getProxy(dashboard).getProxyUrl(video);
        // Waits until the cache proxy maps the video address to a file: URI, meaning the download
        // has finished.
        settleUntil(() -> com.ixlero.thewestral.Application.BaseApp.getProxy(dashboard).getProxyUrl(video).startsWith("file:"));
        tap(detail.getView().findViewById(R.id.backDetailIv));
        // The slider is looked up again after going back, since the home views may have been
        // rebuilt.
        tap(find(banners(), "Watch it in motion"));
        detail = ProductPages.shown(dashboard);
        assertTrue(((ExtractorMediaSource) player(detail).getMediaSource()).getUri().toString().startsWith("file:"));
    }

    @Test
    public void onlyValuesInStockCanBeChosenAndTheChosenVariantSetsThePrice() {
        open();
        ProductDetailFragment detail = openFromHome(dashboard, "Men's picks", "Polo T-Shirt");
        // Choosing XL makes the colour values show the stock of the XL variants.
        tap(find(detail.getView(), "XL"));

        // XL / Red has no stock: Red is struck out, cannot be chosen, and XL / Black goes into the cart
        assertEquals(View.VISIBLE, struckOut(detail, "Red"));
        assertEquals(View.GONE, struckOut(detail, "Black"));
        // The tap on the struck-out Red leaves Black selected, and Black is what the cart line
        // then shows.
        tap(find(detail.getView(), "Red"));
        tap(find(detail.getView(), "ADD TO CART"));
        assertEquals("XL / Black", Constants.getCartDataArrayList().get(0).getSelectVariant().getTitle());

        // L / Black has no stock either, but the shop keeps selling it
        tap(detail.getView().findViewById(R.id.backDetailIv));
        detail = openFromHome(dashboard, "Best sellers", "Cotton Top");
        tap(find(detail.getView(), "L"));
        assertEquals(View.GONE, struckOut(detail, "Black"));

        tap(detail.getView().findViewById(R.id.backDetailIv));
        detail = openFromHome(dashboard, "New arrivals", "Leather Belt");
        // The price follows the selected variant: 1,900 before any tap, 2,100 once 36 is chosen,
        // and the cart line stores that price as "2100.0".
        assertTrue(AppRun.texts(detail.getView()).startsWith("Leather Belt\nRs. 1,900.00\n"));
        tap(find(detail.getView(), "36"));
        assertTrue(AppRun.texts(detail.getView()).startsWith("Leather Belt\nRs. 2,100.00\n"));
        tap(find(detail.getView(), "ADD TO CART"));
        assertEquals("36 / Brown", Constants.getCartDataArrayList().get(0).getSelectVariant().getTitle());
        assertEquals("2100.0", Constants.getCartDataArrayList().get(0).getProductPrice());
    }

    @Test
    public void aMaxLimitTagCapsTheQuantityWithItsMessage() {
        open();
        ProductDetailFragment detail = openFromHome(dashboard, "On sale", "Linen Kurta");
        View plus = detail.getView().findViewById(R.id.plusTv);
        // Starting from quantity 1, the first tap reaches 2 and the second is refused, so the
        // quantity stays at 2 and the limit message opens in a dialog.
        tap(plus);
        tap(plus);

        assertEquals("2", AppRun.texts(detail.getView().findViewById(R.id.quantityTv)).trim());
        assertTrue(AppRun.dialog().contains("Maximum quantity reached\nNo more selected variants are available for Linen Kurta for sale. Thank you"));
    }

    @Test
    public void aProductWithNoStockLeftIsUnavailableAndCannotBeAdded() {
        // Both variants' stock is set to zero on the server before the dashboard opens, so the
        // page loads them as sold out.
        ProductPages.setStock(1043, 0);
        ProductPages.setStock(1044, 0);
        try {
            open();
            ProductDetailFragment detail = openFromHome(dashboard, "Best sellers", "Wool Shawl");

            assertTrue(AppRun.texts(detail.getView()).contains("UNAVAILABLE"));
            // Neither the unavailable button nor the plus button changes anything: the cart stays
            // empty and the quantity stays at 1.
            tap(find(detail.getView(), "UNAVAILABLE"));
            tap(detail.getView().findViewById(R.id.plusTv));
            assertTrue(Constants.getCartDataArrayList().isEmpty());
            assertEquals("1", AppRun.texts(detail.getView().findViewById(R.id.quantityTv)).trim());
        } finally {
            ProductPages.setStock(1043, 5);
            ProductPages.setStock(1044, 12);
        }
    }

    @Test
    public void theHeartSavesTheProductToTheWishlistAndTakesItBack() {
        open();
        ProductDetailFragment detail = openFromHome(dashboard, "Best sellers", "Floral Summer Dress");
        View heart = detail.getView().findViewById(R.id.favouriteProductIv);

        // The first tap writes the product into the wishlist JSON kept by UserHelper and into the
        // favourites list; the second tap takes it out again, leaving an empty JSON array.
        tap(heart);
        assertTrue(UserHelper.getWishListStr(), UserHelper.getWishListStr().contains("\"product_name\":\"Floral Summer Dress\""));
        assertEquals(1, Constants.getFavouriteDataArrayList().size());

        tap(heart);
        assertEquals("[]", UserHelper.getWishListStr());
    }

    @Test
    public void theSizeChartComesFromTheGuideOfAProductTagOrTheDefault() {
        open();
        ProductDetailFragment detail = openFromHome(dashboard, "New arrivals", "Leather Belt");
        tap(find(detail.getView(), "Size guide"));
        assertTrue(AppRun.dialog().startsWith("Size Guide\n"));
        // Leather Belt carries a tag whose guide is the size-shirts page, loaded as a URL under
        // RestApiClient.rest_url.
        assertEquals(RestApiClient.rest_url + "pages/size-shirts", shadowOf(sizeChart()).getLastLoadedUrl());
        // After the page loads, redirect included, no loading dialog may be left open.
        AppRun.loadWithRedirect(sizeChart());
        assertEquals(0, AppRun.loadingDialogs());
        // Closing the dialog keeps it from staying on top when the next product is opened.
        ShadowDialog.getLatestDialog().dismiss();

        tap(detail.getView().findViewById(R.id.backDetailIv));
        detail = openFromHome(dashboard, "For kids", "Kids Hoodie");
        tap(find(detail.getView(), "Size guide"));
        // Kids Hoodie's guide is HTML loaded as data rather than from a URL, so its table rows are
        // read from that data.
        assertTrue(shadowOf(sizeChart()).getLastLoadDataWithBaseURL().data.contains("<td>6-7</td><td>116-122</td>"));
        ShadowDialog.getLatestDialog().dismiss();

        tap(detail.getView().findViewById(R.id.backDetailIv));
        detail = openFromHome(dashboard, "Best sellers", "Floral Summer Dress");
        tap(find(detail.getView(), "Size guide"));
        // A product with no guide tag falls back to the default size-guide page.
        assertEquals(RestApiClient.rest_url + "pages/size-guide", shadowOf(sizeChart()).getLastLoadedUrl());
    }

    @Test
    public void withoutADefaultGuideOnlyTaggedProductsOfferTheSizeChart() throws Exception {
        // Sets display_default to "No" in the system settings and publishes them before the
        // dashboard opens, so the pages built afterwards read the changed setting.
        JSONObject settings = Constants.app_json.getJSONObject("system_settings");
        settings.getJSONObject("size_guides").put("display_default", "No");
        AppRun.publishConfig(new JSONObject().put("system_settings", settings).toString());
        open();

        ProductDetailFragment detail = openFromHome(dashboard, "Best sellers", "Floral Summer Dress");
        // find skips views that are not visible, so null means no Size guide entry is shown.
        assertNull(find(detail.getView(), "Size guide"));
        tap(detail.getView().findViewById(R.id.backDetailIv));
        detail = openFromHome(dashboard, "New arrivals", "Leather Belt");
        assertTrue(find(detail.getView(), "Size guide") != null);
    }

    @Test
    public void tappingTheMainImageOpensItInTheZoomDialog() {
        open();
        ProductDetailFragment detail = openFromHome(dashboard, "Best sellers", "Floral Summer Dress");
        tap(detail.getView().findViewById(R.id.mImageView));

        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        // The zoom dialog's only text is the product title.
        assertEquals("Floral Summer Dress\n", AppRun.dialog());
        assertTrue(zoom.findViewById(R.id.product_img) instanceof ImageView);
        tap(zoom.findViewById(R.id.exit_dialog_btn));
        assertFalse(zoom.isShowing());
    }

    /**
     * Finds the option value's text, then the redLineIv under the same parent; VISIBLE means the
     * value is struck out as out of stock.
     */
    private static int struckOut(ProductDetailFragment detail, String value) {
        return ((View) find(detail.getView(), value).getParent()).findViewById(R.id.redLineIv).getVisibility();
    }

    /**
     * The player view is the first child of video_container, and its player is cast to
     * SimpleExoPlayer to read the media source, volume and play state.
     */
    private static SimpleExoPlayer player(ProductDetailFragment detail) {
        android.view.ViewGroup container = detail.getView().findViewById(R.id.video_container);
        return (SimpleExoPlayer) ((PlayerView) container.getChildAt(0)).getPlayer();
    }

    /** The banner slider (it turns by itself, so any of its three banners may be showing). */
    private RecyclerView banners() {
        // Tries the three banner texts in turn and keeps the first one found on screen; once one
        // has matched, the rest are not searched.
        View men = null;
        for (String text : new String[]{"New season shirts and jackets", "Light fabrics for hot days", "Watch it in motion"}) {
            men = men != null ? men : find(dashboard.getWindow().getDecorView(), text);
        }
        // Walks up from the banner's text to the enclosing RecyclerView, which is the slider.
        while (!(men instanceof RecyclerView)) {
            men = (View) men.getParent();
        }
        return (RecyclerView) men;
    }

    /**
     * The size chart WebView of the dialog shown last.
     */
    private static WebView sizeChart() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.size_html);
    }
}
