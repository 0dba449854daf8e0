/*
 * Shows one product's detail screen and lets the user pick options, set a quantity, mark the
 * product as a favourite, and add it to or update it in the global cart. When no ProductData is
 * passed but a Storefront ID is, getProductDetail queries the Shopify Storefront API, maps the
 * response into ProductData, and then runs initViews and getSizeGuideDetail on the UI thread;
 * otherwise those two run straight from onCreateView. initViews builds a private copy of the
 * option headers and a JSON list of in-stock variants, and onOption recomputes which values stay
 * available after each tap. getMatchVariant then picks compareVariant, displayVariantPrice sets
 * productPrice from it, and setTotalPrice turns quantity and prices into the unitPrice and
 * totalPrice that addToCart writes into Constants' cart list before posting bus events. An
 * optional muted product video plays through ExoPlayer inside videoContainer and is torn down in
 * onDestroy.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.ImageData;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.SelectOptions;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.Cart.VideoData;
import com.ixlero.thewestral.Data.More.WebDetailData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentProductDetailBinding;
import com.ixlero.thewestral.views_customwidgets.CircleAnimationUtil;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives taps on its own views through onClick, taps on slider images through onImageTab, and
 * taps on option values through onOption. NewSliderAdapter and OptionHeaderAdapter are both given
 * this fragment as their listener.
 */
public class ProductDetailFragment extends Fragment implements View.OnClickListener, ImagePagerAdapter.ImagePagerListener, OptionAdapter.OptionItemListener {
    /**
     * View binding inflated in onCreateView. Every view access below goes through it, so no method
     * that touches views may run before onCreateView.
     */
    FragmentProductDetailBinding detailBinding;
    /**
     * The hosting activity, cast in onAttach. unlockDrawer is called on it when leaving through
     * the back icon and in onDestroy.
     */
    DrawerLocker drawerLocker;
    /**
     * Holds whichever Dialog showLoadingDialog created last. It stays null until then, which is
     * why loadingDismiss checks for null before closing.
     */
    Dialog loadingDialog;
    /**
     * A shallow snapshot of the global favourites list, refreshed before each favourite toggle so
     * the loop can walk it while the real list changes. onDestroy sets it to null.
     */
    ArrayList<ProductData> dummyFavourite = new ArrayList<>();
    /**
     * Working copy of the product's option headers, whose selected, available and sold flags are
     * driven by this screen. OptionHeaderAdapter shows this same list, getMatchVariant reads it,
     * and addToCart copies it into cart entries.
     */
    ArrayList<OptionHeader> optionHeaderArrayList = new ArrayList<>();
    ProductData productData;
    /**
     * True when the screen was opened for an item already in the cart. initViews then skips its
     * default-selection pass and keeps the flags that the copied option data already carry.
     */
    boolean isCart;

    /**
     * Top margin for itemNameTv in pixels. displayVariantPrice sets it to 28sdp when a discount
     * line is shown and to 10sdp when only one price shows.
     */
    int margin = 0;
    /**
     * Chooses how back navigation works: true pops this fragment's back stack (addToCart also
     * pops), false defers to the activity's onBackPressed.
     */
    boolean isBackButton;
    /**
     * Whether the shipping details panel is open; each tap on shippingLayout flips it and swaps
     * the arrow icon.
     */
    boolean isShippingExpand = false;

    OptionHeaderAdapter optionHeaderAdapter;
    NewSliderAdapter newSliderAdapter;

    /**
     * Play or pause state for the video toggle; onImageTab forces it back to false when an image
     * is picked.
     */
    boolean isPlayingVideo = false;

    /**
     * productPrice is the selling price chosen by displayVariantPrice, and extraPrice is added on
     * top in setTotalPrice, which derives unitPrice and totalPrice from the two. Nothing in this
     * class assigns extraPrice after its initial 0.
     */
    float productPrice = 0, unitPrice = 0, totalPrice = 0, extraPrice = 0;

    /**
     * Quantity shown between the minus and plus buttons. It starts at 1, is read from productData
     * in initViews, is replaced by the cart's quantity in getMatchVariant when a matching entry
     * exists, is capped by availableVariant and is reset to 1 by unavailableVariant.
     */
    int quantity = 1;

    /**
     * Fragment-local list holding the same ImageData objects as productData, so selection flags
     * set through it are visible through productData as well.
     */
    ArrayList<ImageData> imageDataArrayList = new ArrayList<>();
    /**
     * The image currently shown in mImageView; showImage enlarges this one when mImageView is
     * tapped.
     */
    ImageData imageData;
    /**
     * fullHeaderName is rebuilt by getMatchVariant as the selected values joined with " / ".
     * base_id is the Storefront node ID that getProductDetail queries when no ProductData is
     * passed in.
     */
    String fullHeaderName = "", base_id = "";
    /**
     * getSizeGuideDetail fills only one of size_chart_html and sizeChart. showSizeChart loads
     * sizeChart as a URL when it is non-empty and otherwise renders size_chart_html.
     */
    String size_chart_html = "";
    String sizeChart = "";

    /**
     * The variant matching the current selection. getMatchVariant sets it and unavailableVariant
     * clears it; the plus, minus and add-to-cart handlers do nothing while it is null.
     */
    VariantData compareVariant = null;
    /**
     * Rows of variants that onOption collects for the tapped value; rebuilt at the start of each
     * onOption call and set to null at its end.
     */
    ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();
    /**
     * Root layout, tagged with this fragment in initViews; releasePlayer clears this reference.
     */
    View parent;
    /**
     * Player for the product video, created by initPlayer and stopped, released and nulled by
     * releasePlayer; click handlers check it for null before use.
     */
    SimpleExoPlayer videoPlayer;
    /**
     * True while videoSurfaceView sits inside videoContainer; addVideoView sets it and
     * removeVideoView clears it.
     */
    boolean isVideoViewAdded;
    PlayerView videoSurfaceView;
    MediaSource videoSource;

    /**
     * Start position in milliseconds that playVideo passes to seekTo; initVideo reads it from the
     * newly built player.
     */
    long seek_position = 0;
    DataSource.Factory dataSourceFactory;
    TrackSelector trackSelector;
    /**
     * One JSONObject per variant with stock above zero, mapping option name to value, for example
     * {"Color":"Red","Size":"M"}. Sold-out variants are left out, so option availability is worked
     * out only from these rows.
     */
    ArrayList<JSONObject> variants;

    /**
     * pData may be null when base_id is non-empty, in which case onCreateView fetches the product.
     * base_id must not be null because onCreateView calls isEmpty on it.
     */
    public ProductDetailFragment(boolean isBackButton, ProductData pData, boolean isCart, String base_id) {
        this.productData = pData;
        this.isCart = isCart;
        this.base_id = base_id;
        this.isBackButton = isBackButton;
    }

