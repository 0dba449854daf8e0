package com.ixlero.thewestral;

import com.ixlero.thewestral.UI.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn test -Pstart): launches the app's launcher activity under Robolectric against the
 * stand-in servers and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        SplashActivity splash = AppRun.launch();
        System.out.println("=== " + splash.getClass().getSimpleName() + " ===");
        System.out.print(AppRun.screen(splash));
        System.out.println("=== dialog ===");
        System.out.print(AppRun.dialog());
        System.out.println("===");
    }
}
