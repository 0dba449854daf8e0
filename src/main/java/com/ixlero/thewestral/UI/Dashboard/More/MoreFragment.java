/*
 * Builds the dashboard's "More" screen: login and logout buttons, a list of info tabs, a row of
 * contact buttons and a themed logo, all styled from the JSON in Constants.app_colors. Tab,
 * contact and social taps come back through the adapter listener interfaces and open fragments,
 * dialogs or outside apps. Logout goes through MorePresenter, which answers through the
 * MoreMvpView callbacks. Login state changes arrive as GlobalBus events, which flip the buttons
 * and add or remove an "account" tab in the shared list from
 * Constants.getWebDetailDataArrayList(). That list is shared, so every rebuild of the tab list
 * reads whatever other screens have left in it.
 */
package com.ixlero.thewestral.UI.Dashboard.More;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.More.FaqsData;
import com.ixlero.thewestral.Data.More.SocialMedia;
import com.ixlero.thewestral.Data.More.WebDetailData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Account.ProfileFragment;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.More.StoreLocator.StoreLocatorFragment;
import com.ixlero.thewestral.UI.Dashboard.More.TableView.ContactAdapter;
import com.ixlero.thewestral.UI.Dashboard.More.TableView.FAQAdapter;
import com.ixlero.thewestral.UI.Dashboard.More.TableView.TabDetailListener;
import com.ixlero.thewestral.UI.Dashboard.More.TableView.WebDetailAdapter;
import com.ixlero.thewestral.UI.Register.LoginFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.FragmentMoreBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Acts as the listener for its own three adapters, for clicks on the root and buttons, and as the
 * view side of MorePresenter, so all of this screen's callbacks end up in this one class.
 */
public class MoreFragment extends Fragment implements TabDetailListener, FAQAdapter.FAQClick, ContactAdapter.ContactListener, View.OnClickListener, MoreMvpView {

    /**
     * View binding made in onCreateView. It is reassigned on each view creation and read by every
     * handler that touches the screen's views.
     */
    FragmentMoreBinding moreBinding;
    /**
     * The most recent loading dialog. showLoadingDialog replaces it each time, so loadingDismiss
     * can only close the newest one.
     */
    Dialog loadingDialog;
    /**
     * Set by showFAQ and used by onFAQClick to push the updated selection back into the open FAQ
     * list.
     */
    FAQAdapter faqAdapter;
    /**
     * Presenter that runs logout and reports back through onResponse, onFailure, onUserError and
     * hideProgress.
     */
    MorePresenter morePresenter;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public MoreFragment() {
    }

