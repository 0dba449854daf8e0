/*
 * Builds the dashboard home screen from the app's JSON settings and keeps it in step with the rest
 * of the app. getDataFromJson turns each configured block into a SliderHeader in the shared
 * Constants slider list. getData fetches product blocks from the Shopify Storefront API, adds each
 * one when its reply arrives and re-sorts the list by block index before SliderHeaderAdapter
 * redraws it. Taps on banners, tiles and products put the query into Constants.sliderHeader and
 * push a product list, sub-collection, search or product detail fragment into the child frame.
 * GlobalBus events, registered in onResume and dropped in onDestroy, carry login, table and
 * navigation changes. Map, location and address dialogs fill the shared coordinates and address
 * fields.
 */
package com.ixlero.thewestral.UI.Dashboard.Home;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.shopify.graphql.support.ID;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.BannerData;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.PaymentData;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.CityData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.DeliveryCity;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.Information.CityAdapter;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch.CategorySearchFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.SubCollectionFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.DashboardAddressAdapter;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SliderHeaderAdapter;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.DeviceUtils;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentHomeBinding;
import com.ixlero.thewestral.views_customwidgets.CircleAnimationUtil;
import com.ixlero.thewestral.views_customwidgets.SingleShotLocationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements SuperCategoryAdapter.SuperCategoryListener, SlideHeaderInterface, ProductListener, View.OnClickListener, OnMapReadyCallback, DashboardAddressAdapter.AddressListener, HomeMvpView {
    /**
     * Holds the logged-in user, or null for a guest. initViews sets it only when the stored login
     * flag is "true", and the logout branch of the UpdateLoginInfo handler clears it.
     * showAddressInfoDialog tests it for null to choose between saving the address through the
     * presenter and keeping it only in the local list.
     */
    User currentUser;
    FragmentHomeBinding homeBinding;
    SuperCategoryAdapter categoryAdapter;
    SliderHeaderAdapter sliderHeaderAdapter;
    DashboardAddressAdapter addressAdapter;
    Dialog loadingDialog, addressDialog, cityDialog;
    /**
     * Starts false and is set to true by the first drag gesture. From then on every scroll
     * callback records the list position and layout state, so updateTableView has a scroll state
     * to restore.
     */
    boolean isUserScrolling = false;
    boolean isExpand = false;
    public ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    Dialog mapDialog;
    MapView mMapView;
    GoogleMap googleMap;
    CityAdapter cityAdapter;
    /**
     * Layout manager state saved while the user scrolls. updateTableView restores it after
     * rebinding rows so the list stays where the user left it. It stays null until the user has
     * dragged at least once.
     */
    Parcelable state;
    HomePresenter homePresenter;
    /**
     * Full screen height in pixels, filled by initViews. The panel state listener uses it to size
     * the expanded sliding panel to about three quarters of the screen.
     */
    int height = 0;
    int scroll = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached (false) because a Fragment returns its root and the
        // framework attaches it to the container.
        homeBinding = FragmentHomeBinding.inflate(inflater, container, false);
        homePresenter = new HomePresenter(this);

        // Resets the shared block list so blocks from an earlier visit are not shown. Later code
        // reads the list only through Constants.getSliderHeaderArrayList().
        Constants.sliderHeaderArrayList = null;

        // The loader stays up until the settings are parsed (onSetting ends with onHideProgress),
        // until updateTableView runs, or until a failure branch in initViews dismisses it.
        showLoadingDialog();

        // Setup runs 100 ms later on the main-thread Handler, after onCreateView has returned the
        // root view. initSliderHeader must run before initViews: initViews can reach
        // getDataFromJson, which calls sliderHeaderAdapter.setData and needs the adapter to exist.
        new Handler().postDelayed(() -> {
            initSliderHeader();
            initViews();

            // Login state is stored as the string "true". Any other value counts as a guest, and
            // guests get a push token through Constants.guestPushToken.
            if (!UserHelper.getCurrentUser().getLogin().equals("true")) {
                Constants.guestPushToken();
            }
        }, 100);
        return homeBinding.getRoot();
    }