    /**
     * Uses the Activity overload of onAttach, so the host activity must implement DrawerLocker;
     * otherwise a ClassCastException naming the activity is rethrown.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement MyInterface");
        }
    }

    /**
     * Returns the binding root after choosing between fetching the product and building the screen
     * at once. It also wires the touch and back-key handlers and tints the header from
     * Constants.app_colors.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailBinding = com.ixlero.thewestral.databinding.FragmentProductDetailBinding.inflate(inflater, container, false);
        //if product not exists, then show loading layout
        if (productData == null && !base_id.isEmpty()) {
            showLoadingDialog();
            // loadingDialog must exist before this call because the success callback dismisses it.
            // initViews and getSizeGuideDetail then run later, from that callback, on the UI
            // thread.
            getProductDetail();
        } else {
            // productData is already present, so the screen is built synchronously, before the
            // view is returned.
            initViews();
            getSizeGuideDetail();
        }

        // Whenever DashboardActivity's sliding menu is open, any touch on frameLayout posts
        // CloseMenu through the global bus.
        detailBinding.frameLayout.setOnTouchListener((arg0, arg1) -> {
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            }
            return false; // We did not consume the event
        });

        // Both branches make the root focusable in touch mode and request focus, because a view's
        // OnKeyListener only receives key events while that view holds focus.
        if (isBackButton) {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                // Reacting only to ACTION_UP of BACK means one press triggers one navigation;
                // returning true stops the event from reaching the activity as well.
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // With Constants.viewPagerCount at 2 or 3 the fragment pops its own back
                    // stack; any other value posts BackAllScreens with "0" instead.
                    if (Constants.viewPagerCount == 2 || Constants.viewPagerCount == 3) {
                        getFragmentManager().popBackStack();
                    } else {
                        Event.BackAllScreens backAllScreens = new Event.BackAllScreens("0", true, null);
                        GlobalBus.getBus().post(backAllScreens);
                    }
                    return true;
                }
                return false;
            });
        } else {
            detailBinding.getRoot().setFocusableInTouchMode(true);
            detailBinding.getRoot().requestFocus();
            detailBinding.getRoot().setOnKeyListener((v, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    // Without a back button, the activity's own back handling decides what
                    // happens.
                    getActivity().onBackPressed();
                    return true;
                }
                return false;
            });
        }

        // Header colours come from the JSON held in Constants.app_colors. A missing
        // background_color or text_color key throws JSONException, which is caught here, leaves
        // the remaining defaults in place and skips the margin change.
        try {
            // Starts at -1 and becomes 1 only for the two spellings of white matched below, so the
            // check after the switch is true for every other colour.
            int colorTag = -1;
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                detailBinding.detailHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                detailBinding.itemName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));

                // The switch compares exact strings, so a mixed-case white such as "#FfFfFf" is
                // treated as non-white and gets the extra spacing.
                switch (Constants.app_colors.getJSONObject("header").getString("background_color")) {
                    case "#FFFFFF":
                    case "#ffffff":
                        colorTag = 1;
                        break;
                }

                // a non-white header needs extra top spacing for the content
                if (colorTag != 0 && colorTag != 1) {
                    // Reads the existing ConstraintLayout params and writes them back, so only
                    // topMargin changes, to 12sdp.
                    ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) detailBinding.nestedScrollView2.getLayoutParams();
                    param.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    detailBinding.nestedScrollView2.setLayoutParams(param);
                }
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        return detailBinding.getRoot();
    }

    /**
     * Decides which size guide this product gets and whether the size-guide button shows. It walks
     * the size_guides array in order and stops at the first guide whose identifier equals one of
     * productData's tags. A web_view guide yields a URL built from RestApiClient.rest_url plus
     * page_url; any other type yields HTML content. With no match, the default guide is used when
     * display_default is "Yes", and the button is hidden otherwise. productData must be non-null
     * here.
     */
    private void getSizeGuideDetail() {
        try {
            JSONArray jsonArray = Constants.size_guides.getJSONArray("size_guides");
            boolean isProductTagsContainedInResponse = false;
            for (int i = 0; i < jsonArray.length(); i++) {
                // break only leaves this inner tag loop, so the flag is checked again after it to
                // stop the outer loop and keep the first matching guide.
                for (String productTags : productData.getTagDataArrayList()) {
                    if (productTags.equals(jsonArray.getJSONObject(i).getString("identifier"))) {
                        if (jsonArray.getJSONObject(i).getString("type").equals("web_view")) {
                            sizeChart = RestApiClient.rest_url + jsonArray.getJSONObject(i).getString("page_url");
                        } else {
                            size_chart_html = jsonArray.getJSONObject(i).getString("content");
                        }
                        isProductTagsContainedInResponse = true;
                        break;
                    }
                }
                if (isProductTagsContainedInResponse) {
                    break;
                }
            }
            // A JSONException anywhere above jumps to the catch, leaving sizeGuideTv with whatever
            // visibility it had before.
            if (!isProductTagsContainedInResponse) {
                if (Constants.size_guides.getString("display_default").equals("Yes")) {
                    detailBinding.sizeGuideTv.setVisibility(View.VISIBLE);
                    if (Constants.size_guides.getString("default_display_type").equals("web_view")) {
                        sizeChart = RestApiClient.rest_url + Constants.size_guides.getString("default_page_url");
                    } else {
                        size_chart_html = Constants.size_guides.getString("default_page_content");
                    }
                } else {
                    detailBinding.sizeGuideTv.setVisibility(View.GONE);
                }
            } else {
                detailBinding.sizeGuideTv.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the product for base_id and maps it into productData before the screen is built. The
     * query asks for the node as a Product with its prices, tags, collections, images, video
     * media, options and variants. Each connection is capped at its first 250 entries, and images
     * are transformed to at most 1024 by 1024 pixels.
     */
    private void getProductDetail() {
        Storefront.QueryRootQuery query = Storefront.query(rootQuery1 -> rootQuery1
                .node(new ID(base_id), query3 -> query3.onProduct(productQuery -> productQuery.title().description().descriptionHtml()
                        .productType().tags().vendor()
                        .availableForSale().createdAt().handle().publishedAt().updatedAt().totalInventory()
                        .collections(args -> args.first(250), collectionConnectionQuery -> collectionConnectionQuery
                                .edges(it1 -> it1.node(Storefront.CollectionQuery::title)))
                        .compareAtPriceRange(priceRangeQuery -> priceRangeQuery.maxVariantPrice(Storefront.MoneyV2Query::amount).minVariantPrice(Storefront.MoneyV2Query::amount))
                        .priceRange(priceRangeQuery -> priceRangeQuery.maxVariantPrice(Storefront.MoneyV2Query::amount).minVariantPrice(Storefront.MoneyV2Query::amount))
                        .images(
                                args -> args.first(250),
                                connection -> connection.edges(
                                        it1 -> it1.node(
                                                imageQuery -> imageQuery.id().transformedSrc(args1 -> args1.maxWidth(1024).maxHeight(1024)).src().originalSrc()
                                        )

                                ))
                        .media(args -> args.first(250), fieldQuery -> fieldQuery.edges(edgeQuery -> edgeQuery.node(mediaQuery -> mediaQuery.onVideo(videoQuery -> videoQuery.sources(videoSourceQuery -> videoSourceQuery.url().format())))))
                        .options(args -> args.first(250), option -> option.name().values())
                        .variants(args -> args.first(250), fieldQuery -> fieldQuery.edges(edgeQuery -> edgeQuery.node(productVariantQuery -> productVariantQuery.price().title().availableForSale().
                                compareAtPrice().weight().weightUnit().sku().quantityAvailable().available().requiresShipping()
                                .currentlyNotInStock().selectedOptions(selectedOption -> selectedOption.name().value())
                                .image(args1 -> args1.maxWidth(1024).maxHeight(1024), imageQuery -> imageQuery.id().transformedSrc(args1 -> args1.maxWidth(1024).maxHeight(1024)).src().originalSrc())))))));

        // The callback receives a GraphCallResult. A Success with GraphQL errors logs them and
        // closes the loading dialog; a Success without errors maps the data; a Failure closes the
        // dialog and logs the error. It returns Unit.INSTANCE because the callback is a Kotlin
        // function type.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(queryGraphCall -> {
            if (queryGraphCall instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) queryGraphCall;
                if (success.getResponse().getHasErrors()) {
                    Log.e("message", success.getResponse().getFormattedErrorMessage());
                    loadingDismiss();
                } else {
                    loadingDialog.dismiss();
                    // A null node leaves productData null, and the check before runOnUiThread then
                    // skips initViews, so the screen is not filled.
                    if (success.getResponse().getData().getNode() != null) {

                        com.shopify.buy3.Storefront.Product product = (com.shopify.buy3.Storefront.Product) success.getResponse().getData().getNode();

                        productData = new ProductData();
                        productData.setOriginal_id(product.getId().toString());
                        // product_id holds the decoded form of the GraphQL ID and is what cart and
                        // favourite lookups compare; original_id keeps the raw ID.
                        productData.setProduct_id(Constants.decodeString(product.getId().toString()));
                        productData.setProduct_name(product.getTitle());

                        // Constants.product_description_style selects HTML or plain text here and
                        // again in initViews, so the stored description always matches how
                        // initViews renders it.
                        if (Constants.product_description_style.equals("html")) {
                            productData.setProduct_desc(product.getDescriptionHtml());
                        } else {
                            productData.setProduct_desc(product.getDescription());
                        }

                        // A rating of "0" makes initViews hide the rating bar, since the bar shows
                        // only ratings above zero.
                        productData.setRating("0");
                        productData.setVendor(product.getVendor());
                        productData.setProductType(product.getProductType());
                        productData.setCreatedAt(Constants.dateTime(String.valueOf(product.getCreatedAt())));
                        productData.setUpdatedAt(Constants.dateTime(String.valueOf(product.getUpdatedAt())));
                        productData.setPublishAt(Constants.dateTime(String.valueOf(product.getPublishedAt())));

                        productData.setTagDataArrayList((ArrayList<String>) product.getTags());

                        productData.setAvailableForSale(product.getAvailableForSale().toString());
                        productData.setTotalInventory(String.valueOf(product.getTotalInventory()));

                        // Both prices start as the minimum variant price with no discount; the
                        // variant loop below may replace them with the prices of the most
                        // discounted variant.
                        productData.setOriginalPrice(product.getPriceRange().getMinVariantPrice().getAmount());
                        productData.setDiscountPrice(product.getPriceRange().getMinVariantPrice().getAmount());
                        productData.setDiscount(false);
                        productData.setNewProduct(false);

                        if (product.getCollections() != null && product.getCollections().getEdges() != null) {
                            for (Storefront.CollectionEdge edge : product.getCollections().getEdges()) {
                                productData.getOriginalCollectionsList().add(edge.getNode().getId().toString());
                                productData.getCollectionsArrayList().add(Constants.decodeString(edge.getNode().getId().toString()));
                            }
                        }

                        productData.imageDataArrayList = new ArrayList<>();
                        productData.variantDataArrayList = new ArrayList<>();
                        productData.optionHeaderArrayList = new ArrayList<>();

                        productData.videoDataArrayList = new ArrayList<>();
                        // Each video keeps at most one source: the last in its list, and only when
                        // that source's format is "mp4". For example, sources [m3u8, mp4] keep the
                        // mp4 URL, while [mp4, m3u8] keep nothing for that video.
                        for (Storefront.MediaEdge mptyMedia : product.getMedia().getEdges()) {
                            if (mptyMedia.getNode() instanceof Storefront.Video) {
                                Storefront.Video video = (Storefront.Video) mptyMedia.getNode();
                                if (video.getSources() != null) {
                                    int index = 0;
                                    for (Storefront.VideoSource videoSource : video.getSources()) {
                                        if (videoSource.getFormat().equals("mp4") && index == video.getSources().size() - 1) {
                                            VideoData videoData = new VideoData();
                                            videoData.setVideo_format(videoSource.getFormat());
                                            videoData.setVideo_url(videoSource.getUrl());
                                            productData.getVideoDataArrayList().add(videoData);
                                        }
                                        index++;
                                    }
                                }
                            }
                        }

                        // Each image is stored with its decoded ID and the transformed URL, so the
                        // slider shows the version bounded to 1024 pixels.
                        for (Storefront.ImageEdge imageEdge : product.getImages().getEdges()) {
                            ImageData imageData = new ImageData();
                            imageData.setImage_id(Constants.decodeString(imageEdge.getNode().getId().toString()));
                            imageData.setImage_url(imageEdge.getNode().getTransformedSrc());
                            productData.imageDataArrayList.add(imageData);
                        }

                        // The first image becomes the product thumbnail. This get(0) expects the
                        // product to have at least one image and throws IndexOutOfBoundsException
                        // on an empty list.
                        productData.setProduct_image(productData.imageDataArrayList.get(0).getImage_url());

                        // The first tag containing "max_limit_" sets a per-variant quantity cap;
                        // for the tag "max_limit_5", the split below yields 5.
                        String max_limit_text = "";
                        for (String text : productData.getTagDataArrayList()) {
                            if (text.contains("max_limit_")) {
                                max_limit_text = text;
                                break;
                            }
                        }

                        // Holds, for each variant in order, the stored price minus the stored
                        // compareAtPrice, which after the swap below is how far the list price
                        // exceeds the selling price.
                        ArrayList<Float> diffrence = new ArrayList();
                        for (Storefront.ProductVariantEdge variantEdge : product.getVariants().getEdges()) {
                            VariantData variantData = new VariantData();
                            variantData.setOriginalId(variantEdge.getNode().getId().toString());
                            variantData.setVariantId(Constants.decodeString(variantEdge.getNode().getId().toString()));
                            variantData.setTitle(variantEdge.getNode().getTitle());
                            variantData.setSku(variantEdge.getNode().getSku());

                            // The two Storefront prices are stored crosswise: VariantData.price
                            // receives the compare-at (list) price, and VariantData.compareAtPrice
                            // receives the selling price. If price is still empty or "0"
                            // afterwards, it falls back to the selling price. Example: selling 80
                            // with compare-at 100 gives price "100" and compareAtPrice "80"; a
                            // selling price alone gives both the same value.
                            if (variantEdge.getNode().getCompareAtPrice() != null) {
                                variantData.setPrice(variantEdge.getNode().getCompareAtPrice().toString());
                            }
                            variantData.setCompareAtPrice(variantEdge.getNode().getPrice().toString());
                            if (variantData.getPrice().isEmpty() || variantData.getPrice().equals("0")) {
                                variantData.setPrice(variantData.getCompareAtPrice());
                            }
                            // The variant's image is read without a null check, so each variant is
                            // expected to carry one.
                            variantData.setImageId(Constants.decodeString(variantEdge.getNode().getImage().getId().toString()));
                            variantData.setVariantImage(variantEdge.getNode().getImage().getTransformedSrc());

                            variantData.setAvailableForSale(variantEdge.getNode().getAvailableForSale().toString());
                            variantData.setAvailable(variantEdge.getNode().getAvailable().toString());

                            variantData.setQuantityAvailable(variantEdge.getNode().getQuantityAvailable().toString());

                            // A variant that is for sale but reports zero or negative stock is
                            // treated as having 99 available; for example, availableForSale true
                            // with quantity -2 becomes "99".
                            if (variantData.getAvailableForSale().equals("true") && Integer.parseInt(variantData.getQuantityAvailable()) <= 0) {
                                variantData.setQuantityAvailable("99");
                            }

                            // The cap is the tag value when present, else
                            // Constants.default_max_limit, lowered to the variant's stock when the
                            // stock is smaller; it is written back only when positive. Examples:
                            // stock 99 with "max_limit_5" gives 5; stock 3 with a larger default
                            // gives 3; stock 0 stays "0", so the variant counts as sold out.
                            int final_inv = Constants.default_max_limit;
                            if (!max_limit_text.isEmpty()) {
                                final_inv = Integer.parseInt(max_limit_text.split("max_limit_")[1]);
                            }
                            if (Integer.parseInt(variantData.getQuantityAvailable()) <= final_inv) {
                                final_inv = Integer.parseInt(variantData.getQuantityAvailable());
                            }
                            if (final_inv > 0) {
                                variantData.setQuantityAvailable(String.valueOf(final_inv));
                            }

                            variantData.setCurrentlyNotInStock(variantEdge.getNode().getCurrentlyNotInStock().toString());

                            // The selected name/value pairs kept here are what initViews turns
                            // into the rows of variants.
                            variantData.selectOptionsArrayList = new ArrayList<>();
                            for (Storefront.SelectedOption selectOptions : variantEdge.getNode().getSelectedOptions()) {
                                SelectOptions selectOptions1 = new SelectOptions();
                                selectOptions1.setName(selectOptions.getName());
                                selectOptions1.setValue(selectOptions.getValue());
                                variantData.selectOptionsArrayList.add(selectOptions1);
                            }
                            productData.variantDataArrayList.add(variantData);
                            // Example: price "100" and compareAtPrice "80" add 20; an undiscounted
                            // variant adds 0.
                            diffrence.add(Float.parseFloat(variantData.getPrice()) - Float.parseFloat(variantData.getCompareAtPrice()));
                        }

                        // A product counts as having variants unless its only variant is titled
                        // "Default Title"; with no variants at all, the flag keeps its default.
                        // The flag later decides whether cart lookups also compare variant IDs.
                        if (productData.getVariantDataArrayList().size() != 0) {
                            if (productData.getVariantDataArrayList().size() == 1) {
                                productData.setVariantAvailable(true);
                                if (productData.getVariantDataArrayList().get(0).getTitle().equals("Default Title")) {
                                    productData.setVariantAvailable(false);
                                }
                            } else {
                                productData.setVariantAvailable(true);
                            }
                        }

                        // Picks the variant with the largest markup, taking the first one on ties.
                        // Only a positive markup marks the product as discounted and copies that
                        // variant's selling price, list price and image onto productData. Example:
                        // differences [0, 20, 15] pick index 1.
                        if (diffrence.size() > 0) {
                            Float maxDiff = Collections.max(diffrence);
                            int index = diffrence.indexOf(maxDiff);
                            int maxIndex = diffrence.indexOf(maxDiff);
                            if (maxDiff > 0) {
                                productData.setDiscount(true);
                                productData.setDiscountPrice(productData.getVariantDataArrayList().get(maxIndex).getCompareAtPrice());
                                productData.setOriginalPrice(productData.getVariantDataArrayList().get(maxIndex).getPrice());
                                productData.setProduct_image(productData.getVariantDataArrayList().get(maxIndex).getVariantImage());
                            }
                        }

                        // Every option except the one named "Title" becomes a header. Its values
                        // get IDs "0", "1" and so on in server order, and each value carries the
                        // header name, which later serves as the key into the rows of variants.
                        for (Storefront.ProductOption optionData : product.getOptions()) {
                            if (!optionData.getName().equals("Title")) {
                                OptionHeader optionHeader = new OptionHeader();
                                optionHeader.setHeader_id(Constants.decodeString(optionData.getId().toString()));
                                optionHeader.setHeaderName(optionData.getName());

                                optionHeader.optionDataArrayList = new ArrayList<>();
                                int option_index = 0;
                                for (String value : optionData.getValues()) {
                                    OptionData optionData1 = new OptionData();
                                    optionData1.setHeader_name(optionHeader.getHeaderName());
                                    optionData1.setId(String.valueOf(option_index++));
                                    optionData1.setName(value);
                                    optionHeader.getOptionDataArrayList().add(optionData1);
                                }
                                productData.getOptionHeaderArrayList().add(optionHeader);
                            }
                        }
                    }

                    // getActivity is null once the fragment is detached, and then nothing is
                    // built. Otherwise initViews and getSizeGuideDetail run on the UI thread
                    // because they touch views.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            if (productData != null) {
                                initViews();
                                getSizeGuideDetail();
                            }
                        });
                    }
                }
            } else if (queryGraphCall instanceof GraphCallResult.Failure) {
                loadingDismiss();
                Log.e("Failed query", ((GraphCallResult.Failure<Storefront.QueryRoot>) queryGraphCall).getError().getLocalizedMessage());
            }
            return Unit.INSTANCE;
        });

    }

    /**
     * Registers on each resume only when not already registered, since greenrobot EventBus throws
     * when the same subscriber registers twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Releases the player and detaches its view before unlocking the drawer. It unregisters from
     * the bus before posting UnlockDrawer and ParentUpdateView, so those two events reach other
     * subscribers but not this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        removeVideoView(videoSurfaceView);
        resetVideoView();
        drawerLocker.unlockDrawer();
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);

        dummyFavourite = null;
        optionHeaderArrayList = null;

        Event.UnlockDrawer drawer = new Event.UnlockDrawer("");
        GlobalBus.getBus().post(drawer);

        Event.ParentUpdateView updateView = new Event.ParentUpdateView("");
        GlobalBus.getBus().post(updateView);
    }

    @Subscribe
    public void getMessage(Event.ParentUpdateView updateView) {

    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer drawer) {
    }

    /**
     * Fills every view from productData, which must be non-null. The order matters: the option
     * copy and the rows of variants must exist before the default-selection pass, getMatchVariant
     * must set compareVariant before displayVariantPrice reads it, and initOptionHeaders shows the
     * flags only after both have run.
     */
    private void initViews() {
        // clone makes a new list holding the same ProductData objects; the cast is needed because
        // ArrayList.clone returns Object.
        dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();

        // Default outline for the size-guide button; the colour block at the end of this method
        // replaces it when product colours are configured.
        GradientDrawable shape3 = new GradientDrawable();
        shape3.setColor(Color.parseColor("#FCF2C0"));
        shape3.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._5sdp));
        shape3.setStroke(2, getActivity().getResources().getColor(R.color.second_primary_color));
        detailBinding.sizeGuideTv.setBackground(shape3);

        // The heart state is decided by matching product_id against the global favourites,
        // overriding whatever isFavourite the passed data carried.
        if (Constants.getFavouriteDataArrayList().size() > 0) {
            boolean isFound = false;
            for (ProductData productData1 : Constants.getFavouriteDataArrayList()) {
                if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                    isFound = true;
                    break;
                }
            }
            if (isFound) {
                productData.setFavourite(true);
            } else {
                productData.setFavourite(false);
            }
        } else {
            productData.setFavourite(false);
        }

        // Only the filled state is set here; when the product is not a favourite, the icon from
        // the layout stays.
        if (productData.isFavourite()) {
            detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
            try {
                if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                    detailBinding.favouriteProductIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("wishlist_fill_color")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        parent = detailBinding.parentRoot;
        parent.setTag(this);

        // When there is a video, its container stays invisible until the user presses play, while
        // the play control is shown and tinted; initVideo builds the player now so it is ready.
        if (productData.getVideoDataArrayList().size() > 0) {
            detailBinding.videoContainer.setVisibility(View.INVISIBLE);
            detailBinding.videoControlView.setVisibility(View.VISIBLE);
            detailBinding.videoControlView.setColorFilter(getActivity().getResources().getColor(R.color.second_primary_color));
            initVideo();
        } else {
            detailBinding.videoContainer.setVisibility(View.GONE);
            detailBinding.videoControlView.setVisibility(View.GONE);
        }

        imageDataArrayList = new ArrayList<>();
        imageDataArrayList.addAll(productData.getImageDataArrayList());

        // Only the first image is marked selected and kept as imageData, since the loop breaks
        // after one pass; the main image view then loads that same URL.
        if (imageDataArrayList.size() > 0) {
            for (ImageData imageData : imageDataArrayList) {
                imageData.setSelected(true);
                this.imageData = imageData;
                break;
            }
            Glide.with(getActivity()).load(imageDataArrayList.get(0).getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBinding.mImageView);
        }

        // On every drag, onInterceptTouchEvent asks the parent not to intercept, so dragging
        // inside the slider scrolls the slider rather than the outer scroll view. Returning false
        // lets the RecyclerView still handle the touch itself.
        detailBinding.sliderViewRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        newSliderAdapter = new NewSliderAdapter(getActivity(), productData, imageDataArrayList, this);
        detailBinding.sliderViewRv.setAdapter(newSliderAdapter);

        detailBinding.sliderViewRv.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        detailBinding.itemNameTv.setText(productData.getProduct_name());

        // The rating string is parsed as a float; zero or less hides the bar, and any higher value
        // is shown.
        if (Float.parseFloat(productData.getRating()) <= 0) {
            detailBinding.productRatingBar.setVisibility(View.GONE);
        } else {
            detailBinding.productRatingBar.setRating(Float.parseFloat(productData.getRating()));
        }

        // An empty discount price would make Float.parseFloat throw in displayVariantPrice, so it
        // is replaced with "0" first.
        if (productData.getDiscountPrice().isEmpty()) {
            productData.setDiscountPrice("0");
        }

        // productQuantity must be a numeric string. It becomes the starting quantity, which
        // getMatchVariant may later replace with the cart's value.
        quantity = Integer.parseInt(productData.getProductQuantity());
        detailBinding.quantityTv.setText("" + quantity);

        detailBinding.shippingWebTv.setText(getString(R.string.shipping_url));
        detailBinding.shippingWebTv.setPaintFlags(detailBinding.shippingWebTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // All these views share onClick, which tells them apart by identity.
        detailBinding.backDetailIv.setOnClickListener(this);
        detailBinding.shippingLayout.setOnClickListener(this);
        detailBinding.shippingWebTv.setOnClickListener(this);
        detailBinding.cartUpdateBtn.setOnClickListener(this);
        detailBinding.minusTv.setOnClickListener(this);
        detailBinding.plusTv.setOnClickListener(this);
        detailBinding.favouriteProductIv.setOnClickListener(this);
        detailBinding.mImageView.setOnClickListener(this);
        detailBinding.sizeGuideTv.setOnClickListener(this);
        detailBinding.videoContainer.setOnClickListener(this);
        detailBinding.videoControlView.setOnClickListener(this);

        // Builds new OptionHeader and OptionData objects, so flag changes on this screen do not
        // alter productData's headers. With no options, the option area is hidden and the list
        // stays empty.
        optionHeaderArrayList = new ArrayList<>();
        if (productData.getOptionHeaderArrayList().size() > 0) {
            for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
                OptionHeader optionHeader1 = new OptionHeader();
                optionHeader1.setHeader_id(optionHeader.getHeader_id());
                optionHeader1.setHeaderName(optionHeader.getHeaderName());
                optionHeader1.optionDataArrayList = new ArrayList<>();
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    OptionData optionData1 = new OptionData();
                    optionData1.setId(optionData.getId());
                    optionData1.setName(optionData.getName());
                    optionData1.setSelected(optionData.isSelected());
                    optionData1.setAvailable(optionData.isAvailable());
                    optionData1.setHeader_name(optionData.getHeader_name());
                    optionData1.setSold(optionData.isSold());
                    optionHeader1.getOptionDataArrayList().add(optionData1);
                }
                optionHeaderArrayList.add(optionHeader1);
            }
        } else {
            detailBinding.productOptionLayout.setVisibility(View.GONE);
        }

        // Rebuilt on each initViews call. A failed put for one option is ignored, and the row is
        // kept with its remaining keys.
        variants = new ArrayList<>();

        for (VariantData variantData : productData.getVariantDataArrayList()) {
            if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                JSONObject jsonObject = new JSONObject();
                for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                    try {
                        jsonObject.put(selectOptions.getName(), selectOptions.getValue());
                    } catch (Exception ignored) {

                    }
                }
                variants.add(jsonObject);
            }
        }

        // Default-selection pass, skipped for cart items. For each header i it selects the first
        // value, recomputes the availability of every later header from in-stock rows matching
        // that value, and then unselects unavailable values. Example with Color [Red, Blue], Size
        // [S, M] and in-stock Red/S and Blue/M: Red is selected, the Red/S row is collected, S
        // becomes available and M sold, so Red / S ends up preselected.
        if (!isCart) {

            for (int i = 0; i < optionHeaderArrayList.size(); i++) {
                OptionHeader optionHeader = optionHeaderArrayList.get(i);
                // Marks only the first value and records it as the header's lastSelection; break
                // ends the loop after one value.
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    optionData.setSelected(true);
                    optionHeader.setLastSelection(optionData.getName());
                    break;
                }

                // The first value's name is the filter used below to collect matching rows.
                OptionData preSelectedOption = optionHeader.getOptionDataArrayList().get(0);

                // Collects the rows whose value for this header equals the first value. When
                // header i-1 has a selected value, a row is added at most once, and only if some
                // in-stock variant has any option value equal to that selection. A missing key
                // makes JSONObject.get throw, and the catch then ends the whole collection loop.
                ArrayList<JSONObject> optionDataArrayList = new ArrayList<>();
                try {
                    for (int j = 0; j < variants.size(); j++) {
                        JSONObject jsonObject = variants.get(j);
                        if (jsonObject.get(optionHeader.getHeaderName()).equals(preSelectedOption.getName())) {
                            String lastSelection = getLastSelection(i);
                            if (lastSelection.isEmpty()) {
                                optionDataArrayList.add(jsonObject);
                            } else {
                                for (VariantData variantData : productData.getVariantDataArrayList()) {
                                    if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                        for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                            if (lastSelection.equals(selectOptions.getValue()) && !optionDataArrayList.contains(jsonObject)) {
                                                optionDataArrayList.add(jsonObject);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e("Exception", ex.getMessage());
                }

                // For each later header k, every value is first reset to unselected, unavailable
                // and sold, and a previously selected value is recorded as that header's
                // lastSelection. A value becomes available when some collected row has it under
                // its own header name and also has header k-1's lastSelection under that header's
                // name. Any row that does not match resets header k's lastSelection to its first
                // value.
                if (i != optionHeaderArrayList.size() - 1) {
                    for (int k = i + 1; k < optionHeaderArrayList.size(); k++) {
                        OptionHeader optionHeaderNext = optionHeaderArrayList.get(k);
                        OptionHeader optionHeaderCurrent = optionHeaderArrayList.get(k - 1);
                        ArrayList<OptionData> optionDataList = optionHeaderArrayList.get(k).getOptionDataArrayList();

                        for (OptionData optionData : optionDataList) {

                            if (optionData.isSelected()) {
                                optionHeaderArrayList.get(k).setLastSelection(optionData.getName());
                            }

                            optionData.setSelected(false);
                            optionData.setAvailable(false);
                            optionData.setSold(true);
                            for (JSONObject jsonObject : optionDataArrayList) {
                                try {
                                    if (optionData.getName().equals(jsonObject.get(optionData.getHeader_name()).toString()) && optionHeaderCurrent.getLastSelection().equals(jsonObject.get(optionHeaderCurrent.getHeaderName()).toString())) {
                                        optionData.setAvailable(true);
                                        optionData.setSold(false);
                                    } else {
                                        OptionData preSelectedOptionData = optionHeaderNext.optionDataArrayList.get(0);
                                        optionHeaderNext.setLastSelection(preSelectedOptionData.getName());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                // With a single header, availability comes straight from the variants whose title
                // equals the value name; for example, value "M" matches the variant titled "M",
                // and stock above zero makes it available, otherwise sold.
                if (optionHeaderArrayList.size() == 1) {
                    for (VariantData variantData : productData.getVariantDataArrayList()) {
                        for (OptionData optionData : optionHeaderArrayList.get(0).getOptionDataArrayList()) {
                            if (optionData.getName().equals(variantData.getTitle())) {
                                if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                    optionData.setAvailable(true);
                                    optionData.setSold(false);
                                } else {
                                    optionData.setAvailable(false);
                                    optionData.setSold(true);
                                }
                                break;
                            }
                        }
                    }
                }

                // Removes the selection from any value of this header that ended up unavailable.
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    if (!optionData.isAvailable()) {
                        optionData.setSelected(false);
                    }
                }
            }

            // After all headers are processed, the first available value in each header is also
            // marked selected. getMatchVariant later falls back to the first variant when the
            // selected available values do not cover every header.
            for (OptionHeader optionHeader : optionHeaderArrayList) {
                for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                    if (optionData.isAvailable()) {
                        optionData.setSelected(true);
                        break;
                    }
                }
            }
        }

        // These three calls must stay in this order: getMatchVariant sets compareVariant and the
        // button state, displayVariantPrice reads compareVariant to set productPrice, and
        // initOptionHeaders attaches the adapter to the finished flags.
        getMatchVariant();

        displayVariantPrice();

        initOptionHeaders();

        // HTML descriptions go into the WebView with JavaScript enabled. Once the page finishes
        // loading, the option block wraps its content when options exist, or is fixed at 20sdp
        // when there are none.
        if (Constants.product_description_style.equals("html")) {
            detailBinding.webView.setVisibility(View.VISIBLE);
            detailBinding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (productData.getOptionHeaderArrayList().size() > 0) {
                        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
                        param.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        detailBinding.productOptionLayout.setLayoutParams(param);
                    } else {
                        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
                        param.height = getActivity().getResources().getDimensionPixelSize(R.dimen._20sdp);
                        detailBinding.productOptionLayout.setLayoutParams(param);
                    }
                }
            });
            detailBinding.webView.getSettings().setJavaScriptEnabled(true);
            detailBinding.webView.loadDataWithBaseURL("", productData.getProduct_desc(), "text/html", "utf-8", "");
        } else {
            // Plain descriptions go into itemDescTv, and the option block wraps its content at
            // once, since no page load has to finish first.
            detailBinding.itemDescTv.setVisibility(View.VISIBLE);
            detailBinding.itemDescTv.setText(productData.getProduct_desc());

            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) detailBinding.productOptionLayout.getLayoutParams();
            param.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            detailBinding.productOptionLayout.setLayoutParams(param);

        }

        // Logs a Facebook viewed-content event valued at originalPrice and a Firebase view_item
        // event. Any exception, including a non-numeric price, is caught, so analytics cannot stop
        // the screen from being built.
        try {
            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle params = new Bundle();
            params.putString("fb_content_type", productData.getProduct_name());
            params.putString("fb_content_id", productData.getProduct_id());
            params.putString("fb_currency", Constants.app_currency);
            logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, Double.parseDouble(productData.getOriginalPrice()), params);

            Bundle param = new Bundle();
            param.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
            param.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
            param.putString(FirebaseAnalytics.Param.CURRENCY, Constants.app_currency);
            param.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ProductDetailFragment");
            BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every branch below ends with the cart button and quantity row visible and unavailTv
        // hidden, whatever the location permission or setting.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
            detailBinding.linearLayout2.setVisibility(View.VISIBLE);
            detailBinding.unavailTv.setVisibility(View.GONE);
        } else {
            if (Constants.isLocationEnabled(getActivity())) {
                ArrayList<String> tagArray = new ArrayList<>();
                tagArray.add("other city");
                tagArray.add("Other City");
                tagArray.add("other City");
                tagArray.add("Other city");
                tagArray.add("other cities");
                tagArray.add("other Cities");
                tagArray.add("Other cities");
                tagArray.add("Other Cities");
                tagArray.add("othercities");
                tagArray.add("OtherCities");

                // Constants.cityTag is changed from null to an empty string here whenever location
                // is enabled.
                if (Constants.cityTag == null) {
                    Constants.cityTag = "";
                }

                detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
                detailBinding.linearLayout2.setVisibility(View.VISIBLE);
                detailBinding.unavailTv.setVisibility(View.GONE);

            } else {
                detailBinding.cartUpdateBtn.setVisibility(View.VISIBLE);
                detailBinding.linearLayout2.setVisibility(View.VISIBLE);
                detailBinding.unavailTv.setVisibility(View.GONE);
            }
        }

        // Recomputes unitPrice and totalPrice now that quantity and productPrice have been settled
        // above.
        setTotalPrice();

        // Optional product colours from Constants.app_colors. A missing key throws JSONException,
        // which keeps the colours already applied before it and skips the rest.
        try {
            if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                detailBinding.itemNameTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("product_name_text")));
                detailBinding.itemDescTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("description_text")));
                detailBinding.newPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("product_price_text")));
                detailBinding.orgPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("compare_at_text")));

                GradientDrawable shadeOffPrice = new GradientDrawable();
                shadeOffPrice.setColor(getActivity().getResources().getColor(R.color.white));
                shadeOffPrice.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._10sdp));
                shadeOffPrice.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border_selected")));
                detailBinding.offPriceTv.setBackground(shadeOffPrice);

                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_background_selected")));
                shape.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._5sdp));
                shape.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_border_selected")));
                detailBinding.sizeGuideTv.setBackground(shape);
                detailBinding.sizeGuideTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("variant_button_text_selected")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Tears down any earlier player and view before building a new one. Each later step relies on
     * videoPlayer being set by initPlayer.
     */
    private void initVideo() {
        // Empties the container and tears down any earlier player and view in this order. On the
        // first call isVideoViewAdded is false, so a player is built for the first video entry.
        detailBinding.videoContainer.removeAllViews();
        releasePlayer();
        removeVideoView(videoSurfaceView);
        resetVideoView();
        if (!isVideoViewAdded) {
            releasePlayer();
            removeVideoView(videoSurfaceView);
            initPlayer(productData.getVideoDataArrayList().get(0));
        }

        // The listener reacts only to the ended state. Seeking to 0 sends the clip back to its
        // start, and because playWhenReady is unchanged, the clip plays on again if it was
        // playing.
        videoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_ENDED) {
                    videoPlayer.seekTo(0);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

        // Reads the position from the player just built; playVideo then prepares the same first
        // video again and seeks to that position.
        seek_position = videoPlayer.getCurrentPosition();

        playVideo(productData.getVideoDataArrayList().get(0));
    }

    /**
     * Sets productPrice and the price texts. Because VariantData stores the list price in price
     * and the selling price in compareAtPrice, an offer shows when the selling price is below the
     * list price: the struck-through list price, the selling price and a rounded percentage.
     * Example: selling 80 with list 100 gives "20% OFF"; selling 75 with list 120 gives 37.5,
     * which "%.0f" prints as 38. Without a matched variant, productData's discount and original
     * prices play the same roles.
     */
    private void displayVariantPrice() {
        margin = getResources().getDimensionPixelOffset(R.dimen._28sdp);
        if (compareVariant != null) {
            float defaultDiffPrice = Float.parseFloat(compareVariant.getCompareAtPrice());
            float defaultPrice = Float.parseFloat(compareVariant.getPrice());
            // A list price of zero or less falls back to the selling price, which makes the two
            // equal, so no offer is shown.
            if (defaultPrice <= 0) {
                defaultPrice = Float.parseFloat(compareVariant.getCompareAtPrice());
            }
            boolean isOffer = false;
            if (defaultDiffPrice < defaultPrice) {
                isOffer = true;
            }
            if (isOffer) {
                productPrice = defaultDiffPrice;
                // "%,.2f" groups thousands and keeps two decimals, so 1234.5 prints as 1,234.50 in
                // an English locale; the default locale decides the separators.
                detailBinding.orgPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", defaultPrice));
                detailBinding.orgPriceTv.setTextColor(getResources().getColor(R.color.holo_pink_light));
                detailBinding.orgPriceTv.setPaintFlags(detailBinding.orgPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                detailBinding.orgPriceTv.setVisibility(View.VISIBLE);
                detailBinding.newPriceTv.setVisibility(View.VISIBLE);
                detailBinding.offPriceTv.setVisibility(View.VISIBLE);
                detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", defaultDiffPrice));
                detailBinding.offPriceTv.setText((String.format("%.0f", (float) (100 - ((defaultDiffPrice / defaultPrice) * 100)))) + "% OFF");
            } else {
                productPrice = defaultPrice;
                detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", defaultPrice));
                detailBinding.newPriceTv.setVisibility(View.VISIBLE);
                detailBinding.orgPriceTv.setVisibility(View.GONE);
                detailBinding.offPriceTv.setVisibility(View.GONE);
                // Without an offer, only the single price line shows, and the name moves up to a
                // 10sdp margin instead of 28sdp.
                margin = getResources().getDimensionPixelOffset(R.dimen._10sdp);
            }
        } else {
            boolean isOffer = false;
            // Both values are parsed as floats; initViews has already turned an empty discount
            // price into "0".
            float defaultDiffPrice = Float.parseFloat(productData.getDiscountPrice());
            float defaultPrice = Float.parseFloat(productData.getOriginalPrice());
            if (defaultDiffPrice < defaultPrice) {
                isOffer = true;
            }
            if (isOffer) {
                productPrice = defaultDiffPrice;
                detailBinding.orgPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", defaultPrice));
                detailBinding.orgPriceTv.setTextColor(getResources().getColor(R.color.holo_pink_light));
                detailBinding.orgPriceTv.setPaintFlags(detailBinding.orgPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                detailBinding.orgPriceTv.setVisibility(View.VISIBLE);
                detailBinding.newPriceTv.setVisibility(View.VISIBLE);
                detailBinding.offPriceTv.setVisibility(View.VISIBLE);
                detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", defaultDiffPrice));
                detailBinding.offPriceTv.setText((String.format("%.0f", (float) (100 - ((defaultDiffPrice / defaultPrice) * 100)))) + "% OFF");
            } else {
                productPrice = defaultPrice;
                detailBinding.newPriceTv.setText(Constants.app_currency + " " + String.format("%,.2f", defaultPrice));
                detailBinding.newPriceTv.setVisibility(View.VISIBLE);
                detailBinding.orgPriceTv.setVisibility(View.GONE);
                detailBinding.offPriceTv.setVisibility(View.GONE);
                margin = getResources().getDimensionPixelOffset(R.dimen._10sdp);
            }
        }
        // Applies the margin chosen above as itemNameTv's top margin and sets its other margins to
        // zero.
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) detailBinding.itemNameTv.getLayoutParams();
        param.setMargins(0, margin, 0, 0);
        detailBinding.itemNameTv.setLayoutParams(param);

        setTotalPrice();

    }

    /**
     * The adapter receives the same optionHeaderArrayList instance, so flag changes made in
     * onOption appear after setData.
     */
    private void initOptionHeaders() {
        detailBinding.optionHeaderRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        optionHeaderAdapter = new OptionHeaderAdapter(getActivity(), productData, optionHeaderArrayList, this);
        detailBinding.optionHeaderRv.setAdapter(optionHeaderAdapter);
    }

    @Override
    public void onClick(View v) {
        // The back icon unlocks the drawer, pops the back stack or calls onBackPressed depending
        // on isBackButton, and then posts UnlockDrawer and ParentUpdateView for other screens.
        if (v == detailBinding.backDetailIv) {
            drawerLocker.unlockDrawer();
            if (isBackButton) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().onBackPressed();
            }
            Event.UnlockDrawer drawer = new Event.UnlockDrawer("");
            GlobalBus.getBus().post(drawer);

            Event.ParentUpdateView updateView = new Event.ParentUpdateView("");
            GlobalBus.getBus().post(updateView);


        } else if (v == detailBinding.shippingLayout) {
            // Toggles the shipping details panel and swaps the arrow icon to match the new
            // isShippingExpand.
            if (isShippingExpand) {
                isShippingExpand = false;
                detailBinding.expandLayout.setVisibility(View.GONE);
                detailBinding.arrowBtn.setImageResource(R.drawable.down_arrow);
            } else {
                isShippingExpand = true;
                detailBinding.expandLayout.setVisibility(View.VISIBLE);
                detailBinding.arrowBtn.setImageResource(R.drawable.up_arrow);
            }
        } else if (v == detailBinding.shippingWebTv) {
            showWebView();
        } else if (v == detailBinding.cartUpdateBtn) {
            // Both the UNAVAILABLE label set by unavailableVariant and a null compareVariant block
            // adding to the cart.
            if (!detailBinding.cartUpdateBtn.getText().toString().equals("UNAVAILABLE")) {
                if (compareVariant != null) {
                    addToCart();
                }
            }
        } else if (v == detailBinding.minusTv) {
            // The minus button does not take quantity below 1; totals are recomputed even when the
            // quantity stays at 1.
            if (compareVariant != null) {
                if (quantity > 1) {
                    quantity--;
                    detailBinding.quantityTv.setText("" + quantity);
                }
                setTotalPrice();
            }
        } else if (v == detailBinding.plusTv) {
            // Increments while below the matched variant's stock. At the cap, a dialog explains
            // the limit when productData's stored quantity plus the current quantity exceeds the
            // stock of productData's selected variant. For example, stored 1, current 5 and stock
            // 5 give 6 > 5, so the dialog opens, with wording that depends on whether the product
            // has variants.
            if (compareVariant != null) {
                if (quantity < Integer.parseInt(compareVariant.getQuantityAvailable())) {
                    quantity++;
                    detailBinding.quantityTv.setText("" + quantity);
                    setTotalPrice();
                } else {
                    if (Integer.parseInt(productData.getProductQuantity()) + quantity > Integer.parseInt(productData.getSelectVariant().getQuantityAvailable())) {
                        if (productData.isVariantAvailable()) {
                            errorDialog("Maximum quantity reached", "No more selected variants are available for " + productData.getProduct_name() + " for sale. Thank you");
                        } else {
                            errorDialog("Maximum quantity reached", "No more " + productData.getProduct_name() + " are available for sale. Thank you");
                        }
                    }
                }
            }

        } else if (v == detailBinding.favouriteProductIv) {
            // Walks a fresh clone, so the matching entry can be removed from the real favourites
            // list without disturbing the loop; the icon changes before the list does.
            dummyFavourite = (ArrayList<ProductData>) Constants.getFavouriteDataArrayList().clone();
            boolean isFound = false;
            if (productData.isFavourite()) {
                productData.setFavourite(false);
                detailBinding.favouriteProductIv.setImageResource(R.drawable.heart);
                for (ProductData productData1 : dummyFavourite) {
                    if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                        Constants.getFavouriteDataArrayList().remove(productData1);
                        break;
                    }
                }
            } else {
                productData.setFavourite(true);
                detailBinding.favouriteProductIv.setImageResource(R.drawable.favorite_heart);
                try {
                    if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                        detailBinding.favouriteProductIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("wishlist_fill_color")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (ProductData productData1 : dummyFavourite) {
                    if (productData1.getProduct_id().equals(productData.getProduct_id())) {
                        isFound = true;
                        break;
                    }
                }
                // Adds the product only when it is not already present, and only then logs the
                // Facebook and Firebase wishlist events, valued at originalPrice.
                if (!isFound) {
                    Constants.getFavouriteDataArrayList().add(productData);

                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle params = new Bundle();
                    params.putString("fb_content_id", productData.getProduct_id());
                    params.putString("fb_content_type", productData.getProduct_name());
                    params.putString("fb_currency", Constants.app_currency);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, Double.parseDouble(productData.getOriginalPrice()), params);

                    Bundle param = new Bundle();
                    param.putString(FirebaseAnalytics.Param.ITEM_ID, productData.getProduct_id());
                    param.putString(FirebaseAnalytics.Param.ITEM_NAME, productData.getProduct_name());
                    param.putString(FirebaseAnalytics.Param.CURRENCY, Constants.app_currency);
                    param.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ProductDetailFragment");
                    BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, param);
                }
            }

            // For both adding and removing, the whole favourites list is saved as Gson JSON
            // through UserHelper, and WishListUpdate is posted.
            String saveList = new Gson().toJson(Constants.getFavouriteDataArrayList());
            UserHelper.saveWishListStr(saveList);

            Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
            GlobalBus.getBus().post(wishListUpdate);

        } else if (v == detailBinding.mImageView) {
            // Opens the image currently held in imageData, which is the first image until a slider
            // tap changes it.
            showImage(productData, imageData);
        } else if (v == detailBinding.sizeGuideTv) {
            showSizeChart();
        } else if (v == detailBinding.videoControlView) {
            // Playing shows the container and the pause icon; pausing hides the container and
            // shows the play icon. With no player, the tap is ignored and isPlayingVideo keeps its
            // value.
            if (isPlayingVideo) {
                if (videoPlayer != null) {
                    isPlayingVideo = false;
                    videoPlayer.setPlayWhenReady(isPlayingVideo);
                    int playbackState = videoPlayer.getPlaybackState();
                    detailBinding.videoControlView.setImageResource(R.drawable.play);
                    detailBinding.videoContainer.setVisibility(View.INVISIBLE);
                }
            } else {
                if (videoPlayer != null) {
                    isPlayingVideo = true;
                    videoPlayer.setPlayWhenReady(isPlayingVideo);
                    int playbackState = videoPlayer.getPlaybackState();
                    detailBinding.videoControlView.setImageResource(R.drawable.pause);
                    detailBinding.videoContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens a full-screen dialog showing the size guide chosen by getSizeGuideDetail. Page loads
     * in its WebView use showLoadingDialog and loadingDismiss, so they share the loadingDialog
     * field with the product fetch.
     */
    private void showSizeChart() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_size_chart, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exit_btn = (ImageView) view.findViewById(R.id.exit_btn);

        TextView screen_title = view.findViewById(R.id.screen_title);

        WebView webView = (WebView) view.findViewById(R.id.size_html);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A redirect starts the page again; the dialog from the first start goes first.
                loadingDismiss();
                showLoadingDialog();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDismiss();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);

        // JSONObject.isNull is also true for a missing key, so the title is set only when
        // page_title exists and is not JSON null.
        if (!Constants.size_guides.isNull("page_title")) {
            try {
                screen_title.setText(Constants.size_guides.getString("page_title"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A non-empty sizeChart wins and is loaded as a URL; otherwise size_chart_html is rendered
        // as a page with no base URL.
        if (!sizeChart.isEmpty()) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(sizeChart);
        } else {
            webView.loadDataWithBaseURL("", size_chart_html, "text/html", "utf-8", "");
        }


        exit_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // The dialog window is stretched to the full screen and uses the leftAnimation style for
        // its enter and exit transitions.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.windowAnimations = R.style.leftAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Writes the chosen variant and quantity into Constants' global cart list. Products with
     * variants match an entry by product ID and variant ID, and others by product ID alone; a
     * match is overwritten in place, otherwise a new entry goes to the front. compareVariant must
     * be non-null, which onClick checks before calling.
     */
    private void addToCart() {
        boolean isFound = false;
        if (productData.isVariantAvailable()) {
            int index = 0;
            for (CartData cartData1 : Constants.getCartDataArrayList()) {
                // The same product with a different variant does not match, so each variant gets
                // its own cart entry.
                if (cartData1.getProduct_id().equals(productData.getProduct_id()) && cartData1.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                    isFound = true;
                    cartData1.setIndex(productData.getIndex());
                    cartData1.setOriginal_id(productData.getOriginal_id());
                    cartData1.setProduct_id(productData.getProduct_id());
                    cartData1.setProduct_name(productData.getProduct_name());
                    cartData1.setProduct_desc(productData.getProduct_desc());
                    cartData1.setProduct_image(productData.getProduct_image());
                    cartData1.setProductType(productData.getProductType());
                    cartData1.setVendor(productData.getVendor());
                    cartData1.setAvailableForSale(productData.getAvailableForSale());
                    // The stored quantity is replaced by the quantity on screen, not added to it,
                    // whether or not isCart is set.
                    if (isCart) {
                        cartData1.setProductQuantity(quantity);
                    } else {
                        cartData1.setProductQuantity(quantity);
                    }
                    cartData1.setRating(productData.getRating());
                    cartData1.setDiscount(productData.isDiscount());
                    cartData1.setNewProduct(productData.isNewProduct());
                    cartData1.setVariantAvailable(productData.isVariantAvailable());
                    cartData1.setDiscountPrice(productData.getDiscountPrice());
                    // Stores unitPrice as a string and totalPrice as last computed by
                    // setTotalPrice; both reflect the most recent displayVariantPrice call.
                    cartData1.setProductPrice("" + unitPrice);
                    cartData1.setOriginalPrice(productData.getOriginalPrice());
                    cartData1.setTotalPrice(totalPrice);

                    // The selected variant is rebuilt field by field into a new VariantData, so
                    // later changes to compareVariant do not reach the cart entry.
                    VariantData variantData = new VariantData();
                    variantData.setOriginalId(compareVariant.getOriginalId());
                    variantData.setVariantId(compareVariant.getVariantId());
                    variantData.setTitle(compareVariant.getTitle());
                    variantData.setSku(compareVariant.getSku());
                    variantData.setPrice(compareVariant.getPrice());
                    variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                    variantData.setImageId(compareVariant.getImageId());
                    variantData.setVariantImage(compareVariant.getVariantImage());
                    variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                    variantData.setAvailable(compareVariant.getAvailable());
                    variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                    variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                    variantData.selectOptionsArrayList = new ArrayList<>();
                    for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                        SelectOptions selectOptions1 = new SelectOptions();
                        selectOptions1.setName(selectOptions.getName());
                        selectOptions1.setValue(selectOptions.getValue());
                        variantData.selectOptionsArrayList.add(selectOptions1);
                    }

                    cartData1.setSelectVariant(variantData);

                    // These lists are passed from productData without the field-by-field rebuild
                    // used for the variant and the options.
                    cartData1.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData1.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData1.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData1.setVariantDataArrayList(productData.getVariantDataArrayList());

                    cartData1.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData1.setCollectionsArrayList(productData.getCollectionsArrayList());

                    // The option headers are rebuilt from this screen's working copy, including
                    // lastSelection and every flag, so the entry carries the selection as it stood
                    // on screen.
                    cartData1.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader optionHeader : optionHeaderArrayList) {
                        OptionHeader optionHeader1 = new OptionHeader();
                        optionHeader1.setHeader_id(optionHeader.getHeader_id());
                        optionHeader1.setHeaderName(optionHeader.getHeaderName());
                        optionHeader1.setLastSelection(optionHeader.getLastSelection());
                        optionHeader1.optionDataArrayList = new ArrayList<>();
                        for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                            OptionData optionData1 = new OptionData();
                            optionData1.setId(optionData.getId());
                            optionData1.setName(optionData.getName());
                            optionData1.setHeader_name(optionData.getHeader_name());
                            optionData1.setSelected(optionData.isSelected());
                            optionData1.setAvailable(optionData.isAvailable());
                            optionData1.setSold(optionData.isSold());
                            optionHeader1.getOptionDataArrayList().add(optionData1);
                        }
                        cartData1.optionHeaderArrayList.add(optionHeader1);
                    }

                    // Writes the entry back at the index where it was found; ArrayList.set is not
                    // a structural change, and the break right after stops the loop.
                    Constants.getCartDataArrayList().set(index, cartData1);

                    break;
                }
                index++;
            }
            // With no entry for this variant, a new one is created with the same fields and
            // inserted at index 0, so the newest item comes first.
            if (!isFound) {
                CartData cartData1 = new CartData();
                cartData1.setOriginal_id(productData.getOriginal_id());
                cartData1.setProduct_id(productData.getProduct_id());
                cartData1.setProduct_name(productData.getProduct_name());
                cartData1.setProduct_desc(productData.getProduct_desc());
                cartData1.setProduct_image(productData.getProduct_image());
                cartData1.setProductQuantity(quantity);
                cartData1.setRating(productData.getRating());
                cartData1.setProductType(productData.getProductType());
                cartData1.setVendor(productData.getVendor());

                cartData1.setAvailableForSale(productData.getAvailableForSale());
                cartData1.setDiscount(productData.isDiscount());
                cartData1.setNewProduct(productData.isNewProduct());
                cartData1.setVariantAvailable(productData.isVariantAvailable());
                cartData1.setDiscountPrice(productData.getDiscountPrice());
                cartData1.setProductPrice("" + unitPrice);
                cartData1.setOriginalPrice(productData.getOriginalPrice());
                cartData1.setTotalPrice(totalPrice);

                VariantData variantData = new VariantData();
                variantData.setOriginalId(compareVariant.getOriginalId());
                variantData.setVariantId(compareVariant.getVariantId());
                variantData.setTitle(compareVariant.getTitle());
                variantData.setSku(compareVariant.getSku());
                variantData.setPrice(compareVariant.getPrice());
                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                variantData.setImageId(compareVariant.getImageId());
                variantData.setVariantImage(compareVariant.getVariantImage());
                variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                variantData.setAvailable(compareVariant.getAvailable());
                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.selectOptionsArrayList = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions selectOptions1 = new SelectOptions();
                    selectOptions1.setName(selectOptions.getName());
                    selectOptions1.setValue(selectOptions.getValue());
                    variantData.selectOptionsArrayList.add(selectOptions1);
                }
                cartData1.setSelectVariant(variantData);

                cartData1.setImageDataArrayList(productData.getImageDataArrayList());
                cartData1.setVideoDataArrayList(productData.getVideoDataArrayList());
                cartData1.setTagDataArrayList(productData.getTagDataArrayList());
                cartData1.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData1.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                cartData1.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData1.optionHeaderArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {
                    OptionHeader optionHeader1 = new OptionHeader();
                    optionHeader1.setHeader_id(optionHeader.getHeader_id());
                    optionHeader1.setHeaderName(optionHeader.getHeaderName());
                    optionHeader1.setLastSelection(optionHeader.getLastSelection());
                    optionHeader1.optionDataArrayList = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();
                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());
                        optionHeader1.getOptionDataArrayList().add(optionData1);
                    }
                    cartData1.optionHeaderArrayList.add(optionHeader1);
                }

                Constants.getCartDataArrayList().add(0, cartData1);
            }
        } else {
            // For products without variants, any entry with the same product ID is overwritten,
            // whatever variant it stores.
            int index = 0;
            for (CartData cartData1 : Constants.getCartDataArrayList()) {
                if (cartData1.getProduct_id().equals(productData.getProduct_id())) {
                    isFound = true;
                    cartData1.setIndex(productData.getIndex());
                    cartData1.setOriginal_id(productData.getOriginal_id());
                    cartData1.setProduct_id(productData.getProduct_id());
                    cartData1.setProduct_name(productData.getProduct_name());
                    cartData1.setProduct_desc(productData.getProduct_desc());
                    cartData1.setProduct_image(productData.getProduct_image());

                    cartData1.setProductType(productData.getProductType());
                    cartData1.setVendor(productData.getVendor());
                    cartData1.setAvailableForSale(productData.getAvailableForSale());

                    if (isCart) {
                        cartData1.setProductQuantity(quantity);
                    } else {
                        cartData1.setProductQuantity(quantity);
                    }
                    cartData1.setRating(productData.getRating());
                    cartData1.setDiscount(productData.isDiscount());
                    cartData1.setNewProduct(productData.isNewProduct());
                    cartData1.setVariantAvailable(productData.isVariantAvailable());
                    cartData1.setDiscountPrice(productData.getDiscountPrice());
                    cartData1.setProductPrice("" + unitPrice);
                    cartData1.setOriginalPrice(productData.getOriginalPrice());
                    cartData1.setTotalPrice(totalPrice);

                    VariantData variantData = new VariantData();
                    variantData.setOriginalId(compareVariant.getOriginalId());
                    variantData.setVariantId(compareVariant.getVariantId());
                    variantData.setTitle(compareVariant.getTitle());
                    variantData.setSku(compareVariant.getSku());
                    variantData.setPrice(compareVariant.getPrice());
                    variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                    variantData.setImageId(compareVariant.getImageId());
                    variantData.setVariantImage(compareVariant.getVariantImage());
                    variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                    variantData.setAvailable(compareVariant.getAvailable());
                    variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                    variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                    variantData.selectOptionsArrayList = new ArrayList<>();
                    for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                        SelectOptions selectOptions1 = new SelectOptions();
                        selectOptions1.setName(selectOptions.getName());
                        selectOptions1.setValue(selectOptions.getValue());
                        variantData.selectOptionsArrayList.add(selectOptions1);
                    }

                    cartData1.setSelectVariant(variantData);

                    cartData1.setImageDataArrayList(productData.getImageDataArrayList());
                    cartData1.setVideoDataArrayList(productData.getVideoDataArrayList());
                    cartData1.setTagDataArrayList(productData.getTagDataArrayList());
                    cartData1.setVariantDataArrayList(productData.getVariantDataArrayList());

                    cartData1.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                    cartData1.setCollectionsArrayList(productData.getCollectionsArrayList());

                    cartData1.optionHeaderArrayList = new ArrayList<>();
                    for (OptionHeader optionHeader : optionHeaderArrayList) {
                        OptionHeader optionHeader1 = new OptionHeader();
                        optionHeader1.setHeader_id(optionHeader.getHeader_id());
                        optionHeader1.setHeaderName(optionHeader.getHeaderName());
                        optionHeader1.setLastSelection(optionHeader.getLastSelection());
                        optionHeader1.optionDataArrayList = new ArrayList<>();
                        for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                            OptionData optionData1 = new OptionData();
                            optionData1.setId(optionData.getId());
                            optionData1.setName(optionData.getName());
                            optionData1.setHeader_name(optionData.getHeader_name());
                            optionData1.setSelected(optionData.isSelected());
                            optionData1.setAvailable(optionData.isAvailable());
                            optionData1.setSold(optionData.isSold());
                            optionHeader1.getOptionDataArrayList().add(optionData1);
                        }
                        cartData1.optionHeaderArrayList.add(optionHeader1);
                    }

                    Constants.getCartDataArrayList().set(index, cartData1);

                    break;
                }
                index++;
            }
            // New entry for a product without variants, built the same way as in the variant case
            // and also placed first.
            if (!isFound) {
                CartData cartData1 = new CartData();
                cartData1.setOriginal_id(productData.getOriginal_id());
                cartData1.setProduct_id(productData.getProduct_id());
                cartData1.setProduct_name(productData.getProduct_name());
                cartData1.setProduct_desc(productData.getProduct_desc());
                cartData1.setProduct_image(productData.getProduct_image());
                cartData1.setProductQuantity(quantity);
                cartData1.setRating(productData.getRating());
                cartData1.setProductType(productData.getProductType());
                cartData1.setVendor(productData.getVendor());

                cartData1.setAvailableForSale(productData.getAvailableForSale());
                cartData1.setDiscount(productData.isDiscount());
                cartData1.setNewProduct(productData.isNewProduct());
                cartData1.setVariantAvailable(productData.isVariantAvailable());
                cartData1.setDiscountPrice(productData.getDiscountPrice());
                cartData1.setProductPrice("" + unitPrice);
                cartData1.setOriginalPrice(productData.getOriginalPrice());
                cartData1.setTotalPrice(totalPrice);

                VariantData variantData = new VariantData();
                variantData.setOriginalId(compareVariant.getOriginalId());
                variantData.setVariantId(compareVariant.getVariantId());
                variantData.setTitle(compareVariant.getTitle());
                variantData.setSku(compareVariant.getSku());
                variantData.setPrice(compareVariant.getPrice());
                variantData.setCompareAtPrice(compareVariant.getCompareAtPrice());
                variantData.setImageId(compareVariant.getImageId());
                variantData.setVariantImage(compareVariant.getVariantImage());
                variantData.setAvailableForSale(compareVariant.getAvailableForSale());
                variantData.setAvailable(compareVariant.getAvailable());
                variantData.setQuantityAvailable(compareVariant.getQuantityAvailable());
                variantData.setCurrentlyNotInStock(compareVariant.getCurrentlyNotInStock());

                variantData.selectOptionsArrayList = new ArrayList<>();
                for (SelectOptions selectOptions : compareVariant.getSelectOptionsArrayList()) {
                    SelectOptions selectOptions1 = new SelectOptions();
                    selectOptions1.setName(selectOptions.getName());
                    selectOptions1.setValue(selectOptions.getValue());
                    variantData.selectOptionsArrayList.add(selectOptions1);
                }
                cartData1.setSelectVariant(variantData);

                cartData1.setImageDataArrayList(productData.getImageDataArrayList());
                cartData1.setVideoDataArrayList(productData.getVideoDataArrayList());
                cartData1.setTagDataArrayList(productData.getTagDataArrayList());
                cartData1.setVariantDataArrayList(productData.getVariantDataArrayList());

                cartData1.setOriginalCollectionsList(productData.getOriginalCollectionsList());
                cartData1.setCollectionsArrayList(productData.getCollectionsArrayList());

                cartData1.optionHeaderArrayList = new ArrayList<>();
                for (OptionHeader optionHeader : optionHeaderArrayList) {
                    OptionHeader optionHeader1 = new OptionHeader();
                    optionHeader1.setHeader_id(optionHeader.getHeader_id());
                    optionHeader1.setHeaderName(optionHeader.getHeaderName());
                    optionHeader1.setLastSelection(optionHeader.getLastSelection());
                    optionHeader1.optionDataArrayList = new ArrayList<>();
                    for (OptionData optionData : optionHeader.getOptionDataArrayList()) {
                        OptionData optionData1 = new OptionData();
                        optionData1.setId(optionData.getId());
                        optionData1.setName(optionData.getName());
                        optionData1.setHeader_name(optionData.getHeader_name());
                        optionData1.setSelected(optionData.isSelected());
                        optionData1.setAvailable(optionData.isAvailable());
                        optionData1.setSold(optionData.isSold());
                        optionHeader1.getOptionDataArrayList().add(optionData1);
                    }
                    cartData1.optionHeaderArrayList.add(optionHeader1);
                }

                Constants.getCartDataArrayList().add(0, cartData1);
            }
        }

        // The label is read before it is overwritten below. A product that was already in the cart
        // shows DashboardActivity's toast, while a first add runs the CircleAnimationUtil
        // animation from mImageView toward detailBinding.view with a 500 ms move duration.
        if (detailBinding.cartUpdateBtn.getText().equals("UPDATE CART")) {
            DashboardActivity.showToastView();
        } else {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();
                    circleAnimationUtil.attachActivity(getActivity()).setTargetView(detailBinding.mImageView).setMoveDuration(500).setDestView(detailBinding.view).setAnimationListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).startAnimation();
                });
            }
        }

        // After any add, the button reads UPDATE CART and CartUpdate is posted. The fragment then
        // either pops itself (isBackButton) or posts ParentUpdateView("Products").
        detailBinding.cartUpdateBtn.setText("UPDATE CART");
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        if (!isBackButton) {
            Event.ParentUpdateView updateView = new Event.ParentUpdateView("Products");
            GlobalBus.getBus().post(updateView);
        } else {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * After a 700 ms delay, searches the child managers of the visible fragments for a fragment
     * tagged SubDetail, Product or CategorySearch, and posts HomeTableUpdate with the name found,
     * or "Home" when none is. Later checks overwrite earlier ones, so CategorySearch beats
     * Product, Product beats SubDetail, and a later visible fragment beats an earlier one.
     * getActivity must still be non-null when the delay ends.
     */
    private void notifyProducts() {
        new Handler().postDelayed(() -> {
            String fragmentName = "";
            for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    if (fragmentManager.findFragmentByTag("SubDetail") != null && !fragmentManager.isDestroyed()) {
                        fragmentName = "SubDetail";
                    }
                    if (fragmentManager.findFragmentByTag("Product") != null && !fragmentManager.isDestroyed()) {
                        fragmentName = "Product";
                    }
                    if (fragmentManager.findFragmentByTag("CategorySearch") != null && !fragmentManager.isDestroyed()) {
                        fragmentName = "CategorySearch";
                    }
                }
            }
            if (fragmentName.isEmpty()) {
                fragmentName = "Home";
            }
            Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate(fragmentName);
            GlobalBus.getBus().post(homeTableUpdate);
        }, 700);
    }

    /**
     * unitPrice = productPrice + extraPrice and totalPrice = quantity × unitPrice; for example,
     * productPrice 80, extraPrice 0 and quantity 3 give 80 and 240. Float arithmetic can leave
     * small rounding errors in these values.
     */
    private void setTotalPrice() {
        unitPrice = productPrice + extraPrice;
        totalPrice = quantity * unitPrice;
    }

    /**
     * Shows the shipping information dialog. Its title and HTML content come from the first
     * web-detail entry whose tab ID is "5"; with no such entry, both stay empty.
     */
    private void showWebView() {
        final Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.content_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView close_btn = (ImageView) view.findViewById(R.id.exit_dialog_btn);
        close_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));

        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView content_text = (TextView) view.findViewById(R.id.content_text);
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.setVisibility(View.INVISIBLE);
        nestedScrollView.setVisibility(View.VISIBLE);

        String title = "";
        String content = "";
        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
            if (webDetailData.getTab_id().equals("5")) {
                title = webDetailData.getTab_name();
                content = webDetailData.getContent_tab();
                break;
            }
        }
        dialog_title.setText(title);
        // From Android N on, the Html.fromHtml overload with a mode argument is used; older
        // versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content_text.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            content_text.setText(Html.fromHtml(content));
        }
        close_btn.setOnClickListener(view12 -> {
            dialog.dismiss();
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Integer division truncates before scaling: a 2340-pixel-high screen gives 2340 / 100 =
        // 23, times 90 = 2070 pixels, slightly under 90 percent.
        lp.height = (height / 100) * 90;
        lp.width = (width / 100) * 95;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Called by the slider adapter when an image is tapped. Only the tapped image stays selected,
     * the adapter redraws, and mImageView loads that image. If the product has a video, it is
     * paused and its container hidden, so the image is visible.
     */
    @Override
    public void onImageTab(ProductData productData, ImageData imageData) {
        for (ImageData imageData1 : imageDataArrayList) {
            imageData1.setSelected(false);
        }
        imageData.setSelected(true);
        newSliderAdapter.setData(imageDataArrayList);
        this.imageData = imageData;
        Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(detailBinding.mImageView);

        if (productData.getVideoDataArrayList().size() > 0) {
            detailBinding.videoContainer.setVisibility(View.INVISIBLE);
            if (videoPlayer != null) {
                isPlayingVideo = false;
                videoPlayer.setPlayWhenReady(isPlayingVideo);
                int playbackState = videoPlayer.getPlaybackState();
                detailBinding.videoControlView.setImageResource(R.drawable.play);
            }
        }
    }



    /**
     * Shows the given image enlarged in a dialog at 80 percent of screen height and 95 percent of
     * width, with the header tinted from the app colours when they are present.
     */
    private void showImage(ProductData productData, ImageData imageData) {
        final Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.image_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout headerLayout = (ConstraintLayout) view.findViewById(R.id.secondConstraint);
        ImageView close_btn = (ImageView) view.findViewById(R.id.exit_dialog_btn);
        close_btn.setColorFilter(getActivity().getResources().getColor(R.color.white));

        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        ImageView product_img = (ImageView) view.findViewById(R.id.product_img);

        dialog_title.setText(productData.getProduct_name());

        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                headerLayout.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                // With a coloured header the close icon turns black; otherwise it keeps the white
                // tint set above.
                close_btn.setColorFilter(getActivity().getResources().getColor(R.color.black));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty URL skips loading and leaves product_img as it was inflated.
        if (!imageData.getImage_url().isEmpty()) {
            Glide.with(getActivity()).load(imageData.getImage_url()).diskCacheStrategy(DiskCacheStrategy.ALL).into(product_img);
        }

        close_btn.setOnClickListener(view12 -> {
            dialog.dismiss();
        });


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = (height / 100) * 80;
        lp.width = (width / 100) * 95;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Called by the option adapter after a value in header header_index is tapped; it reads the
     * tap from the shared flags and does not set selected on optionData itself. It recomputes
     * every later header with the same rules as the default pass in initViews, selects the first
     * available value in each, and refreshes variant, price and adapter. Example with Color and
     * Size and in-stock Red/S and Blue/M: tapping Blue collects Blue/M, so M becomes available and
     * selected while S turns sold.
     */
    @Override
    public void onOption(int header_index, OptionHeader optionHeader, OptionData optionData, int buy_position) {
        // Collects the rows whose value under the tapped header equals the tapped value, using the
        // same lastSelection rule as in initViews.
        optionDataArrayList = new ArrayList<>();
        try {
            for (int j = 0; j < variants.size(); j++) {
                JSONObject jsonObject = variants.get(j);
                if (jsonObject.get(optionHeader.getHeaderName()).equals(optionData.getName())) {
                    String lastSelection = getLastSelection(header_index);
                    if (lastSelection.isEmpty()) {
                        optionDataArrayList.add(jsonObject);
                    } else {
                        for (VariantData variantData : productData.getVariantDataArrayList()) {
                            if (Integer.parseInt(variantData.getQuantityAvailable()) > 0) {
                                for (SelectOptions selectOptions : variantData.getSelectOptionsArrayList()) {
                                    if (lastSelection.equals(selectOptions.getValue()) && !optionDataArrayList.contains(jsonObject)) {
                                        optionDataArrayList.add(jsonObject);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }

        // A tap in the last header leaves the other headers unchanged, so only the variant match
        // and price refresh run.
        if (header_index != optionHeaderArrayList.size() - 1) {
            for (int i = header_index + 1; i < optionHeaderArrayList.size(); i++) {
                OptionHeader optionHeaderNext = optionHeaderArrayList.get(i);
                OptionHeader optionHeaderCurrent = optionHeaderArrayList.get(i - 1);
                ArrayList<OptionData> optionDataList = optionHeaderArrayList.get(i).getOptionDataArrayList();
                for (OptionData optionData1 : optionDataList) {

                    if (optionData1.isSelected()) {
                        optionHeaderArrayList.get(i).setLastSelection(optionData1.getName());
                    }

                    optionData1.setAvailable(false);
                    optionData1.setSelected(false);
                    optionData1.setSold(true);
                    for (JSONObject jsonObject : optionDataArrayList) {
                        try {
                            if (optionData1.getName().equals(jsonObject.get(optionData1.getHeader_name()).toString()) && optionHeaderCurrent.getLastSelection().equals(jsonObject.get(optionHeaderCurrent.getHeaderName()).toString())) {
                                optionData1.setAvailable(true);
                                optionData1.setSold(false);
                            } else {
                                // For each row that does not match, header i's first value is
                                // selected and made its lastSelection when that value is
                                // available.
                                OptionData preSelectedOptionData = optionHeaderNext.optionDataArrayList.get(0);
                                if (preSelectedOptionData.isAvailable()) {
                                    preSelectedOptionData.setSelected(true);
                                    optionHeaderNext.setLastSelection(preSelectedOptionData.getName());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A header with a single value takes it automatically when it is available; a
                // header with several values gets its first available value selected.
                if (optionHeaderNext.getOptionDataArrayList().size() == 1) {
                    if (optionHeaderNext.getOptionDataArrayList().get(0).isAvailable()) {
                        optionHeaderNext.getOptionDataArrayList().get(0).setSelected(true);
                        optionHeaderNext.setLastSelection(optionHeaderNext.getOptionDataArrayList().get(0).getName());
                    }
                } else {
                    for (OptionData optionData1 : optionHeaderNext.getOptionDataArrayList()) {
                        if (optionData1.isAvailable()) {
                            optionData1.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }

        // getMatchVariant must run before displayVariantPrice, which reads the compareVariant it
        // sets; setData then redraws the adapter from the updated flags.
        getMatchVariant();

        displayVariantPrice();

        optionHeaderAdapter.setData(optionHeaderArrayList);

        // Cleared so the collected rows are not kept between taps.
        optionDataArrayList = null;
    }

    /**
     * Finds the variant for the current selection and sets the cart button state. Selected values
     * are joined in header order with " / " (Red and M give "Red / M") and compared with variant
     * titles. The match counts only when the number of selected values that are available equals
     * the number of headers; otherwise the first variant is used, and with no variants at all the
     * screen shows unavailable.
     */
    private void getMatchVariant() {
        fullHeaderName = "";
        compareVariant = null;

        VariantData preSelectedVariantData;
        ArrayList<String> emptyText = new ArrayList<>();
        int index = 0;
        for (OptionHeader optionHeaderSelected : optionHeaderArrayList) {
            for (OptionData optionData : optionHeaderSelected.getOptionDataArrayList()) {
                if (optionData.isSelected()) {
                    if (optionData.isAvailable()) {
                        emptyText.add(String.valueOf(optionData.isAvailable()));
                    }
                    // The separator depends on the header's position, not on whether a value was
                    // selected, so the last header's value is appended without " / ".
                    if (index != optionHeaderArrayList.size() - 1) {
                        fullHeaderName += optionData.getName() + " / ";
                    } else {
                        fullHeaderName += optionData.getName();
                    }
                }
            }
            index++;
        }

        for (VariantData variantData1 : productData.getVariantDataArrayList()) {
            if (variantData1.getTitle().equals(fullHeaderName)) {
                compareVariant = variantData1;
                break;
            }
        }

        // With no option headers, both the name and emptyText are empty, so unless some variant
        // has an empty title, the first variant, such as one titled "Default Title", is taken.
        if (emptyText.size() == optionHeaderArrayList.size() && compareVariant != null) {
            if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                unavailableVariant();
            } else {
                availableVariant();
            }
        } else {
            if (productData.getVariantDataArrayList().size() > 0) {
                preSelectedVariantData = productData.getVariantDataArrayList().get(0);
                compareVariant = preSelectedVariantData;
                if (Integer.parseInt(compareVariant.getQuantityAvailable()) <= 0) {
                    unavailableVariant();
                } else {
                    availableVariant();
                }
            } else {
                unavailableVariant();
            }
        }

        // For products without real variants, the cart is searched by product ID alone. A hit sets
        // UPDATE CART and takes over the cart quantity; a miss keeps the label set earlier.
        if (!productData.isVariantAvailable()) {
            boolean cartFound = false;
            for (CartData cartItem : Constants.getCartDataArrayList()) {
                if (cartItem.getProduct_id().equals(productData.getProduct_id())) {
                    cartFound = true;
                    break;
                }
            }

            if (cartFound) {
                detailBinding.cartUpdateBtn.setText("UPDATE CART");
                for (CartData cartItem : Constants.getCartDataArrayList()) {
                    if (cartItem.getProduct_id().equals(productData.getProduct_id())) {
                        quantity = cartItem.getProductQuantity();
                        break;
                    }
                }
            }

        } else {
            // With variants, an entry matches only on both product ID and compareVariant's variant
            // ID, and the label becomes UPDATE CART or ADD TO CART either way. No lookup happens
            // when compareVariant is null.
            boolean cartMatchFound = false;
            if (compareVariant != null) {
                for (CartData cartItem : Constants.getCartDataArrayList()) {
                    if (cartItem.getProduct_id().equals(productData.getProduct_id()) && cartItem.getSelectVariant().getVariantId().equals(compareVariant.getVariantId())) {
                        cartMatchFound = true;
                        quantity = cartItem.getProductQuantity();
                        break;
                    }
                }
            }
            if (cartMatchFound) {
                detailBinding.cartUpdateBtn.setText("UPDATE CART");
            } else {
                detailBinding.cartUpdateBtn.setText("ADD TO CART");
            }
        }

        // The quantity text reflects any cart quantity taken over above, or the clamp and reset
        // done by availableVariant and unavailableVariant.
        detailBinding.quantityTv.setText("" + quantity);

        // A product that is not for sale overrides everything above, clearing compareVariant and
        // showing UNAVAILABLE.
        if (!productData.getAvailableForSale().equals("true")) {
            unavailableVariant();
        }
    }

    /**
     * Styles the controls as active and resets the label to ADD TO CART, which is why
     * getMatchVariant applies its cart lookup after calling this. The quantity is capped to the
     * variant's stock (5 with stock 3 becomes 3), so compareVariant must be non-null here.
     */
    private void availableVariant() {
        detailBinding.cartUpdateBtn.setText("ADD TO CART");
        detailBinding.cartUpdateBtn.setBackgroundResource(R.drawable.yellow_oval_rounded);
        detailBinding.cartUpdateBtn.setTextColor(getResources().getColor(R.color.black));
        detailBinding.unavailTv.setVisibility(View.GONE);

        detailBinding.plusTv.setBackgroundResource(R.drawable.circle_theme_rounded);
        detailBinding.plusTv.setColorFilter(getResources().getColor(R.color.white));

        detailBinding.quantityTv.setTextColor(getResources().getColor(R.color.black));

        detailBinding.minusTv.setBackgroundResource(R.drawable.circle_theme_rounded);
        detailBinding.minusTv.setColorFilter(getResources().getColor(R.color.white));
        if ((quantity) > Integer.parseInt(compareVariant.getQuantityAvailable())) {
            quantity = Integer.parseInt(compareVariant.getQuantityAvailable());
        }

        detailBinding.quantityTv.setText("" + quantity);

        try {
            if (Constants.app_colors.has("product") && !Constants.app_colors.isNull("product")) {
                GradientDrawable shape = new GradientDrawable();
                shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_background")));
                shape.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._25sdp));
                detailBinding.cartUpdateBtn.setBackground(shape);
                detailBinding.cartUpdateBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("add_to_cart_text")));

                detailBinding.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_number")));

                GradientDrawable shape1 = new GradientDrawable();
                shape1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_background")));
                shape1.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._120sdp));
                detailBinding.plusTv.setBackground(shape1);
                detailBinding.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_arrow")));

                GradientDrawable shape2 = new GradientDrawable();
                shape2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_background")));
                shape2.setCornerRadius(getActivity().getResources().getDimensionPixelSize(R.dimen._120sdp));
                detailBinding.minusTv.setBackground(shape2);
                detailBinding.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("product").getString("quantity_arrow")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Greys out the controls, resets quantity to 1 and sets the UNAVAILABLE label that onClick
     * checks. Clearing compareVariant makes the plus, minus and add-to-cart handlers ignore taps.
     */
    private void unavailableVariant() {
        compareVariant = null;

        quantity = 1;
        detailBinding.quantityTv.setText("" + quantity);
        detailBinding.cartUpdateBtn.setText("UNAVAILABLE");
        detailBinding.unavailTv.setVisibility(View.GONE);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.dark_grey));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        detailBinding.cartUpdateBtn.setBackground(drawable);
        detailBinding.cartUpdateBtn.setTextColor(getResources().getColor(R.color.white));

        detailBinding.plusTv.setBackgroundResource(R.drawable.circle_dark_grey);

        detailBinding.quantityTv.setTextColor(getResources().getColor(R.color.holo_pink_light));

        detailBinding.minusTv.setBackgroundResource(R.drawable.circle_dark_grey);
        detailBinding.plusTv.setColorFilter(getResources().getColor(R.color.black));
        detailBinding.minusTv.setColorFilter(getResources().getColor(R.color.black));
    }

    /**
     * Returns the name of the first selected value in the header just before index, or an empty
     * string for index 0 or when that header has no selection.
     */
    private String getLastSelection(int index) {
        if (index > 0) {
            for (OptionData optionData : optionHeaderArrayList.get(index - 1).getOptionDataArrayList()) {
                if (optionData.isSelected()) {
                    return optionData.getName();
                }
            }
        }
        return "";
    }


    /**
     * Shows a one-button message dialog 85 percent of the screen wide; on a 1080-pixel screen,
     * 1080 / 100 = 10, times 85 gives 850 pixels.
     */
    private void errorDialog(String title, String message) {
        final Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setText(title);
        TextView sub_text = (TextView) view.findViewById(R.id.textView2);
        sub_text.setText(message);
        TextView yes_btn = (TextView) view.findViewById(R.id.yes_btn);
        yes_btn.setText("OK");

        yes_btn.setOnClickListener(view1 -> {
            dialog.dismiss();
        });


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (width / 100) * 85;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds a new non-cancelable dialog on each call and stores it in loadingDialog, replacing
     * any earlier reference, so loadingDismiss can close only the latest one.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(lp);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Closes loadingDialog only when it exists and is showing, so it can be called when no dialog
     * was ever opened.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Creates a muted ExoPlayer with an adaptive track selector and a controller-less PlayerView
     * that zooms to fill its frame. It then sets up the data source factory, prepares the given
     * video, and adds the view to videoContainer.
     */
    private void initPlayer(VideoData videoData) {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        videoSurfaceView = new PlayerView(getActivity());
        videoSurfaceView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        videoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        videoSurfaceView.setUseController(false);
        videoSurfaceView.setPlayer(videoPlayer);
        videoPlayer.setVolume(0f);
        // Playback goes through this factory. releasePlayer clears it, so playVideo must not run
        // after a release without a new initPlayer.
        dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "RecyclerView VideoPlayer"));
        playVideo(videoData);

        addVideoView();
    }


    /**
     * Prepares the video and seeks to seek_position. The URL is routed through BaseApp's
     * HttpProxyCacheServer, which serves it through a local proxy that can cache it, and prepare
     * resets both position and state. It returns early before initPlayer has made the view; with a
     * null URL it only seeks.
     */
    public void playVideo(VideoData videoData) {
        if (videoSurfaceView == null) {
            return;
        }

        String newPath = videoData.getVideo_url();

        if (newPath != null) {
            HttpProxyCacheServer proxy = BaseApp.getProxy(getActivity());
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(proxy.getProxyUrl(newPath)));
            videoPlayer.prepare(videoSource, true, true);
        }

        videoPlayer.seekTo(seek_position);

    }

    /**
     * Detaches the player view from the parent holding it, clearing isVideoViewAdded and the
     * parent's click listener. It does nothing when the view is null, has no parent, or is not
     * found in the parent.
     */
    private void removeVideoView(PlayerView videoView) {
        if (videoView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent == null) {
            return;
        }

        int index = parent.indexOfChild(videoView);
        if (index >= 0) {
            parent.removeViewAt(index);
            isVideoViewAdded = false;
            parent.setOnClickListener(null);
        }
    }

    /**
     * Needs initPlayer to have set videoSurfaceView and videoPlayer; the view is made fully
     * visible and the volume is set to 0 again.
     */
    private void addVideoView() {
        detailBinding.videoContainer.addView(videoSurfaceView);
        isVideoViewAdded = true;
        videoSurfaceView.requestFocus();
        videoSurfaceView.setVisibility(View.VISIBLE);
        videoSurfaceView.setAlpha(1);
        videoPlayer.setVolume(0f);

    }

    /**
     * Acts only when the flag says the view is attached; after detaching it, the view is left
     * visible for the next attach.
     */
    private void resetVideoView() {
        if (isVideoViewAdded) {
            removeVideoView(videoSurfaceView);
            videoSurfaceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops and releases the player, then nulls it together with the media source, data source
     * factory and track selector, so later code finds no player. parent is cleared even when no
     * player exists.
     */
    public void releasePlayer() {
        if (videoPlayer != null) {
            videoPlayer.stop();
            videoPlayer.setPlayWhenReady(false);
            videoPlayer.clearVideoSurface();
            videoPlayer.removeListener(null);
            videoPlayer.seekTo(0);
            videoPlayer.release();
            videoPlayer = null;
            videoSource = null;
            dataSourceFactory = null;
            trackSelector = null;
        }
        parent = null;
    }

}
