/*
 * Shows a scrollable grid or list of products for the header held in Constants.sliderHeader, with
 * text search, a right-hand filter drawer of tag and price groups, and add-to-cart actions.
 * onCreateView sets up both recyclers, starts the first load (preloaded slider data, a vendor or
 * tag search, or a fetch by collection id) and asks the presenter for filter groups. The presenter
 * is built with this fragment as its view, and its results come back through onSearchResponse,
 * onLoadMore, onFilters and the progress callbacks. Search text, drawer selections and the header
 * status are combined into one query string kept in searchQuery, which the scroll listeners reuse
 * when they page in more items. Side-menu closing, cart updates and table refreshes travel over
 * GlobalBus, while Constants.loading and the paging spinner keep a new page request from starting
 * while the spinner for the last one is showing.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.Cart.FilterData;
import com.ixlero.thewestral.Data.Cart.FilterItems;
import com.ixlero.thewestral.Data.Cart.FilterType;
import com.ixlero.thewestral.Data.Cart.OptionData;
import com.ixlero.thewestral.Data.Cart.OptionHeader;
import com.ixlero.thewestral.Data.Cart.PriceData;
import com.ixlero.thewestral.Data.Cart.VariantData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.UI.Dashboard.Home.ProductDetail.ProductDetailFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.FragmentProductBinding;
import com.ixlero.thewestral.views_customwidgets.CircleAnimationUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles clicks, the product row callbacks of ProductListener, the filter header callback and the
 * ProductMvpView callbacks, so the adapters and the presenter all report back into this one
 * object.
 */
public class ProductFragment extends Fragment implements View.OnClickListener, ProductListener, FilterAdapter.FilterHeaderListener, ProductMvpView {

    /**
     * View binding created in onCreateView; every view access goes through it, so any method that
     * touches views must run after inflation.
     */
    FragmentProductBinding productBinding;
    /**
     * Which recycler is showing: false means the two-column grid and true the vertical list. Every
     * data refresh checks it to pick the adapter to update.
     */
    boolean isList = false;
    ProductAdapter productAdapter;
    ListProductAdapter listProductAdapter;
    /**
     * First completely visible position, recorded by whichever scroll listener fired last.
     * initGridProducts and initListProducts scroll to it, so switching display type keeps about
     * the same place in the results.
     */
    int scrollCount = 0;
    DrawerLocker drawerLocker;
    /**
     * Query behind the current results, reused by the scroll listeners to fetch further pages. An
     * empty value in a category view makes paging fall back to loading by collection id.
     */
    String searchQuery = "";
    /**
     * Products currently shown. This field is replaced with new lists in several places
     * (initViews, onSearchResponse and the clear and reset paths), so each refresh hands the
     * current list to the adapter through setData.
     */
    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    /*Filter Data*/
    ArrayList<String> allTagsArrayList = new ArrayList<>();
    ArrayList<String> allColorsArrayList = new ArrayList<>();
    ArrayList<String> allSizeArrayList = new ArrayList<>();
    ArrayList<String> allPricesArrayList = new ArrayList<>();
    /*Adapter*/
    FilterAdapter filterAdapter;
    /**
     * Filter groups shown in the drawer, rebuilt by initFilterData. The selected flag on each item
     * is what getSelectedValues and the search button read when they build queries.
     */
    ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    /*Selected Values*/
    ArrayList<String> selectedArrayList = new ArrayList<>();
    /*Product Presenter*/
    ProductPresenter productPresenter;
    /**
     * Most recent dialog built by showLoadingDialog; loadingDismiss closes this one.
     */
    Dialog loadingDialog;
    /**
     * When false, onCreateView installs its own back-key handler on the root view.
     */
    boolean fromMainScreen;
    /**
     * When true, products come from Constants.sliderHeader.getSliderDataArrayList() and initViews
     * makes no initial network load.
     */
    boolean isAllFound;
    /**
     * Set to true when the user starts a touch scroll on either recycler.
     */
    boolean isUserScrolling;
    /**
     * Kept in a field so initViews can remove the previous watcher before it adds a new one.
     * initViews runs again from the clear-search and reset paths, and without the removal every
     * keystroke would fire one search for each registered watcher.
     */
    TextWatcher searchTextWatcher;


    /**
     * Stores the two flags that onCreateView and initViews read; nothing else is set up until the
     * view is created.
     */
    public ProductFragment(boolean fromMainScreen, boolean isAllFound) {
        this.fromMainScreen = fromMainScreen;
        this.isAllFound = isAllFound;
    }