//  MapView handling
    @Override
    public void onResume() {
        // mMapView exists only while the map dialog is open, because the dialog's dismiss listener
        // nulls it. Lifecycle calls are forwarded to it only in that case.
        if (mMapView != null) {
            mMapView.onResume();
        }

        super.onResume();

        // The registration check keeps repeated onResume calls from registering twice, which
        // EventBus refuses. Registration lasts until onDestroy, so events posted while another
        // screen covers this one still arrive.
        if (!GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only when the fragment is destroyed, not in onPause. The subscribers below
        // therefore keep receiving events while the fragment is paused.
        if (GlobalBus.getBus().isRegistered(this))
            GlobalBus.getBus().unregister(this);
    }

    @Subscribe
    public void getMessage(Event.CloseMenu closeMenu) {
    }

    @Subscribe
    public void getMessage(Event.UpdateLayout updateLayout) {
    }

    @Subscribe
    public void getMessage(Event.HomeTableUpdate tableUpdate) {
        // Only a HomeTableUpdate whose message is "Home" refreshes the rows. Other messages are
        // ignored here.
        if (tableUpdate.getMessage().equals("Home")) {
            updateTableView();
        }
    }

    @Subscribe
    public void getMessage(Event.ExitScreen updateData) {
        // Pushes the current shared block list back into the adapter with the flag set to true.
        // getDataFromJson and getData pass false in their calls.
        sliderHeaderAdapter.setData(Constants.getSliderHeaderArrayList(), true);
    }

    /**
     * Rebinds the non-banner rows on the UI thread, since the triggering event may be posted from
     * any thread. It then restores the saved scroll state and closes the loader. If the fragment
     * is detached, getActivity() is null and nothing happens, so the loader is not dismissed on
     * that path.
     */
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (int i = 0; i < Constants.getSliderHeaderArrayList().size(); i++) {
                    int type = Constants.getSliderHeaderArrayList().get(i).getType();

                    // Types 0, 6, 7 and 8 are the banner blocks and 999 the video block built in
                    // getDataFromJson. Those rows are left alone and every other row is rebound.
                    // For example, a list typed [21, 0, 1] notifies positions 0 and 2 only.
                    if (type != 0 && type != 999 && type != 6 && type != 7 && type != 8) {
                        sliderHeaderAdapter.notifyItemChanged(i);
                    }
                }

                // state comes from the scroll listener in initSliderHeader. It is restored after
                // the rebind so the notifications do not leave the list at a different position.
                if (state != null) {
                    homeBinding.sliderRv.getLayoutManager().onRestoreInstanceState(state);
                }

                loadingDismiss();
            });
        }
    }

    /**
     * Reacts to a login or logout made elsewhere. The message "true" means a user is now logged in
     * and any other value means logout. The work is posted to the UI thread because it changes
     * views and the shared Constants fields the screen reads.
     */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo loginInfo) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (loginInfo.getMessage().equals("true")) {
                    currentUser = UserHelper.getCurrentUser();

                    // The configured greeting contains the placeholder {user_name}. For example
                    // "Hello {user_name}" becomes "Hello <full name>" for the stored user.
                    String msg = Constants.login_message_user.replace("{user_name}", UserHelper.getCurrentUser().getFull_name());
                    homeBinding.userName.setText(msg);
                    //  Address
                    Constants.addressDataArrayList = null;
                    Constants.addressDataArrayList = new ArrayList<>();
                    Constants.getAddressDataArrayList().addAll(currentUser.getAddressDataArrayList());
                } else {
                    // Logout clears the user, the greeting, the favourites and every shared
                    // address field. Coordinates go back to 0, and the map dialog's confirm button
                    // needs both above 0, so after logout a location has to be picked again.
                    currentUser = null;

                    homeBinding.userName.setText(Constants.guest_message);
                    //  Address
                    Constants.addressDataArrayList = null;
                    Constants.getAddressDataArrayList();

                    //  FavouriteList
                    Constants.getFavouriteDataArrayList().clear();

                    //  Address Reset
                    Constants.cityTag = "";
                    Constants.city = "";
                    Constants.country = "";
                    Constants.address = "";
                    Constants.originalAddress = "";
                    Constants.longitude = 0;
                    Constants.latitude = 0;

                    //  Cart Update
                    Event.CartUpdate cartUpdate = new Event.CartUpdate("");
                    GlobalBus.getBus().post(cartUpdate);

                    //  wish list
                    Event.WishListUpdate wishListUpdate = new Event.WishListUpdate("");
                    GlobalBus.getBus().post(wishListUpdate);
                }

                // Runs on both branches so code that reads Constants.selectedAddress always finds
                // an object, even when no address has been picked.
                if (Constants.selectedAddress == null) {
                    Constants.selectedAddress = new AddressData();
                }
            });
        }
    }

    /**
     * Handles navigation requested from outside the home screen, such as the side menu. It closes
     * the menu if it is open and pops one child back-stack entry from each visible fragment. It
     * then opens search, a sub-collection page or a product list for the category carried in the
     * event.
     */
    @Subscribe
    public void getMessage(Event.DashToHome dashToHome) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }

        // Each visible fragment loses only its top child entry. If two child screens are stacked
        // in one fragment, the lower one stays on top of home.
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();

        for (Fragment fragment : fragmentList) {
            if (fragment.isVisible()) {
                FragmentManager child = fragment.getChildFragmentManager();
                if (child.getBackStackEntryCount() > 0) {
                    child.popBackStack();
                }
            }
        }

        // A category named "Search" is special: it opens CategorySearchFragment instead of a
        // category page.
        if (dashToHome.getMessage().getCategory_name()
                .equals("Search")) {
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.frame, new CategorySearchFragment(), "CategorySearch").addToBackStack(null).commit();
        } else {
            // When display_category_page is "1", the inner page whose identifier equals the
            // category's inner_identifier is looked up in Constants.inner_pages. The first match
            // is stored on the category as its page setting, in JSON text form.
            if (dashToHome.getMessage().getDisplay_category_page().equals("1")) {
                try {
                    if (Constants.inner_pages != null) {
                        for (int i = 0; i < Constants.inner_pages.length(); i++) {
                            JSONObject pageObject = Constants.inner_pages.getJSONObject(i);

                            String id = pageObject.getString("identifier");

                            if (id.equals(dashToHome.getMessage().getInner_identifier())) {
                                dashToHome.getMessage().setCategory_page_setting(pageObject.toString());
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the page setting is still empty, because inner_pages is null or no identifier
                // matched, this falls back to the same product list the non-page branch opens.
                // Otherwise the sub-collection page gets the category with its setting.
                if (dashToHome.getMessage().getCategory_page_setting().isEmpty()) {
                    Constants.sliderHeader = new SliderHeader();

                    Constants.sliderHeader.setHeader_name(dashToHome.getMessage().getCategory_name());
                    Constants.sliderHeader.setStatus("category");

                    Constants.sliderHeader.setValue("category");

                    // Constants.sliderHeader carries the query for the product list that
                    // onDashboardItemClick opens. Here that is the category id, the category's tag
                    // as product type, and the RELEVANCE sort key given as the enum's name.
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                    Constants.sliderHeader.setHeader_id(dashToHome.getMessage().getCategory_id());

                    Constants.sliderHeader.setProduct_type(dashToHome.getMessage().getTag());

                    onDashboardItemClick();
                } else {
                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, new SubCollectionFragment(dashToHome.getMessage()), "SubDetail").addToBackStack(null).commit();
                }
            } else {
                // Categories without a category page go straight to the product list, configured
                // exactly as in the empty-setting fallback above.
                Constants.sliderHeader = new SliderHeader();

                Constants.sliderHeader.setHeader_name(dashToHome.getMessage().getCategory_name());
                Constants.sliderHeader.setStatus("category");

                Constants.sliderHeader.setValue("category");

                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                Constants.sliderHeader.setHeader_id(dashToHome.getMessage().getCategory_id());

                Constants.sliderHeader.setProduct_type(dashToHome.getMessage().getTag());

                onDashboardItemClick();
            }
        }
    }

    /**
     * Prepares the screen: greeting and shared address list, styled search bar, the sliding panel
     * and click handlers. It then loads countries, shipping zones and the dashboard settings when
     * online. locationDialog's NO button runs it again, which repeats the whole setup including
     * onSetting.
     */
    private void initViews() {
//      Address Handling
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            currentUser = UserHelper.getCurrentUser();

            String msg = Constants.login_message_user.replace("{user_name}", UserHelper.getCurrentUser().getFull_name());
            homeBinding.userName.setText(msg);

            Constants.addressDataArrayList = null;
            Constants.addressDataArrayList = new ArrayList<>();
            Constants.getAddressDataArrayList().addAll(currentUser.getAddressDataArrayList());
        } else {
            homeBinding.userName.setText(Constants.guest_message);

            Constants.addressDataArrayList = null;
            Constants.getAddressDataArrayList();
        }

        // The icon tint and the rounded search backgrounds are drawn in code. Changing their
        // colours or radii means editing here, not only the layout.
        homeBinding.listSliderIv.setColorFilter(getResources().getColor(R.color.App_theme_color));

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.dark_grey));
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        homeBinding.searchCategoryCl.setBackground(shape);

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(getResources().getColor(R.color.second_primary_color));
        shape1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._6sdp));
        homeBinding.searchIconIv.setBackground(shape1);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Only heightPixels is kept. It feeds the expanded panel height of (height / 100) * 75
        // computed in the panel listener.
        height = displayMetrics.heightPixels;

        // The transparent fade colour and overlay mode let the panel cover the content without
        // dimming it. The anchor point 0.5 lets the panel stop half-way up.
        homeBinding.slidingLayout.setCoveredFadeColor(0x00000000);
        homeBinding.slidingLayout.setOverlayed(true);
        homeBinding.slidingLayout.setAnchorPoint(0.5f);
        homeBinding.slidingLayout.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen._110sdp));
        homeBinding.overlay.setBackgroundColor(0x00000000);

        // The panel starts hidden. The state listener below still controls its height whenever it
        // is shown.
        homeBinding.slidingLayout.setVisibility(View.GONE);

        homeBinding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Any panel state change while the side menu is open only closes the menu and
                // skips resizing.
                if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                    return;
                }

                // The state is compared by its enum name. Collapsing restores the 110sdp height
                // after 50 ms; every other state sets the height at once. With a 2340 px screen,
                // 2340 / 100 = 23 in integer division, so the panel becomes 23 * 75 = 1725 px
                // rather than 1755.
                if (String.valueOf(newState).equals("COLLAPSED")) {
                    new Handler().postDelayed(() -> {
                        ViewGroup.LayoutParams params = homeBinding.slidingLayout.getLayoutParams();
                        params.height = getResources().getDimensionPixelSize(R.dimen._110sdp);
                        homeBinding.slidingLayout.setLayoutParams(params);
                    }, 50);
                } else {
                    ViewGroup.LayoutParams params = homeBinding.slidingLayout.getLayoutParams();
                    params.height = (height / 100) * 75;
                    homeBinding.slidingLayout.setLayoutParams(params);
                }
            }
        });

        // Tapping the faded area outside the panel collapses it.
        homeBinding.slidingLayout.setFadeOnClickListener(view -> homeBinding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        // The card, the root view, the search bar and the header are all routed through onClick,
        // which tells them apart by comparing the view.
        homeBinding.cardView.setOnClickListener(this);
        homeBinding.getRoot().setOnClickListener(this);
        homeBinding.searchCategoryCl.setOnClickListener(this);
        homeBinding.dashboardHeader.setOnClickListener(this);

        // Online, the shared countries and shipping zones are loaded and the cached
        // Constants.app_json is parsed through onSetting, which also dismisses the loader. If
        // app_json is null, the loader closes and an error dialog is shown. Offline, only the
        // internet dialog appears.
        if (Constants.isInternetConnected()) {
            //  Load data from json
            Constants.getCountriesList();
            Constants.getShippingZones();

            if (Constants.app_json != null) {
                onSetting(Constants.app_json);
            } else {
                loadingDismiss();
                errorDialog("Error", getActivity().getString(R.string.error_msg));
            }
        } else {
            loadingDismiss();

            showInternetDialog();
        }

        try {
            // Header colours come from the "header" entry of Constants.app_colors as colour
            // strings accepted by Color.parseColor, for example "#000000". A missing or null entry
            // keeps the layout's own colours.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                homeBinding.dashboardHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                homeBinding.userName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));

                // A positive header_margin pushes the search bar down by 12sdp below the coloured
                // header.
                if (Constants.header_margin > 0) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) homeBinding.searchCategoryCl.getLayoutParams();
                    params.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    homeBinding.searchCategoryCl.setLayoutParams(params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the dashboard settings response into shared Constants fields and the ordered block
     * list. Nothing is parsed unless "status" is "1". A JSONException stops parsing where it
     * happens, but the adapter still gets whatever blocks were added before it.
     */
    private void getDataFromJson(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("status").equals("1")) {
                JSONObject settingObject = jsonObject.getJSONObject("system_settings");
                JSONObject data_jsonObject = settingObject.getJSONObject("dashboard");
                JSONObject recentSearches = settingObject.getJSONObject("recent_searches");

                // same_day_delivery_time holds a JSON object in string form. It is parsed again
                // below to read time_start and time_end when present.
                String block_colour = "";

                if (settingObject.has("same_day_delivery_time")) {
                    block_colour = settingObject.getString("same_day_delivery_time");
                }

                JSONObject settings_object = data_jsonObject.getJSONObject("settings");
                // Defaults to an empty array, so the coordinate merge near the end does nothing
                // when the response has no saved_addresses.
                JSONArray addresses_array = new JSONArray();

                if (jsonObject.has("saved_addresses")) {
                    addresses_array = jsonObject.getJSONArray("saved_addresses");
                }

                if (!block_colour.isEmpty()) {
                    JSONObject colour_object = new JSONObject(block_colour);

                    if (colour_object.has("time_start") && !colour_object.isNull("time_start")) {
                        Constants.time_start = colour_object.getString("time_start");
                    }

                    if (colour_object.has("time_end") && !colour_object.isNull("time_end")) {
                        Constants.time_end = colour_object.getString("time_end");
                    }
                }

                //  Staff member Handling
                String staff_Member = "";

                // Only the exact string "YES" marks a staff member. A missing key, a null value,
                // an empty string or any other text sets the flag to false.
                if (jsonObject.has("staff_member") && !jsonObject.isNull("staff_member")) {
                    staff_Member = jsonObject.getString("staff_member");
                }

                if (!staff_Member.isEmpty()) {
                    if (staff_Member.equals("YES")) {
                        Constants.isStaffMember = true;
                    } else {
                        Constants.isStaffMember = false;
                    }
                } else {
                    Constants.isStaffMember = false;
                }


                //  Implement to update push token
                if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                    Constants.updatePushToken(UserHelper.getCurrentUser());
                }

                //  Set Search Hint
                if (settings_object.getJSONObject("search").getString("display").equals("1")) {
                    homeBinding.searchCategoryCl.setVisibility(View.VISIBLE);
                    homeBinding.searchCategoryEt.setHint(settings_object.getJSONObject("search").getString("placeholder_text"));
                } else {
                    homeBinding.searchCategoryCl.setVisibility(View.GONE);

                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) homeBinding.sliderRv.getLayoutParams();
                    params.setMargins(getResources().getDimensionPixelSize(R.dimen._12sdp),
                            0, getResources().getDimensionPixelSize(R.dimen._12sdp), getResources().getDimensionPixelSize(R.dimen._90sdp));
                    homeBinding.sliderRv.setLayoutParams(params);
                }

                //  Message Handling
                if (settings_object.has("header") && !settings_object.isNull("header")) {
                    Constants.guest_message = settings_object.getJSONObject("header").getString("welcome_message");
                    Constants.login_message_user = settings_object.getJSONObject("header").getString("welcome_message_user");

                    if (UserHelper.getCurrentUser().getLogin().equals("true")) {
                        String msg = Constants.login_message_user.replace("{user_name}", UserHelper.getCurrentUser().getFull_name());
                        homeBinding.userName.setText(msg);
                    } else {
                        homeBinding.userName.setText(Constants.guest_message);
                    }
                }

                //  Load Header
                Constants.sliderHeaderArrayList = null;
                Constants.getSliderHeaderArrayList();

                //  Load Slider Data
                JSONArray array = data_jsonObject.getJSONArray("blocks");

                // Each block is handled by its block_type. Any type not listed in the switch adds
                // nothing to the screen.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data_object = array.getJSONObject(i);

                    switch (data_object.getString("block_type")) {
                        case "announcement":
                            SliderHeader header = new SliderHeader();

                            // Announcements are type 21. Background and text colours default to
                            // "#ffffff" and "#000000" unless the block supplies non-null values.
                            header.setHeader_id(String.valueOf(i));
                            header.setType(21);

                            header.setBlock_colour("#ffffff");

                            if (data_object.has("background_color") && !data_object.isNull("background_color")) {
                                header.setBlock_colour(data_object.getString("background_color"));
                            }

                            header.setText_colour("#000000");

                            if (data_object.has("text_color") && !data_object.isNull("text_color")) {
                                header.setText_colour(data_object.getString("text_color"));
                            }

                            header.setHeader_name(data_object.getString("content"));

                            // The announcement goes in at position 0 instead of being appended.
                            // The sort in getData later orders everything by header_id again. For
                            // example, blocks [banner 0, product 1, announcement 2] parse to [ann
                            // 2, banner 0]; when block 1's products arrive the sort gives [banner
                            // 0, product 1, ann 2].
                            Constants.getSliderHeaderArrayList().add(0, header);
                            break;
                        case "banner":
                        case "banner_1":
                        case "banner_2":
                        case "banner_3":
                            SliderHeader bannerHeader = new SliderHeader();

                            bannerHeader.setHeader_id(String.valueOf(i));
                            bannerHeader.setHeader_name("");

                            // banner, banner_1, banner_2 and banner_3 map to types 0, 6, 7 and 8.
                            // updateTableView skips these types when it rebinds rows.
                            if (data_object.getString("block_type").equals("banner")) {
                                bannerHeader.setType(0);
                            } else if (data_object.getString("block_type").equals("banner_1")) {
                                bannerHeader.setType(6);
                            } else if (data_object.getString("block_type").equals("banner_2")) {
                                bannerHeader.setType(7);
                            } else if (data_object.getString("block_type").equals("banner_3")) {
                                bannerHeader.setType(8);
                            }

                            bannerHeader.bannerDataArrayList = new ArrayList<>();

                            JSONArray slider_array = data_object.getJSONArray("banners");

                            for (int slide = 0; slide < slider_array.length(); slide++) {
                                JSONObject slider_object = slider_array.getJSONObject(slide);

                                BannerData data = new BannerData();
                                data.setImage(slider_object.getString("image"));
                                data.setTitle(slider_object.getString("title"));

                                if (slider_object.has("page_title") && !slider_object.isNull("page_title")) {
                                    data.setPage_title(slider_object.getString("page_title"));
                                }

                                data.setDescription(slider_object.getString("description"));

                                // Type "simple" has no target. "tag" keeps its tag. Other types
                                // with an id keep the raw id, which is then replaced by
                                // Constants.encodeString under "Collection", "Vendor" or "Product"
                                // for category, vendor and product. Any other type keeps the raw
                                // id. onBannerClick relies on these encoded ids.
                                if (!slider_object.getString("type").equals("simple")) {
                                    if (slider_object.getString("type").equals("tag")) {
                                        data.setTag(slider_object.getString("tag"));
                                    } else if (slider_object.has("id")) {
                                        data.setBase_id(slider_object.getString("id"));

                                        switch (slider_object.getString("type")) {
                                            case "category":
                                                data.setBase_id(Constants.encodeString("Collection", slider_object.getString("id")));
                                                break;
                                            case "tag":
                                                data.setBase_id(Constants.encodeString("Tag", slider_object.getString("id")));
                                                break;
                                            case "vendor":
                                                data.setBase_id(Constants.encodeString("Vendor", slider_object.getString("id")));
                                                break;
                                            case "product":
                                                data.setBase_id(Constants.encodeString("Product", slider_object.getString("id")));
                                                break;
                                        }
                                    }
                                }

                                if (slider_object.has("product_type") && !slider_object.isNull("product_type")) {
                                    data.setProduct_type(slider_object.getString("product_type"));
                                }

                                // The banner's type is kept as given. onBannerClick switches on
                                // it, and types it does not list do nothing when tapped.
                                data.setType(slider_object.getString("type"));

                                bannerHeader.bannerDataArrayList.add(data);
                            }

                            Constants.getSliderHeaderArrayList().add(bannerHeader);
                            break;
                        case "shop_by_category":
                            SliderHeader categoryHeader = new SliderHeader();
                            categoryHeader.setHeader_id(String.valueOf(i));
                            categoryHeader.setHeader_name(data_object.getString("title"));
                            // Category tiles are type 2, changed to type 5 when block_size is
                            // "large". The size string is kept on the header either way.
                            categoryHeader.setType(2);

                            categoryHeader.categoryDataArrayList = new ArrayList<>();

                            if (data_object.has("block_size") && !data_object.isNull("block_size")) {
                                categoryHeader.setBlock_size(data_object.getString("block_size"));

                                if (data_object.getString("block_size").equals("large")) {
                                    categoryHeader.setType(5);
                                }
                            }

                            JSONArray slider_Array = data_object.getJSONArray("items");

                            for (int slide = 0; slide < slider_Array.length(); slide++) {
                                JSONObject slider_Object = slider_Array.getJSONObject(slide);

                                SuperCategoryData data = new SuperCategoryData();
                                // Each tile records its block's header_id as parent, which links
                                // it back to the block it came from.
                                data.setParent_id(categoryHeader.getHeader_id());

                                // Tag tiles store the tag and use their position as id; for
                                // example the third tile gets "2". Other tiles with an id get it
                                // encoded as a Collection id, whatever their type. That is why
                                // onHeaderCategoryClick decodes it again for vendor and product
                                // tiles. Tiles without an id also fall back to their position.
                                if (slider_Object.getString("type").equals("tag")) {
                                    data.setTag(slider_Object.getString("tag"));
                                    data.setCategory_id(String.valueOf(slide));
                                } else {
                                    if (slider_Object.has("id")) {
                                        data.setCategory_id(Constants.encodeString("Collection", slider_Object.getString("id")));
                                    } else {
                                        data.setCategory_id(String.valueOf(slide));
                                    }
                                }

                                if (slider_Object.has("product_type") && !slider_Object.isNull("product_type")) {
                                    data.setProductType(slider_Object.getString("product_type"));
                                }

                                data.setCategory_name(slider_Object.getString("name"));
                                data.setImage(slider_Object.getString("icon"));
                                data.setType(slider_Object.getString("type"));

                                categoryHeader.categoryDataArrayList.add(data);
                            }

                            Constants.getSliderHeaderArrayList().add(categoryHeader);
                            break;
                        case "shop_by_brands":
                            SliderHeader brandsHeader = new SliderHeader();
                            brandsHeader.setHeader_id(String.valueOf(i));
                            brandsHeader.setHeader_name(data_object.getString("title"));
                            // Brand blocks are type 3. Their items are parsed exactly like
                            // category tiles, with the same tag, Collection-id and position rules.
                            brandsHeader.setType(3);

                            brandsHeader.categoryDataArrayList = new ArrayList<>();

                            JSONArray brands_array = data_object.getJSONArray("items");

                            for (int slide = 0; slide < brands_array.length(); slide++) {
                                JSONObject slider_Object = brands_array.getJSONObject(slide);

                                SuperCategoryData data = new SuperCategoryData();
                                data.setParent_id(brandsHeader.getHeader_id());

                                if (slider_Object.getString("type").equals("tag")) {
                                    data.setTag(slider_Object.getString("tag"));
                                    data.setCategory_id(String.valueOf(slide));
                                } else {
                                    if (slider_Object.has("id")) {
                                        data.setCategory_id(Constants.encodeString("Collection", slider_Object.getString("id")));
                                    } else {
                                        data.setCategory_id(String.valueOf(slide));
                                    }
                                }

                                if (slider_Object.has("product_type") && !slider_Object.isNull("product_type")) {
                                    data.setProductType(slider_Object.getString("product_type"));
                                }

                                data.setCategory_name(slider_Object.getString("name"));
                                data.setImage(slider_Object.getString("icon"));
                                data.setType(slider_Object.getString("type"));

                                brandsHeader.categoryDataArrayList.add(data);
                            }

                            Constants.getSliderHeaderArrayList().add(brandsHeader);
                            break;
                        // category_type blocks are type 14 and also keep their block_size and
                        // block_colour. Items follow the same tile rules.
                        case "category_type":
                            SliderHeader typeHeader = new SliderHeader();
                            typeHeader.setHeader_id(String.valueOf(i));
                            typeHeader.setHeader_name(data_object.getString("title"));

                            if (data_object.has("block_size") && !data_object.isNull("block_size")) {
                                typeHeader.setBlock_size(data_object.getString("block_size"));
                            }

                            if (data_object.has("block_colour") && !data_object.isNull("block_colour")) {
                                typeHeader.setBlock_colour(data_object.getString("block_colour"));
                            }

                            typeHeader.setType(14);

                            typeHeader.categoryDataArrayList = new ArrayList<>();

                            JSONArray category_array = data_object.getJSONArray("items");

                            for (int slide = 0; slide < category_array.length(); slide++) {
                                JSONObject slider_Object = category_array.getJSONObject(slide);

                                SuperCategoryData data = new SuperCategoryData();
                                data.setParent_id(typeHeader.getHeader_id());

                                if (slider_Object.getString("type").equals("tag")) {
                                    data.setTag(slider_Object.getString("tag"));
                                    data.setCategory_id(String.valueOf(slide));
                                } else {
                                    if (slider_Object.has("id")) {
                                        data.setCategory_id(Constants.encodeString("Collection", slider_Object.getString("id")));
                                    } else {
                                        data.setCategory_id(String.valueOf(slide));
                                    }
                                }

                                if (slider_Object.has("product_type") && !slider_Object.isNull("product_type")) {
                                    data.setProductType(slider_Object.getString("product_type"));
                                }

                                data.setCategory_name(slider_Object.getString("name"));
                                data.setImage(slider_Object.getString("icon"));
                                data.setType(slider_Object.getString("type"));

                                typeHeader.categoryDataArrayList.add(data);
                            }

                            Constants.getSliderHeaderArrayList().add(typeHeader);
                            break;
                        case "product_carousel":
                        case "product_grid":
                        case "product_carousel_1":
                        case "product_grid_1":
                        case "product_carousel_2":
                        case "product_grid_2":
                        case "product_carousel_3":
                        case "product_grid_3":
                        case "product_carousel_4":
                        case "product_grid_4":
                            // Product blocks are not added here. getData fetches their products
                            // and adds the header asynchronously when the reply arrives, so these
                            // blocks appear after this method has returned.
                            getData(String.valueOf(i), data_object);
                            break;
                        case "single_banner":
                            // A single banner is a type 0 block holding exactly one BannerData.
                            // Its target id is encoded with the same rules as banner items, and
                            // its description is empty.
                            SliderHeader singleBannerHeader = new SliderHeader();

                            singleBannerHeader.setHeader_id(String.valueOf(i));
                            singleBannerHeader.setHeader_name("");
                            singleBannerHeader.setType(0);

                            singleBannerHeader.bannerDataArrayList = new ArrayList<>();

                            BannerData data = new BannerData();
                            data.setImage(data_object.getString("image"));
                            data.setDescription("");

                            if (data_object.has("page_title") && !data_object.isNull("page_title")) {
                                data.setPage_title(data_object.getString("page_title"));
                            }

                            if (!data_object.getString("type").equals("simple")) {
                                if (data_object.getString("type").equals("tag")) {
                                    data.setTag(data_object.getString("tag"));
                                } else if (data_object.has("id")) {
                                    data.setBase_id(data_object.getString("id"));

                                    switch (data_object.getString("type")) {
                                        case "category":
                                            data.setBase_id(Constants.encodeString("Collection", data_object.getString("id")));
                                            break;
                                        case "tag":
                                            data.setBase_id(Constants.encodeString("Tag", data_object.getString("id")));
                                            break;
                                        case "vendor":
                                            data.setBase_id(Constants.encodeString("Vendor", data_object.getString("id")));
                                            break;
                                        case "product":
                                            data.setBase_id(Constants.encodeString("Product", data_object.getString("id")));
                                            break;
                                    }
                                }
                            }

                            if (data_object.has("product_type") && !data_object.isNull("product_type")) {
                                data.setProduct_type(data_object.getString("product_type"));
                            }

                            data.setType(data_object.getString("type"));

                            singleBannerHeader.getBannerDataArrayList().add(data);

                            Constants.getSliderHeaderArrayList().add(singleBannerHeader);
                            break;
                        case "video_banner":
                            // Video blocks are type 999 and take their URL from the block's "name"
                            // field.
                            SliderHeader videoHeader = new SliderHeader();
                            videoHeader.setHeader_id(String.valueOf(i));
                            videoHeader.setHeader_name("Video");
                            videoHeader.setVideo_url(data_object.getString("name"));
                            videoHeader.setType(999);
                            Constants.getSliderHeaderArrayList().add(videoHeader);
                            break;
                    }
                }

                //  APP Discounts
                if (settingObject.has("app_discounts") && !settingObject.isNull("app_discounts")) {
                    // Rebuilding from toString makes Constants.app_discounts a separate array
                    // parsed from the text, not the same object as the one inside settingObject.
                    Constants.app_discounts = new JSONArray(settingObject.getJSONArray("app_discounts").toString());
                }

                //  Size guides
                if (settingObject.has("size_guides") && !settingObject.isNull("size_guides")) {
                    // Size guides fall back to an empty object, so later readers get a JSONObject
                    // even when none are configured.
                    Constants.size_guides = new JSONObject(settingObject.getJSONObject("size_guides").toString());
                } else {
                    Constants.size_guides = new JSONObject();
                }

                //  Global data handling
                Constants.setSettingObjects(settingObject);

                // org.json's isNull is true for a missing key as well as a null value. Without a
                // phone or email, the previous shared value stays.
                if (!settingObject.isNull("phone")) {
                    Constants.shopNumber = settingObject.getString("phone");
                }

                if (!settingObject.isNull("email")) {
                    Constants.shopEmail = settingObject.getString("email");
                }

                // Maps the product style to a design number: product_grid 0, product_grid_1 1,
                // product_grid_2 3, product_grid_3 2, product_grid_4 4. Any other value leaves
                // Constants.app_prod_design unchanged.
                if (jsonObject.has("app_product_style") && !jsonObject.isNull("app_product_style")) {
                    switch (jsonObject.getString("app_product_style")) {
                        case "product_grid":
                            Constants.app_prod_design = 0;
                            break;
                        case "product_grid_1":
                            Constants.app_prod_design = 1;
                            break;
                        case "product_grid_2":
                            Constants.app_prod_design = 3;
                            break;
                        case "product_grid_3":
                            Constants.app_prod_design = 2;
                            break;
                        case "product_grid_4":
                            Constants.app_prod_design = 4;
                            break;
                    }
                }

                //  Default PaymentData Methods
                Constants.paymentDataArrayList = new ArrayList<>();

                if (jsonObject.has("payment_methods") && !jsonObject.isNull("payment_methods")) {
                    JSONArray methodArray = jsonObject.getJSONArray("payment_methods");

                    for (int i = 0; i < methodArray.length(); i++) {
                        PaymentData data = new PaymentData();
                        data.setPaymentId(String.valueOf(i));
                        data.setStatus("pending");

                        data.setPaymentName(methodArray.getJSONObject(i).getString("name"));
                        data.setContent(methodArray.getJSONObject(i).getString("content"));

                        if (i == 0) {
                            data.setSelected(true);
                        }

                        Constants.paymentDataArrayList.add(data);
                    }
                }

                //  Default Max Limit
                if (settingObject.has("default_max_limit")) {
                    if (!settingObject.isNull("default_max_limit")) {
                        Constants.default_max_limit = settingObject.getInt("default_max_limit");
                    } else {
                        Constants.default_max_limit = 0;
                    }
                } else {
                    Constants.default_max_limit = 0;
                }

                //  Recent search handling
                if (recentSearches.has("text") && !recentSearches.isNull("text")) {
                    Constants.searchName = recentSearches.getString("text");
                }

                Constants.recentSearchList = new ArrayList<>();

                if (recentSearches.has("searches") && !recentSearches.isNull("searches")) {
                    JSONArray searchArray = recentSearches.getJSONArray("searches");

                    for (int i = 0; i < searchArray.length(); i++) {
                        Constants.recentSearchList.add(searchArray.getString(i));
                    }
                }

                // Copies latitude and longitude from saved_addresses onto the shared address with
                // the same id. Only the first match is updated, and addresses with no matching id
                // keep their coordinates.
                for (int i = 0; i < addresses_array.length(); i++) {
                    JSONObject obj = addresses_array.getJSONObject(i);

                    for (AddressData addressData : Constants.getAddressDataArrayList()) {
                        if (addressData.getId().equals(obj.getString("id"))) {
                            addressData.setLatitude(obj.getString("latitude"));
                            addressData.setLongitude(obj.getString("longitude"));
                            break;
                        }
                    }
                }

                //  Delivery Cities
                Constants.deliveryCityArrayList = null;
                Constants.getDeliveryCityArrayList();

                if (settingObject.has("delivery")) {
                    JSONObject delivery_Object = settingObject.getJSONObject("delivery");
                    JSONArray delivery_array = delivery_Object.getJSONArray("cities");

                    for (int i = 0; i < delivery_array.length(); i++) {
                        DeliveryCity data = new DeliveryCity();

                        data.setCity(delivery_array.getJSONObject(i).getString("city"));
                        data.setPrice(delivery_array.getJSONObject(i).getString("price"));

                        if (delivery_array.getJSONObject(i).has("free_delivery") &&
                                !delivery_array.getJSONObject(i).isNull("free_delivery")) {
                            data.setFree_delivery(delivery_array.getJSONObject(i).getString("free_delivery"));
                        }

                        Constants.getDeliveryCityArrayList().add(data);
                    }

                    if (delivery_Object.has("default_charge")) {
                        Constants.default_charge = delivery_Object.getString("default_charge");
                    }

                    if (delivery_Object.has("free_delivery")
                            && !delivery_Object.isNull("free_delivery")) {
                        Constants.free_delivery = delivery_Object.getString("free_delivery");
                    }

                    if (delivery_Object.has("text")) {
                        Constants.delivery_text = delivery_Object.getString("text");
                    }

                    if (delivery_Object.has("standard_delivery_text")) {
                        Constants.deliveryTimeText = delivery_Object.getString("standard_delivery_text");
                    }
                }

                // Filter types are reset to an empty list on every successful parse.
                Constants.filterTypeArrayList = new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even when status is not "1" or parsing stopped early, so the adapter always gets
        // the current list. Product blocks are added to it later by getData.
        sliderHeaderAdapter.setData(Constants.getSliderHeaderArrayList(), false);
    }

    /**
     * Fetches one product block. The block gives products_to_display as the product count,
     * category_id as the collection (encoded as a Collection id) and sort_key. If one of the keys
     * is missing, that value and the ones read after it stay "".
     */
    private void getData(String header_id, JSONObject headerObject) {
        String product_count = "";
        String sort_key = "";
        String collection_id = "";

        try {
            product_count = headerObject.getString("products_to_display");
            collection_id = Constants.encodeString("Collection", headerObject.getString("category_id"));
            sort_key = headerObject.getString("sort_key");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied into unchanged locals because the query and result lambdas below can capture only
        // effectively final variables.
        String queryCollectionId = collection_id;
        String queryProductCount = product_count;
        String querySortKey = sort_key;

        // Asks the Storefront API for the collection node and its first N products, sorted by the
        // ProductCollectionSortKeys constant whose name equals sort_key, such as "BEST_SELLING".
        // Each product requests up to 250 collections, images, video media, options and variants,
        // with images limited to 1024x1024.
        Storefront.QueryRootQuery query = Storefront.query(root -> root
                .node(new ID(queryCollectionId), args -> args
                        .onCollection(collection -> collection.products(arguments -> arguments
                                .first(Integer.valueOf(queryProductCount))
                                .sortKey(Storefront.ProductCollectionSortKeys.valueOf(querySortKey)), products -> products
                                .edges(edgeQuery -> edgeQuery.cursor().node(nodeQuery -> nodeQuery
                                        .title()
                                        .description()
                                        .descriptionHtml()
                                        .productType()
                                        .tags()
                                        .vendor()
                                        .availableForSale()
                                        .createdAt()
                                        .handle()
                                        .publishedAt()
                                        .updatedAt()
                                        .totalInventory()
                                        .collections(arguments -> arguments.first(250), collections -> collections
                                                .edges(edges -> edges.node(Storefront.CollectionQuery::title)))
                                        .compareAtPriceRange(range -> range
                                                .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                                .minVariantPrice(Storefront.MoneyV2Query::amount))
                                        .priceRange(range -> range
                                                .maxVariantPrice(Storefront.MoneyV2Query::amount)
                                                .minVariantPrice(Storefront.MoneyV2Query::amount))
                                        .images(arguments -> arguments.first(250), connection -> connection
                                                .edges(imageEdge -> imageEdge.node(img -> img
                                                        .id()
                                                        .transformedSrc(trans -> trans.maxWidth(1024).maxHeight(1024))
                                                        .src()
                                                        .originalSrc())))
                                        .media(arguments -> arguments.first(250), connection -> connection
                                                .edges(mediaEdge -> mediaEdge.node(media -> media
                                                        .onVideo(video -> video
                                                                .sources(source -> source
                                                                        .url()
                                                                        .format())))))
                                        .options(arguments -> arguments.first(250), optionConnection -> optionConnection
                                                .name()
                                                .values())
                                        .variants(arguments -> arguments.first(250), connection -> connection
                                                .edges(edge -> edge.node(varNode -> varNode
                                                        .price()
                                                        .title()
                                                        .availableForSale()
                                                        .compareAtPrice()
                                                        .weight()
                                                        .weightUnit()
                                                        .sku()
                                                        .quantityAvailable()
                                                        .available()
                                                        .requiresShipping()
                                                        .currentlyNotInStock()
                                                        .selectedOptions(selectedOption -> selectedOption
                                                                .name()
                                                                .value())
                                                        .image(arguments -> arguments.
                                                                        maxWidth(1024)
                                                                        .maxHeight(1024),
                                                                imageConnection -> imageConnection
                                                                        .id()
                                                                        .transformedSrc(trans -> trans
                                                                                .maxWidth(1024)
                                                                                .maxHeight(1024))
                                                                        .src()
                                                                        .originalSrc()))))))))));

        // The reply is handled in a callback that must return Kotlin's Unit. Every view change is
        // posted with runOnUiThread.
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(results -> {
            // Failures and GraphQL errors are only logged. The block then never appears, and
            // nothing else changes.
            if (results instanceof GraphCallResult.Failure) {
                Log.e("Failed query", ((GraphCallResult.Failure<?>) results).getError().getLocalizedMessage());
            } else {
                GraphCallResult.Success result = (GraphCallResult.Success<?>) results;

                if (result.getResponse().getHasErrors()) {
                    Log.e("message", result.getResponse().getFormattedErrorMessage());
                } else {
                    // A null node means no collection matched the id, so the block is skipped.
                    if (((Storefront.QueryRoot) result.getResponse().getData()).getNode() != null) {
                        Storefront.Collection node1 = (Storefront.Collection) ((Storefront.QueryRoot) result.getResponse().getData()).getNode();

                        // The reply can arrive after the fragment has left its activity. In that
                        // case nothing is added.
                        if (getActivity() == null) {
                            return Unit.INSTANCE;
                        }

                        getActivity().runOnUiThread(() -> {
                            ArrayList<ProductData> productDataArrayList = Constants.parseProducts(
                                    node1.getProducts().getEdges());

                            SliderHeader dataObject = new SliderHeader();
                            dataObject.setHeader_id(header_id);
                            dataObject.setCategory_id(queryCollectionId);

                            try {
                                dataObject.setHeader_name(headerObject.getString("title"));
                                dataObject.setSortKey(headerObject.getString("sort_key"));

                                // Maps block_type to the row type: product_carousel 1,
                                // product_grid 4, product_carousel_1 10, product_grid_1 11,
                                // product_carousel_2 13, product_grid_2 333, product_carousel_3
                                // 12, product_grid_3 18, product_carousel_4 19, product_grid_4 20.
                                if (headerObject.getString("block_type").equals("product_carousel")) {
                                    dataObject.setType(1);
                                } else if (headerObject.getString("block_type").equals("product_grid")) {
                                    dataObject.setType(4);
                                } else if (headerObject.getString("block_type").equals("product_carousel_1")) {
                                    dataObject.setType(10);
                                } else if (headerObject.getString("block_type").equals("product_grid_1")) {
                                    dataObject.setType(11);
                                } else if (headerObject.getString("block_type").equals("product_carousel_2")) {
                                    dataObject.setType(13);
                                } else if (headerObject.getString("block_type").equals("product_grid_2")) {
                                    dataObject.setType(333);
                                } else if (headerObject.getString("block_type").equals("product_carousel_3")) {
                                    dataObject.setType(12);
                                } else if (headerObject.getString("block_type").equals("product_grid_3")) {
                                    dataObject.setType(18);
                                } else if (headerObject.getString("block_type").equals("product_carousel_4")) {
                                    dataObject.setType(19);
                                } else if (headerObject.getString("block_type").equals("product_grid_4")) {
                                    dataObject.setType(20);
                                }

                                if (headerObject.has("product_type") && !headerObject.isNull("product_type")) {
                                    dataObject.setProduct_type(headerObject.getString("product_type"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            dataObject.sliderDataArrayList = new ArrayList<>();
                            dataObject.sliderDataArrayList = productDataArrayList;

                            // A collection with no products adds no row.
                            if (productDataArrayList.size() > 0) {
                                Constants.getSliderHeaderArrayList().add(dataObject);
                            }

                            try {
                                //  Data Sorting
                                for (int i = 0; i < Constants.getSliderHeaderArrayList().size() - 1; i++) {
                                    for (int j = 0; j < Constants.getSliderHeaderArrayList().size() - i - 1; j++) {
                                        try {
                                            if (Integer.parseInt(Constants.getSliderHeaderArrayList().get(j).getHeader_id()) >
                                                    Integer.parseInt(Constants.getSliderHeaderArrayList().get(j + 1).getHeader_id())) {
                                                Collections.swap(Constants.getSliderHeaderArrayList(), j, j + 1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The adapter is refreshed after every reply, so the screen grows
                            // block by block as fetches complete.
                            sliderHeaderAdapter.setData(Constants.getSliderHeaderArrayList(), false);
                        });
                    }
                }
            }

            return Unit.INSTANCE;
        });
    }

    //    Initialize Views here
    private void initSliderHeader() {
        // One vertical list shows every block. The fragment is passed as both the header listener
        // and the product listener, so every row tap ends up in the callbacks below.
        homeBinding.sliderRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        sliderHeaderAdapter = new SliderHeaderAdapter(getActivity(), Constants.getSliderHeaderArrayList(), this, this);
        homeBinding.sliderRv.setAdapter(sliderHeaderAdapter);
        // PREVENT_WHEN_EMPTY makes RecyclerView wait to restore a saved scroll position until the
        // adapter has items, which suits a list that fills in asynchronously.
        sliderHeaderAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // With no item animator, the notifyItemChanged calls in updateTableView redraw rows
        // without change animations.
        homeBinding.sliderRv.setItemAnimator(null);

        int screenSize = getResources().getDimensionPixelSize(R.dimen._12sdp);

        homeBinding.sliderRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a drag by the user turns on position tracking. Scrolling done in code
                // before the first drag is not recorded.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // Each scroll after the first drag stores the first fully visible row and a
                // snapshot of the layout state. updateTableView restores that snapshot.
                if (isUserScrolling) {
                    scroll = ((LinearLayoutManager) homeBinding.sliderRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                    state = ((LinearLayoutManager) homeBinding.sliderRv.getLayoutManager()).onSaveInstanceState();

                }
            }
        });
    }

    /**
     * Sets up the super-category grid with 5 columns on tablets and 4 otherwise. onSetting calls
     * it after the settings are parsed.
     */
    private void initSuperCategory() {
        if (DeviceUtils.getDeviceType(getActivity()).equals("tablet")) {
            homeBinding.superCategoryList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        } else {
            homeBinding.superCategoryList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        }

        categoryAdapter = new SuperCategoryAdapter(getActivity(), Constants.getSuperCategoryDataArrayList(), this);
        homeBinding.superCategoryList.setAdapter(categoryAdapter);
    }

    //  Click Handling
    @Override
    public void onClick(View view) {
        // While the side menu is open, any tap only closes it and returns.
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
            return;
        }

        // Taps on the empty root still post CloseMenu, for subscribers that listen for it.
        if (view == homeBinding.getRoot()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else if (view == homeBinding.cardView) {
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                // Tapping the card posts UpdateLayout(true) for another subscriber to handle. This
                // class's own UpdateLayout handler does nothing.
                Event.UpdateLayout updateLayout = new Event.UpdateLayout(true);
                GlobalBus.getBus().post(updateLayout);
            }
        } else if (view == homeBinding.searchCategoryCl) {
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                GlobalBus.getBus().post(closeMenu);
            } else {
                // Search is added above home with a back-stack entry, so Back returns to the
                // dashboard.
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new CategorySearchFragment(), "CategorySearch").addToBackStack(null).commit();
            }
        }
    }

    /**
     * Handles a tap in the super-category grid. Categories whose display_category_page is "1" open
     * their sub-collection page. Others open the product list with the category id, and the tag as
     * product type.
     */
    @Override
    public void onCategoryClick(SuperCategoryData data, int position) {
        //  For left slider menu
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (data.getDisplay_category_page().equals("1")) {
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new SubCollectionFragment(data), "SubDetail").addToBackStack(null).commit();
            } else {
                Constants.sliderHeader = new SliderHeader();

                Constants.sliderHeader.setHeader_name(data.getCategory_name());
                Constants.sliderHeader.setStatus("category");

                Constants.sliderHeader.setValue("category");

                Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));
                Constants.sliderHeader.setHeader_id(data.getCategory_id());

                Constants.sliderHeader.setProduct_type(data.getTag());

                onDashboardItemClick();
            }
        }
    }

    /**
     * Header taps only close the side menu when it is open.
     */
    @Override
    public void onHeaderClick(SliderHeader headerData, int position) {
        //  For left slider menu
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    /**
     * Handles a banner tap according to the banner's type, using the ids getDataFromJson encoded.
     * Constants.sliderHeader is replaced first. For "simple" or any unlisted type, no case runs,
     * so it is left as a new empty SliderHeader and nothing opens.
     */
    @Override
    public void onBannerClick(SliderHeader header, BannerData data, int position) {
        //  For left slider menu
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            Constants.sliderHeader = new SliderHeader();
            switch (data.getType()) {
                case "vendor":

                    Constants.sliderHeader.setHeader_name(data.getPage_title());
                    Constants.sliderHeader.setStatus(data.getType());

                    // The product list searches "vendor:<value>": the vendor name, not its encoded id
                    Constants.sliderHeader.setValue(Constants.decodeString(data.getBase_id()));

                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    onDashboardItemClick();
                    break;
                // Product banners already hold a Product-encoded id, so it goes straight to the
                // detail page. The page is added above home rather than replacing it.
                case "product":
                    ProductDetailFragment fragment = new ProductDetailFragment(false, null, false, data.getBase_id());

                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.frame, fragment).addToBackStack(null).commit();
                    break;
                // Tag banners search by the tag value and carry no header id.
                case "tag":
                    Constants.sliderHeader.setHeader_name(data.getPage_title());
                    Constants.sliderHeader.setStatus(data.getType());

                    Constants.sliderHeader.setValue(data.getTag());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    onDashboardItemClick();
                    break;
                // Category banners open the product list for the Collection-encoded id, titled
                // with the banner's page_title.
                case "category":
                    Constants.sliderHeader.setHeader_name(data.getPage_title());
                    Constants.sliderHeader.setStatus(data.getType());

                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    Constants.sliderHeader.setHeader_id(data.getBase_id());
                    Constants.sliderHeader.setProduct_type(data.getProduct_type());

                    onDashboardItemClick();
                    break;
            }
        }
    }

    /**
     * Handles a tap on a tile inside a category, brand or category_type block. It works only while
     * the side menu is closed and otherwise just closes the menu. The tile's type chooses a vendor
     * search, a product page, a tag search or a collection list.
     */
    @Override
    public void onHeaderCategoryClick(SliderHeader headerData, SuperCategoryData data, int position) {
        //  For left slider menu
        if (!DashboardActivity.slidingRootNav.isMenuOpened()) {
            Constants.sliderHeader = new SliderHeader();

            switch (data.getType()) {
                case "vendor":

                    Constants.sliderHeader.setHeader_name(data.getCategory_name());
                    Constants.sliderHeader.setStatus(data.getType());
                    // The product list searches "vendor:<value>": the vendor name, not its encoded id
                    Constants.sliderHeader.setValue(Constants.decodeString(data.getCategory_id()));

                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    onDashboardItemClick();
                    break;
                case "product":
                    // replace removes whatever is in R.id.frame now, whereas product banners in
                    // onBannerClick use add. The tile keeps its id encoded as a Collection's: the
                    // product page takes it encoded as a Product's, as product banners have it.
                    ProductDetailFragment fragment = new ProductDetailFragment(false, null, false, Constants.encodeString("Product", Constants.decodeString(data.getCategory_id())));

                    getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .replace(R.id.frame, fragment).addToBackStack(null).commit();
                    break;
                case "tag":
                    Constants.sliderHeader.setHeader_name(data.getCategory_name());
                    Constants.sliderHeader.setStatus(data.getType());

                    Constants.sliderHeader.setValue(data.getTag());
                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    onDashboardItemClick();
                    break;
                // Category tiles already hold a Collection-encoded id, so it is used as the header
                // id directly.
                case "category":
                    Constants.sliderHeader.setHeader_name(data.getCategory_name());
                    Constants.sliderHeader.setStatus(data.getType());

                    Constants.sliderHeader.setSortKey(String.valueOf(Storefront.ProductSortKeys.RELEVANCE));

                    Constants.sliderHeader.setHeader_id(data.getCategory_id());
                    Constants.sliderHeader.setProduct_type(data.getProductType());

                    Constants.sliderHeader.setValue("category");

                    onDashboardItemClick();
                    break;
            }
        } else {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        }
    }

    /**
     * Opens the full list behind a product block's view-all action. The block's loaded products
     * travel with the query, and ProductFragment gets (true, true) where onDashboardItemClick
     * passes (true, false). Unlike the other handlers, it does not check the side menu first.
     */
    @Override
    public void onAllProductsClick(SliderHeader data, int position) {
        Constants.sliderHeader = new SliderHeader();
        Constants.sliderHeader.setHeader_name(data.getHeader_name());
        Constants.sliderHeader.setSortKey(data.getSortKey());

        Constants.sliderHeader.setStatus("category");
        Constants.sliderHeader.setValue("category");

        Constants.sliderHeader.setHeader_id(data.getCategory_id());
        Constants.sliderHeader.setProduct_type(data.getProduct_type());

        Constants.sliderHeader.setSliderDataArrayList(data.getSliderDataArrayList());
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();

        for (SuperCategoryData categoryData : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData data1 = new SuperCategoryData();

            data1.setCategory_id(categoryData.getCategory_id());
            data1.setCategory_name(categoryData.getCategory_name());
            // The copied tiles carry the source tag in their type field, the same way
            // onDashboardItemClick copies them.
            data1.setType(categoryData.getTag());

            Constants.sliderHeader.categoryDataArrayList.add(data1);
        }

        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(true, true), "Product").addToBackStack(null).commit();
    }

    /**
     * A product tap replaces the child frame's content with the detail page, whereas list
     * navigation adds on top. Back still works because the replace is added to the back stack.
     */
    @Override
    public void onProduct(ImageView itemIv, ProductData data, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (data.getProduct_name().equals("View All")) {

            } else {
                ProductDetailFragment fragment = new ProductDetailFragment(false, data, false, "");
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .replace(R.id.frame, fragment).addToBackStack(null).commit();
            }
        }
    }

    @Override
    public void onAdd(ImageView view, ProductData data, int scrollPosition, int position) {
        // The caller's scroll position is stored before the menu check, so it is kept even when
        // the tap only closes the menu.
        Constants.scrollPosition = scrollPosition;

        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // Products with variant choices open the detail page so a variant can be picked.
            // Others go straight into the cart using their first variant.
            if (data.isVariantAvailable()) {
                ProductDetailFragment fragment = new ProductDetailFragment(false, data, false, "");
                getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .replace(R.id.frame, fragment).addToBackStack(null).commit();
            } else {
                cartAnimation(position, view, data);
            }
        }
    }

    /**
     * Builds a cart entry from the product's first variant with quantity 1, then posts CartUpdate
     * and animates the product image into the cart view. Any fields the detail page would
     * otherwise set come from the product as listed, and variantDataArrayList must hold at least
     * one variant.
     */
    private void cartAnimation(int position, ImageView view, ProductData data) {
        VariantData variantData = data.getVariantDataArrayList().get(0);

        CartData cartData = new CartData();

        cartData.setOriginal_id(data.getOriginal_id());
        cartData.setProduct_id(data.getProduct_id());
        cartData.setProduct_name(data.getProduct_name());
        cartData.setProduct_desc(data.getProduct_desc());
        cartData.setProduct_image(data.getProduct_image());

        cartData.setProductQuantity(1);
        cartData.setRating(data.getRating());
        cartData.setProductType(data.getProductType());
        cartData.setVendor(data.getVendor());
        cartData.setAvailableForSale(data.getAvailableForSale());

        cartData.setDiscount(data.isDiscount());
        cartData.setNewProduct(data.isNewProduct());

        cartData.setVariantAvailable(data.isVariantAvailable());

        cartData.setDiscountPrice(data.getDiscountPrice());

        // The lower of compare-at price and price becomes the cart price. For example, compare-at
        // "80" and price "100" give "80.0". Compare-at "120" and price "100" give "100.0", because
        // the string is built from the float.
        float discount = Float.parseFloat(variantData.getCompareAtPrice());
        float price = Float.parseFloat(variantData.getPrice());

        if (discount < price) {
            cartData.setProductPrice(discount + "");
            cartData.setTotalPrice(discount);
        } else {
            cartData.setProductPrice(price + "");
            cartData.setTotalPrice(price);
        }

        cartData.setOriginalPrice(data.getOriginalPrice());
        cartData.setSelectVariant(variantData);

        cartData.setImageDataArrayList(data.getImageDataArrayList());
        cartData.setVideoDataArrayList(data.getVideoDataArrayList());
        cartData.setTagDataArrayList(data.getTagDataArrayList());
        cartData.setVariantDataArrayList(data.getVariantDataArrayList());
        cartData.setOriginalCollectionsList(data.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(data.getCollectionsArrayList());

        // Option headers and options are copied into new objects, so later selection changes in
        // the cart do not alter the product shown on the dashboard.
        cartData.optionHeaderArrayList = new ArrayList<>();

        for (OptionHeader header : data.getOptionHeaderArrayList()) {
            OptionHeader header1 = new OptionHeader();

            header1.setHeader_id(header.getHeader_id());
            header1.setHeaderName(header.getHeaderName());
            header1.setLastSelection(header.getLastSelection());

            header1.optionDataArrayList = new ArrayList<>();

            for (OptionData data1 : header.getOptionDataArrayList()) {
                OptionData optionData = new OptionData();

                optionData.setId(data1.getId());
                optionData.setName(data1.getName());
                optionData.setHeader_name(data1.getHeader_name());

                optionData.setSelected(data1.isSelected());
                optionData.setAvailable(data1.isAvailable());

                header1.optionDataArrayList.add(optionData);
            }

            cartData.optionHeaderArrayList.add(header1);
        }

        // The entry is appended to the shared cart, and CartUpdate lets the cart screen and badge
        // refresh.
        Constants.getCartDataArrayList().add(cartData);

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        // The tapped image flies to homeBinding.view over 500 ms. The listener's callbacks do
        // nothing, so the cart is already updated before the animation starts.
        new CircleAnimationUtil().attachActivity(getActivity()).setTargetView(view).
                setMoveDuration(500).setDestView(homeBinding.view).setAnimationListener(new Animator.AnimatorListener() {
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
    }

    /**
     * Copies the product's current cart quantity onto the first cart entry with the same product
     * id. If no entry matches, only the event and the toast happen.
     */
    @Override
    public void onPlus(ImageView view, ProductData data, int position) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(data.getProduct_id())) {
                cartData.setProductQuantity(data.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        DashboardActivity.showToastView();
    }

    /**
     * Same update as onPlus. The new quantity comes from the product, and the isDelete flag is not
     * read here.
     */
    @Override
    public void onMinus(ImageView view, ProductData data, int position, boolean isDelete) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(data.getProduct_id())) {
                cartData.setProductQuantity(data.getCartQuantity());
                break;
            }
        }

        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);

        DashboardActivity.showToastView();
    }

    /**
     * Opens the product list for the query already put into Constants.sliderHeader, so callers
     * must set it first. The header's category list is overwritten with copies of the super
     * categories, with the tag placed in each copy's type field.
     */
    private void onDashboardItemClick() {
        Constants.sliderHeader.categoryDataArrayList = new ArrayList<>();

        for (SuperCategoryData categoryData : Constants.getSuperCategoryDataArrayList()) {
            SuperCategoryData data1 = new SuperCategoryData();

            data1.setCategory_id(categoryData.getCategory_id());
            data1.setCategory_name(categoryData.getCategory_name());
            data1.setType(categoryData.getTag());

            Constants.sliderHeader.categoryDataArrayList.add(data1);
        }

        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductFragment(true, false), "Product").addToBackStack(null).commit();
    }

    /**
     * Makes the tapped address the only selected one and copies its coordinates and city into the
     * shared fields. Empty latitude or longitude strings are first stored as "0", because
     * Double.parseDouble("") would throw; an address with no coordinates ends up at 0.0, 0.0.
     */
    @Override
    public void onAddress(AddressData addressData, int position) {
        Constants.tableHeight = 0;

        for (AddressData data : Constants.getAddressDataArrayList()) {
            data.setSelected(false);
        }

        addressData.setSelected(true);
        Constants.selectedAddress = addressData;

        if (Constants.selectedAddress.getLatitude().isEmpty()) {
            Constants.selectedAddress.setLatitude("0");
        }

        Constants.latitude = Double.parseDouble(Constants.selectedAddress.getLatitude());

        if (Constants.selectedAddress.getLongitude().isEmpty()) {
            Constants.selectedAddress.setLongitude("0");
        }

        Constants.longitude = Double.parseDouble(Constants.selectedAddress.getLongitude());

        Constants.cityTag = addressData.getCityName();

        addressAdapter.setData(Constants.getAddressDataArrayList());

        isExpand = false;
    }

    /**
     * Shows a map for picking a location. The MapView lives in a dialog, so its onCreate and
     * onResume are called by hand. getMapAsync leads to onMapReady, and getCurrentLocation moves
     * the camera when a fix arrives. Callers pass a product and its image for a pending cart add,
     * or null and null to open the address form afterwards.
     */
    private void mapDialog(ImageView view, ProductData data, int position) {
        mapDialog = new Dialog(getActivity());
        View mapView = LayoutInflater.from(getActivity()).inflate(R.layout.map_layout, null);
        mapDialog.setContentView(mapView);
        mapDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        mMapView = mapDialog.findViewById(R.id.map);
        mMapView.onCreate(mapDialog.onSaveInstanceState());
        mMapView.onResume();

        mMapView.getMapAsync(this);

        getCurrentLocation();

        TextView confirm = mapView.findViewById(R.id.continue_btn);
        confirm.setOnClickListener(view1 -> {
            // Confirm works only when both coordinates are above 0. The logout reset stores 0 in
            // both.
            if (Constants.latitude > 0 && Constants.longitude > 0) {
                Constants.StoreAddress(getActivity());

                // With a pending product, the picked point becomes the selected address, the
                // dialog closes and the product is added to the cart. Without one, the address
                // form opens, pre-filled with the looked-up street and city.
                if (view != null || data != null) {
                    updateTableView();

                    Constants.selectedAddress = new AddressData();

                    Constants.selectedAddress.setLatitude(String.valueOf(Constants.latitude));
                    Constants.selectedAddress.setLongitude(String.valueOf(Constants.longitude));

                    Constants.selectedAddress.setStreetAddress(Constants.originalAddress);
                    Constants.selectedAddress.setCityName(Constants.city);
                    Constants.selectedAddress.setCountryName(Constants.country);

                    mapDialog.dismiss();

                    cartAnimation(position, view, data);
                } else {
                    showAddressInfoDialog(Constants.originalAddress, Constants.city);
                }
            }
        });

        // Clearing both fields on dismiss makes the lifecycle forwarding and the location
        // callbacks skip a map that is gone.
        mapDialog.setOnDismissListener(dialogInterface -> {
            mMapView = null;
            googleMap = null;
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = mapDialog.getWindow().getAttributes();
        // Sizes use integer division first. On a 1080 px wide screen, (1080 / 100) * 90 gives 10 *
        // 90 = 900 px rather than 972.
        params.height = (height / 100) * 75;
        params.width = (width / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        mapDialog.getWindow().setAttributes(params);

        mapDialog.show();
    }

    /**
     * Collects street, optional line, city and postal code, pre-filled from the map lookup. Street
     * and city are required. A logged-in user's address is sent through HomePresenter, which
     * replies in onAddressResponse or onFailure. A guest's address is kept only in the shared
     * local list.
     */
    private void showAddressInfoDialog(String header, String city) {
        addressDialog = new Dialog(getActivity());
        View addressView = LayoutInflater.from(getActivity()).inflate(R.layout.address_info_layout, null);
        addressDialog.setContentView(addressView);
        addressDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        EditText address_Et = addressView.findViewById(R.id.addressTypeEt);
        EditText address_Optional_Et = addressView.findViewById(R.id.addressOptionalEt);
        EditText city_Et = addressView.findViewById(R.id.cityEt);
        EditText postal_Et = addressView.findViewById(R.id.postalCodeEt);
        TextView cancel_Btn = addressView.findViewById(R.id.closeAddressBtn);
        TextView save_Btn = addressView.findViewById(R.id.saveAddressBtn);

        address_Et.setText(header);
        city_Et.setText(city);

        save_Btn.setOnClickListener(view1 -> {
            if (address_Et.getText().toString().isEmpty()) {
                errorDialog("Address", "Please Provide shipping address");
            } else if (city_Et.getText().toString().isEmpty()) {
                errorDialog("City", "Please Provide city");
            } else {
                AddressData addressData = new AddressData();

                addressData.setStreetAddress(address_Et.getText().toString());
                addressData.setStreetAddressOptional(address_Optional_Et.getText().toString());

                addressData.setCityName(city_Et.getText().toString());
                addressData.setPostalCode(postal_Et.getText().toString());
                addressData.setCountryName(Constants.country);

                addressData.setLatitude(String.valueOf(Constants.latitude));
                addressData.setLongitude(String.valueOf(Constants.longitude));

                // A non-null user whose login flag is not "true" gets neither branch, so saving
                // does nothing in that case.
                if (currentUser != null) {
                    if (currentUser.getLogin().equals("true")) {
                        showLoadingDialog();
                        homePresenter.createAddress(currentUser, addressData);
                    }
                } else {
                    Constants.selectedAddress = addressData;

                    // Guest ids are the list size plus one, or "0" for an empty list. The first
                    // address is "0"; with one address in the list the next gets "2", and with
                    // two, "3".
                    if (Constants.getAddressDataArrayList().size() > 0) {
                        addressData.setId(String.valueOf(Constants.getAddressDataArrayList().size() + 1));
                    } else {
                        addressData.setId(String.valueOf(0));
                    }

                    // The new address goes first and becomes the only selected entry, matched by
                    // id.
                    Constants.getAddressDataArrayList().add(0, addressData);

                    for (AddressData data1 : Constants.getAddressDataArrayList()) {
                        data1.setSelected(data1.getId().equals(addressData.getId()));
                    }

                    addressDialog.dismiss();
                    if (mapDialog != null && mapDialog.isShowing()) {
                        mapDialog.dismiss();
                    }
                }
            }
        });

        cancel_Btn.setOnClickListener(view1 -> {
            addressDialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = addressDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addressDialog.getWindow().setAttributes(params);

        addressDialog.show();
    }

    /**
     * Shows a searchable city list. The city matching Constants.city is marked first, choosing a
     * city sets Constants.city through cityListener, and on dismiss the given TextView shows
     * whatever Constants.city holds.
     */
    private void showCityDialog(TextView cityTxt) {
        cityDialog = new Dialog(getActivity());
        View cityView = LayoutInflater.from(getActivity()).inflate(R.layout.city_layout, null);
        cityDialog.setContentView(cityView);
        cityDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ImageView exit_btn = cityView.findViewById(R.id.exit_dialog_btn);
        ConstraintLayout search_Cl = cityView.findViewById(R.id.searchCityCl);
        EditText search_Et = cityView.findViewById(R.id.searchCityEt);
        RecyclerView city_List = cityView.findViewById(R.id.cityRv);

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.dark_grey));
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        search_Cl.setBackground(drawable);

        // Only the first city whose name equals Constants.city is marked. Flags from earlier picks
        // are cleared only by cityListener.
        for (CityData data : Constants.getCityDataArrayList()) {
            if (data.getCity_name().equals(Constants.city)) {
                data.setSelected(true);
                break;
            }
        }

        city_List.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        cityAdapter = new CityAdapter(getActivity(), Constants.getCityDataArrayList(), cityListener);
        city_List.setAdapter(cityAdapter);

        search_Et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters by case-insensitive substring. For example "on" matches "London" and
                // "Boston". An empty field restores the full list.
                if (search_Et.length() > 0) {
                    ArrayList<CityData> dataArrayList = new ArrayList<>();

                    for (CityData data : Constants.getCityDataArrayList()) {
                        if (data.getCity_name().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                            dataArrayList.add(data);
                        }
                    }

                    cityAdapter.setData(dataArrayList);
                } else {
                    cityAdapter.setData(Constants.getCityDataArrayList());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        exit_btn.setOnClickListener(view -> cityDialog.dismiss());

        cityDialog.setOnDismissListener(dialogInterface -> cityTxt.setText(Constants.city));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = cityDialog.getWindow().getAttributes();
        params.height = (height / 100) * 65;
        params.width = (width / 100) * 90;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        cityDialog.getWindow().setAttributes(params);

        cityDialog.show();
    }

    /**
     * Created with the fragment but used only after showCityDialog has assigned cityDialog. It
     * clears every selection, marks the tapped city and stores its name.
     */
    private final CityAdapter.ItemListener cityListener = (data, position) -> {
        for (CityData cityData : Constants.getCityDataArrayList()) {
            cityData.setSelected(false);
        }

        data.setSelected(true);
        Constants.city = data.getCity_name();

        cityDialog.dismiss();
    };


    /**
     * With fine or coarse permission and location services on, a device reporting a known location
     * mode other than high accuracy or battery saving gets locationDialog. The result -1 and those
     * two modes go straight to the map. When location services are off or no permission is
     * granted, permission is requested.
     */
    private void enableMyLocationIfPermitted() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (Constants.isLocationEnabled(getActivity())) {
                if (Constants.getLocationMode(getActivity()) != -1 && Constants.getLocationMode(getActivity()) != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY &&
                        Constants.getLocationMode(getActivity()) != Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    locationDialog();
                } else {
                    mapDialog(null, null, 0);
                }
            } else {
                requestPermission();
            }
        } else {
            requestPermission();
        }
    }

    private void requestPermission() {
        // Both permissions are requested together under LOCATION_PERMISSION_REQUEST_CODE.
        // onRequestPermissionsResult handles the answer.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }

    /**
     * The same code 101 tags the permission request and the location-settings activity started by
     * locationDialog. onRequestPermissionsResult and onActivityResult both check it.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Ask for a precise location mode or open the map once the permission is granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Constants.getLocationMode(getActivity()) != -1 && Constants.getLocationMode(getActivity()) != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY &&
                        Constants.getLocationMode(getActivity()) != Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
                    locationDialog();
                } else {
                    mapDialog(null, null, 0);
                }
            } else {
                errorDialog("Location Services", getString(R.string.unableLocation));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the location settings opens the map whatever the result code, even if the
        // user changed nothing.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            mapDialog(null, null, 0);
        }
    }

    /**
     * Gets a location three ways: a single-shot request, the last known fix, and continuing
     * updates to locationListener. Each one writes the shared coordinates, looks up the address
     * with Constants.StoreAddress and, once the map is ready, zooms to level 16. Any exception,
     * including a missing provider, is caught and logged.
     */
    private void getCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(getActivity(), location -> {
                LatLng latLng = new LatLng(location.latitude, location.longitude);

                Constants.latitude = location.latitude;
                Constants.longitude = location.longitude;

                Constants.StoreAddress(getActivity());

                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            });

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            Location elseLocation = null;
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            elseLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // 1000 * 60 * 2 = 120000 ms, so updates come at most every two minutes and only after
            // a move of at least 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60 * 2, (long) 10, locationListener);
            //  Check which providers are enabled
            boolean isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Network overrides the GPS last-known fix when enabled, then GPS overrides it again
            // when enabled. So GPS wins whenever it is on, even if its last fix is null.
            if (isNetworkEnable) {
                elseLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60 * 2, (long) 10, locationListener);
            }

            if (isGpsEnable) {
                elseLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60 * 2, (long) 10, locationListener);
            }

            if (elseLocation != null) {
                LatLng latLng = new LatLng(elseLocation.getLatitude(), elseLocation.getLongitude());

                Constants.latitude = elseLocation.getLatitude();
                Constants.longitude = elseLocation.getLongitude();

                //  Address
                Constants.StoreAddress(getActivity());

                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each update overwrites the shared coordinates and the looked-up address. If the map is open,
     * it also re-centres the map on the new fix.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();

                // Address Handling
                Constants.StoreAddress(getActivity());

                if (googleMap != null) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    /**
     * Asks the user to switch to a more precise location mode. YES opens the system location
     * settings under code 101, and onActivityResult then opens the map. NO runs initViews again
     * and closes.
     */
    private void locationDialog() {
        Dialog dialog = new Dialog(getActivity());
        View mapView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(mapView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView title_Tv = mapView.findViewById(R.id.textView);
        TextView msg_Tv = mapView.findViewById(R.id.textView2);
        TextView yes_Btn = mapView.findViewById(R.id.yes_btn);
        yes_Btn.setText("YES");
        TextView no_Btn = mapView.findViewById(R.id.no_btn);
        no_Btn.setText("NO");

        title_Tv.setText("Location");
        msg_Tv.setText(R.string.unableLocation);

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getActivity().getResources().getColor(R.color.second_primary_color));
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yes_Btn.setBackground(shape);

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(getResources().getColor(R.color.dark_grey));
        shape1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        no_Btn.setBackground(shape1);
        no_Btn.setTextColor(getActivity().getResources().getColor(R.color.second_primary_color));

        yes_Btn.setOnClickListener(v -> {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_PERMISSION_REQUEST_CODE);
            dialog.dismiss();
        });

        no_Btn.setOnClickListener(v -> {
            this.initViews();
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 85% of the screen after integer division, and the height wraps the content.
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    /**
     * Shows a title and message with a single OK button that only closes the dialog. It is used
     * for parse, validation, permission and presenter errors.
     */
    private void errorDialog(String title, String msg) {
        Dialog dialog = new Dialog(getActivity());
        View mapView = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
        dialog.setContentView(mapView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView title_Tv = mapView.findViewById(R.id.textView);
        TextView msg_Tv = mapView.findViewById(R.id.textView2);
        TextView yes_Btn = mapView.findViewById(R.id.yes_btn);
        yes_Btn.setText("OK");

        title_Tv.setText(title);
        msg_Tv.setText(msg);

        yes_Btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = (width / 100) * 85;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }


//  Map Ready
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is stored for the location callbacks, and the zoom controls and toolbar are
        // turned off. Without location permission, setup stops here, with no my-location layer, no
        // initial camera move and no centre tracking.
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.setMaxZoomPreference(21);

        // Zero passes this check, so after the logout reset the camera moves to 0,0. Negative
        // coordinates leave the camera where it is.
        if (Constants.latitude >= 0 && Constants.longitude >= 0) {
            LatLng latlng = new LatLng(Constants.latitude, Constants.longitude);
            this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
        }

        // Every camera move writes the map centre into the shared coordinates. The picked location
        // is therefore whatever sits under the screen centre, and mapDialog's confirm uses it.
        this.googleMap.setOnCameraMoveListener(() -> {
            if (this.googleMap != null) {
                LatLng midLatLng = this.googleMap.getCameraPosition().target;

                Constants.latitude = midLatLng.latitude;
                Constants.longitude = midLatLng.longitude;
            }
        });
    }


//  Loading Dialog
    private void showLoadingDialog() {
        // Creates a new, non-cancelable, centred loader each time and keeps it in loadingDialog.
        // loadingDismiss closes whichever dialog that field holds at the time.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(loadingView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);

        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss() {
        // Checks that the dialog exists and is showing, so the several paths that finish loading
        // can all call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Network error dialog shown by initViews when there is no connection. OK only closes it and
     * no retry is offered.
     */
    private void showInternetDialog() {
        Dialog dialog = new Dialog(getActivity());
        View mapView = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        dialog.setContentView(mapView);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView title_Tv = mapView.findViewById(R.id.textView60);
        TextView msg_Tv = mapView.findViewById(R.id.textView62);
        TextView yes_Btn = mapView.findViewById(R.id.ok_btn);

        title_Tv.setText(R.string.network_title);
        msg_Tv.setText(R.string.internet_msg);

        yes_Btn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (width / 100) * 85;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }


//  Callback Override methods
    public void onSetting(JSONObject jsonObject) {
        // Runs the settings load in order: parse blocks and globals, build the super-category
        // grid, post UpdateMoreInfo for other screens, then hide the loader. Product blocks can
        // still be loading when the loader hides.
        getDataFromJson(jsonObject);
        initSuperCategory();

        Event.UpdateMoreInfo updateMoreInfo = new Event.UpdateMoreInfo("");
        GlobalBus.getBus().post(updateMoreInfo);

        onHideProgress();
    }

    /**
     * Presenter callback for a created address. On the UI thread it puts the address first in the
     * shared list and in the saved user, persists the user, selects it by id and closes the map
     * and address dialogs.
     */
    @Override
    public void onAddressResponse(AddressData addressData) {
        getActivity().runOnUiThread(() -> {
            Constants.selectedAddress = addressData;
            Constants.getAddressDataArrayList().add(0, addressData);

            User user = UserHelper.getCurrentUser();
            user.getAddressDataArrayList().add(0, addressData);
            UserHelper.saveCurrentUser(user);

            for (AddressData data : Constants.getAddressDataArrayList()) {
                data.setSelected(data.getId().equals(addressData.getId()));
            }

            if (mapDialog != null && mapDialog.isShowing()) {
                mapDialog.dismiss();
            }

            if (addressDialog != null && addressDialog.isShowing()) {
                addressDialog.dismiss();
            }
        });
    }

    @Override
    public void onHideProgress() {
        loadingDismiss();
    }

    /**
     * Presenter failure: closes the loader and shows the message in the error dialog.
     */
    @Override
    public void onFailure(String errMessage) {
        loadingDismiss();
        errorDialog("Error", errMessage);
    }

}
