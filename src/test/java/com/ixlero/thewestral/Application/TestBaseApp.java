package com.ixlero.thewestral.Application;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * BaseApp as a device starts it: the content providers the manifest declares (Firebase's and Picasso's
 * initialisers) are created before Application.onCreate. Robolectric does not create them itself;
 * robolectric.properties names this class as the application.
 */
public class TestBaseApp extends BaseApp {

    @Override
    public void onCreate() {
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create();
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        super.onCreate();
    }
}
