/*
 * Decides what happens when the app starts from its launch screen. checkVersion fetches remote app
 * data and caches its settings, colours and category bar in Constants. openApp then compares the
 * installed version with the required and recommended versions, initViews checks an availability
 * window against server time, and nextViewOnScreen either opens the dashboard or shows the login,
 * register and guest buttons. A saved login is refreshed in the background through loginAccount
 * and customerInfo. The fields currentTime and system_user_auth carry values from checkVersion to
 * initViews, so initViews must only run after a successful checkVersion.
 */
package com.ixlero.thewestral.UI.Splash;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.Storefront;
import com.ixlero.thewestral.ApiClient.RestApiClient;
import com.ixlero.thewestral.ApiClient.ShopifyClient;
import com.ixlero.thewestral.Application.BaseApp;
import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.User;
import com.ixlero.thewestral.Event.Event;
import com.ixlero.thewestral.Event.GlobalBus;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.DashboardActivity;
import com.ixlero.thewestral.UI.Dashboard.DrawerLocker;
import com.ixlero.thewestral.UI.Register.LoginFragment;
import com.ixlero.thewestral.UI.Register.RegisterFragment;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.databinding.ActivitySplashBinding;
import com.ixlero.thewestral.views_customwidgets.SingleShotLocationProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The DrawerLocker methods have empty bodies, so lock and unlock requests have no effect on this
 * screen.
 */
public class SplashActivity extends AppCompatActivity implements DrawerLocker, View.OnClickListener {
    /**
     * Stays null when onCreate finishes early because the activity is not the task root; the
     * methods that read it do not check for that.
     */
    ActivitySplashBinding splashBinding;
    /**
     * Both are filled from system_settings in checkVersion and read in initViews, and they keep
     * their empty defaults when the keys are missing or null. initViews overwrites
     * system_user_auth with the digits it extracts.
     */
    String currentTime="", system_user_auth="";
    /**
     * Request code for the fine location prompt. onActivityResult also tests the literal 100, but
     * that one comes from the settings screen that locationDialog opens, and it arrives through a
     * different callback.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 100;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this activity is not the root of its task it finishes at once and nothing below
        // runs, including the binding setup.
        if (!isTaskRoot())
        {
            finish();
            return;
        } else {

            splashBinding = ActivitySplashBinding.inflate(getLayoutInflater());
            setContentView(splashBinding.getRoot());
        }

        // A saved login starts a background token refresh. Routing does not wait for it;
        // nextViewOnScreen decides the route later from the stored login flag.
        if(UserHelper.getCurrentUser().getLogin().equals("true") ){
            loginAccount(UserHelper.getCurrentUser().getEmail(),UserHelper.getCurrentUser().getPassword());
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        splashBinding.textView2.setText("Copyright " + year + " @ " + getString(R.string.app_name) + ". All rights reserved \n Powered By Example Apps");
        // All three buttons share onClick. nextViewOnScreen makes them visible when splash login
        // is enabled and no login is saved.
        splashBinding.loginTv.setOnClickListener(this);
        splashBinding.createAccountTv.setOnClickListener(this);
        splashBinding.guestTv.setOnClickListener(this);

        // Logs an app-open event with an empty screen name each time creation passes the task-root
        // check.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "");
        BaseApp.mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, params);
        // Without a connection only the internet dialog appears and no config request is made. Its
        // OK button just dismisses it, so nothing on this screen retries.
        if (Constants.isInternetConnected()) {
            Constants.generateToken();
            checkVersion();
        } else {
            showInternetDialog();
        }


    }
    /**
     * EventBus subscriber. A login update that arrives while this activity is registered opens the
     * dashboard after 400 ms and finishes the splash, so Back does not return here.
     */
    @Subscribe
    public void getMessage(Event.UpdateLoginInfo updateLoginInfo) {
        new Handler().postDelayed(() -> {
            Intent dIntent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(dIntent);
            finish();
        }, 400);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens in onResume and removal only in onDestroy, so events still arrive
        // while the activity is paused or stopped. The isRegistered check prevents a second
        // register call on later resumes, which EventBus would reject.
        if (!GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard is needed because an activity that finishes inside onCreate goes to onDestroy
        // without ever reaching onResume, so it was never registered.
        if (GlobalBus.getBus().isRegistered(this)) {
            GlobalBus.getBus().unregister(this);
        }
    }
    @Override
    public void lockDrawer() {

    }

    @Override
    public void unlockDrawer() {

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the binding, so only these three buttons do
        // anything and any other view is ignored.
        if (view == splashBinding.loginTv) {
            // The login and register fragments are added over the splash into dashboardframe and
            // put on the back stack, so Back pops them and shows the splash again.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, new LoginFragment(false,true,true)).addToBackStack(null).commit();
        }else if (view == splashBinding.createAccountTv) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .add(R.id.dashboardframe, new RegisterFragment(false,true)).addToBackStack(null).commit();
        }else if (view == splashBinding.guestTv) {
            // Guests go straight to the dashboard without logging in, and the splash is finished.
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
            finish();
        }
    }