    /**
     * Requires the host activity to implement DrawerLocker and rethrows a ClassCastException
     * naming the activity if it does not. The stored reference is used in onDestroy to unlock the
     * drawer.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            this.drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        productBinding = FragmentProductBinding.inflate(inflater, container, false);
        // The presenter must exist before initViews runs, because initViews may start a search or
        // a collection fetch through it straight away.
        productPresenter = new ProductPresenter(this);
        // Opens the paging gate so that the first scroll near the end can request another page;
        // the immediate check in the init methods may close it again.
        Constants.loading = true;
        // Each init call builds its adapter around productDataArrayList as it stands at that
        // moment. updateTableView then pushes the current list into whichever adapter is active.
        initListProducts();
        initViews();
        initGridProducts();
        initFilters();
        updateTableView();
        // Loads the animated image into the paging spinner view. The spinner's visibility, not
        // this load, is what gates page requests.
        Glide.with(getActivity())
                .load(R.drawable.spinner_loading)
                .into(productBinding.includeLayout.spinnerLoading);
        // Builds the id array for the filter request. A "sub_category" header contributes every
        // sub-category id, each passed through Constants.decodeString, so a header with three
        // sub-categories sends three entries; any other header sends only its own id.
        JSONArray jsonArray = new JSONArray();
        if (Constants.sliderHeader.getValue().equals("sub_category")) {
            for (SuperCategoryData superCategoryData : Constants.sliderHeader.getCategoryDataArrayList()) {
                jsonArray.put(Constants.decodeString(superCategoryData.getCategory_id()));
            }
        } else {
            jsonArray.put(Constants.decodeString(Constants.sliderHeader.getHeader_id()));
        }

        // Clears the shared filter types before the request, so the initTags and initFilterData
        // calls below start from an empty set rather than a previous screen's types. onFilters
        // rebuilds the groups when it is called.
        Constants.filterTypeArrayList = new ArrayList<>();
        filterDataArrayList = new ArrayList<>();
        productPresenter.getFilters(jsonArray);
        initTags();
        initFilterData();
        initFilters();

        // Any touch on the content frame first closes the side menu if it is open. Returning false
        // lets the touch carry on to the views underneath.
        productBinding.frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                    Event.CloseMenu closeMenu = new Event.CloseMenu(true);
                    GlobalBus.getBus().post(closeMenu);
                }
                return false;
            }
        });

        // Outside the main screen the root view takes focus so that it receives key events, and it
        // handles the back key itself.
        if (!fromMainScreen) {
            productBinding.getRoot().setFocusableInTouchMode(true);
            productBinding.getRoot().requestFocus();
            productBinding.getRoot().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Acts only on ACTION_UP and then consumes the event. With viewPagerCount at 0
                    // the activity's back handling runs; otherwise a BackAllScreens event is
                    // posted on the bus.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (Constants.viewPagerCount == 0) {
                            getActivity().onBackPressed();
                        } else {
                            Event.BackAllScreens backAllScreens = new Event.BackAllScreens("0", true, null);
                            GlobalBus.getBus().post(backAllScreens);
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        return productBinding.getRoot();
    }

    /**
     * Registers only when not yet registered, because EventBus rejects a second registration of
     * the same subscriber and onResume can run many times for one instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unlocks the activity drawer, drops the bus subscription and then posts a HomeTableUpdate
     * tagged "Home" for other subscribers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        drawerLocker.unlockDrawer();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate("Home");
        GlobalBus.getBus().post(homeTableUpdate);
    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
        if (unlockDrawer.getMessage().equals("Main")) {
        }
    }

    /**
     * Only updates tagged "Product" refresh this screen's adapter; all other tags are ignored.
     */
    @Subscribe
    public void getMessage(Event.HomeTableUpdate homeTableUpdate) {
        if (homeTableUpdate.getMessage().equals("Product")) {
            updateTableView();
        }
    }

