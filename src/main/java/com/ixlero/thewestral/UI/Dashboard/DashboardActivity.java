/*
 * Runs the main screen: a five-page ViewPager driven by a tab bar, a SlidingRootNav side menu
 * built from the shared navigation list, and fragments added over the content for menu targets.
 * Tab, menu and category clicks, back presses and bus events all change pages while keeping the
 * tab selection, the pager page and Constants.viewPagerCount in step, with 0 as home. Fragments
 * are reached through GlobalBus, registered from onStart to onStop. Login state decides whether
 * the menu shows Login or Logout; logout deletes the access token remotely, then posts
 * UpdateLoginInfo, which reruns that swap.
 */
package com.ixlero.thewestral.UI.Dashboard;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.NavigationData;
import com.ixlero.thewestral.Data.TabModel;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Cart.CartFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.HomeFragment;
import com.ixlero.thewestral.UI.Dashboard.Home.SuperCategoryAdapter;
import com.ixlero.thewestral.UI.Dashboard.More.MoreFragment;
import com.ixlero.thewestral.UI.Dashboard.More.StoreLocator.StoreLocatorFragment;
import com.ixlero.thewestral.UI.Dashboard.Navigation.NavigationAdapter;
import com.ixlero.thewestral.UI.Dashboard.Order.OrderFragment;
import com.ixlero.thewestral.UI.Dashboard.Wishlist.WishlistFragment;
import com.ixlero.thewestral.UI.Register.LoginFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.DeviceUtils;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.ActivityDashboardBinding;
import com.ixlero.thewestral.views_customwidgets.ViewPagerAdapter;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Implements the tab, navigation-menu and category click callbacks itself, passing this to each
 * adapter, and DrawerLocker so the side menu can be locked or unlocked through this activity.
 */
public class DashboardActivity extends AppCompatActivity implements DrawerLocker, TabRVAdapter.TabClick, NavigationAdapter.NavigationListener, SuperCategoryAdapter.SuperCategoryListener {
    /**
     * Built in initViews and static, so code holding no reference to this activity can still reach
     * the menu; every handler below assumes initViews has already run.
     */
    public static SlidingRootNav slidingRootNav;
    ConstraintLayout slide_root;
    ImageView imageView;
    RecyclerView nav_list;
    NavigationAdapter navigationAdapter;
    ActivityDashboardBinding dashboardBinding;
    /**
     * Recreated by each initTabs call, so an earlier reference to the adapter stops being the one
     * on screen.
     */
    TabRVAdapter tabRVAdapter;
    /**
     * Holds the most recent loading dialog so loadingDismiss, reached from the logout callback,
     * can close it; null until showLoadingDialog first runs.
     */
    Dialog loadingDialog;
    /**
     * Static anchor for the static showToastView popup, assigned in initViews; the popup cannot be
     * shown before this activity has created its views.
     */
    static ConstraintLayout view2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashboardBinding = ActivityDashboardBinding.inflate(getLayoutInflater());
        setContentView(dashboardBinding.getRoot());
        initViews(savedInstanceState);
        // Marks only the tab whose id is "1" as selected before the tab bar is built, the same
        // pairing tabSelection uses with pager page 0.
        for (TabModel tabModel : Constants.getTabModelArrayList()) {
            tabModel.setSelected(tabModel.getTab_id().equals("1"));
        }
        initTabs();

        Constants.navigationDataArrayList = null;
        Constants.getNavigationDataArrayList();
        initNavList();

