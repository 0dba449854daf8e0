/*
 * Sets up app-wide services once per process start: Facebook SDK and event logging, a static app
 * context, a Geocoder for the default locale, and Firebase Analytics. It also restores the saved
 * cart from JSON, resets the order list, and starts two background threads. One video proxy cache
 * is built lazily on first request and shared.
 */
package com.ixlero.thewestral.Application;

import android.app.Application;
import android.content.Context;
import android.location.Geocoder;
import android.os.StrictMode;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.Utils.UserHelper;
import com.ixlero.thewestral.views_customwidgets.CountryThread;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class BaseApp extends Application {

    /**
     * Set at the start of onCreate and null before that, so static readers must not run earlier.
     */
    public static Context sContext;
    public static Geocoder geocoder;
    public static FirebaseAnalytics mFirebaseAnalytics;
    private HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        setAppContext(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookSdk.setAutoInitEnabled(true);
        AppEventsLogger.activateApp(this);

        Constants.generateToken();

        // Reads sContext, which is why setAppContext runs first in onCreate.
        geocoder = new Geocoder(sContext, Locale.getDefault());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Only a non-empty saved string is parsed; otherwise Constants.cartDataArrayList keeps its
        // current value.
        if (!UserHelper.getCartListStr().isEmpty()){
            Constants.cartDataArrayList = null;
            Gson gson = new Gson();
            // TypeToken keeps the generic element type so Gson builds CartData objects rather than
            // plain maps.
            Type listType = new TypeToken<ArrayList<CartData>>(){}.getType();
            Constants.cartDataArrayList = gson.fromJson(UserHelper.getCartListStr(), listType);
        }

        Constants.orderDataArrayList = null;
        Constants.getOrderDataArrayList();

        new JsonThread().start();
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // permitAll turns off StrictMode's disk and network checks for the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        new CountryThread().start();
    }

    public static Context getAppContext() {
        return sContext;
    }
    private void setAppContext(Context context) {
        sContext = this;
    }

    /**
     * Creates the proxy on the first call and reuses it afterwards; the cast needs the application
     * context to be a BaseApp.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        BaseApp app = (BaseApp) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Caps the cache at 1024*1024*1024 = 1,073,741,824 bytes and 50 files.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       // 1 GB
                .maxCacheFilesCount(50)
                .build();
    }
}