    /**
     * Asks for permission when neither fine nor coarse location is granted. With either one
     * granted, it reads the location and continues startup with checkVersion, which does not wait
     * for a fix to arrive.
     */
    private void enableMyLocationIfPermitted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermission();
        } else {
            getCurrentLocation();

            checkVersion();
        }
    }

    /**
     * Asks for fine location only. The answer arrives in onRequestPermissionsResult under
     * LOCATION_PERMISSION_REQUEST_CODE.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION)) {

            // No separate rationale is shown; the request below is made either way

        }

        // Fire off an async request to actually get the permission
        // This will show the standard permission request dialog UI
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are left to the superclass.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE)
            return;

        // An empty grantResults array, which the platform delivers when the request is
        // interrupted, is treated as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // getLocationMode is read up to three times. When it returns -1, 3 or 2, the location
            // is read right away. Any other value shows locationDialog, whose buttons resume
            // startup.
            if (Constants.getLocationMode(getApplicationContext()) == -1 || Constants.getLocationMode(getApplicationContext()) == 3 || Constants.getLocationMode(getApplicationContext()) == 2) {
                getCurrentLocation();

                checkVersion();
            } else {
                locationDialog();
            }

        } else {
            // A denial does not block the app: startup continues without coordinates.
            checkVersion();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 here is the settings screen opened by locationDialog's YES button. Whatever the
        // user changed there, startup continues with checkVersion, and only this code triggers a
        // location read.
        if (requestCode == 100) {
            getCurrentLocation();
            checkVersion();
        } else {
            checkVersion();
        }
    }

    private void getCurrentLocation() {
        try {
            // The single-shot callback writes into Constants whenever it fires, which may be after
            // the code below has already stored a last known location.
            SingleShotLocationProvider.requestSingleUpdate(getApplicationContext(),
                    location -> {
                        Constants.latitude = location.latitude;
                        Constants.longitude = location.longitude;
                    });

            // getLastKnownLocation and requestLocationUpdates need a granted permission. Without
            // fine or coarse, the method stops after the single-shot request.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            Location location = mLocationManager.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER);
            // Updates are requested at most every 2 * 60 * 1000 = 120000 ms and after 10 metres of
            // movement, all going to the shared locationListener.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 60 * 1000, 10, locationListener);
            boolean isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // When both providers are enabled the GPS block runs last, so its last known fix
            // replaces the network one.
            if (isNetworkEnabled) {
                location = mLocationManager.getLastKnownLocation(
                        LocationManager.NETWORK_PROVIDER);
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2 * 60 * 1000, 10, locationListener);
            }
            if (isGPSEnabled) {
                location = mLocationManager.getLastKnownLocation(
                        LocationManager.GPS_PROVIDER);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2 * 60 * 1000, 10, locationListener);
            }
            // Only a non-null fix is copied. getLastKnownLocation returns null when a provider has
            // no cached position, and a null from every provider leaves Constants unchanged.
            if (location != null) {
                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
            }
        } catch (Exception e) {
            // Any failure, including a provider the device does not have, is only logged. Every
            // caller continues to checkVersion regardless.
            e.printStackTrace();
        }

    }

    /**
     * Registered in getCurrentLocation for each enabled provider; every fix overwrites the
     * coordinates in Constants.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            try {

                Constants.latitude = location.getLatitude();
                Constants.longitude = location.getLongitude();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The provider and status callbacks are empty; only new fixes update state.
        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    //AlertDialog
    private void locationDialog() {
        // Offers to open the system location settings when getLocationMode reports a value other
        // than -1, 3 or 2. Both buttons dismiss the dialog and lead back to checkVersion: YES
        // through onActivityResult, NO directly.
        Dialog dialog = new Dialog(this);
        View bottomSheetView = LayoutInflater.from(this)
                .inflate(R.layout.alert_content_layout, null);
        dialog.setContentView(bottomSheetView);
        // An empty BitmapDrawable draws nothing, so the window shows only the inflated layout
        // instead of the default dialog background.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title = (TextView) bottomSheetView.findViewById(R.id.textView);
        title.setText("Location");
        TextView msg = (TextView) bottomSheetView.findViewById(R.id.textView2);
        msg.setText(R.string.unableLocation);
        TextView yesBtn = (TextView) bottomSheetView.findViewById(R.id.yes_btn);
        yesBtn.setText("YES");
        TextView noBtn = (TextView) bottomSheetView.findViewById(R.id.no_btn);
        noBtn.setText("NO");
        // Two separate drawables are built so each button has its own instance with the theme
        // colour and 25sdp corners.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.App_theme_color));
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        yesBtn.setBackground(gd);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(getResources().getColor(R.color.App_theme_color));
        gd1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        noBtn.setBackground(gd1);
        yesBtn.setOnClickListener(v -> {
            // Request code 100 routes the return from settings to onActivityResult, which reads
            // the location and continues startup.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 100);
            dialog.dismiss();
        });
        noBtn.setOnClickListener(view -> {
            checkVersion();
            dialog.dismiss();
        });

        // The width is 85% of the screen, computed in whole hundredths. For 1080 px, 1080 / 100 =
        // 10 and 10 * 85 = 850 px, rather than the exact 918. The height wraps the content.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Exchanges the saved email and password for a Shopify customer access token through a
     * Storefront mutation that also requests user errors. The call is asynchronous. On success it
     * sets the token, expiry and login flag on the current user and hands over to customerInfo,
     * which is the only step that saves the user.
     */
    public void loginAccount(String mEmailStr,String mPasswordStr) {
        Storefront.CustomerAccessTokenCreateInput input = new Storefront.CustomerAccessTokenCreateInput(mEmailStr, mPasswordStr);
        Storefront.MutationQuery query = Storefront.mutation(mutationQuery -> mutationQuery
                .customerAccessTokenCreate(input, accessTokenCreatePayloadQuery -> accessTokenCreatePayloadQuery
                        .customerAccessToken(customerAccessTokenQuery -> customerAccessTokenQuery
                                .accessToken()
                                .expiresAt())
                        .customerUserErrors(customerUserErrorQuery -> customerUserErrorQuery
                                .code()
                                .field()
                                .message())));
        ShopifyClient.getGraphClient().mutateGraph(query).enqueue(result -> {
            // A failed call, GraphQL errors or any customer user error leave the stored user
            // untouched.
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.Mutation> success = (GraphCallResult.Success<Storefront.Mutation>) result;
                if (!success.getResponse().getHasErrors()) {
                    if (success.getResponse().getData().getCustomerAccessTokenCreate().getCustomerUserErrors().size() > 0) {
                        return null;
                    }
                    else {
                        Storefront.CustomerAccessToken mCustomerAccessToken;
                        mCustomerAccessToken = success.getResponse().getData().getCustomerAccessTokenCreate().getCustomerAccessToken();
                        User user=UserHelper.getCurrentUser();
                        user.setAccess_token(mCustomerAccessToken.getAccessToken());
                        // The expiry is passed through Constants.dateTime in its string form
                        // before it is stored.
                        user.setExpireAt(Constants.dateTime(String.valueOf(mCustomerAccessToken.getExpiresAt())));
                        user.setLogin("true");

                        // The password is passed on so that customerInfo stores it again with the
                        // refreshed profile.
                        customerInfo(user, mPasswordStr);

                    }
                }
            }
            return Unit.INSTANCE;
        });
    }
    /**
     * Loads the customer profile and up to 250 saved addresses using the token that loginAccount
     * set. It copies them into the user and saves it through UserHelper; on any failure nothing is
     * saved.
     */
    public void  customerInfo(User user,String mPassword){
        Storefront.QueryRootQuery query = Storefront.query(rootQuery -> rootQuery
                .customer(user.getAccess_token(), customerQuery -> customerQuery
                        .id()
                        .email()
                        .firstName()
                        .lastName()
                        .displayName()
                        .phone()
                        .addresses(args -> args.first(250), addressConnectionQuery -> addressConnectionQuery
                                .edges(mailingAddressEdgeQuery -> mailingAddressEdgeQuery
                                        .node(mailingAddressQuery -> mailingAddressQuery
                                                .address1()
                                                .address2()
                                                .city()
                                                .country()
                                                .zip()
                                                .company()
                                                .latitude()
                                                .longitude()
                                        )))));
        ShopifyClient.getGraphClient().queryGraph(query).enqueue(result -> {
            if (result instanceof GraphCallResult.Success) {
                GraphCallResult.Success<Storefront.QueryRoot> success = (GraphCallResult.Success<Storefront.QueryRoot>) result;
                if (!success.getResponse().getHasErrors()) {
                    Storefront.Customer customer = success.getResponse().getData().getCustomer();
                    // Both the raw GraphQL id and a decoded form are kept. user_id, the decoded
                    // one, is what validateCustomer and createCustomer send to the REST API.
                    user.setOriginal_id(customer.getId().toString());
                    user.setUser_id(Constants.decodeString(customer.getId().toString()));
                    user.setFirst_name(customer.getFirstName());
                    user.setLast_name(customer.getLastName());
                    user.setFull_name(customer.getDisplayName());
                    user.setEmail(customer.getEmail());
                    user.setPhone_number(customer.getPhone());
                    user.setPassword(mPassword);

                    // The address list is rebuilt from scratch, so addresses removed on the server
                    // disappear locally; only the first 250 are returned.
                    user.addressDataArrayList=new ArrayList<>();
                    for(Storefront.MailingAddressEdge addressEdge:customer.getAddresses().getEdges()){
                        AddressData data=new AddressData();
                        data.setOriginalId(addressEdge.getNode().getId().toString());
                        String locationString =addressEdge.getNode().getId().toString();
                        // The address id keeps the decoded id up to its first question mark and
                        // drops anything after it. An id without a question mark is kept whole.
                        data.setId(Constants.decodeString(locationString).split("\\?")[0]);
                        data.setStreetAddress(addressEdge.getNode().getAddress1());
                        data.setStreetAddressOptional(addressEdge.getNode().getAddress2());
                        data.setCityName(addressEdge.getNode().getCity());
                        data.setCountryName(addressEdge.getNode().getCountry());
                        data.setPostalCode(addressEdge.getNode().getZip());
                        user.getAddressDataArrayList().add(data);
                      }
                     // Saving after the loop makes the new token and the profile persist together.
                     UserHelper.saveCurrentUser(user);

                }
            }
            return Unit.INSTANCE;
        });
    }
    /**
     * Shown when onCreate finds no connection. OK only closes it, so startup does not continue
     * from this dialog.
     */
    private void showInternetDialog() {
        Dialog dialog = new Dialog(this);
        final View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.error_dialog, null);
        dialog.setContentView(bottomSheetView);
        // Passing null clears the window background so only the inflated layout draws.
        dialog.getWindow().setBackgroundDrawable(null);
        TextView titleTv = bottomSheetView.findViewById(R.id.textView60);
        TextView msgTv = bottomSheetView.findViewById(R.id.textView62);
        TextView okBtn = bottomSheetView.findViewById(R.id.ok_btn);
        titleTv.setText(R.string.network_title);
        msgTv.setText(R.string.internet_msg);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Uses the same 85% whole-hundredths width as locationDialog, but is centred in both
        // directions.
        layoutParams.width = (width / 100) * 85;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Asks the REST API whether the user id is known and calls createCustomer for three answers:
     * status 0 with "Customer not in system", status 0 with "Customer not found", or status 1 with
     * "Customer not in system" in any letter case. A null body, any other answer or a network
     * failure does nothing.
     */
    private void validateCustomer(User user) {
        RestApiClient.getClient(RestApiClient.base_url).validateCustomer(RestApiClient.api_key, RestApiClient.secret_key,user.getUser_id()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    JSONObject responseObject;
                    if (response.body() == null)
                        return;
                    // The body is reparsed from its JSON text. A missing status or msg key throws
                    // JSONException, which is only logged.
                    responseObject = new JSONObject(response.body().toString());
                    if (responseObject.getString("status").equals("0") && responseObject.getString("msg").equals("Customer not in system")) {
                        createCustomer(user);
                    }else if (responseObject.getString("status").equals("0") && responseObject.getString("msg").equals("Customer not found")) {
                        createCustomer(user);
                    }else if (responseObject.getString("status").equals("1") && responseObject.getString("msg").equalsIgnoreCase("Customer not in system")) {
                        createCustomer(user);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }
    /**
     * Registers the user id with the REST API. The status and message are parsed, but no outcome,
     * including a network failure, changes any field or view.
     */
    private void createCustomer(User user) {
        RestApiClient.getClient(RestApiClient.base_url).createCustomer(RestApiClient.api_key, RestApiClient.secret_key,user.getUser_id()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                try {
                    JSONObject responseObject=new JSONObject(response.body().toString());
                    if (responseObject.getString("status").equals("1") ) {
                        if(responseObject.getString("msg").equals("Customer added successfully")) {

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
        });
    }
    /**
     * Central startup step. It fetches app data, stores the whole JSON in Constants.app_json, and
     * on status "1" fills the shared settings and the category bar before passing both minimum
     * versions to openApp. Any other status, a null body, a JSONException or a network failure
     * ends in errorDialog, and startup stops there.
     */
    private void checkVersion() {
        RestApiClient.getClient(RestApiClient.rest_url).getAppData("application/json").enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.body() != null) {
                    try {
                        // app_json is assigned before the status check, so it holds the latest
                        // response even when that response reports failure.
                        Constants.app_json = new JSONObject(response.body().toString());
                        if (Constants.app_json.getString("status").equals("1")) {
                            // Both version keys are required. A missing one throws JSONException,
                            // which leads to errorDialog with a message built from the HTTP status
                            // code.
                            String currVersion = Constants.app_json.getString("android_min_verion");
                            String store_version = Constants.app_json.getString("android_min_verion_store");
                            JSONObject systemSettings = Constants.app_json.getJSONObject("system_settings");
                            // dashboard.settings and its search object must also exist, because
                            // the search bar margin is read from them below.
                            JSONObject innerSettings = systemSettings.getJSONObject("dashboard").getJSONObject("settings");
                            // The shared category list is cleared before the loop refills it
                            // through getSuperCategoryDataArrayList, so a repeated call does not
                            // keep old entries.
                            Constants.superCategoryDataArrayList = null;
                            Constants.getSuperCategoryDataArrayList();
                           // Optional values are read only when present and not null. Missing ones
                           // keep their current values, except app_colors.
                           if (Constants.app_json.has("product_description_style") && !Constants.app_json.isNull(("product_description_style")))
                                Constants.product_description_style = Constants.app_json.getString("product_description_style");
                            if (systemSettings.has("system_date_time") && !systemSettings.isNull(("system_date_time")))
                                currentTime = systemSettings.getString("system_date_time");
                            if (systemSettings.has("system_user_auth") && !systemSettings.isNull(("system_user_auth")))
                                system_user_auth = systemSettings.getString("system_user_auth");

                            // app_colors falls back to an empty object, so initViews and
                            // showUpdateDialog can call has() on it without a null check.
                            if (systemSettings.has("app_colors") && !systemSettings.isNull(("app_colors")))
                                Constants.app_colors = systemSettings.getJSONObject("app_colors");
                            else
                                Constants.app_colors = new JSONObject();
                           // JSONObject.isNull is also true for an absent key, so the margin is
                           // parsed only when a value is actually there.
                           if (!innerSettings.getJSONObject("search").isNull(("search_bar_margin_top")))
                                Constants.header_margin = Integer.parseInt(innerSettings.getJSONObject("search").getString("search_bar_margin_top"));

                            // For Category Bar data
                            JSONArray categoryBar = systemSettings.getJSONArray("category_bar");
                            // Null array slots are skipped. Every other entry becomes one
                            // SuperCategoryData, appended in array order.
                            for (int i = 0; i < categoryBar.length(); i++) {
                                if (!categoryBar.isNull(i)) {
                                    JSONObject object = categoryBar.getJSONObject(i);
                                    SuperCategoryData superCategoryData = new SuperCategoryData();
                                    // The id is stored through Constants.encodeString with the
                                    // "Collection" type. category_id, name and
                                    // display_category_page are required, so a single malformed
                                    // entry fails the whole response with errorDialog.
                                    superCategoryData.setCategory_id(Constants.encodeString("Collection", object.getString("category_id")));
                                    superCategoryData.setCategory_name(object.getString("name"));
                                    if (object.has("icon") && !object.isNull(("icon")))
                                        superCategoryData.setImage(object.getString("icon"));
                                    else
                                        superCategoryData.setImage("");
                                    superCategoryData.setDisplay_category_page(object.getString("display_category_page"));
                                    // isNull also covers a missing key, so inner_identifier stays
                                    // unset when it is absent.
                                    if (!object.isNull(("inner_identifier")))
                                        superCategoryData.setInner_identifier(object.getString("inner_identifier"));
                                    if (object.has("product_type") && !object.isNull(("product_type")))
                                        superCategoryData.setTag(object.getString("product_type"));
                                    if (object.has("cell_colour") && !object.isNull(("cell_colour")))
                                        superCategoryData.setColor(object.getString("cell_colour"));
                                    if (object.has("title_colour") && !object.isNull(("title_colour")))
                                        superCategoryData.setText_color(object.getString("title_colour"));
                                    //for collection under category
                                    superCategoryData.collectionDataArrayList = new ArrayList<>();
                                    // The category page setting is stored as a JSON string, and
                                    // only for entries whose display_category_page is "1".
                                    if (superCategoryData.getDisplay_category_page().equals("1") && object.has("category_page_setting") && !object.isNull(("category_page_setting"))) {
                                        superCategoryData.setCategory_page_setting(object.getJSONObject("category_page_setting").toString());
                                    }
                                    Constants.getSuperCategoryDataArrayList().add(superCategoryData);
                                }
                            }
                            // End of category Bar data
                            openApp(currVersion,store_version);
                        } else {
                            // A status other than "1" shows the generic error. app_json has
                            // already been stored, but nothing else is set.
                            errorDialog(getString(R.string.error_msg));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorDialog(Constants.getReturnError(""+response.code()));
                    }
                }
                else {
                    errorDialog(Constants.getReturnError(""+response.code()));
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                errorDialog(getString(R.string.error_msg));

            }
        });
    }

    /**
     * Routes by version. An installed version below android_min_verion gives a forced update
     * dialog, one below android_min_verion_store gives an optional one, and otherwise initViews
     * runs. An empty store version is replaced by the installed one, which compares equal, so no
     * optional update is offered.
     */
    private void openApp(String currVersion,String store_version) {
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            double currentVersion = Double.parseDouble( pInfo.versionName);
            Log.e("Curr Version", String.valueOf(currentVersion));
            if (store_version.isEmpty())
                store_version = pInfo.versionName;
            double MinVersion = Double.parseDouble(currVersion);
            Log.e("Server Version", String.valueOf(MinVersion));
            double MinVersionStore = Double.parseDouble(store_version);
            Log.e("PLay Store Version", String.valueOf(MinVersionStore));
            // compareVersions makes the decision. For installed 1.9 and minimum 1.10 it returns a
            // negative value, so the update is forced.
            if (compareVersions(pInfo.versionName, currVersion) < 0) {
                showUpdateDialog("Force");
            } else {
                if (compareVersions(pInfo.versionName, store_version) < 0) {
                    showUpdateDialog("Later");
                } else {
                    initViews();
                }
            }
        } catch (Exception e) {
            // Any failure here, including a version part that is not a number, shows the generic
            // error and stops startup.
            e.printStackTrace();
            errorDialog(getString(R.string.error_msg));
        }
    }

    /** Compares dotted versions part by part, so that 1.10 comes after 1.9. */
    private static int compareVersions(String version, String other) {
        // Missing parts count as zero, so "2" and "2.0" compare equal. The result is the first
        // non-zero Integer.compare, negative when version is lower. A part that is not a whole
        // number throws NumberFormatException.
        String[] parts = version.split("\\."), otherParts = other.split("\\.");
        for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
            int compared = Integer.compare(i < parts.length ? Integer.parseInt(parts[i]) : 0,
                    i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0);
            if (compared != 0) {
                return compared;
            }
        }
        return 0;
    }

    /**
     * Applies the splash_login colours and designs to the three buttons. It then checks the expiry
     * taken from system_user_auth against the server time in currentTime, and either continues to
     * nextViewOnScreen or shows the unavailable message. enabled_splash_login stays 0 when
     * splash_login is missing, which later sends the user straight to the dashboard.
     */
    private void initViews() {
        try {
            int enabled_splash_login=0;
        if(Constants.app_colors.has("splash_login")&&!Constants.app_colors.isNull(("splash_login"))){
            JSONObject registerObject=Constants.app_colors.getJSONObject("splash_login");
            // "enabled" is stored as a string and parsed here. Only 1 later shows the buttons; any
            // other number counts as disabled.
            enabled_splash_login=Integer.parseInt(registerObject.getString("enabled"));
            // Each button gets 25sdp corners for "rounded" and 8sdp otherwise, but the background
            // is applied only for "rounded" or "rectangle". Any other design keeps the layout's
            // background, while the text colour is still set.
            GradientDrawable buttonBackground = new GradientDrawable();
            // Color.parseColor throws IllegalArgumentException on a value it cannot read. The
            // generic catch turns that into the unavailable dialog, and the expiry check is
            // skipped.
            buttonBackground.setColor(Color.parseColor(registerObject.getString("register_button_background")));
            if(registerObject.getString("register_button_design").equals("rounded")){
                buttonBackground.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
            }
            else {
                buttonBackground.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._8sdp));
            }
            if(registerObject.getString("register_button_design").equals("rounded") || registerObject.getString("register_button_design").equals("rectangle")){
                splashBinding.createAccountTv.setBackground(buttonBackground);
            }
            splashBinding.createAccountTv.setTextColor(Color.parseColor(registerObject.getString("register_button_text")));

            GradientDrawable gd3 = new GradientDrawable();
            gd3.setColor(Color.parseColor(registerObject.getString("login_button_background")));
            if(registerObject.getString("login_button_design").equals("rounded")){
                gd3.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
            }
            else {
                gd3.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._8sdp));
            }
            if(registerObject.getString("login_button_design").equals("rounded") || registerObject.getString("login_button_design").equals("rectangle") ){
                splashBinding.loginTv.setBackground(gd3);
            }
            splashBinding.loginTv.setTextColor(Color.parseColor(registerObject.getString("login_button_text")));


            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(registerObject.getString("guest_button_background")));
            if(registerObject.getString("guest_button_design").equals("rounded")){
                gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
            }
            else {
                gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._8sdp));
            }
            if(registerObject.getString("guest_button_design").equals("rounded") || registerObject.getString("guest_button_design").equals("rectangle") ){
                splashBinding.guestTv.setBackground(gd);
            }
            splashBinding.guestTv.setTextColor(Color.parseColor(registerObject.getString("guest_button_text")));

        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The value is Base64-decoded and the text between the first and any second "//" is
            // split on "/". Its last segment then loses three characters at each end and is parsed
            // as seconds. Decoded text without "//" makes value[1] throw, which ends in the
            // unavailable dialog.
            byte[] decodedBytes = Base64.decode(system_user_auth, Base64.DEFAULT);
            String decoded = new String(decodedBytes);
            // The expiry timestamp is wrapped in the last path segment of the decoded URL
            String[] value = decoded.split("//");
            String lastSegment = value[1];
            String[] lastSegments = lastSegment.split("/");
            // For a 16-character segment, substring(3) and the cut of the last three characters
            // leave characters 3 to 12, ten in all. A segment of six characters or fewer leaves
            // nothing to parse and throws.
            system_user_auth = lastSegments[lastSegments.length-1].substring(3);
            system_user_auth=system_user_auth.substring(0, system_user_auth.length()-3);
            long milliSeconds = Long.parseLong(system_user_auth);
            // The value is in seconds, hence the multiplication by 1000. Formatting and reparsing
            // with sdf drops any sub-second part and uses the device time zone, the same zone that
            // currentTime is parsed in.
            Date date = new Date(milliSeconds*1000L);
            date = sdf.parse(    sdf.format(date));
             Date curr_date=new Date();
             // currentTime must match yyyy-MM-dd HH:mm:ss. A missing or differently formatted
             // value makes parse throw, and the unavailable dialog appears.
             curr_date=sdf.parse(currentTime);
            long diff = date.getTime() - curr_date.getTime();
            // Integer division truncates toward zero, so anything less than a full day past expiry
            // gives days 0 and passes. For example, 10 hours past gives -36000000 / 86400000 = 0,
            // while 30 hours past gives -108000000 / 86400000 = -1.
            long days = diff / (1000 * 60 * 60 * 24);
            if (days >= 0) {
                nextViewOnScreen(enabled_splash_login);
            } else {

                // Allow a grace period of 7 days after expiry
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DATE, 7);
                Date later = sdf.parse(sdf.format(cal.getTime()));
                diff = later.getTime() - curr_date.getTime();
                days = diff / (1000 * 60 * 60 * 24);

                if (days>=0) {
                    nextViewOnScreen(enabled_splash_login);
                } else {
                    errorDialog("Sorry! We are currently unavailable. Please check back later");
                }
            }

        } catch (JSONException e) {
            // A JSONException from the colour settings is only logged. No dialog and no navigation
            // follow, so the splash stays as it is.
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
            errorDialog("Sorry! We are currently unavailable. Please check back later");
        }
    }
    /**
     * Loads the collection inner pages, then routes. With splash login disabled, or enabled with a
     * saved login, the dashboard opens after 100 ms and the splash finishes. With it enabled and
     * no saved login, the three buttons become visible and onClick takes over.
     */
    private void nextViewOnScreen(int enabled_splash_login) {
        // Set Collection Inner Pages
        Constants.getCollectionInnerPages();
        if (enabled_splash_login == 1) {
            // The login flag is compared as the string "true", the value that loginAccount stores.
            if(UserHelper.getCurrentUser().getLogin().equals("true") ){
                new Handler().postDelayed(() -> {
                    Intent dIntent = new Intent(getApplicationContext(), DashboardActivity.class);
                    startActivity(dIntent);
                    finish();
                }, 100);
            }
            else {
                splashBinding.loginTv.setVisibility(View.VISIBLE);
                splashBinding.createAccountTv.setVisibility(View.VISIBLE);
                splashBinding.guestTv.setVisibility(View.VISIBLE);
            }
        } else {
            new Handler().postDelayed(() -> {
                Intent dIntent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(dIntent);
                finish();
            }, 100);
        }
    }

    /**
     * Builds an update prompt that cannot be cancelled. "Force" shows only the update button, so
     * Back cannot dismiss it and startup does not continue. Any other value shows Yes and No, and
     * No resumes startup.
     */
    private void showUpdateDialog(String msg) {
        Dialog dialog = new Dialog(SplashActivity.this);
        View bottomSheetView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.app_update_availbale, null);
        dialog.setContentView(bottomSheetView);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(null);
        TextView appVersionTV = (TextView) bottomSheetView.findViewById(R.id.appVersionTV);
        appVersionTV.setText(getString(R.string.force_update));
        TextView UpdateForceTV = (TextView) bottomSheetView.findViewById(R.id.UpdateForceTV);
        TextView YesTV = (TextView) bottomSheetView.findViewById(R.id.YesTV);
        TextView NoTV = (TextView) bottomSheetView.findViewById(R.id.NoTV);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(getResources().getColor(R.color.App_theme_color));
        gd.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        UpdateForceTV.setBackground(gd);
        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(getResources().getColor(R.color.App_theme_color));
        gd1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
        // YesTV and NoTV share gd1 at first. When general colours exist, gd1 is recoloured and
        // moved to the force button, and the Yes and No pair switch to gd3.
        YesTV.setBackground(gd1);
        NoTV.setBackground(gd1);
        if (msg.equals("Force")) {
            UpdateForceTV.setVisibility(View.VISIBLE);
            YesTV.setVisibility(View.INVISIBLE);
            NoTV.setVisibility(View.INVISIBLE);
            appVersionTV.setText(getString(R.string.force_update));
        } else {
            appVersionTV.setText(getString(R.string.later_update));
            UpdateForceTV.setVisibility(View.INVISIBLE);
            YesTV.setVisibility(View.VISIBLE);
            NoTV.setVisibility(View.VISIBLE);
        }
        try {
            // Colours from app_colors.general override the theme colour when present. A missing
            // button_background or button_text key throws JSONException, which is logged and
            // leaves the remaining overrides unapplied, while the dialog still shows.
            if(Constants.app_colors.has("general") && !Constants.app_colors.isNull("general")) {
                gd1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gd1.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                UpdateForceTV.setBackground(gd1);
                GradientDrawable gd3 = new GradientDrawable();
                gd3.setColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_background")));
                gd3.setCornerRadius(getResources().getDimensionPixelSize(R.dimen._25sdp));
                YesTV.setBackground(gd3);
                NoTV.setBackground(gd3);
                UpdateForceTV.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                YesTV.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
                NoTV.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("general").getString("button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UpdateForceTV.setOnClickListener(v -> {
            final String appPackageName = getPackageName();
            try {
                // The store web page is tried first, and the market scheme is the fallback when no
                // app can open it. The dialog then closes with no further navigation.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }
            dialog.dismiss();
        });
        YesTV.setOnClickListener(v -> {
            final String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }
            dialog.dismiss();
        });
        // No closes the optional prompt and continues with initViews, the same step openApp takes
        // when no update is needed.
        NoTV.setOnClickListener(v -> {
            dialog.dismiss();
            initViews();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is 80% of the screen with the same whole-hundredths rounding: 1080 px gives 10
        // * 80 = 800 px.
        layoutParams.width = (width / 100) * 80;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
    /**
     * Shows a message with a single OK button that only dismisses it. Startup does not resume, so
     * after a config or network error the user stays on the splash.
     */
    private void errorDialog(String error) {
        Dialog dialog = new Dialog(this);

        View bottomSheetView = LayoutInflater.from(this)
                .inflate(R.layout.error_content_layout, null);
        dialog.setContentView(bottomSheetView);
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        TextView title = (TextView) bottomSheetView.findViewById(R.id.textView);
        title.setText("Error");
        TextView msg = (TextView) bottomSheetView.findViewById(R.id.textView2);
        msg.setText(error);
        TextView okBtn = (TextView) bottomSheetView.findViewById(R.id.yes_btn);
        okBtn.setText("OK");

        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = (int) displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width follows the same 85% rule as the other dialogs, centred horizontally only.
        layoutParams.width = (width / 100) * 85;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

}
