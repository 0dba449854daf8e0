package com.ixlero.thewestral.Utils;

import android.content.Context;

/**
 * What kind of device the app runs on, for choosing layouts.
 */
public class DeviceUtils {

    /**
     * Returns "tablet" when the smallest screen width is 600dp or more, otherwise "phone".
     */
    public static String getDeviceType(Context context) {
        if (context.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return "tablet";
        }
        return "phone";
    }
}
