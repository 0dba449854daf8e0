package com.ixlero.thewestral.Application;

import com.google.firebase.provider.FirebaseInitProvider;
import com.ixlero.thewestral.Event.GlobalBus;
import com.squareup.picasso.PicassoProvider;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * BaseApp as a device starts it: the content providers the manifest declares (Firebase's and Picasso's
 * initialisers) are created before Application.onCreate. Robolectric does not create them itself;
 * robolectric.properties names this class as the application. Each test is a new process, so it also starts
 * with a new event bus: screens of earlier tests in the same JVM hear nothing more.
 */
public class TestBaseApp extends BaseApp {

    @Override
    public void onCreate() {
        try {
            for (Field bus : new Field[]{EventBus.class.getDeclaredField("defaultInstance"), GlobalBus.class.getDeclaredField("sBus")}) {
                bus.setAccessible(true);
                bus.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create();
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        super.onCreate();
    }
}