    /**
     * Creates the binding first because initViews, initWebDetails and initContactUs all read views
     * from it. The presenter is made before any click can reach logout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        moreBinding = FragmentMoreBinding.inflate(inflater, container, false);
        morePresenter = new MorePresenter(this);
        initViews();
        initWebDetails();
        initContactUs();
        return moreBinding.getRoot();
    }

    /**
     * Registers on the bus on every resume. The isRegistered check stops a second resume without a
     * destroyed view from registering twice, which the bus library rejects with an exception.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    /**
     * Unregisters when the view goes away rather than on pause, so events posted while the
     * fragment is paused but still has its view are still handled.
     */
    @Override
    public void onDestroyView() {
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Reacts to login state changes. A message of exactly "true" means logged in; anything else,
     * including the empty string that onResponse posts, counts as logged out. The work moves to
     * the UI thread because the bus delivers on the posting thread by default.
     */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Logged in: show logout, and add an "account" tab if the shared list lacks
                    // one.
                    if (message.getMessage().equals("true")) {
                        moreBinding.logoutBtn.setVisibility(View.VISIBLE);
                        moreBinding.loginBtn.setVisibility(View.INVISIBLE);
                        boolean accountExists = false;
                        // The scan keeps the account tab from being added twice when several login
                        // events arrive.
                        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
                            if (webDetailData.getTab_type().equals("account")) {
                                accountExists = true;
                                break;
                            }
                        }
                        if (!accountExists) {
                            WebDetailData accountDetail = new WebDetailData();
                            accountDetail.setTab_name("Account");
                            accountDetail.setTab_id("10");
                            accountDetail.setTab_type("account");
                            // Inserts before the last entry, so the last tab stays last. With four
                            // tabs, the account tab goes in at index 3 and becomes the second to
                            // last of five.
                            Constants.getWebDetailDataArrayList().add(Constants.getWebDetailDataArrayList().size() - 1, accountDetail);
                        }
                    } else {
                        moreBinding.logoutBtn.setVisibility(View.INVISIBLE);
                        moreBinding.loginBtn.setVisibility(View.VISIBLE);
                        // Removes the first "account" tab it finds. The loop breaks right after
                        // remove because going on iterating a list changed inside a for-each
                        // throws ConcurrentModificationException.
                        for (WebDetailData webDetailData : Constants.getWebDetailDataArrayList()) {
                            if (webDetailData.getTab_type().equals("account")) {
                                Constants.getWebDetailDataArrayList().remove(webDetailData);
                                break;
                            }
                        }
                    }
                    // A new adapter is built over the changed list so the tab rows show the
                    // change.
                    initWebDetails();
                    // Ensures a non-null address after any login change. After logout, onResponse
                    // sets selectedAddress to null and then posts this event, so it ends as an
                    // empty AddressData rather than null.
                    if (Constants.selectedAddress == null){
                        Constants.selectedAddress = new AddressData();
                    }
                }
            });

        }
    }

    /**
     * Rebuilds the tab list when another screen reports that the shared tab data changed. Unlike
     * the login handler it does not switch threads, so it relies on being posted from the UI
     * thread.
     */
    @Subscribe
    public void getMessage(Event.UpdateMoreInfo message) {
        initWebDetails();
    }

    /**
     * Wires the clicks, sets which of login or logout is visible from the saved user, then applies
     * theme colors and the logo. The theme sections sit in one try block, so a JSONException from
     * a missing inner key in one section also skips the sections after it.
     */
    private void initViews() {
        moreBinding.getRoot().setOnClickListener(this);
        moreBinding.loginBtn.setOnClickListener(this);
        moreBinding.logoutBtn.setOnClickListener(this);

        // Only the exact string "true" counts as logged in. INVISIBLE rather than GONE keeps the
        // hidden button's space, so the layout does not shift when the buttons swap.
        if (UserHelper.getCurrentUser().getLogin().equals("true")) {
            moreBinding.logoutBtn.setVisibility(View.VISIBLE);
            moreBinding.loginBtn.setVisibility(View.INVISIBLE);
        } else {
            moreBinding.logoutBtn.setVisibility(View.INVISIBLE);
            moreBinding.loginBtn.setVisibility(View.VISIBLE);
        }

        try {
            // has() plus isNull() skips a key that is absent or set to JSON null. getJSONObject
            // then throws for a non-object value, which the catch below absorbs.
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                moreBinding.moreHeader.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                moreBinding.moreTitle.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
            }
            if (Constants.app_colors.has("settings") && !Constants.app_colors.isNull("settings")) {
                // Login and logout each get their own drawable because a single GradientDrawable
                // instance shared between two views would share its drawing state.
                GradientDrawable shape10 = new GradientDrawable();
                shape10.setColor(Color.parseColor(Constants.app_colors.getJSONObject("settings").getString("account_buttons_background")));
                // Rounded pill shape: the corner radius is the _25sdp dimension converted to
                // pixels.
                shape10.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                moreBinding.logoutBtn.setBackground(shape10);

                GradientDrawable shape11 = new GradientDrawable();
                shape11.setColor(Color.parseColor(Constants.app_colors.getJSONObject("settings").getString("account_buttons_background")));
                shape11.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                moreBinding.loginBtn.setBackground(shape11);

                moreBinding.logoutBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("settings").getString("account_buttons_text")));
                moreBinding.loginBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("settings").getString("account_buttons_text")));
            }
            if (Constants.app_colors.has("side_bar") && !Constants.app_colors.isNull("side_bar")) {
                // An empty logo string leaves appCommercialIv with whatever the layout gives it.
                if (!Constants.app_colors.getJSONObject("side_bar").getString("logo_image").isEmpty()) {
                    String imageUrl;
                    if (Constants.app_colors.getJSONObject("side_bar").getString("logo_image").contains("https:")) {
                        imageUrl = Constants.app_colors.getJSONObject("side_bar").getString("logo_image");
                    } else {
                        imageUrl = "https:" + Constants.app_colors.getJSONObject("side_bar").getString("logo_image");
                    }
                    // Loads with the application context, so the request is tied to the app's
                    // lifecycle rather than this fragment's, and caches both the original and the
                    // resized image on disk.
                    Glide.with(BaseApp.getAppContext()).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(moreBinding.appCommercialIv);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a fresh vertical list and adapter over the shared tab list on each call. The login
     * handlers and UpdateMoreInfo call it again to show changes.
     */
    private void initWebDetails() {
        moreBinding.moreRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        WebDetailAdapter webDetailAdapter = new WebDetailAdapter(getActivity(), Constants.getWebDetailDataArrayList(), this);
        moreBinding.moreRv.setAdapter(webDetailAdapter);
    }

    /**
     * The span count equals the number of contact entries, so every contact button sits side by
     * side in one row. With three entries there are three columns of equal width.
     */
    private void initContactUs() {
        moreBinding.contactRv.setLayoutManager(new GridLayoutManager(getActivity(), Constants.getContactUsArrayList().size()));
        ContactAdapter adapter = new ContactAdapter(getActivity(), Constants.getContactUsArrayList(), this);
        moreBinding.contactRv.setAdapter(adapter);
    }

    /**
     * Tapping empty space on the screen closes the side menu if it is open. Login adds a
     * LoginFragment on top of the dashboard frame with back-stack support, and logout asks for
     * confirmation first.
     */
    @Override
    public void onClick(View v) {
        if (v == moreBinding.getRoot()) {
            if (DashboardActivity.slidingRootNav.isMenuOpened()) {
                Event.CloseMenu event = new Event.CloseMenu(true);
                GlobalBus.getBus().post(event);
            }
        } else if (v == moreBinding.loginBtn) {
            // add rather than replace keeps this fragment and its view under the login screen, so
            // the bus registration stays alive and the login event can update this screen when
            // login finishes.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, new LoginFragment(false, false, true))
                    .addToBackStack(null)
                    .commit();
        } else if (v == moreBinding.logoutBtn) {
            logoutDialog();
        }
    }

    /**
     * Shows a confirmation dialog sized to about 85% of the screen width. On YES it shows the
     * loading dialog and starts logout; the result comes back in onResponse, onFailure or
     * onUserError, and hideProgress closes the loading dialog.
     */
    private void logoutDialog() {
        Dialog successDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.alert_content_layout, null);
        successDialog.setContentView(dialogLayout);
        // An empty BitmapDrawable has no bitmap and draws nothing, which replaces the dialog's
        // default window frame so only the inflated layout's own background shows.
        successDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView textView = (TextView) dialogLayout.findViewById(R.id.textView);
        TextView textView2 = (TextView) dialogLayout.findViewById(R.id.textView2);
        TextView yesBtn = (TextView) dialogLayout.findViewById(R.id.yes_btn);
        TextView noBtn = dialogLayout.findViewById(R.id.no_btn);

        textView.setText("Log out");
        textView2.setText("Are you sure you want to logout?");
        yesBtn.setText("YES");
        noBtn.setText("NO");

        // Default button colors from resources. If the theme has a "general" section, both buttons
        // are repainted below with the same theme background and text color.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.second_primary_color));
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(shape);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(getResources().getColor(R.color.dark_grey));
        shape2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(shape2);
        noBtn.setTextColor(getActivity().getResources().getColor(R.color.second_primary_color));
        try {
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable shape5 = new GradientDrawable();
                shape5.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                shape5.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                yesBtn.setBackground(shape5);
                yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));

                GradientDrawable shape6 = new GradientDrawable();
                shape6.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                shape6.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                noBtn.setBackground(shape6);
                noBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog is shown before the request starts, so a quick hideProgress callback
        // always finds it to dismiss.
        yesBtn.setOnClickListener(v -> {
            showLoadingDialog();
            morePresenter.logout();
            successDialog.dismiss();
        });

        noBtn.setOnClickListener(v -> {
            successDialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = successDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Integer division runs first, so the width is rounded down to whole hundreds before
        // scaling. For a 1080 px screen this gives 1080 / 100 = 10, then 10 * 85 = 850 px, not the
        // 918 px an exact 85% would give.
        layoutParams.width = ((width / 100) * 85);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        successDialog.getWindow().setAttributes(layoutParams);

        successDialog.show();
    }

    /**
     * While the side menu is open, the first tap on a tab only closes the menu and opens nothing.
     * Otherwise the tab type picks the target: "account" and "storeLocator" open fragments over
     * the dashboard frame, "text" and "url" open the content dialog, and "faq" opens the FAQ
     * dialog. Any other type does nothing.
     */
    @Override
    public void onTabDetail(WebDetailData webDetailData, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu event = new Event.CloseMenu(true);
            GlobalBus.getBus().post(event);
        } else {
            switch (webDetailData.getTab_type()) {
                case "account":
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.dashboardframe, new ProfileFragment())
                            .addToBackStack(null)
                            .commit();
                    break;
                case "storeLocator":
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                            .add(R.id.dashboardframe, new StoreLocatorFragment(false))
                            .addToBackStack(null)
                            .commit();
                    break;
                case "text":
                case "url":
                    showContent(webDetailData);
                    break;
                case "faq":
                    showFAQ(webDetailData);
                    break;
            }
        }

    }

    /**
     * Same menu rule as the tabs. Each known media type opens its link, trying the matching app's
     * package first and falling back as coded in the helpers below. An unknown type does nothing.
     */
    @Override
    public void onSocialMedia(SocialMedia socialMedia, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu event = new Event.CloseMenu(true);
            GlobalBus.getBus().post(event);
        } else {
            switch (socialMedia.getMedia_type()) {
                case "youtube":
                    showYoutube(socialMedia);
                    break;
                case "twitter":
                    showTwitter(socialMedia);
                    break;
                case "facebook":
                    showFacebook(socialMedia);
                    break;
                case "instagram":
                    showInstagram(socialMedia);
                    break;
                case "whatsapp":
                    // For this type the stored media value is a phone number placed in the send
                    // link, not a full URL.
                    String toNumber = socialMedia.getMedia_url();
                    String url = "https://api.whatsapp.com/send?phone=" + toNumber;
                    String packageName = "";
                    // The business package is preferred over the regular one when both are
                    // installed.
                    if (isAppInstalled("com.whatsapp.w4b")) {
                        packageName = "com.whatsapp.w4b";
                    } else {
                        if (isAppInstalled("com.whatsapp")) {
                            packageName = "com.whatsapp";
                        }
                    }
                    try {
                        // The lookup is repeated inside the try so that a NameNotFoundException
                        // for the chosen package ends in the "not installed" toast. The link
                        // itself is opened with a plain view intent that has no package set.
                        getActivity().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(openLink);
                    } catch (PackageManager.NameNotFoundException e) {
                        Toast.makeText(getActivity(), "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when the package manager finds the package; any NameNotFoundException
     * means false.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Accordion behavior. The tapped entry, matched by id, flips its selected state; every other
     * entry is deselected. With entries A, B and C and B open, tapping A gives A open and B and C
     * closed, and tapping B again closes all three. The flip reads the state of the tapped item
     * object, then the adapter gets the updated shared list.
     */
    @Override
    public void onFAQClick(FaqsData faqsData, int position) {
        for (FaqsData data : Constants.getFaqsDataArrayList()) {
            if (data.getId().equals(faqsData.getId())) {
                if (faqsData.isSelected()) {
                    data.setSelected(false);
                } else {
                    data.setSelected(true);
                }
            } else {
                data.setSelected(false);
            }
        }
        faqAdapter.setData(Constants.getFaqsDataArrayList());
    }

    /**
     * While the side menu is open, a tap only closes it. Otherwise the contact type goes to the
     * confirmation dialog.
     */
    @Override
    public void onContact(String type, int position) {
        if (DashboardActivity.slidingRootNav.isMenuOpened()) {
            Event.CloseMenu event = new Event.CloseMenu(true);
            GlobalBus.getBus().post(event);
        } else {
            contactDialog(type);
        }
    }

    /**
     * Confirmation dialog for a contact action. Only the exact type "Call" dials; any other type
     * is treated as email. The type string is also the dialog title.
     */
    private void contactDialog(String type) {
        Dialog successDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.alert_content_layout, null);
        successDialog.setContentView(dialogLayout);
        successDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        TextView textView = (TextView) dialogLayout.findViewById(R.id.textView);
        TextView textView2 = (TextView) dialogLayout.findViewById(R.id.textView2);
        TextView yesBtn = (TextView) dialogLayout.findViewById(R.id.yes_btn);
        TextView noBtn = dialogLayout.findViewById(R.id.no_btn);

        textView.setText(type);
        if (type.equals("Call")) {
            textView2.setText("Are you sure you want to call the store?");
        } else {
            textView2.setText("Are you sure you want to send an email to the store?");
        }
        yesBtn.setText("YES");
        noBtn.setText("NO");

        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getResources().getColor(R.color.second_primary_color));
        shape.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(shape);

        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(getResources().getColor(R.color.dark_grey));
        shape2.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(shape2);
        noBtn.setTextColor(getActivity().getResources().getColor(R.color.second_primary_color));

        try {
            // Same theme override as in logoutDialog: with a "general" section, both buttons use
            // the theme button colors.
            if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                GradientDrawable shape5 = new GradientDrawable();
                shape5.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                shape5.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                yesBtn.setBackground(shape5);
                yesBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));

                GradientDrawable shape6 = new GradientDrawable();
                shape6.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                shape6.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                noBtn.setBackground(shape6);
                noBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("Call")) {
                    // ACTION_DIAL only fills the dialer with the shop number and needs no call
                    // permission; the user still has to press call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Constants.shopNumber));
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Toast.makeText(getActivity(), "Phone Call failed, please try again later.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // SENDTO with a bare "mailto:" URI limits the chooser to email apps. The
                    // recipient, subject and opening text are passed as extras.
                    Intent Email = new Intent(Intent.ACTION_SENDTO);
                    Email.setData(Uri.parse("mailto:"));
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.shopEmail});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "Online Support");
                    Email.putExtra(Intent.EXTRA_TEXT, "To Store Manager,");
                    try {
                        startActivity(Intent.createChooser(Email, "Send email using..."));
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
                // The dialog closes after the attempt whether or not an activity was found.
                successDialog.dismiss();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successDialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = successDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Same width rule as logoutDialog: screen width rounded down to whole hundreds, times 85.
        layoutParams.width = ((width / 100) * 85);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        successDialog.getWindow().setAttributes(layoutParams);

        successDialog.show();
    }

    /**
     * setPackage limits the intent to the named app. If that app is missing, startActivity throws
     * ActivityNotFoundException and the same URL is opened with no package, so any app that
     * handles it can take it. Instagram and YouTube below follow the same pattern.
     */
    private void showTwitter(SocialMedia socialMedia) {

        Uri uri = Uri.parse(socialMedia.getMedia_url());
        Intent likeTwitter = new Intent(Intent.ACTION_VIEW, uri);
        likeTwitter.setPackage("com.twitter.android");

        try {
            startActivity(likeTwitter);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    private void showInstagram(SocialMedia socialMedia) {

        Uri uri = Uri.parse(socialMedia.getMedia_url());
        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
        likeIng.setPackage("com.instagram.android");

        try {
            startActivity(likeIng);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }

    }

    /**
     * FacebookIntent may return a custom-scheme intent. If no activity takes it, the stored value
     * is opened as a plain URL instead.
     */
    private void showFacebook(SocialMedia socialMedia) {
        try {
            startActivity(FacebookIntent(getActivity().getPackageManager(), socialMedia));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    /**
     * Starts from the stored URL. Only when the app package exists and is enabled is the URI
     * switched to the custom page scheme with the stored value appended. In that case the value is
     * expected to be a page id rather than a full URL. A missing package keeps the plain URL.
     */
    public Intent FacebookIntent(PackageManager pm, SocialMedia socialMedia) {
        String url = socialMedia.getMedia_url();
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://page/" + socialMedia.getMedia_url());
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private void showYoutube(SocialMedia socialMedia) {
        Uri uri = Uri.parse(socialMedia.getMedia_url());
        Intent likeYoutube = new Intent(Intent.ACTION_VIEW, uri);
        likeYoutube.setPackage("com.google.android.youtube");

        try {
            startActivity(likeYoutube);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(socialMedia.getMedia_url())));
        }
    }

    /**
     * Full-screen dialog for a tab's content. A "url" tab loads its address in the WebView. Any
     * other type passed here, in practice "text", renders its HTML from a string. The WebView is
     * shown both ways, and the scroll view is hidden either way.
     */
    private void showContent(WebDetailData webDetailData) {
        Dialog contentDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.content_dialog, null);
        contentDialog.setContentView(dialogLayout);
        contentDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout secondConstraint = dialogLayout.findViewById(R.id.secondConstraint);
        ImageView exitBtn = dialogLayout.findViewById(R.id.exit_dialog_btn);
        // White close icon by default. A themed header switches it to black to contrast with the
        // header color.
        exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView dialog_title = (TextView) dialogLayout.findViewById(R.id.dialog_title);
        NestedScrollView nestedScrollView = dialogLayout.findViewById(R.id.nestedScrollView);
        WebView webView = dialogLayout.findViewById(R.id.webView);
        dialog_title.setText(webDetailData.getTab_name());

        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.black));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each page start, including redirects, first closes any loading dialog and then opens a
        // new one, so only one stays visible. Each finish closes it. Because the field is
        // overwritten, only the newest dialog is tracked.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDismiss();
                showLoadingDialog();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDismiss();
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (webDetailData.getTab_type().equals("url")) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(webDetailData.getUrl_tab());
            nestedScrollView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.INVISIBLE);
            // The HTML is loaded from a string with an empty base URL, so relative links in it
            // have no base to resolve against.
            webView.loadDataWithBaseURL("", webDetailData.getContent_tab(), "text/html", "utf-8", "");
        }

        exitBtn.setOnClickListener(v -> {
            contentDialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = contentDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentDialog.getWindow().setAttributes(layoutParams);

        contentDialog.show();
    }

    /**
     * Full-screen dialog listing the shared FAQ entries. The adapter is kept in the field so
     * onFAQClick can refresh this list when an entry is tapped.
     */
    private void showFAQ(WebDetailData webDetailData) {
        Dialog contentDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.faqs_layout, null);
        contentDialog.setContentView(dialogLayout);
        contentDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        ConstraintLayout secondConstraint = dialogLayout.findViewById(R.id.secondConstraint);
        ImageView exitBtn = dialogLayout.findViewById(R.id.faq_back_btn);
        exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.white));
        TextView dialog_title = (TextView) dialogLayout.findViewById(R.id.name_view);
        dialog_title.setText(webDetailData.getTab_name());
        RecyclerView recyclerView = dialogLayout.findViewById(R.id.faqRv);

        try {
            if (Constants.app_colors.has("header") && !Constants.app_colors.isNull("header")) {
                secondConstraint.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("background_color")));
                dialog_title.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("header").getString("text_color")));
                exitBtn.setColorFilter(getActivity().getResources().getColor(R.color.black));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter is built from the shared list, so selection state left over from an earlier
        // time the dialog was open shows again.
        faqAdapter = new FAQAdapter(getActivity(), Constants.getFaqsDataArrayList(), this);
        recyclerView.setAdapter(faqAdapter);
        faqAdapter.notifyDataSetChanged();

        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentDialog.dismiss();
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = contentDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentDialog.getWindow().setAttributes(layoutParams);

        contentDialog.show();
    }

    /**
     * Reports an error message from the presenter in the themed message dialog.
     */
    @Override
    public void onUserError(String error) {
        showErrorDialog("Error", error);
    }

    /**
     * Called when logout succeeds. On the UI thread it marks the saved user as logged out, clears
     * the staff flag, the selected address and the entered user, and refreshes the push token. It
     * then posts an empty-message login event, which this fragment's own handler treats as logged
     * out and uses to update the buttons and tabs.
     */
    @Override
    public void onResponse() {
        getActivity().runOnUiThread(() -> {
            User user = UserHelper.getCurrentUser();
            user.setLogin("false");
            UserHelper.saveCurrentUser(user);
            Constants.isStaffMember = false;
            Constants.selectedAddress = null;
            Constants.enterUser = new User();
            Constants.updatePushToken(user);
            Event.UpdateLoginInfo updateInfo = new Event.UpdateLoginInfo("");
            GlobalBus.getBus().post(updateInfo);
        });
        // showErrorDialog moves to the UI thread itself, so it is safe to call outside the
        // runOnUiThread block.
        showErrorDialog("Success", "You have been logged out. Thank you");
    }

    /**
     * Presenter hook that closes the loading dialog opened by the logout YES button.
     */
    @Override
    public void hideProgress() {
        loadingDismiss();
    }

    @Override
    public void onFailure() {
        showErrorDialog("Error", "There was an error communicating with the server. Please try again");
    }

    /**
     * Creates a new loading dialog and stores it in the field, replacing any earlier reference.
     * Because it is not cancelable, back presses and outside taps do not close it, and only
     * loadingDismiss does.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogLayout = inflater.inflate(R.layout.loading_dialog, null);

        loadingDialog.setContentView(dialogLayout);
        loadingDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(layoutParams);

        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    /**
     * Dismisses only when the tracked dialog exists and is still showing, so calling it twice, or
     * before any dialog was made, does nothing.
     */
    private void loadingDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One-button message dialog used for success and error results. Everything runs inside
     * runOnUiThread so presenter callbacks can call it from any thread. The OK button takes the
     * theme "general" colors when present, and the width follows the same rounded 85% rule as the
     * other dialogs.
     */
    private void showErrorDialog(String title, String msg) {
        getActivity().runOnUiThread(() -> {
            Dialog errorDialog = new Dialog(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View dialogLayout = inflater.inflate(R.layout.error_content_layout, null);
            errorDialog.setContentView(dialogLayout);
            errorDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

            TextView textView = (TextView) dialogLayout.findViewById(R.id.textView);
            TextView textView2 = (TextView) dialogLayout.findViewById(R.id.textView2);
            TextView okBtn = (TextView) dialogLayout.findViewById(R.id.yes_btn);

            textView.setText(title);
            textView2.setText(msg);
            okBtn.setText("OK");

            okBtn.setOnClickListener(v ->{
                errorDialog.dismiss();
            });

            try {
                if (Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                    GradientDrawable shape5 = new GradientDrawable();
                    shape5.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                    shape5.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                    okBtn.setBackground(shape5);
                    okBtn.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;

            WindowManager.LayoutParams layoutParams = errorDialog.getWindow().getAttributes();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ((width / 100) * 85);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            errorDialog.getWindow().setAttributes(layoutParams);

            errorDialog.show();
        });
    }
}