        // Runs after initTabs and initNavList because checkLoginState reads
        // tabRVAdapter.getSelected() and calls navigationAdapter.setData; with either still null
        // it would throw a NullPointerException.
        checkLoginState(UserHelper.getCurrentUser().getLogin());

    }

    /**
     * Keeps exactly one of Login or Logout in the shared navigation list. Only the string "true"
     * counts as logged in: Login is removed and Logout appended at the end if absent. Any other
     * non-null value, such as the empty message posted after logout, removes Logout and inserts
     * Login at position 0. Adding only when absent means repeated calls never duplicate an entry.
     * Afterwards each entry is marked selected when its name equals the tab adapter's selected
     * value, and the navigation adapter receives the edited list.
     */
    private void checkLoginState(String isLogin) {
        if (isLogin.equals("true")) {
            for (NavigationData navigationData : Constants.getNavigationDataArrayList()) {
                if (navigationData.getNavigation_name().equals("Login")) {
                    // Removing inside a for-each loop works here only because break follows at
                    // once; advancing the iterator after the removal would raise
                    // ConcurrentModificationException.
                    Constants.getNavigationDataArrayList().remove(navigationData);
                    break;
                }
            }
            boolean isAvailable = false;
            for (NavigationData navigationData : Constants.getNavigationDataArrayList()) {
                if (navigationData.getNavigation_name().equals("Logout")) {
                    isAvailable = true;
                    break;
                }
            }
            if (!isAvailable) {
                NavigationData navigationData = new NavigationData();
                navigationData.setNavigation_id("1122");
                navigationData.setNavigation_name("Logout");
                Constants.getNavigationDataArrayList().add(navigationData);
            }
        } else {
            for (NavigationData navigationData : Constants.getNavigationDataArrayList()) {
                if (navigationData.getNavigation_name().equals("Logout")) {
                    Constants.getNavigationDataArrayList().remove(navigationData);
                    break;
                }
            }
            boolean isAvailable = false;
            for (NavigationData navigationData : Constants.getNavigationDataArrayList()) {
                if (navigationData.getNavigation_name().equals("Login")) {
                    isAvailable = true;
                    break;
                }
            }
            if (!isAvailable) {
                NavigationData navigationData = new NavigationData();
                navigationData.setNavigation_id("1133");
                navigationData.setNavigation_name("Login");
                // Index 0 puts Login at the top of the menu, whereas Logout above is appended at
                // the bottom.
                Constants.getNavigationDataArrayList().add(0, navigationData);
            }
        }
        // tabRVAdapter must already exist here, which is why onCreate calls initTabs first.
        for (NavigationData navigationData : Constants.getNavigationDataArrayList()) {
            navigationData.setSelected(navigationData.getNavigation_name().equals(tabRVAdapter.getSelected()));
        }
        navigationAdapter.setData(Constants.getNavigationDataArrayList());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is guarded in both onStart and onResume because EventBus throws if the same
        // subscriber registers twice; onStop unregisters, so bus events reach this activity only
        // while it is started.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes this a no-op when onStop has already unregistered.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }

    @Subscribe
    public void getMessage(Event.UpdateLayout updateLayout) {
        // Opens the side menu on request and does nothing if it is already open.
        if (slidingRootNav.isMenuClosed()) {
            slidingRootNav.openMenu();
        }
    }

    @Subscribe
    public void getMessage(Event.UnlockDrawer unlockDrawer) {
        slidingRootNav.setMenuLocked(false);
    }

    /**
     * A "Products" message schedules a HomeTableUpdate 700 ms later through notifyProducts; any
     * other message unlocks the menu once the activity back stack holds at most one entry, and
     * leaves the lock untouched while two or more remain.
     */
    @Subscribe
    public void getMessage(Event.ParentUpdateView parentUpdateView) {
        if (parentUpdateView.getMessage().equals("Products")) {
            notifyProducts(700);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                slidingRootNav.setMenuLocked(false);
            }
        }
    }

    @Subscribe
    public void getMessage(Event.CloseMenu closeMenu) {
        closeMenu();
    }

    /**
     * "location_check" is what onTabClick posts when the Cart tab is chosen; since delivery
     * happens on the posting thread, handling it would recreate the tab adapter in the middle of
     * onTabClick, just before that method calls setData on it. Other cart updates rebuild the tab
     * bar from the shared tab list.
     */
    @Subscribe
    public void getMessage(Event.CartUpdate cartUpdate) {
        if (!cartUpdate.getMessage().equals("location_check")) {
            initTabs();
        }
    }

    /**
     * The selection string is parsed before anything changes, so a non-numeric value throws
     * NumberFormatException with no state touched; tab selection, pager page and viewPagerCount
     * then all take the same index.
     */
    @Subscribe
    public void getMessage(Event.BackAllScreens eventData) {
        tabRVAdapter.setSelection(Integer.parseInt(eventData.getSelection()));
        dashboardBinding.viewPager.setCurrentItem(Integer.parseInt(eventData.getSelection()), false);
        Constants.viewPagerCount = Integer.parseInt(eventData.getSelection());
    }

    /**
     * Posted by logout with an empty message, which checkLoginState treats as logged out; a fresh
     * navigation adapter is then built so the menu shows the new Login or Logout entry.
     */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
        runOnUiThread(() -> {
            checkLoginState(updateLoginInfo.getMessage());
            initNavList();
        });
    }

    /**
     * Back handling goes in priority order: an open side menu closes; otherwise one activity
     * back-stack entry, an overlay from the menu, is popped; otherwise on the home page a child
     * screen is popped or the exit prompt shown; on any other page the fragment tagged "cart" is
     * removed and the home tab selected.
     */
    @Override
    public void onBackPressed() {
        if (slidingRootNav.isMenuOpened()) {
            closeMenu();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                if (Constants.viewPagerCount == 0) {
                    // A visible fragment with child entries pops one entry and stops. A hidden
                    // fragment ends the loop, and so does the last page (every pager page counts
                    // as visible); with nothing popped, the exit prompt shows.
                    boolean popped = false;
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (!fragment.isVisible()) {
                            break;
                        }
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager.findFragmentByTag("SubDetail") != null) {
                            if (!fragmentManager.isDestroyed()) {
                                Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate("closePLayer");
                                GlobalBus.getBus().post(homeTableUpdate);
                            }
                        }
                        if (fragmentManager.getBackStackEntryCount() > 0) {
                            fragmentManager.popBackStack();
                            popped = true;
                            break;
                        }
                    }
                    if (!popped) {
                        exitDialog();
                    }
                } else {
                    // The "cart" fragment is removed only when present, so pressing back on
                    // another page with none just returns to home.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("cart");
                    if (fragment != null) {
                        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    }
                    tabSelection();
                }
            }
        }
    }

    /**
     * Resets the page-tracking state to home: tab id "1" selected, tab bar rebuilt, pager on page
     * 0 without animation, viewPagerCount 0, then a HomeTableUpdate after 15 ms telling the home
     * page which of its child screens is on top.
     */
    public void tabSelection() {
        for (TabModel tabModel : Constants.getTabModelArrayList()) {
            tabModel.setSelected(tabModel.getTab_id().equals("1"));
        }
        initTabs();
        dashboardBinding.viewPager.setCurrentItem(0, false);
        Constants.viewPagerCount = 0;
        notifyProducts(15);
    }

    private void initTabs() {
        // The span count equals the number of tabs, so all tabs share one row; with five tabs each
        // takes a fifth of the width.
        dashboardBinding.tabsRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), Constants.getTabModelArrayList().size()));
        dashboardBinding.tabsRecyclerView.setHasFixedSize(true);
        // The adapter is given the pager's current item at the moment of the call as its initial
        // position.
        tabRVAdapter = new TabRVAdapter(getApplicationContext(), Constants.getTabModelArrayList(), dashboardBinding.viewPager.getCurrentItem(), this);
        dashboardBinding.tabsRecyclerView.setAdapter(tabRVAdapter);
    }

    /**
     * Builds the side menu, the pager and the themed colours; slidingRootNav, view2 and nav_list
     * are assigned here, so onCreate runs it before anything that uses them.
     */
    private void initViews(Bundle savedInstanceState) {
        view2 = findViewById(R.id.view2);
        int drawerSize;
        // Tablets get a longer drag distance than other devices, so the content slides further
        // aside on the larger screen.
        if (DeviceUtils.getDeviceType(this).equals("tablet")) {
            drawerSize = 280;
        } else {
            drawerSize = 185;
        }
        // The menu layout is injected around the activity's content, which the builder scales to
        // 0.7 and lifts when the menu opens; withSavedState lets a recreated activity restore the
        // menu's open state, and content stays clickable while open so the click listeners below
        // can close it.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withDragDistance(drawerSize)
                .withRootViewScale(0.7f)
                .withRootViewElevation(10)
                .withRootViewYTranslation(4)
                .withContentClickableWhenMenuOpened(true)
                .withSavedState(savedInstanceState)
                .withMenuLayout(R.layout.menu_left_drawer)
                .addDragListener(progress -> {

                })
                .addDragStateListener(new DragStateListener() {
                    @Override
                    public void onDragStart() {
                        // While the content is dragged its root card gets rounded corners of
                        // _12sdp; onDragEnd clears them only when the menu ends up closed, so the
                        // rounding stays while the menu is open.
                        dashboardBinding.getRoot().setRadius(getResources().getDimensionPixelSize(R.dimen._12sdp));
                    }

                    @Override
                    public void onDragEnd(boolean isMenuOpened) {
                        if (!isMenuOpened) {
                            dashboardBinding.getRoot().setRadius(0);
                        }
                    }
                })
                .inject();

        nav_list = findViewById(R.id.nav_list);
        slide_root = findViewById(R.id.slide_root);
        imageView = findViewById(R.id.imageView);
        // With five pages and an offscreen limit of 4, the pager keeps all five page fragments
        // alive from whichever page is current.
        dashboardBinding.viewPager.setOffscreenPageLimit(4);
        //SETUP VIEWPAGER
        setupViewPager(dashboardBinding.viewPager);
        dashboardBinding.viewPager.disableScroll(true);
        dashboardBinding.viewPager.setCurrentItem(0);
        // viewPagerCount mirrors the pager's page and is read elsewhere to choose behaviour, such
        // as onBackPressed treating 0 as home; each page change in this class updates both
        // together.
        Constants.viewPagerCount = 0;
        // Taps on the scaled content, the menu background or the list container close an open
        // menu; closeMenu does nothing when it is already closed.
        dashboardBinding.getRoot().setOnClickListener(view -> closeMenu());
        slide_root.setOnClickListener(view -> closeMenu());
        nav_list.setOnClickListener(view -> closeMenu());
        // Colours come from the shared app_colors JSON, and each section is styled only when its
        // key is present and not null. getJSONObject and getString throw JSONException for a
        // missing key, which skips every later step inside this try, including the status-bar
        // colour.
        try {
            if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")) {
                slide_root.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("side_bar").getString("background_color")));
                // An empty logo_image leaves the image view as the layout defines it; otherwise
                // the logo is loaded with both the source and the transformed image cached on
                // disk.
                if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                    String imgUrl = Constants.app_colors.getJSONObject("side_bar").getString("logo_image");
                    // protocol-relative logo URLs get the https scheme prepended
                    if (!imgUrl.contains("https:")) {
                        imgUrl = "https:" + imgUrl;
                    }
                    Glide.with(BaseApp.getAppContext())
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }
            }
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                getWindow().setStatusBarColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("header_bar_color")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void closeMenu() {
        if (slidingRootNav.isMenuOpened()) {
            slidingRootNav.closeMenu();
        }
    }

    /**
     * The order of addFragment calls fixes the page indices: 0 HomeFragment, 1 OrderFragment, 2
     * CartFragment, 3 WishlistFragment, 4 MoreFragment. Code elsewhere relies on index 0 being
     * home, and the Settings menu entry opens the last tab index.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new HomeFragment());
        viewPagerAdapter.addFragment(new OrderFragment());
        viewPagerAdapter.addFragment(new CartFragment());
        viewPagerAdapter.addFragment(new WishlistFragment());
        viewPagerAdapter.addFragment(new MoreFragment());
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Creates a new adapter over the shared navigation list on every call, passing this activity
     * for its callbacks.
     */
    private void initNavList() {
        nav_list.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        nav_list.setHasFixedSize(true);
        navigationAdapter = new NavigationAdapter(getApplicationContext(), Constants.getNavigationDataArrayList(), this, this);
        nav_list.setAdapter(navigationAdapter);
    }

    /**
     * A tab tap while the menu is open only closes the menu. Otherwise the tapped tab becomes the
     * sole selected tab, the pager jumps without animation and viewPagerCount follows; landing on
     * page 0 also asks the home page to refresh after 15 ms.
     */
    @Override
    public void onTabClick(TabModel tabModel, int vpIndex) {
        if (slidingRootNav.isMenuOpened()) {
            closeMenu();
        } else {
            for (TabModel tabModel1 : Constants.getTabModelArrayList()) {
                tabModel1.setSelected(false);
            }
            tabModel.setSelected(true);
            // The Cart tab posts "location_check" before the page change; this class's CartUpdate
            // handler skips that message, so only other subscribers react to it.
            if (tabModel.getTab_name().equals("Cart")) {
                Event.CartUpdate update = new Event.CartUpdate("location_check");
                GlobalBus.getBus().post(update);
            }
            tabRVAdapter.setData(Constants.getTabModelArrayList());
            dashboardBinding.viewPager.setCurrentItem(vpIndex, false);
            Constants.viewPagerCount = vpIndex;
            if (Constants.viewPagerCount == 0) {
                notifyProducts(15);
            }
        }
    }

    /**
     * Waits timing milliseconds on a Handler bound to the calling thread's looper, then posts one
     * HomeTableUpdate naming the top child screen of the visible fragments. Each tag check
     * overwrites the previous result, so CategorySearch beats Product, which beats SubDetail, and
     * a later visible fragment beats an earlier one; for example a fragment holding both
     * "SubDetail" and "Product" children yields "Product". With no tagged child in a live child
     * manager the name is "Home".
     */
    private void notifyProducts(int timing) {
        new Handler().postDelayed(() -> {
            String pageName = "";
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager tempChildFragmentManager = fragment.getChildFragmentManager();
                    if (tempChildFragmentManager.findFragmentByTag("SubDetail") != null) {
                        if (!tempChildFragmentManager.isDestroyed()) {
                            pageName = "SubDetail";
                        }
                    }
                    if (tempChildFragmentManager.findFragmentByTag("Product") != null) {
                        if (!tempChildFragmentManager.isDestroyed()) {
                            pageName = "Product";
                        }
                    }
                    if (tempChildFragmentManager.findFragmentByTag("CategorySearch") != null) {
                        if (!tempChildFragmentManager.isDestroyed()) {
                            pageName = "CategorySearch";
                        }
                    }
                }
            }
            if (pageName.isEmpty()) {
                pageName = "Home";
            }
            Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate(pageName);
            GlobalBus.getBus().post(homeTableUpdate);

        }, timing);
    }

    /**
     * A menu click first makes the clicked entry the only selected one, closes the menu and clears
     * overlays: every activity back-stack entry is popped, and on the home page one child entry of
     * the first visible fragment that has any. All super categories are deselected before the
     * entry's own action runs.
     */
    @Override
    public void onNavigate(NavigationData navigationData, int vpIndex) {
        for (NavigationData navigationData1 : Constants.getNavigationDataArrayList()) {
            navigationData1.setSelected(false);
        }
        navigationData.setSelected(true);
        navigationAdapter.setData(Constants.getNavigationDataArrayList());
        closeMenu();
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the count the loop reads does not drop while it
            // runs; with three entries, three pops are queued and the stack empties once they
            // execute.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
        }
        if (Constants.viewPagerCount == 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                        break;
                    }
                }
            }
        }
        for (SuperCategoryData superCategoryData : Constants.getSuperCategoryDataArrayList()) {
            superCategoryData.setSelected(false);
        }
        // A name matching none of these cases gets only the resets above.
        switch (navigationData.getNavigation_name()) {
            case "Search":
                SuperCategoryData superCategoryData1 = new SuperCategoryData();
                superCategoryData1.setCategory_name("Search");
                Event.DashToHome postMessage = new Event.DashToHome(superCategoryData1);
                GlobalBus.getBus().post(postMessage);
                // falls through to show the home tab
            case "Home":
                tabRVAdapter.setSelection(0);
                dashboardBinding.viewPager.setCurrentItem(0, false);
                Constants.viewPagerCount = 0;
                break;
            // Settings maps to the last tab index: with five tabs, size - 1 = 4, the last of the
            // five pages. Tab count and page count have to agree for this to land on the matching
            // page.
            case "Settings":
                tabRVAdapter.setSelection(Constants.getTabModelArrayList().size()-1);
                dashboardBinding.viewPager.setCurrentItem(Constants.getTabModelArrayList().size()-1, false);
                Constants.viewPagerCount = Constants.getTabModelArrayList().size()-1;
                break;
            // Store Locator, Login, FAQ's and Contact Us add a fragment over the pager in
            // dashboardframe with a back-stack entry, so onBackPressed and the next menu or
            // category click pop it.
            case "Store Locator":
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new StoreLocatorFragment(true))
                        .addToBackStack(null)
                        .commit();
                break;
            case "Login":
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new LoginFragment(false, true,
                                true))
                        .addToBackStack(null)
                        .commit();
                break;
            case "Logout":
                logoutDialog();
                break;
            // FAQ's and Contact Us share StoreDetailFragment, which receives the entry's name.
            case "FAQ's":
            case "Contact Us":
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                        .add(R.id.dashboardframe, new StoreDetailFragment(navigationData.getNavigation_name()))
                        .addToBackStack(null)
                        .commit();
                break;
        }
    }

    /**
     * Category clicks clear the menu selection and pop every activity back-stack entry, then
     * settle on the home page: if already there, a "closePLayer" update goes out when the top
     * child is SubDetail; elsewhere tabSelection returns to home. One child entry of the first
     * visible fragment with a back stack is popped, and finally DashToHome carries the clicked
     * category to subscribers.
     */
    @Override
    public void onCategoryClick(SuperCategoryData superCategoryData, int position) {
        for (NavigationData navigationData1 : Constants.getNavigationDataArrayList()) {
            navigationData1.setSelected(false);
        }
        navigationAdapter.setData(Constants.getNavigationDataArrayList());
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
        }
        if (Constants.viewPagerCount == 0) {
            String pageName = "";
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager tempChildFragmentManager = fragment.getChildFragmentManager();
                    if (tempChildFragmentManager.findFragmentByTag("SubDetail") != null) {
                        if (!tempChildFragmentManager.isDestroyed()) {
                            pageName = "SubDetail";
                        }
                    }
                    if (tempChildFragmentManager.findFragmentByTag("Product") != null) {
                        if (!tempChildFragmentManager.isDestroyed()) {
                            pageName = "Product";
                        }
                    }
                    if (tempChildFragmentManager.findFragmentByTag("CategorySearch") != null) {
                        if (!tempChildFragmentManager.isDestroyed()) {
                            pageName = "CategorySearch";
                        }
                    }
                }
            }
            // Because later tags overwrite earlier ones, a visible Product or CategorySearch child
            // takes precedence, and then no "closePLayer" update is posted even when SubDetail is
            // also present.
            if (pageName.equals("SubDetail")) {
                Event.HomeTableUpdate homeTableUpdate = new Event.HomeTableUpdate("closePLayer");
                GlobalBus.getBus().post(homeTableUpdate);
            }
        } else {
            tabSelection();
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                FragmentManager tempChildFragmentManager = fragment.getChildFragmentManager();
                if (tempChildFragmentManager.getBackStackEntryCount() > 0) {
                    tempChildFragmentManager.popBackStack();
                    break;
                }
            }
        }
        Event.DashToHome postMessage = new Event.DashToHome(superCategoryData);
        GlobalBus.getBus().post(postMessage);
    }

    /**
     * Yes/No confirmation for logging out on the shared alert layout. Buttons first get colour
     * resources, then are restyled from general.button_background and button_text when that
     * section exists; a missing key there stops the restyle partway, leaving the resource colours
     * on whatever was not yet reached.
     */
    private void logoutDialog() {
        Dialog alertDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layoutView = inflater.inflate(R.layout.alert_content_layout, null);
        alertDialog.setContentView(layoutView);
        // An empty BitmapDrawable has no bitmap to draw, so it replaces the window's default
        // dialog background and only the inflated layout shows.
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleText = layoutView.findViewById(R.id.textView);
        titleText.setText("Log out");
        TextView msgText = layoutView.findViewById(R.id.textView2);
        msgText.setText("Are you sure you want to logout?");
        TextView btnYes = layoutView.findViewById(R.id.yes_btn);
        btnYes.setText("YES");
        TextView btnNo = layoutView.findViewById(R.id.no_btn);
        btnNo.setText("NO");
        GradientDrawable gradientDrawableAddYes = new GradientDrawable();
        gradientDrawableAddYes.setColor(getResources().getColor(R.color.second_primary_color));
        gradientDrawableAddYes.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        btnYes.setBackground(gradientDrawableAddYes);
        GradientDrawable gradientDrawableAddNo = new GradientDrawable();
        gradientDrawableAddNo.setColor(getResources().getColor(R.color.dark_grey));
        gradientDrawableAddNo.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        btnNo.setBackground(gradientDrawableAddNo);
        btnNo.setTextColor(getResources().getColor(R.color.second_primary_color));
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable gradientDrawableYes = new GradientDrawable();
                gradientDrawableYes.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawableYes.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                btnYes.setBackground(gradientDrawableYes);
                btnYes.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                GradientDrawable gradientDrawableNo = new GradientDrawable();
                gradientDrawableNo.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawableNo.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                btnNo.setBackground(gradientDrawableNo);
                btnNo.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog opens before the request is sent, and each path of the logout
        // callback closes it.
        btnYes.setOnClickListener(view -> {
            showLoadingDialog();
            logout();
            alertDialog.dismiss();
        });
        btnNo.setOnClickListener(view -> alertDialog.dismiss());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division comes first: on a 1080-pixel-wide screen 1080 / 100 = 10, times 85
        // gives 850 pixels, slightly under a true 85%.
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.show();
    }

    /**
     * Deletes the current customer access token on the server and clears the local login only
     * after the server accepts. A response flagged with errors, a failed call or a returned user
     * error leaves the user logged in and shows an error dialog, the user-error case using the
     * first error's message. UI work from the callback goes through helpers that use
     * runOnUiThread.
     */
    public void logout() {
        ShopifyClient.getGraphClient().mutateGraph(Storefront.mutation(mutation -> mutation
                .customerAccessTokenDelete(UserHelper.getCurrentUser().getAccess_token(), payload -> payload
                        .deletedAccessToken()
                        .deletedCustomerAccessTokenId()
                        .userErrors(userError -> userError
                                .field()
                                .message()
                        )
                ))
        ).enqueue(graphCallResult -> {
            if (graphCallResult instanceof GraphCallResult.Success) {
                GraphCallResult.Success success = (GraphCallResult.Success) graphCallResult;
                if (success.getResponse().getHasErrors()) {
                    loadingDismiss();
                    showErrorDialog("Error", "There was an error communicating with the server. Please try again");
                    return Unit.INSTANCE;
                }
                Storefront.Mutation result = (Storefront.Mutation) success.getResponse().getData();
                List<Storefront.UserError> userErrors = result.getCustomerAccessTokenDelete().getUserErrors();

                if (userErrors.size() > 0) {
                    loadingDismiss();
                    showErrorDialog("Error", userErrors.get(0).getMessage());
                    return null;
                }
                loadingDismiss();
                // On success the saved user is marked logged out, the staff flag, chosen address
                // and entered user are reset, the push token is updated for the user, and
                // UpdateLoginInfo with an empty message puts Login back into the menu.
                runOnUiThread(() -> {
                    final User user = UserHelper.getCurrentUser();
                    user.setLogin("false");
                    UserHelper.saveCurrentUser(user);
                    Constants.isStaffMember = false;
                    Constants.selectedAddress = null;
                    Constants.enterUser = new User();
                    Constants.updatePushToken(user);
                    Event.UpdateLoginInfo updateLoginInfo = new Event.UpdateLoginInfo("");
                    GlobalBus.getBus().post(updateLoginInfo);
                });
            } else {
                loadingDismiss();
                showErrorDialog("Error", "There was an error communicating with the server. Please try again");
            }
            // The callback is a Kotlin function returning Unit, so the Java lambda returns
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Part of DrawerLocker; the UnlockDrawer and ParentUpdateView events also release the lock.
     */
    @Override
    public void lockDrawer() {
        slidingRootNav.setMenuLocked(true);
    }

    @Override
    public void unlockDrawer() {
        slidingRootNav.setMenuLocked(false);
    }

    /**
     * Same layout, width and colour handling as logoutDialog, except that NO uses App_theme_color
     * and keeps its text colour unless the general section applies.
     */
    private void exitDialog() {
        Dialog alertDialog = new Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View layoutView = inflater.inflate(R.layout.alert_content_layout, null);
        alertDialog.setContentView(layoutView);
        alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView titleText = layoutView.findViewById(R.id.textView);
        titleText.setText("Exit");
        TextView msgText = layoutView.findViewById(R.id.textView2);
        msgText.setText("Are you sure you want to exit?");
        TextView btnYes = layoutView.findViewById(R.id.yes_btn);
        btnYes.setText("YES");
        TextView btnNo = layoutView.findViewById(R.id.no_btn);
        btnNo.setText("NO");
        GradientDrawable gradientDrawableAddYes = new GradientDrawable();
        gradientDrawableAddYes.setColor(getResources().getColor(R.color.second_primary_color));
        gradientDrawableAddYes.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        btnYes.setBackground(gradientDrawableAddYes);
        GradientDrawable gradientDrawableAddNo = new GradientDrawable();
        gradientDrawableAddNo.setColor(getResources().getColor(R.color.App_theme_color));
        gradientDrawableAddNo.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        btnNo.setBackground(gradientDrawableAddNo);
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable gradientDrawableYes = new GradientDrawable();
                gradientDrawableYes.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawableYes.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                btnYes.setBackground(gradientDrawableYes);
                btnYes.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                GradientDrawable gradientDrawableNo = new GradientDrawable();
                gradientDrawableNo.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawableNo.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                btnNo.setBackground(gradientDrawableNo);
                btnNo.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // ExitScreen is posted before the dialog closes so subscribers learn of the exit while
        // they still exist; finishAffinity then finishes this activity and those below it in the
        // task sharing its affinity.
        btnYes.setOnClickListener(view -> {
            Event.ExitScreen exitScreen = new Event.ExitScreen();
            GlobalBus.getBus().post(exitScreen);
            alertDialog.dismiss();
            finishAffinity();
        });
        btnNo.setOnClickListener(view -> alertDialog.dismiss());
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = width / 100 * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        alertDialog.getWindow().setAttributes(layoutParams);
        alertDialog.show();
    }

    /**
     * Builds a wrap-content loading dialog on the UI thread and stores it in loadingDialog;
     * setCancelable(false) blocks back and outside taps, so loadingDismiss is what closes it.
     */
    private void showLoadingDialog() {
        runOnUiThread(() -> {
            loadingDialog = new Dialog(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View layoutView = inflater.inflate(R.layout.loading_dialog, null);
            loadingDialog.setContentView(layoutView);
            loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            loadingDialog.getWindow().setAttributes(layoutParams);
            loadingDialog.show();
            loadingDialog.setCancelable(false);
        });
    }

    /**
     * Works from any thread and when no dialog was ever created; it dismisses only a dialog that
     * is still showing.
     */
    private void loadingDismiss() {
        runOnUiThread(() -> {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Single-button error dialog built on the UI thread so the logout callback can call it
     * directly; the OK button takes the general section's colours when present.
     */
    private void showErrorDialog(String title, String message) {
        runOnUiThread(() -> {
            Dialog alertDialog = new Dialog(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View layoutView = inflater.inflate(R.layout.error_content_layout, null);
            alertDialog.setContentView(layoutView);
            alertDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            TextView titleText = layoutView.findViewById(R.id.textView);
            titleText.setText(title);
            TextView msgText = layoutView.findViewById(R.id.textView2);
            msgText.setText(message);
            TextView btnOk = layoutView.findViewById(R.id.yes_btn);
            btnOk.setText("OK");
            try {
                if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                    GradientDrawable gradientDrawableOk = new GradientDrawable();
                    gradientDrawableOk.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    gradientDrawableOk.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                    btnOk.setBackground(gradientDrawableOk);
                    btnOk.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            btnOk.setOnClickListener(view -> alertDialog.dismiss());
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = width / 100 * 85;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            alertDialog.getWindow().setAttributes(layoutParams);
            alertDialog.show();
        });
    }

    /**
     * Static, so callers need no activity reference; shows a "Quantity Updated" popup over view2
     * for 1500 ms, inflated with the application context, and depends on initViews having set
     * view2.
     */
    public static void showToastView() {
        LayoutInflater inflater = (LayoutInflater) BaseApp.getAppContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View layoutPopup = inflater.inflate(R.layout.item_add_layout, null);
        CardView cardView = layoutPopup.findViewById(R.id.popWindowCv);
        ImageView imageView = layoutPopup.findViewById(R.id.tickIV);
        TextView textView = layoutPopup.findViewById(R.id.textLabel);
        textView.setText("Quantity Updated");
        // The tick is black unless the general section supplies its colours, which then set the
        // card background and tint both icon and label with button_text.
        imageView.setColorFilter(BaseApp.getAppContext().getResources().getColor(R.color.black));
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable gradientDrawableAddYes = new GradientDrawable();
                gradientDrawableAddYes.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gradientDrawableAddYes.setCornerRadius(BaseApp.getAppContext().getResources().getDimensionPixelSize(R.dimen._5sdp));
                cardView.setBackground(gradientDrawableAddYes);
                textView.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                imageView.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PopupWindow popupWindow = new PopupWindow(BaseApp.getAppContext());
        popupWindow.setContentView(layoutPopup);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // A y-offset of minus view2's height moves the popup from just below view2 up onto view2
        // itself, centred.
        popupWindow.showAsDropDown(view2, 0, -view2.getHeight(), Gravity.CENTER);
        // The Handler uses the calling thread's looper and dismisses the popup 1500 ms after it
        // appears.
        new Handler().postDelayed(() -> popupWindow.dismiss(), 1500);
    }


}
