/*
 * Runs a category search screen with a text field, a horizontal category strip, a paged list of
 * matching products and a right-side drawer of tag and price filters. Typing, pressing enter,
 * tapping a recent item or a category, and the drawer's search and reset buttons each build a
 * query from the typed text, the category tag held in selectedType and the filter part from
 * getSelectedValues, then ask CategorySearchPresenter for products and filters. The presenter
 * answers through the CategorySearchMvpView callbacks, which post their view updates through
 * runOnUiThread. Static state in Constants links this screen to the rest of the app: the loading
 * flag, recent searches, super categories, filter types and the cart list. GlobalBus events carry
 * cart, menu and table updates both ways.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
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
import com.ixlero.thewestral.UI.Dashboard.Home.Products.FilterAdapter;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ListProductAdapter;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.FragmentCategorySearchBinding;
import com.ixlero.thewestral.views_customwidgets.CircleAnimationUtil;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the click listener for the header and drawer buttons, as the product row, category chip,
 * recent chip and filter header listener, and as the presenter's view.
 */
public class CategorySearchFragment extends Fragment implements View.OnClickListener, ProductListener, SearchCategoryAdapter.CategorySearchListener,
        RecentSearchAdapter.RecentSearchListener, CategorySearchMvpView, FilterAdapter.FilterHeaderListener {

    /**
     * View binding inflated in onCreateView; every view access here goes through it, so it must
     * exist before initViews and the other init methods run.
     */
    FragmentCategorySearchBinding searchBinding;
    /**
     * Created with this fragment as its view, so search, load-more and filter results return
     * through the callbacks near the end of the class.
     */
    CategorySearchPresenter searchPresenter;
    /**
     * Replaced each time initSearchCategories runs, including when the search text becomes empty.
     */
    SearchCategoryAdapter categoryAdapter;
    /**
     * Layout manager of the category strip; onCategoryClick uses it to center the tapped chip, so
     * it must be the one currently attached.
     */
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds new copies of the super categories that have a non-empty tag, preceded by a synthetic
     * "ALL" entry, so selection flags set here do not touch the shared Constants list.
     */
    ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    ListProductAdapter listProductAdapter;
    /**
     * Replaced by a fresh list on every search response and appended to on every load-more
     * response; loadMoreProducts receives it to know what is already loaded.
     */
    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    /**
     * Set to true once a drag starts in the product list.
     */
    boolean isUserScrolling;
    ArrayList<String> allTagsArrayList = new ArrayList<>();
    ArrayList<String> allColorsArrayList = new ArrayList<>();
    ArrayList<String> allSizeArrayList = new ArrayList<>();
    ArrayList<String> allPricesArrayList = new ArrayList<>();
    /**
     * Strings of the filter values checked at the last search: a tag's split value, or "min - max"
     * for a price range such as "10 - 50". initFilterData matches against these to re-check items
     * after the filters reload.
     */
    ArrayList<String> selectedArrayList = new ArrayList<>();
    /**
     * Groups shown in the filter drawer; initFilterData replaces this list object, so initFilters
     * must then hand the new list to a new adapter.
     */
    ArrayList<FilterData> filterDataArrayList = new ArrayList<>();
    FilterAdapter filterAdapter;
    /**
     * Last query sent to the presenter; load-more reuses it so later pages continue the same
     * search.
     */
    String searchQuery = "";
    /**
     * Either "(tag:X)" for a chosen category or empty for "ALL"; it joins the typed text with "
     * AND ".
     */
    String selectedType = "";
    /**
     * Host activity cast in onAttach; used to lock and unlock the app drawer while this screen
     * exists.
     */
    DrawerLocker drawerLocker;
    /**
     * Created by showProgress and dismissed by hideProgress or onFailure; stays null until the
     * first progress call.
     */
    Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the interface. If not it will trigger the required
        // Not implemented exception
        try {
            // The cast throws right away if the host does not implement DrawerLocker, so a wrong
            // host fails here instead of later in onDestroy or an event handler.
            drawerLocker = (DrawerLocker) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement MyInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        searchBinding = FragmentCategorySearchBinding.inflate(inflater, container, false);
        searchPresenter = new CategorySearchPresenter(this);
        // Arms the load-more check so the first scroll to the bottom can request another page.
        Constants.loading = true;
        initViews();
        initRecent();
        initSearchCategories();
        initListProducts();
        initFilters();
        // The spinner image is loaded now but stays hidden until the scroll listener shows it for
        // a paging request.
        Glide.with(getActivity()).load(R.drawable.spinner_loading)
                .into(searchBinding.searchLayout.spinnerLoading);
        // A touch on the frame closes the sliding side menu when it is open; returning false lets
        // the touch still reach the views inside.
        searchBinding.frame.setOnTouchListener((v, event) -> {
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu close = new Event.CloseMenu(true);
                GlobalBus.getBus().post(close);
            }
            return false;
        });
        return searchBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Posted once this screen's view is gone so that subscribers keyed on "Home" can refresh
        // their tables.
        Event.HomeTableUpdate update = new Event.HomeTableUpdate("Home");
        GlobalBus.getBus().post(update);
    }

    /**
     * Only the "CategorySearch" message refreshes the product list; every other message is
     * ignored. Delivery starts only after onResume registers the fragment.
     */
    @Subscribe
    public void getMessage(Event.HomeTableUpdate update){
        if(update.getMessage().equals("CategorySearch")){
            // To update all the views
            updateTableView();
        }
    }

    /**
     * Builds the category strip data and wires the search field, buttons, drawer and header
     * colors. Reset calls it again to rebuild the category list from scratch.
     */
    private void initViews(){
        // To add initial values to categories
        categoryDataArrayList = new ArrayList<>();

        // The synthetic "ALL" entry starts selected, and a category tap on it means "no category
        // tag".
        SuperCategoryData superCategoryData = new SuperCategoryData();
        superCategoryData.setParent_id("00");
        superCategoryData.setCategory_id("00");
        superCategoryData.setCategory_name("ALL");
        superCategoryData.setSelected(true);

        for (SuperCategoryData superCategoryData1 : Constants.getSuperCategoryDataArrayList()) {
            // Only tagged categories are offered, because choosing one searches by "(tag:" plus
            // that tag.
            if (!superCategoryData1.getTag().isEmpty()) {
                SuperCategoryData superCategoryData0 = new SuperCategoryData();

                superCategoryData0.setCategory_id(superCategoryData1.getCategory_id());
                superCategoryData0.setCategory_name(superCategoryData1.getCategory_name());
                superCategoryData0.setCategory_image(superCategoryData1.getCategory_image());
                superCategoryData0.setColor(superCategoryData1.getColor());
                superCategoryData0.setTag(superCategoryData1.getTag());

                categoryDataArrayList.add(superCategoryData0);
            }
        }

        // "ALL" is inserted at index 0 only when at least one real category qualified, so an empty
        // source leaves the strip empty.
        if(categoryDataArrayList.size() > 0) {
            categoryDataArrayList.add(0, superCategoryData);
        }

        // The toggle has no toolbar; it is attached as the drawer listener and synced to the
        // drawer's current state.
        searchBinding.drawerCategory.setFocusableInTouchMode(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), searchBinding.drawerCategory, null,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        searchBinding.drawerCategory.setDrawerListener(toggle);
        toggle.syncState();

        // Rounded dark grey background for the search box, with a corner radius of _25sdp
        // converted to pixels.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.dark_grey));
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));

        searchBinding.searchLayout.searchLayout.setBackground(gd);
        // Switch between the recent list and the search results as the text changes
        searchBinding.searchLayout.searchCtEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When etSearch is empty
                if (searchBinding.searchLayout.searchCtEt.length() <= 0) {
                    // Show recent label and recyclerView
                    searchBinding.searchLayout.recentLabel.setVisibility(View.VISIBLE);
                    searchBinding.searchLayout.recentSearchRv.setVisibility(View.VISIBLE);
                    searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);

                    // Update the category items
                    for (SuperCategoryData superCategoryData : categoryDataArrayList) {
                        // This resets selection on the displayed category list so that only the
                        // entry named "ALL" is marked.
                        superCategoryData.setSelected(superCategoryData.getCategory_name().equals("ALL"));
                    }
                    // With no text, any category tag is dropped and the strip is rebuilt so it
                    // shows "ALL" as selected again.
                    selectedType = "";
                    initSearchCategories();
                } else {
                    // With text present, the recent chips and the category strip are hidden and
                    // the product list is shown while results load.
                    searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);
                    // Hide recent label and recyclerView, categoryRV
                    searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
                    searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
                    searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);

                    // Re-arms paging for the new result set before the request starts.
                    Constants.loading = true;
                    String c1 = searchBinding.searchLayout.searchCtEt.getText().toString();
                    searchQuery = c1;
                    // Typed "shirt" with category tag X gives "shirt AND (tag:X)"; drawer filters
                    // are not added on this path.
                    if(!selectedType.isEmpty()){
                        searchQuery = c1 + " AND " + selectedType;
                    }

                    // If internet
                    if(Constants.isInternetConnected()){
                        // The first argument is "onText" here and "" on the other search paths;
                        // the presenter receives it as given.
                        searchPresenter.searchProducts("onText", searchQuery);
                        // Filters are requested for every real category, skipping any entry named
                        // "ALL", with each id passed through Constants.decodeString.
                        JSONArray arrCat = new JSONArray();
                        for(SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()){
                            if(!superCategoryData.getCategory_name().equals("ALL")){
                                arrCat.put(Constants.decodeString(superCategoryData.getCategory_id()));
                            }
                        }
                        searchPresenter.getFilters(arrCat);
                    }
                    Constants.loading = true;
                }
            }
        });


        // Only the key-down of ENTER is handled and consumed; every other key returns false so the
        // field processes it normally.
        searchBinding.searchLayout.searchCtEt.setOnKeyListener((v, keyCode, event) -> {
            // Search and hide the soft Keyboard when enter is pressed
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Empty text still hides the keyboard below, but sends no request and logs
                // nothing.
                if(searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                    if(!selectedType.isEmpty()){
                        searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType;
                    }

                    if(Constants.isInternetConnected()) {
                        // Same query as the text watcher builds, sent with an empty mode string
                        // instead of "onText".
                        searchPresenter.searchProducts("", searchQuery);

                        JSONArray arrCat = new JSONArray();
                        for(SuperCategoryData categoryData : Constants.getSuperCategoryDataArrayList()){
                            if(!categoryData.getCategory_name().equals("ALL")){
                                arrCat.put(Constants.decodeString(categoryData.getCategory_id()));
                            }
                        }
                        searchPresenter.getFilters(arrCat);
                    } else {
                        showInternetDialog();
                    }

                    // Analytics record the raw typed text, not the composed query, with success
                    // fixed at 1; this runs whether or not the device is online.
                    AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                    Bundle parameters = new Bundle();
                    parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Dashboard Screen Search");
                    parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchBinding.searchLayout.searchCtEt.getText().toString());
                    parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                    logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);

                    // The same search term is also sent to Firebase Analytics under the screen
                    // name "OpenSearchFragment".
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchBinding.searchLayout.searchCtEt.getText().toString());
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "OpenSearchFragment");
                    // Logs an app event.
                    BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
                    Constants.loading = true;
                }
                Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
                return true;
            }
            return false;
        });

        // All five buttons share onClick, which tells them apart by view identity.
        searchBinding.searchLayout.backSearchIv.setOnClickListener(this);
        searchBinding.searchLayout.closeSearchIv.setOnClickListener(this);
        searchBinding.resetBtn.setOnClickListener(this);
        searchBinding.searchBtn.setOnClickListener(this);
        searchBinding.searchLayout.filterIcon.setOnClickListener(this);

        // Locked closed so a swipe cannot open the filter drawer; only the filter icon opens it,
        // and only when there is text.
        searchBinding.drawerCategory.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A non-empty Constants.searchName replaces the label above the recent chips.
        if(!Constants.searchName.isEmpty()){
            searchBinding.searchLayout.recentLabel.setText(Constants.searchName);
        }

        // To set the header colors
        try {
            // Header colors are applied only when app_colors has a non-null "header" object. A
            // missing key inside it throws JSONException, which is caught and printed, and any
            // color already set stays.
            if(Constants.app_colors.has("header")&& !Constants.app_colors.isNull("header")) {

                searchBinding.searchLayout.searchCategoryHeader.setBackgroundColor(Color.parseColor(Constants.app_colors
                        .getJSONObject("header").getString("background_color")));
                searchBinding.searchLayout.searchViewText.setTextColor(Color.parseColor(Constants.app_colors
                        .getJSONObject("header").getString("text_color")));
                // Any positive header_margin sets the search box's top margin to _12sdp; the
                // margin's own value is not used.
                if(Constants.header_margin > 0){
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) searchBinding.searchLayout
                            .searchLayout.getLayoutParams();
                    layoutParams.topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen._12sdp);
                    searchBinding.searchLayout.searchLayout.setLayoutParams(layoutParams);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // To initialize the recent recyclerview
    private void initRecent(){
        // A flow layout wraps the recent chips onto new rows, aligned to the left.
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setAlignment(Alignment.LEFT);
        searchBinding.searchLayout.recentSearchRv.setLayoutManager(layoutManager);

        searchBinding.searchLayout.recentSearchRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each recent chip gets a gap of _4sdp on its right and _6sdp below it.
                outRect.set(0, 0, getResources().getDimensionPixelOffset(R.dimen._4sdp),
                        getResources().getDimensionPixelOffset(R.dimen._6sdp));
            }
        });

        // The adapter reads Constants.recentSearchList directly, and taps come back through
        // onRecent.
        RecentSearchAdapter recentSearchAdapter = new RecentSearchAdapter(getActivity(), Constants.recentSearchList, this);
        searchBinding.searchLayout.recentSearchRv.setAdapter(recentSearchAdapter);
    }

    // To initialize the category recyclerview
    private void initSearchCategories(){
        // A new layout manager and adapter are made on every call, and the field is updated so
        // that onCategoryClick always scrolls the manager now attached.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        searchBinding.searchLayout.searchCategoryRv.setLayoutManager(linearLayoutManager);
        categoryAdapter = new SearchCategoryAdapter(getActivity(), categoryDataArrayList, this);
        searchBinding.searchLayout.searchCategoryRv.setAdapter(categoryAdapter);
    }

    // To initialize listProducts recyclerview
    private void initListProducts(){
        // One-element arrays act as mutable holders, because the anonymous listener below cannot
        // assign to captured local ints.
        int[] pastVisibleItems = new int[1];
        int[] visibleItemCount = new int[1];
        int[] totalItemCount = new int[1];

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        searchBinding.searchLayout.searchProductsRv.setLayoutManager(layoutManager);
        // The adapter starts with the current product list; later responses replace its data
        // through setData.
        listProductAdapter = new ListProductAdapter(getActivity(), productDataArrayList, this);
        searchBinding.searchLayout.searchProductsRv.setAdapter(listProductAdapter);

        // To get the scroll position
        searchBinding.searchLayout.searchProductsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isUserScrolling = true;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                //Scrolling down
                if (dy > 0) {
                    visibleItemCount[0] = layoutManager.getChildCount();
                    totalItemCount[0] = layoutManager.getItemCount();
                    pastVisibleItems[0] = layoutManager.findFirstVisibleItemPosition();

                    //When scroll down is finished make the load variable to false to prevent from multiple load request
                    if (Constants.loading) {

                        // With 5 rows visible, the first at position 15 and 20 in total, 5 + 15 >=
                        // 20 and the next page is requested.
                        if (visibleItemCount[0] + pastVisibleItems[0] >= totalItemCount[0]) {
                            //Set Loading flag to false to avoid multiple request
                            Constants.loading = false;
                            // The spinner is a second guard: a new request is made only while it
                            // is hidden, and hideProgress or onFailure hide it again.
                            if (searchBinding.searchLayout.spinnerLoading.getVisibility() == View.GONE) {
                                // Show the spinner loading
                                searchBinding.searchLayout.spinnerLoading.setVisibility(View.VISIBLE);
                                // Passes the loaded list and the same query so the presenter can
                                // fetch the following page; results arrive in onLoadResponse.
                                searchPresenter.loadMoreProducts(productDataArrayList, searchQuery);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A new adapter is made so that it holds the list object initFilterData just built.
     */
    private void initFilters(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        searchBinding.filterRv.setLayoutManager(layoutManager);
        filterAdapter = new FilterAdapter(getActivity(), filterDataArrayList, this);
        searchBinding.filterRv.setAdapter(filterAdapter);
        // With no item animator, setData refreshes of expanded or checked rows redraw without
        // change animations.
        searchBinding.filterRv.setItemAnimator(null);
    }

    /**
     * Resets the four collections of all tags, prices, colors and sizes, then rebuilds the filter
     * groups and their adapter.
     */
    private void initTags(){
        // To initialize the items for the filter
        allTagsArrayList = new ArrayList<>();
        allPricesArrayList = new ArrayList<>();
        allColorsArrayList = new ArrayList<>();
        allSizeArrayList = new ArrayList<>();

        initFilterData();
        initFilters();
    }

    /**
     * Turns Constants.filterTypeArrayList into drawer groups. "tag" types become filterType "0"
     * and "price" types become "1"; other types are skipped, and groups left with no items are
     * dropped.
     */
    private void initFilterData(){
        filterDataArrayList = new ArrayList<>();
        for(FilterType filterType : Constants.filterTypeArrayList) {
            if (filterType.getType().equals("tag")) {
                FilterData tagData = new FilterData();
                tagData.setFilter_id(filterType.getId());
                tagData.setFilter_name(filterType.getTitle());
                tagData.setFilterType("0");
                tagData.setSelected(false);

                tagData.filterItemsArrayList = new ArrayList<>();
                int index = 0;
                for (FilterItems items : filterType.getDataArrayList()) {
                    FilterItems filterItems = new FilterItems();
                    // Tag item ids are their positions in source order: "0", "1", "2" and so on.
                    filterItems.setItem_id(String.valueOf(index));
                    filterItems.setItem_name(items.getItem_name());
                    filterItems.setSplitValue(items.getSplitValue());
                    // Matched by split value, the same string getSelectedValues records, so a
                    // checked tag stays checked after the filters reload.
                    if(selectedArrayList.contains(filterItems.getSplitValue())){
                        filterItems.setSelected(true);
                    }
                    tagData.filterItemsArrayList.add(filterItems);
                    index = index + 1;
                }
                if(tagData.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(tagData);
                }
            } else if(filterType.getType().equals("price")) {
                FilterData priceData = new FilterData();
                priceData.setFilter_id(filterType.getId());
                priceData.setFilter_name(filterType.getTitle());
                priceData.setFilterType("1");

                priceData.filterItemsArrayList = new ArrayList<>();
                int index = 0;
                for (PriceData price : filterType.getPriceDataArrayList()) {

                    // Skip price ranges that were already added
                    boolean isPresent = false;
                    for(FilterItems filterItems1 : priceData.getFilterItemsArrayList()){
                        if(price.getMin_price().equals(filterItems1.getMinPrice()) &&
                                price.getMax_price().equals(filterItems1.getMaxPrice())){
                            isPresent = true;
                            break;
                        }
                    }

                    // Source ranges 0–50, 0–50 and 50–100 give two items with ids "0" and "2". The
                    // index advances for skipped duplicates too, so ids can have gaps.
                    if(!isPresent) {
                        FilterItems items = new FilterItems();
                        items.setItem_id(String.valueOf(index));
                        items.setMinPrice(price.getMin_price());
                        items.setMaxPrice(price.getMax_price());
                        // A price item is re-checked when "min - max", such as "10 - 50", is in
                        // selectedArrayList, the same format getSelectedValues writes.
                        if(selectedArrayList.contains(items.getMinPrice() + " - " + items.getMaxPrice())){
                            items.setSelected(true);
                        }
                        priceData.filterItemsArrayList.add(items);
                    }
                    index = index + 1;
                }
                if(priceData.getFilterItemsArrayList().size() > 0) {
                    filterDataArrayList.add(priceData);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume can run many times, and EventBus throws when an already registered subscriber
        // registers again, hence the check. Unregistering happens only in onDestroy, so events
        // still arrive while paused.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Gives the app drawer back to the host as this screen goes away.
        drawerLocker.unlockDrawer();
        // To update the main activity
        Event.ParentUpdateView updateView = new Event.ParentUpdateView("");
        // Tells subscribers to the parent view to refresh now that this screen is closing.
        GlobalBus.getBus().post(updateView);

        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    /**
     * Any UnlockDrawer event makes the host call lockDrawer while this fragment is subscribed.
     */
    @Subscribe
    public void getMessage(Event.UnlockDrawer updateTableList){
        drawerLocker.lockDrawer();
    }

    @Override
    public void onClick(View view) {
        if(view == searchBinding.searchLayout.backSearchIv){
            getActivity().onBackPressed();
        } else if(view == searchBinding.searchLayout.closeSearchIv){
            selectedType = "";
            searchBinding.searchLayout.searchCtEt.setText("");
            searchQuery="";
            Constants.loading = true;

            Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
        } else if(view == searchBinding.resetBtn){
            selectedArrayList = new ArrayList<>();
            // Clear all selected filter items
            for(FilterData filterData : filterDataArrayList) {
                for (FilterItems filterItems : filterData.getFilterItemsArrayList()) {
                    filterItems.setSelected(false);
                }
            }
            filterAdapter.setData(filterDataArrayList);
            searchQuery = "";
            // With text "shirt" and category tag X, the search reruns as "shirt AND (tag:X)" with
            // no filter part. With no text, the categories are rebuilt and the field is cleared
            // instead.
            if(searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
                if(!selectedType.isEmpty()){
                    searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + selectedType;
                }
                if (Constants.isInternetConnected()) {
                    searchPresenter.searchProducts("", searchQuery);
                } else {
                    showInternetDialog();
                }
            } else {
                initViews();
                searchBinding.searchLayout.searchCtEt.setText("");
                searchQuery="";
                Constants.loading = true;

                Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
            }
            Constants.loading = true;

            // The filter drawer closes after a reset if it is open on the right.
            if(searchBinding.drawerCategory.isDrawerOpen(Gravity.RIGHT)){
                searchBinding.drawerCategory.closeDrawer(Gravity.RIGHT);
            }
        } else if(view == searchBinding.searchBtn){
            searchQuery = "";
            // Cleared first so it holds only the selections of this press, because
            // getSelectedValues appends to it on each call.
            selectedArrayList = new ArrayList<>();
            if(searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                String c1 = searchBinding.searchLayout.searchCtEt.getText().toString();
                searchQuery = c1 + " AND " + getSelectedValues();
                if(getSelectedValues().isEmpty()){
                    searchQuery = c1;
                }
            }
            if(!selectedType.isEmpty()){
                String c1 = searchBinding.searchLayout.searchCtEt.getText().toString();
                searchQuery = c1 + " AND " + selectedType +  " AND " + getSelectedValues();
                if(getSelectedValues().isEmpty()){
                    searchQuery = c1 + " AND " + selectedType;
                }
            }

            // A search is sent only when the composed query is non-empty; with no text and no
            // category, nothing happens.
            if(searchQuery.length() > 0) {
                searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
                searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
                searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
                searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
                if (Constants.isInternetConnected()) {
                    searchPresenter.searchProducts("", searchQuery);
                } else {
                    showInternetDialog();
                }
                Constants.loading = true;

                // The drawer closes so the refreshed product list is visible.
                if(searchBinding.drawerCategory.isDrawerOpen(Gravity.RIGHT)){
                    searchBinding.drawerCategory.closeDrawer(Gravity.RIGHT);
                }

                // Facebook Analytics to analyze the search terms
                AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
                Bundle parameters = new Bundle();
                parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Dashboard Tags Search");
                parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchQuery);
                parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
                logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);
            }
        } else if(view == searchBinding.searchLayout.filterIcon){
            // The drawer opens only while the field has text.
            if(searchBinding.searchLayout.searchCtEt.getText().length() > 0) {
                searchBinding.drawerCategory.openDrawer(Gravity.RIGHT);
            }
        }
    }

    /**
     * Builds the filter part of the query from every selected item. Tags are joined with OR, and
     * only the last selected price range is kept. Tags A and B with price 10 to 50 give "((tag:A)
     * OR (tag:B)) AND (variants.price:>=10) AND (variants.price:<=50)". Each call also appends the
     * selected values to selectedArrayList as a side effect, so calling it twice records them
     * twice.
     */
    private String getSelectedValues(){
        String tagString = "";
        String priceString = "";
        ArrayList<String> tagArrayList = new ArrayList<>();

        for(FilterData filterData : filterDataArrayList){
            for(FilterItems filterItems : filterData.getFilterItemsArrayList()){
                // Groups marked "1" by initFilterData are price ranges; every other group is
                // treated as tags.
                if(filterData.getFilterType().equals("1")){
                    if(filterItems.isSelected()){
                        selectedArrayList.add(filterItems.getMinPrice() + " - " + filterItems.getMaxPrice());
                        priceString = "(variants.price:>=" + filterItems.getMinPrice() + ") AND (variants.price:<=" +
                                filterItems.getMaxPrice() + ")";
                    }
                } else {
                    if (filterItems.isSelected()) {
                        tagArrayList.add("(" + "tag:" + filterItems.getSplitValue() + ")");
                        selectedArrayList.add(filterItems.getSplitValue());
                    }
                }
            }
        }

        StringBuilder mBuilder = new StringBuilder();
        for (int count = 0; count < tagArrayList.size(); count++) {
            if(count > 0){
                mBuilder.append(" OR ");
            }
            mBuilder.append(tagArrayList.get(count));
        }

        tagString = mBuilder.toString();
        // A single tag stays as "(tag:A)"; two or more are wrapped so the OR binds before any
        // following AND.
        if(tagArrayList.size() > 1){
            tagString = "(" + tagString + ")";
        }

        // A price range alone gives "(variants.price:>=10) AND (variants.price:<=50)". With
        // nothing selected the result is "", which the callers test with isEmpty.
        if(!priceString.isEmpty()) {
            if(!tagString.isEmpty()) {
                priceString = tagString + " AND " + priceString;
            }
            return priceString;
        }
        return tagString;
    }

    @Override
    public void onRecent(String search) {
        // If recent item is selected load the products
        searchBinding.searchLayout.searchCtEt.setText(search);
        searchQuery = search;
        Constants.loading = true;
        if(Constants.isInternetConnected()) {
            // Selections are forgotten so that filters reloading for this search come back
            // unchecked.
            selectedArrayList = new ArrayList<>();
            searchPresenter.searchProducts("", searchQuery);

            JSONArray arrCat = new JSONArray();
            for(SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()){
                if(!superCategoryData.getCategory_name().equals("ALL")){
                    arrCat.put(Constants.decodeString(superCategoryData.getCategory_id()));
                }
            }
            searchPresenter.getFilters(arrCat);
        } else {
            showInternetDialog();
        }

        searchBinding.searchLayout.recentLabel.setVisibility(View.GONE);
        searchBinding.searchLayout.recentSearchRv.setVisibility(View.GONE);
        searchBinding.searchLayout.searchCategoryRv.setVisibility(View.GONE);
        searchBinding.searchLayout.searchProductsRv.setVisibility(View.VISIBLE);
        // The empty-results message shows at once and is hidden by onSearchResponse when products
        // arrive.
        searchBinding.searchLayout.noProdTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCategoryClick(View view, SuperCategoryData superCategoryData, int position) {
        // To mark selected category
        for (SuperCategoryData superCategoryData1 : categoryDataArrayList) {
            superCategoryData1.setSelected(false);
        }
        superCategoryData.setSelected(true);

        categoryAdapter.setData(categoryDataArrayList);
        searchBinding.searchLayout.searchCategoryRv.smoothScrollToPosition(position);
        // A strip 1000 px wide and a chip 200 px wide give an offset of 400, which places the
        // chip's left edge at 400 so the chip sits centered.
        int offset = (searchBinding.searchLayout.searchCategoryRv.getWidth() / 2) - (view.getWidth() / 2);
        linearLayoutManager.scrollToPositionWithOffset(position, offset);

        // Build the search query for the selected category
        selectedType = "";
        // "ALL" searches the text plus any filters, for example "shirt AND (tag:A)". Another
        // category adds its tag, for example "shirt AND (tag:X) AND (tag:A)".
        if (superCategoryData.getCategory_name().equals("ALL")) {
            searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString();
            if(!getSelectedValues().isEmpty()){
                searchQuery = searchBinding.searchLayout.searchCtEt.getText().toString() + " AND " + getSelectedValues();
            }
        } else {
            selectedType = "(tag:" + superCategoryData.getTag() + ")";
            String c1 = searchBinding.searchLayout.searchCtEt.getText().toString();
            searchQuery = c1 + " AND " + selectedType;

            if(!getSelectedValues().isEmpty()){
                searchQuery = c1 + " AND " + selectedType +  " AND " + getSelectedValues();
            }
        }

        // Fetch the products and filters for the selected category
        if (Constants.isInternetConnected()) {
            // Cleared after the query was built, so the selections went into this search but will
            // not re-check items when the filters reload.
            selectedArrayList = new ArrayList<>();
            searchPresenter.searchProducts("", searchQuery);

            AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Dashboard Category Search");
            // The logged search string is only the category tag, which is empty for "ALL".
            parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, selectedType);
            parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
            logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);

            JSONArray arrCat = new JSONArray();
            // "ALL" asks for the filters of every real category; any other chip asks only for its
            // own id.
            if(superCategoryData.getCategory_name().equals("ALL")){
                for(SuperCategoryData superCategoryData1 : Constants.getSuperCategoryDataArrayList()){
                    if(!superCategoryData1.getCategory_name().equals("ALL")){
                        arrCat.put(Constants.decodeString(superCategoryData1.getCategory_id()));
                    }
                }
            } else {
                arrCat.put(Constants.decodeString(superCategoryData.getCategory_id()));
            }
            searchPresenter.getFilters(arrCat);
        } else {
            showInternetDialog();
        }
        // Paging is re-armed whether or not a request was sent.
        Constants.loading = true;
    }

    @Override
    public void onProduct(ImageView view, ProductData productData, int position) {
        // The detail screen is added on top of R.id.frame and put on the back stack, so back
        // returns to this search with its state intact.
        Constants.hideKeyboard(getActivity(), searchBinding.getRoot());
        getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .add(R.id.frame, new ProductDetailFragment(false, productData, false, ""))
                .addToBackStack(null).commit();
    }

    @Override
    public void onAdd(ImageView view, ProductData productData, int position, int type) {
        // While the side menu is open, a tap only closes it and adds nothing.
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu close = new Event.CloseMenu(true);
            GlobalBus.getBus().post(close);
        } else {
            // Products with variant choices open the detail screen so the user can pick one; the
            // others go straight to the cart.
            if (productData.isVariantAvailable()) {
                // If it has variants, then show details
                getParentFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.frame, new ProductDetailFragment(false, productData, false, ""))
                        .addToBackStack(null).commit();
            } else {
                // If it has no variants, then add the 1st variant to cart
                cartAnimation(view, productData);
            }
        }
    }

    @Override
    public void onPlus(ImageView view, ProductData productData, int position) {
        // Copies the row's new quantity onto the first cart entry with the same product id. With
        // no match, nothing in the cart changes, but the update event and toast still fire.
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                cartData.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        // Update the cartCounter
        Event.CartUpdate updateCart = new Event.CartUpdate("");
        // CartUpdate lets the cart counter elsewhere recount; the toast is shown by the dashboard
        // activity.
        GlobalBus.getBus().post(updateCart);
        DashboardActivity.showToastView();
    }

    @Override
    public void onMinus(ImageView view, ProductData productData, int position, boolean deleted) {
        // Same quantity sync as onPlus, run after a decrement.
        for (CartData cartData : Constants.getCartDataArrayList()) {
            if (cartData.getProduct_id().equals(productData.getProduct_id())) {
                cartData.setProductQuantity(productData.getCartQuantity());
                break;
            }
        }
        // Update the cartCounter
        Event.CartUpdate updateCart = new Event.CartUpdate("");
        GlobalBus.getBus().post(updateCart);
        DashboardActivity.showToastView();
    }

    /**
     * Builds a cart entry from the product and its first variant, adds it to the shared cart and
     * flies the tapped image toward the cart target. At least one variant is needed; an empty list
     * throws IndexOutOfBoundsException.
     */
    private void cartAnimation(ImageView view, ProductData productData){
        VariantData selectVariant = productData.getVariantDataArrayList().get(0);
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

        // The lower of the compare-at price and the price is charged: compare-at 40 and price 50
        // store "40.0" with a total of 40.0. Equal values take the price.
        float dPrice = Float.parseFloat(selectVariant.getCompareAtPrice());
        float cPrice = Float.parseFloat(selectVariant.getPrice());

        if(dPrice < cPrice){
            cartData.setProductPrice(dPrice + "");
            cartData.setTotalPrice(dPrice);
        } else {
            cartData.setProductPrice(cPrice + "");
            cartData.setTotalPrice(cPrice);
        }

        cartData.setOriginalPrice(productData.getOriginalPrice());

        cartData.setSelectVariant(selectVariant);
        cartData.setImageDataArrayList(productData.getImageDataArrayList());
        cartData.setVideoDataArrayList(productData.getVideoDataArrayList());
        cartData.setTagDataArrayList(productData.getTagDataArrayList());
        cartData.setVariantDataArrayList(productData.getVariantDataArrayList());
        cartData.setOriginalCollectionsList(productData.getOriginalCollectionsList());
        cartData.setCollectionsArrayList(productData.getCollectionsArrayList());

        // Option headers and their options are rebuilt here as new objects, field by field.
        cartData.optionHeaderArrayList = new ArrayList<>();
        for(OptionHeader optionHeader : productData.getOptionHeaderArrayList()){
            OptionHeader optionHeader1 = new OptionHeader();
            optionHeader1.setHeader_id(optionHeader.getHeader_id());
            optionHeader1.setHeaderName(optionHeader.getHeaderName());
            optionHeader1.setLastSelection(optionHeader.getLastSelection());

            optionHeader1.optionDataArrayList = new ArrayList<>();
            for(OptionData data : optionHeader.getOptionDataArrayList()){
                OptionData optionData0 = new OptionData();
                optionData0.setId(data.getId());
                optionData0.setName(data.getName());
                optionData0.setHeader_name(data.getHeader_name());
                optionData0.setSelected(data.isSelected());
                optionData0.setAvailable(data.isAvailable());
                optionHeader1.optionDataArrayList.add(optionData0);
            }
            cartData.optionHeaderArrayList.add(optionHeader1);
        }

        // Added to the shared cart list, then CartUpdate is posted so cart listeners recount.
        Constants.getCartDataArrayList().add(cartData);

        Event.CartUpdate updateCart = new Event.CartUpdate("");
        GlobalBus.getBus().post(updateCart);

        // To initiate the animation view
        CircleAnimationUtil circleAnimationUtil = new CircleAnimationUtil();
        // Moves the tapped image to searchBinding.view over 500 ms; the listener's callbacks do
        // nothing.
        circleAnimationUtil.attachActivity(getActivity()).setTargetView(view).setMoveDuration(500).
                setDestView(searchBinding.view).setAnimationListener(new Animator.AnimatorListener() {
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
     * Bus events may arrive off the main thread, so the adapter refresh is posted to the UI
     * thread. It is skipped once the fragment has no activity.
     */
    private void updateTableView(){
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> listProductAdapter.setData(productDataArrayList));
        }
    }

    /**
     * Works as an accordion: the tapped group flips its selected state and every other group is
     * set unselected. Both the list entry and the passed object are updated before the adapter
     * refreshes.
     */
    @Override
    public void onFilterHeader(FilterData filterData, int parentPosition) {
        // Update the selected data
        for (FilterData data : filterDataArrayList) {
            if (data.getFilter_id().equals(filterData.getFilter_id())) {
                if (data.isSelected()) {
                    data.setSelected(false);
                    filterData.setSelected(false);
                } else {
                    data.setSelected(true);
                    filterData.setSelected(true);
                }
            } else {
                data.setSelected(false);
            }
        }
        filterAdapter.setData(filterDataArrayList);
    }

    /**
     * Shows a non-cancelable, centered loading dialog sized to its content.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.loading_dialog, null);
        loadingDialog.setContentView(view);
        // Transparent window background
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    private void loadingDismiss(){
        // Safe to call when no dialog was ever shown or it was already dismissed.
        if(loadingDialog != null && (loadingDialog.isShowing())){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void onSearchResponse(ArrayList<ProductData> productDataArrayList) {
        // A new list is filled from the results so that later load-more appends change only this
        // fragment's list.
        this.productDataArrayList = new ArrayList<>();
        this.productDataArrayList.addAll(productDataArrayList);

        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The empty-results message shows only when the search returned no products.
                if(this.productDataArrayList.size() > 0) {
                    searchBinding.searchLayout.noProdTv.setVisibility(View.GONE);
                } else {
                    searchBinding.searchLayout.noProdTv.setVisibility(View.VISIBLE);
                }
                listProductAdapter.setData(this.productDataArrayList);
            });
        }
    }

    @Override
    public void onLoadResponse(ArrayList<ProductData> productDataArrayList) {
        // Appends the next page to the current results, keeping the earlier pages.
        this.productDataArrayList.addAll(productDataArrayList);
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> listProductAdapter.setData(this.productDataArrayList));
        }
    }

    @Override
    public void onFilters(ArrayList<FilterType> filterTypeArrayList) {
        // Rebuilds the drawer from Constants.filterTypeArrayList through initTags and restores
        // checks from selectedArrayList.
        initTags();
    }

    @Override
    public void hideProgress() {
        // Hiding the spinner also lets the scroll listener request the next page again.
        loadingDismiss();
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> searchBinding.searchLayout.spinnerLoading.setVisibility(View.GONE));
        }
    }

    @Override
    public void onFailure() {
        // Same cleanup as hideProgress, so a failed request does not leave the dialog or the
        // spinner up.
        loadingDismiss();
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> searchBinding.searchLayout.spinnerLoading.setVisibility(View.GONE));
        }
    }

    /**
     * Tells the user there is no connection, with an OK button that closes the dialog.
     */
    private void showInternetDialog(){
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView nameTv = view.findViewById(R.id.textView60);
        TextView descTv = view.findViewById(R.id.textView62);
        TextView okTv = view.findViewById(R.id.ok_btn);

        nameTv.setText(R.string.network_title);
        descTv.setText(R.string.internet_msg);

        okTv.setOnClickListener(view1 -> dialog.dismiss());

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Integer division runs first: a screen 1080 px wide gives 1080/100 = 10, then 10*85 = 850
        // px.
        params.width = width/100*85;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    private void errorDialog(String title, String desc){
        // Shown 50 ms later through a Handler on the calling thread's looper, so the dialog is
        // built and shown after the current work finishes.
        new Handler().postDelayed(() -> {
            Dialog dialog = new Dialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_content_layout, null);
            dialog.setContentView(view);
            // Transparent window background
            dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView nameTv = view.findViewById(R.id.textView);
            TextView descTv = view.findViewById(R.id.textView2);
            TextView yesBtn = view.findViewById(R.id.yes_btn);

            nameTv.setText(title);
            descTv.setText(desc);
            yesBtn.setText("OK");
            yesBtn.setOnClickListener(view1 -> dialog.dismiss());

            DisplayMetrics displaymetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Same integer math as the internet dialog: 1080 px gives 850 px, centered
            // horizontally only.
            params.width = width/100*85;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            dialog.getWindow().setAttributes(params);
            dialog.show();
        }, 50);
    }
}