    /**
     * Resets the product list, sets up the filter drawer, starts the first load for the current
     * header and wires the search box, the buttons and the header colours. It is called again from
     * the clear-search and reset paths, so everything it registers has to tolerate repeated calls.
     */
    private void initViews() {
        productDataArrayList = new ArrayList<>();
        productBinding.drawerLayout.setFocusableInTouchMode(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(),
                productBinding.drawerLayout,
                null,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        productBinding.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        // Keep the drawer closed until the filter icon opens it
        productBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        productBinding.includeLayout.itemName.setText(Constants.sliderHeader.getHeader_name());

        // The first products come one of three ways: preloaded slider data when isAllFound is set,
        // a "vendor:<value>" or "tag:<value>" search for those statuses, or else a fetch by
        // collection id with the header's sort key. For a vendor header valued "north" the query
        // is "vendor:north".
        if (isAllFound) {
            productDataArrayList.addAll(Constants.sliderHeader.getSliderDataArrayList());
        } else {
            if (Constants.sliderHeader.getStatus().equals("vendor")) {
                searchQuery = "vendor:" + Constants.sliderHeader.getValue();
                if (Constants.isInternetConnected()) {
                    productPresenter.searchProducts("", searchQuery);
                } else {
                    showInternetDialog();
                }
                Constants.loading = true;
            } else if (Constants.sliderHeader.getStatus().equals("tag")) {
                searchQuery = "tag:" + Constants.sliderHeader.getValue();
                if (Constants.isInternetConnected()) {
                    productPresenter.searchProducts("", searchQuery);
                } else {
                    showInternetDialog();
                }
                Constants.loading = true;
            } else {
                // Only the collection fetch shows the blocking dialog first. The search paths do
                // not, and when offline they show the network dialog instead of sending a request.
                showLoadingDialog();
                productPresenter.productsByCollectionId(
                        Constants.sliderHeader.getHeader_id(),
                        Constants.sliderHeader.getSortKey()
                );
            }
        }

        // Only data already in the list is counted here, so a pending network load shows the empty
        // label until a callback such as onSearchResponse updates it.
        if (productDataArrayList.size() > 0) {
            productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
        } else {
            productBinding.includeLayout.noProdTv.setVisibility(View.VISIBLE);
        }

        productBinding.includeLayout.backProductIv.setOnClickListener(this);
        productBinding.includeLayout.displayType.setOnClickListener(this);
        productBinding.includeLayout.closeSearchIv.setOnClickListener(this);
        productBinding.resetBtn.setOnClickListener(this);
        productBinding.searchBtn.setOnClickListener(this);
        productBinding.includeLayout.filterIcon.setOnClickListener(this);

        // Builds the rounded dark grey background of the search box in code, with the corner
        // radius taken from the _25sdp dimension.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.dark_grey));
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        productBinding.includeLayout.searchCl.setBackground(shape);

        productBinding.includeLayout.searchEt.removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text searches as the user types. The typed text is scoped by header
                // status and then combined with any drawer filters, so "boots" under a vendor
                // header valued "north" with tag red selected gives "boots AND (vendor:north) AND
                // (tag:red)". Statuses other than tag, vendor and category search on the text
                // alone.
                if (productBinding.includeLayout.searchEt.length() > 0) {
                    productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                    searchQuery = productBinding.includeLayout.searchEt.getText().toString();

                    switch (Constants.sliderHeader.getStatus()) {
                        case "tag":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (tag:" + Constants.sliderHeader.getValue() + ")";
                            break;
                        case "vendor":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (vendor:" + Constants.sliderHeader.getValue() + ")";
                            break;
                        case "category":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (tag:" + Constants.sliderHeader.getProduct_type() + ")";
                            break;
                    }

                    // getSelectedValues also refills selectedArrayList from the drawer, so each
                    // call keeps that list in step with the current selections.
                    if (!(getSelectedValues().isEmpty())) {
                        searchQuery = searchQuery + " AND " + getSelectedValues();
                    }

                    // While the user types, an offline device skips the request without showing a
                    // dialog. The Enter key path shows one instead.
                    if (Constants.isInternetConnected()) {
                        productPresenter.searchProducts("onText", searchQuery);
                    }

                    Constants.loading = true;

                    // Search event reporting
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    // The search event records only the raw typed text, not the full scoped query.
                    // The Firebase event below does the same and adds the screen name.
                    Bundle parameters = new Bundle();
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Product Screen Search");
                    parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING,
                            productBinding.includeLayout.searchEt.getText().toString());
                    parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);

                    Bundle bundleSearch = new Bundle();
                    bundleSearch.putString("search_term", productBinding.includeLayout.searchEt.getText().toString());
                    bundleSearch.putString("screen_name", "ProductFragment");
                    BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundleSearch);

                } else {
                    // Empty text restores the unsearched view through the same three branches that
                    // initViews uses.
                    searchQuery = "";
                    productDataArrayList = new ArrayList<>();
                    if (isAllFound) {
                        productDataArrayList.addAll(Constants.sliderHeader.getSliderDataArrayList());
                    } else {
                        if (Constants.sliderHeader.getStatus().equals("vendor")) {
                            searchQuery = "vendor:" + Constants.sliderHeader.getValue();
                            if (Constants.isInternetConnected()) {
                                productPresenter.searchProducts("", searchQuery);
                            } else {
                                showInternetDialog();
                            }
                            Constants.loading = true;
                        } else if (Constants.sliderHeader.getStatus().equals("tag")) {
                            searchQuery = "tag:" + Constants.sliderHeader.getValue();
                            if (Constants.isInternetConnected()) {
                                productPresenter.searchProducts("", searchQuery);
                            } else {
                                showInternetDialog();
                            }
                            Constants.loading = true;
                        } else {
                            showLoadingDialog();
                            productPresenter.productsByCollectionId(
                                    Constants.sliderHeader.getHeader_id(),
                                    Constants.sliderHeader.getSortKey()
                            );

                            loadingDismiss();

                        }
                    }


                    // Reopens the paging gate for whichever load was just started.
                    Constants.loading = true;

                    if (productDataArrayList.size() > 0) {
                        productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                    } else {
                        productBinding.includeLayout.noProdTv.setVisibility(View.VISIBLE);
                    }

                    // Pushes the reset list into the visible adapter; in the network branches it
                    // stays empty until a response arrives.
                    if (isList) {
                        listProductAdapter.setData(productDataArrayList);
                    } else {
                        productAdapter.setData(productDataArrayList);
                    }

                }
            }
        };
        productBinding.includeLayout.searchEt.addTextChangedListener(searchTextWatcher);

        // Enter builds the same scoped query as typing, but it reacts only to ACTION_DOWN, shows
        // the network dialog when offline and logs only the app-events search. The keyboard is
        // hidden even when the box is empty, and returning true keeps the Enter key from reaching
        // the text field.
        productBinding.includeLayout.searchEt.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // 1. Search data...
                // 2. Hide the keyboard.

                if (productBinding.includeLayout.searchEt.getText().length() > 0) {
                    searchQuery = productBinding.includeLayout.searchEt.getText().toString();
                    switch (Constants.sliderHeader.getStatus()) {
                        case "tag":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (tag:" + Constants.sliderHeader.getValue() + ")";
                            break;
                        case "vendor":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (vendor:" + Constants.sliderHeader.getValue() + ")";
                            break;
                        case "category":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (tag:" + Constants.sliderHeader.getProduct_type() + ")";
                            break;
                    }

                    if (!(getSelectedValues().isEmpty())) {
                        searchQuery = searchQuery + " AND " + getSelectedValues();
                    }
                    if (Constants.isInternetConnected()) {
                        productPresenter.searchProducts("", searchQuery);
                    } else {
                        showInternetDialog();
                    }
                    Constants.loading = true;

                    // Search event reporting
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle parameters = new Bundle();
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Product Screen Search");
                    parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING,
                            productBinding.includeLayout.searchEt.getText().toString());
                    parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);

                }

                // hide keyboard
                Constants.hideKeyboard(getActivity(), productBinding.getRoot());
                return true;
            }
            return false;
        });


        productBinding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Header colours come from the "header" object of Constants.app_colors when it is present
        // and not null. A missing "background_color" or "text_color" key throws JSONException,
        // which is caught and printed, and the rest of this block is then skipped.
        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                productBinding.includeLayout.productHeader.setBackgroundColor(Color.parseColor(
                        Constants.app_colors.getJSONObject("header").getString("background_color"))
                );
                productBinding.includeLayout.itemName.setTextColor(Color.parseColor(
                        Constants.app_colors.getJSONObject("header").getString("text_color"))
                );

                // A positive Constants.header_margin moves the search box down by the _12sdp
                // dimension.
                if (Constants.header_margin > 0) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                            productBinding.includeLayout.searchCl.getLayoutParams();
                    params.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    productBinding.includeLayout.searchCl.setLayoutParams(params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Converts Constants.filterTypeArrayList into drawer groups. "tag" types become groups of
     * filterType "0" whose items carry a split value, "price" types become groups of filterType
     * "1" with min and max prices, and any other type is skipped. Groups left with no items are
     * dropped. An item whose value is in selectedArrayList starts out selected, which keeps the
     * user's choices when the groups are rebuilt.
     */
    private void initFilterData() {
        filterDataArrayList = new ArrayList<>();
        for (FilterType filterType : Constants.filterTypeArrayList) {
            if (filterType.getType().equals("tag")) {
                FilterData filterData = new FilterData();
                filterData.setFilter_id(filterType.getId());
                filterData.setFilter_name(filterType.getTitle());
                filterData.setFilterType("0");
                filterData.setSelected(false);
                filterData.filterItemsArrayList = new ArrayList<>();
                int count = 0;
                // For Tags
                for (FilterItems filterItems : filterType.getDataArrayList()) {
                    FilterItems items = new FilterItems();
                    items.setItem_id(String.valueOf(count));
                    items.setItem_name(filterItems.getItem_name());
                    items.setSplitValue(filterItems.getSplitValue());

                    // Tag selections are matched on the split value, the same string that
                    // getSelectedValues and the search button store.
                    if (selectedArrayList.contains(items.getSplitValue())) {
                        items.setSelected(true);
                    }

                    filterData.filterItemsArrayList.add(items);
                    count++;
                }

                if (filterData.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(filterData);
                }
            } else if (filterType.getType().equals("price")) {
                FilterData filterData = new FilterData();
                filterData.setFilter_id(filterType.getId());
                filterData.setFilter_name(filterType.getTitle());
                filterData.setFilterType("1");
                filterData.filterItemsArrayList = new ArrayList<>();
                int count = 0;

                // For Price
                for (PriceData priceData : filterType.getPriceDataArrayList()) {
                    // Price ranges are deduplicated by comparing both min and max with equals
                    // against the items already added to this group.
                    boolean isAdded = false;
                    for (FilterItems items : filterData.getFilterItemsArrayList()) {
                        if (priceData.getMin_price().equals(items.getMinPrice())
                                && priceData.getMax_price().equals(items.getMaxPrice())) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        FilterItems items = new FilterItems();
                        items.setItem_id(String.valueOf(count));
                        items.setMinPrice(priceData.getMin_price());
                        items.setMaxPrice(priceData.getMax_price());

                        // The "min - max" key must match the format that getSelectedValues and the
                        // search button write, or the selection is lost when the groups are
                        // rebuilt.
                        if (selectedArrayList.contains(items.getMinPrice() + " - " + items.getMaxPrice())) {
                            items.setSelected(true);
                        }
                        filterData.filterItemsArrayList.add(items);
                    }
                    // count advances for every price entry, duplicates included, so ids can skip
                    // numbers. Entries (0-10), (0-10), (10-50) give items with ids "0" and "2".
                    count++;
                }

                if (filterData.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(filterData);
                }
            }
        }
    }

    /**
     * Sets up the two-column grid with a new ProductAdapter over the current list, may request the
     * next page at once, and installs the paging scroll listener.
     */
    private void initGridProducts() {
        // One-element arrays let the anonymous scroll listener write these counters, because the
        // locals it captures must be effectively final.
        int[] pastVisibleItems = new int[1];
        int[] visibleItemCount = new int[1];
        int[] totalItemCount = new int[1];

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        productBinding.includeLayout.productsGridRv.setLayoutManager(gridLayoutManager);
        productBinding.includeLayout.productsGridRv.setHasFixedSize(true);
        productBinding.includeLayout.productsGridRv.setItemViewCacheSize(20);
        productBinding.includeLayout.productsGridRv.setDrawingCacheEnabled(true);
        productBinding.includeLayout.productsGridRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        /*Product Adapter*/
        productAdapter = new ProductAdapter(getActivity(),
                Constants.app_prod_design, productDataArrayList, this, 0);
        productBinding.includeLayout.productsGridRv.setAdapter(productAdapter);

        // Immediate page check. When it runs before layout no view is visible, so
        // findLastVisibleItemPosition returns -1 (NO_POSITION) and -1 + 5 >= totalItems holds for
        // 4 items or fewer. With 3 items endPagination is false and another page is requested
        // straight away. With 10 items it is true and nothing happens until the user scrolls. An
        // empty list never triggers it.
        int totalItems = gridLayoutManager.getItemCount();
        boolean endPagination = !(gridLayoutManager.findLastVisibleItemPosition() + 5 >= totalItems);
        if (totalItems > 0) {
            if (endPagination == false) {
                Constants.loading = false;

                // The spinner also acts as a gate: a request is made only while it is hidden, it
                // is shown here, and hideProgress or onFailure hide it again.
                if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                    productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                    // A category header with no query pages by collection id. Every other case
                    // pages the current search query, including an empty one for a non-category
                    // header.
                    if (Constants.sliderHeader.getStatus().equals("category")) {
                        if (searchQuery.length() > 0) {
                            productPresenter.loadMoreData(productDataArrayList, searchQuery);
                        } else {
                            productPresenter.loadProductsByCollectionId(
                                    productDataArrayList, Constants.sliderHeader.getHeader_id(),
                                    Constants.sliderHeader.getSortKey());
                        }
                    } else {
                        productPresenter.loadMoreData(productDataArrayList, searchQuery);
                    }
                }
            }
        }

        // On Scroll Listener
        productBinding.includeLayout.productsGridRv.clearOnScrollListeners();
        productBinding.includeLayout.productsGridRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                // The cast also works for the grid, because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                scrollCount = manager.findFirstCompletelyVisibleItemPosition();

                // Only downward scrolls check for more pages. The end counts as reached when the
                // first visible position plus the visible count covers the total: with first 14, 6
                // visible and 20 items, 14 + 6 >= 20 requests the next page.
                if (dy > 0) {
                    visibleItemCount[0] = gridLayoutManager.getChildCount();
                    totalItemCount[0] = gridLayoutManager.getItemCount();
                    pastVisibleItems[0] = gridLayoutManager.findFirstVisibleItemPosition();
                    if (Constants.loading) {
                        if ((visibleItemCount[0] + pastVisibleItems[0]) >= totalItemCount[0]) {
                            // Cleared before the request so that later scroll events do not start
                            // another one. The search, text and reset paths set it back to true.
                            Constants.loading = false;

                            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                if (Constants.sliderHeader.getStatus().equals("category")) {
                                    if (searchQuery.length() > 0) {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery);
                                    } else {
                                        productPresenter.loadProductsByCollectionId(
                                                productDataArrayList, Constants.sliderHeader.getHeader_id(),
                                                Constants.sliderHeader.getSortKey());
                                    }

                                } else {
                                    productPresenter.loadMoreData(productDataArrayList, searchQuery);
                                }
                            }
                        }
                    }
                }
            }
        });
        // Restores the shared scroll position, for example after switching over from the list
        // view.
        productBinding.includeLayout.productsGridRv.scrollToPosition(scrollCount);
    }

    /**
     * Does the same setup as initGridProducts for the vertical list with ListProductAdapter,
     * including the immediate page check and the scroll paging. Keep the two methods in step when
     * changing the paging rules.
     */
    private void initListProducts() {
        final int[] pastVisibleItems = new int[1];
        final int[] visibleItemCount = new int[1];
        final int[] totalItemCount = new int[1];
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);


        productBinding.includeLayout.productsListRv.setLayoutManager(linearLayoutManager);
        productBinding.includeLayout.productsListRv.setHasFixedSize(true);
        productBinding.includeLayout.productsListRv.setItemViewCacheSize(20);
        productBinding.includeLayout.productsListRv.setDrawingCacheEnabled(true);
        productBinding.includeLayout.productsListRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        listProductAdapter = new ListProductAdapter(getActivity(), productDataArrayList, this);
        productBinding.includeLayout.productsListRv.setAdapter(listProductAdapter);

        // The same immediate check as in initGridProducts, measured on the list layout: with no
        // view laid out, 4 items or fewer trigger a page request.
        int totalItems = linearLayoutManager.getItemCount();
        boolean endPagination = !(linearLayoutManager.findLastVisibleItemPosition() + 5 >= totalItems);
        if (totalItems > 0) {
            if (endPagination == false) {
                Constants.loading = false;
                if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                    productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                    if (Constants.sliderHeader.getStatus().equals("category")) {
                        if (searchQuery.length() > 0) {
                            productPresenter.loadMoreData(productDataArrayList, searchQuery);
                        } else {
                            productPresenter.loadProductsByCollectionId(productDataArrayList,
                                    Constants.sliderHeader.getHeader_id(),
                                    Constants.sliderHeader.getSortKey());
                        }
                    } else {
                        productPresenter.loadMoreData(productDataArrayList, searchQuery);
                    }
                }
            }
        }

        // On Scroll Listener
        productBinding.includeLayout.productsListRv.clearOnScrollListeners();
        productBinding.includeLayout.productsListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                scrollCount = manager.findFirstCompletelyVisibleItemPosition();

                if (dy > 0) {
                    visibleItemCount[0] = linearLayoutManager.getChildCount();
                    totalItemCount[0] = linearLayoutManager.getItemCount();
                    pastVisibleItems[0] = linearLayoutManager.findFirstVisibleItemPosition();
                    if (Constants.loading) {
                        if ((visibleItemCount[0] + pastVisibleItems[0]) >= totalItemCount[0]) {
                            Constants.loading = false;
                            if (productBinding.includeLayout.spinnerLoading.getVisibility() == View.GONE) {
                                productBinding.includeLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                if (Constants.sliderHeader.getStatus().equals("category")) {
                                    if (searchQuery.length() > 0) {
                                        productPresenter.loadMoreData(productDataArrayList, searchQuery);
                                    } else {
                                        productPresenter.loadProductsByCollectionId(
                                                productDataArrayList, Constants.sliderHeader.getHeader_id(),
                                                Constants.sliderHeader.getSortKey());
                                    }
                                } else {
                                    productPresenter.loadMoreData(productDataArrayList, searchQuery);
                                }
                            }
                        }
                    }
                }
            }
        });
        productBinding.includeLayout.productsListRv.scrollToPosition(scrollCount);

    }

    /**
     * The adapter is given filterDataArrayList when it is built, so a new one is needed whenever
     * that list is replaced. Selection changes within the same list use filterAdapter.setData
     * instead.
     */
    private void initFilters() {
        productBinding.filterRv.setLayoutManager(
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
        );

        filterAdapter = new FilterAdapter(getActivity(), filterDataArrayList, this);
        productBinding.filterRv.setAdapter(filterAdapter);
        // With no item animator, rows redraw without change animations when setData refreshes
        // them.
        productBinding.filterRv.setItemAnimator(null);
    }

    /**
     * Empties the four value lists and then rebuilds the drawer groups and their adapter from the
     * current filter types.
     */
    private void initTags() {
        allTagsArrayList = new ArrayList<>();
        allPricesArrayList = new ArrayList<>();
        allColorsArrayList = new ArrayList<>();
        allSizeArrayList = new ArrayList<>();
        initFilterData();
        initFilters();
    }


    /**
     * Builds the filter part of a query and, as a side effect, refills selectedArrayList from the
     * current selections. Tags are joined with OR and the price range is appended with AND. Red
     * and blue with 10-50 give "((tag:red) OR (tag:blue)) AND (variants.price:>=10) AND
     * (variants.price:<=50)". With nothing selected it returns "".
     */
    private String getSelectedValues() {
        String searchQuery = "";
        selectedArrayList = new ArrayList<>();

        ArrayList<String> tagsArrayList = new ArrayList<>();
        String minMaxPrice = "";

        for (FilterData filterData : filterDataArrayList) {
            for (FilterItems items : filterData.getFilterItemsArrayList()) {
                // If several price items are selected, each one overwrites minMaxPrice, so the
                // last one in drawer order sets the range while all of them are added to
                // selectedArrayList.
                if (filterData.getFilterType().equals("1")) {
                    if (items.isSelected()) {
                        selectedArrayList.add(items.getMinPrice() + " - " + items.getMaxPrice());
                        minMaxPrice = "(" + "variants.price" + ":" + ">=" + items.getMinPrice() + ")"
                                + " AND " + "(" + "variants.price" + ":" + "<=" + items.getMaxPrice() + ")";
                    }
                } else {
                    if (items.isSelected()) {
                        tagsArrayList.add("(" + "tag" + ":" + items.getSplitValue() + ")");
                        selectedArrayList.add(items.getSplitValue());
                    }
                }
            }
        }

        // Tags, colors and size values
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < tagsArrayList.size(); i++) {
            if (i > 0) {
                stringBuilder.append(" ").append("OR").append(" ");
            }
            stringBuilder.append(tagsArrayList.get(i));
        }
        // Outer parentheses are added only for two or more tags, so a single tag stays
        // "(tag:red)".
        if (tagsArrayList.size() > 1) {
            stringBuilder.insert(0, "(").append(")");
        }

        // Price Values
        if (!minMaxPrice.isEmpty()) {
            if (!stringBuilder.toString().isEmpty()) {
                minMaxPrice = stringBuilder.toString() + " AND " + minMaxPrice;
            }
        } else {
            minMaxPrice = stringBuilder.toString();
        }
        searchQuery = minMaxPrice;
        return searchQuery;
    }

    /**
     * While the side menu is open, a click only closes the menu. Otherwise the clicked view
     * decides the action: back, display toggle, clear search, reset filters, apply filters or open
     * the drawer.
     */
    @Override
    public void onClick(View v) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            if (v == productBinding.includeLayout.backProductIv) {
                getActivity().onBackPressed();
            } else if (v == productBinding.includeLayout.displayType) {
                // Switching display re-runs the init method of the recycler being shown, which
                // gives it a new adapter over the current list and scrolls it to scrollCount.
                if (isList) {
                    isList = false;
                    productBinding.includeLayout.displayType.setImageResource(R.drawable.list);
                    productBinding.includeLayout.productsGridRv.setVisibility(View.VISIBLE);
                    productBinding.includeLayout.productsListRv.setVisibility(View.GONE);
                    initGridProducts();
                } else {
                    isList = true;
                    productBinding.includeLayout.displayType.setImageResource(R.drawable.menu);
                    productBinding.includeLayout.productsListRv.setVisibility(View.VISIBLE);
                    productBinding.includeLayout.productsGridRv.setVisibility(View.GONE);
                    initListProducts();
                }
            } else if (v == productBinding.includeLayout.closeSearchIv) {
                // Clearing acts only when there is text. setText("") runs the watcher
                // synchronously, and the watcher's empty-text branch reloads the header's
                // products; this branch then also resets the list to the slider data and runs
                // initViews again.
                if (productBinding.includeLayout.searchEt.length() > 0) {
                    productBinding.includeLayout.searchEt.setText("");
                    searchQuery = "";
                    productDataArrayList = new ArrayList<>();
                    productDataArrayList.addAll(Constants.sliderHeader.getSliderDataArrayList());
                    initViews();
                    Constants.loading = true;

                    if (isList) {
                        listProductAdapter.setData(productDataArrayList);
                    } else {
                        productAdapter.setData(productDataArrayList);
                    }
                }
            } else if (v == productBinding.resetBtn) {
                //load all products according to collection id
                selectedArrayList = new ArrayList<>();
                if (productBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    productBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
                }

                showLoadingDialog();
                // Unselects every drawer item and redraws the drawer, so the next query carries no
                // filters.
                for (FilterData filterData : filterDataArrayList) {
                    for (FilterItems items : filterData.getFilterItemsArrayList()) {
                        items.setSelected(false);
                    }
                }
                filterAdapter.setData(filterDataArrayList);
                loadingDismiss();

                Constants.loading = true;
                searchQuery = "";
                // If search text is left, the text is searched again, scoped by header status but
                // with no filters. Otherwise the unsearched slider data is restored and initViews
                // runs again.
                if (productBinding.includeLayout.searchEt.getText().length() > 0) {
                    searchQuery = productBinding.includeLayout.searchEt.getText().toString();
                    switch (Constants.sliderHeader.getStatus()) {
                        case "tag":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (tag:" + Constants.sliderHeader.getValue() + ")";
                            break;
                        case "vendor":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (vendor:" + Constants.sliderHeader.getValue() + ")";
                            break;
                        case "category":
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND (tag:" + Constants.sliderHeader.getProduct_type() + ")";
                            break;
                    }
                    if (Constants.isInternetConnected()) {
                        productPresenter.searchProducts("", searchQuery);
                    } else {
                        showInternetDialog();
                    }
                } else {
                    searchQuery = "";
                    productDataArrayList = new ArrayList<>();
                    productDataArrayList.addAll(Constants.sliderHeader.getSliderDataArrayList());
                    initViews();
                    Constants.loading = true;
                    if (isList) {
                        listProductAdapter.setData(productDataArrayList);
                    } else {
                        productAdapter.setData(productDataArrayList);
                    }
                }

            } else if (v == productBinding.searchBtn) {
                // Builds a query from the drawer and the search box. Tags and price follow the
                // same rules as getSelectedValues, but several tags are joined without outer
                // parentheses: red and blue with 10-50 give "(tag:red) OR (tag:blue) AND
                // (variants.price:>=10) AND (variants.price:<=50)".
                searchQuery = "";
                String mainQuery = "";
                ArrayList<String> tagsArrayList = new ArrayList<>();
                selectedArrayList = new ArrayList<>();

                String minMaxPrice = "";

                for (FilterData filterData : filterDataArrayList) {
                    for (FilterItems items : filterData.getFilterItemsArrayList()) {
                        if (filterData.getFilterType().equals("1")) {
                            if (items.isSelected()) {
                                selectedArrayList.add(items.getMinPrice() + " - " + items.getMaxPrice());
                                minMaxPrice = "(" + "variants.price" + ":" + ">=" + items.getMinPrice() + ")"
                                        + " AND " + "(" + "variants.price" + ":" + "<=" + items.getMaxPrice() + ")";
                            }
                        } else {
                            if (items.isSelected()) {
                                tagsArrayList.add("(" + "tag" + ":" + items.getSplitValue() + ")");
                                selectedArrayList.add(items.getSplitValue());
                            }
                        }
                    }
                }

                // Tags, colors and size values
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < tagsArrayList.size(); i++) {
                    if (i > 0) {
                        stringBuilder.append(" ").append("OR").append(" ");
                    }
                    stringBuilder.append(tagsArrayList.get(i));
                }

                // Price Values
                if (!minMaxPrice.isEmpty()) {
                    if (!stringBuilder.toString().isEmpty()) {
                        mainQuery = stringBuilder.toString() + " AND " + minMaxPrice;
                    } else {
                        mainQuery = minMaxPrice;
                    }
                } else {
                    mainQuery = stringBuilder.toString();
                }

                // A category header is scoped by product type. With an empty box, type "shirts"
                // and tag red give "(tag:shirts) AND (tag:red)"; with no filters the query stays
                // empty and no search runs. With text "boots" the query starts "boots AND
                // (tag:shirts)".
                if (Constants.sliderHeader.getStatus().equals("category")) {
                    String query = productBinding.includeLayout.searchEt.getText().toString();
                    if (query.isEmpty()) {
                        searchQuery = "(" + "tag" + ":" + Constants.sliderHeader.getProduct_type() + ")" +
                                " AND " + mainQuery;
                        if (mainQuery.isEmpty()) {
                            searchQuery = "";
                        }
                    } else {
                        searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                + " AND " + "(" + "tag" + ":" + Constants.sliderHeader.getProduct_type() + ")" +
                                " AND " + mainQuery;
                        if (mainQuery.isEmpty()) {
                            searchQuery = productBinding.includeLayout.searchEt.getText().toString()
                                    + " AND " + "(" + "tag" + ":" + Constants.sliderHeader.getProduct_type() + ")";
                        }
                    }
                } else {
                    // Other headers are scoped by vendor or tag value, prefixed by any search
                    // text, and the filters are appended. A vendor header valued "north" with an
                    // empty box and tag red gives "(vendor:north) AND (tag:red)".
                    if (productBinding.includeLayout.searchEt.getText().length() > 0) {
                        String dataFromEt = productBinding.includeLayout.searchEt.getText().toString();
                        if (Constants.sliderHeader.getStatus().equals("vendor")) {
                            searchQuery = dataFromEt + " AND " + "(" + "vendor" + ":" + Constants.sliderHeader.getValue() + ")";
                        } else if (Constants.sliderHeader.getStatus().equals("tag")) {
                            searchQuery = dataFromEt + " AND " + "(tag:" + Constants.sliderHeader.getValue() + ")";
                        }
                    } else {
                        if (Constants.sliderHeader.getStatus().equals("vendor")) {
                            searchQuery = "(" + "vendor" + ":" + Constants.sliderHeader.getValue() + ")";
                        } else if (Constants.sliderHeader.getStatus().equals("tag")) {
                            searchQuery = "(tag:" + Constants.sliderHeader.getValue() + ")";
                        }
                    }

                    if (!mainQuery.isEmpty()) {
                        searchQuery = searchQuery + " AND " + mainQuery;
                    }
                }

                // Only a non-empty query is sent, closes the drawer and is logged, and the logged
                // search string is the full built query. With an empty query the drawer stays
                // open.
                if (searchQuery.length() > 0) {
                    if (Constants.isInternetConnected()) {
                        productPresenter.searchProducts("", searchQuery);
                    } else {
                        showInternetDialog();
                    }
                    Constants.loading = true;

                    if (productBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        productBinding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    }

                    // Search event reporting
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle parameters = new Bundle();
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Product Tags Search");
                    parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchQuery);
                    parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);
                }
            } else if (v == productBinding.includeLayout.filterIcon) {
                // Opening from code works even though initViews locked the drawer closed, because
                // that lock mode blocks only user gestures.
                productBinding.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
    }


    /**
     * Adds ProductDetailFragment over this one rather than replacing it, so this view and its
     * state stay in place. The transaction goes on the back stack, so back returns here.
     */
    @Override
    public void onProduct(ImageView imageView, ProductData productData, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            Constants.hideKeyboard(getActivity(), productBinding.getRoot());
            getParentFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit,
                            R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.frameLayout,
                            new ProductDetailFragment(
                                    false, productData, false, ""))
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public void onAdd(ImageView imageView, ProductData productData, int position, int type) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // A product with variants opens the detail screen so that a variant can be chosen. Any
            // other product goes straight to the cart with its first variant.
            if (productData.isVariantAvailable()) {
                getParentFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter,
                                R.anim.pop_exit)
                        .add(R.id.frameLayout,
                                new ProductDetailFragment(
                                        false, productData, false, ""))
                        .addToBackStack(null)
                        .commit();
            } else {
                cartAnimation(imageView, productData);
            }

        }
    }

    /**
     * Copies the product's cart quantity onto the first cart entry with the same product id, then
     * posts CartUpdate and shows the toast. If no entry matches, only the event and the toast
     * happen. The quantity is read from productData, not from the count argument.
     */
    @Override
    public void onPlus(ImageView imageView, ProductData productData, int count) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                cartData.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        DashboardActivity.showToastView();
    }

    /**
     * Does the same sync as onPlus for a decrement. The type and isDelete arguments do not change
     * what happens, and a matching entry is updated here, not removed.
     */
    @Override
    public void onMinus(ImageView imageView, ProductData productData, int type, boolean isDelete) {
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                cartData.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        Event.CartUpdate cartUpdate = new Event.CartUpdate("");
        GlobalBus.getBus().post(cartUpdate);
        DashboardActivity.showToastView();
    }


    /**
     * Adds a new cart entry for a product that has no variant choice, then animates its image to
     * the cart target. The product must have at least one variant, since the first one becomes the
     * selected variant, and both of its prices must parse as floats.
     */
    private void cartAnimation(ImageView imageView, ProductData productData) {
        // Get Default Variant
        VariantData variantData = productData.getVariantDataArrayList().get(0);
        // Convert Product data to cart data.
        CartData cartData = new CartData();
        cartData.setOriginal_id(productData.getOriginal_id());
        cartData.setProduct_id(productData.getProduct_id());
        cartData.setProduct_name(productData.getProduct_name());
        cartData.setProduct_desc(productData.getProduct_desc());
        cartData.setProduct_image(productData.getProduct_image());
        cartData.setProductQuantity(1);
        cartData.setRating(productData.getRating());
        cartData.setProductType(productData.getProductType());
        cartData.setVendor(productData.getVendor());
        cartData.setAvailableForSale(productData.getAvailableForSale());
        cartData.setDiscount(productData.isDiscount());
        cartData.setNewProduct(productData.isNewProduct());
        cartData.setVariantAvailable(productData.isVariantAvailable());
        cartData.setDiscountPrice(productData.getDiscountPrice());

        // The lower of the compare-at price and the current price becomes the unit and total
        // price. Compare-at "25" with price "30" stores "25.0" and 25.0; when compare-at is equal
        // or higher, the current price is used.
        float oldPrice = Float.parseFloat(variantData.getCompareAtPrice());
        float price = Float.parseFloat(variantData.getPrice());
        if (oldPrice < price) {
            cartData.setProductPrice(oldPrice + "");
            cartData.setTotalPrice(oldPrice);
        } else {
            cartData.setProductPrice(price + "");
            cartData.setTotalPrice(price);
        }
        cartData.setOriginalPrice(productData.getOriginalPrice());

        cartData.setSelectVariant(variantData);
        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());
        cartData.optionHeaderArrayList = new ArrayList<>();
        // Option headers and their options are rebuilt field by field, so the cart entry gets its
        // own OptionHeader and OptionData objects rather than the product's.
        for (OptionHeader optionHeader : productData.getOptionHeaderArrayList()) {
            OptionHeader header = new OptionHeader();
            header.setHeader_id(optionHeader.getHeader_id());
            header.setHeaderName(optionHeader.getHeaderName());
            header.setLastSelection(optionHeader.getLastSelection());
            header.optionDataArrayList = new ArrayList<>();
            for (OptionData data : optionHeader.getOptionDataArrayList()) {
                OptionData optionData = new OptionData();
                optionData.setId(data.getId());
                optionData.setName(data.getName());
                optionData.setHeader_name(data.getHeader_name());
                optionData.setSelected(data.isSelected());
                optionData.setAvailable(data.isAvailable());
                header.optionDataArrayList.add(optionData);
            }
            cartData.optionHeaderArrayList.add(header);
        }

        // The entry is added with quantity 1 and CartUpdate is posted before the animation starts,
        // so the cart change does not wait on the animation.
        Constants.getCartDataArrayList().add(cartData);
        Event.CartUpdate update = new Event.CartUpdate("");
        GlobalBus.getBus().post(update);

        // Animates the tapped image toward productBinding.view over 500 ms. The listener does
        // nothing at any stage.
        CircleAnimationUtil animUtil =
                new CircleAnimationUtil().attachActivity(getActivity());
        animUtil.setTargetView(imageView)
                .setMoveDuration(500)
                .setDestView(productBinding.view)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).startAnimation();
    }

    /**
     * Pushes the current list into the visible adapter on the UI thread, and does nothing once the
     * fragment is no longer attached to an activity.
     */
    private void updateTableView() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (isList) {
                    listProductAdapter.setData(productDataArrayList);
                } else {
                    productAdapter.setData(productDataArrayList);
                }
            });
        }
    }

    /**
     * Flips the selected flag of every group with the same filter id, and of the passed object,
     * then redraws the drawer.
     */
    @Override
    public void onFilterHeader(FilterData filterData, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu closeMenu = new Event.CloseMenu(true);
            GlobalBus.getBus().post(closeMenu);
        } else {
            // The flag is flipped on both the stored group and the object from the adapter, so the
            // two agree even if they are different instances.
            for (FilterData filterData1 : filterDataArrayList) {
                if (filterData1.getFilter_id().equals(filterData.getFilter_id())) {
                    if (filterData1.isSelected()) {
                        filterData1.setSelected(false);
                        filterData.setSelected(false);
                    } else {
                        filterData1.setSelected(true);
                        filterData.setSelected(true);
                    }
                }
            }

            filterAdapter.setData(filterDataArrayList);
        }
    }

    /**
     * Each call builds a new dialog that cannot be cancelled and stores it in loadingDialog. The
     * empty BitmapDrawable replaces the window's default background, and the window wraps its
     * content and is centred.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(dialogView);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * The null and isShowing checks let this be called when no dialog was ever built or when it
     * was already dismissed.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    //    ================= View Interface Response =================
    @Override
    public void showProgress() {
        // Shows the blocking loading dialog.
        showLoadingDialog();
    }

    /**
     * Replaces the shown list instead of appending, copying the results into a new list so that
     * later onLoadMore appends leave the caller's list unchanged. The empty label and the adapter
     * update on the UI thread, and the visible recycler jumps back to the top.
     */
    @Override
    public void onSearchResponse(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = null;
        this.productDataArrayList = new ArrayList<>();
        this.productDataArrayList.addAll(productDataArrayList);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (this.productDataArrayList.size() > 0) {
                    productBinding.includeLayout.noProdTv.setVisibility(View.GONE);
                } else {
                    productBinding.includeLayout.noProdTv.setVisibility(View.VISIBLE);
                }

                if (isList) {
                    listProductAdapter.setData(this.productDataArrayList);
                    productBinding.includeLayout.productsListRv.scrollToPosition(0);
                } else {
                    productAdapter.setData(this.productDataArrayList);
                    productBinding.includeLayout.productsGridRv.scrollToPosition(0);
                }

            });
        }
    }

    /**
     * Appends the next page to the shown list and redraws it without changing the scroll position,
     * so the user stays in place.
     */
    @Override
    public void onLoadMore(ArrayList<ProductData> loadMoreList) {
        this.productDataArrayList.addAll(loadMoreList);
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (isList) {
                    listProductAdapter.setData(this.productDataArrayList);
                } else {
                    productAdapter.setData(this.productDataArrayList);
                }
            });
        }
    }

    /**
     * Rebuilds the drawer groups from Constants.filterTypeArrayList; values still listed in
     * selectedArrayList stay selected.
     */
    @Override
    public void onFilters(ArrayList<FilterType> filterTypeArrayList) {
        initTags();
        initFilterData();
    }


    /**
     * Dismisses the dialog and hides the paging spinner, which reopens the spinner gate that the
     * scroll listeners check.
     */
    @Override
    public void hideProgress() {
        loadingDismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                productBinding.includeLayout.spinnerLoading.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Does the same clean-up as hideProgress, so a failed page request does not leave the spinner
     * gate closed.
     */
    @Override
    public void onFailure() {
        loadingDismiss();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                productBinding.includeLayout.spinnerLoading.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Builds a new dismissible network error dialog on every call. The width uses integer
     * division, so a 1080 px screen gives 1080 / 100 = 10 and 10 * 85 = 850 px rather than 918.
     */
    private void showInternetDialog() {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);
        TextView titleTv = view.findViewById(R.id.textView60);
        TextView msgTv = view.findViewById(R.id.textView62);
        TextView okBtn = view.findViewById(R.id.ok_btn);

        titleTv.setText(R.string.network_title);
        msgTv.setText(R.string.internet_msg);

        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ((width / 100) * 85);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Shows a titled error dialog 50 ms later through a Handler, with the button labelled "OK".
     * The width follows the same integer rule as showInternetDialog, and the window is centred
     * horizontally.
     */
    private void errorDialog(String title, String message) {
        new Handler().postDelayed(() -> {
            final Dialog dialog = new Dialog(getActivity());
            View dialogView =
                    LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout,
                            null);
            dialog.setContentView(dialogView);
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView titleTv = dialogView.findViewById(R.id.textView);
            TextView messageTv = dialogView.findViewById(R.id.textView2);
            TextView okBtn = dialogView.findViewById(R.id.yes_btn);
            titleTv.setText(title);
            messageTv.setText(message);
            okBtn.setText("OK");

            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
            });

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels;
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ((width / 100) * 85);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(layoutParams);
            dialog.show();

        }, 50);
    }

}
