/*
 * requestSingleUpdate chooses a provider and registers a one-shot listener whose only working
 * method turns the Location into GPSCoordinates for the callback. When there is no location
 * service or no enabled provider it returns without a request, so the callback is never called and
 * the caller gets no sign of it.
 */
package com.ixlero.thewestral.views_customwidgets;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the LocationManager for one fix (network when enabled, otherwise GPS) and hands it to the
 * callback once. Without a location permission or an enabled provider nothing is requested.
 */
public class SingleShotLocationProvider {

    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    public static void requestSingleUpdate(final Context context, final LocationCallback callback) {
        // getSystemService can return null, handled by returning below.
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        String provider;
        // The network provider is tried first; GPS is used only when network is disabled.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else {
            return;
        }
        try {
            // Listening on the main looper means the callback runs on the UI thread, so callers
            // can touch views from it.
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onNewLocationAvailable(new GPSCoordinates(location.getLatitude(), location.getLongitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // No location permission yet: the callers ask for it and read the location themselves.
        }
    }

    /**
     * Mutable holder for the latitude and longitude in degrees, copied from the Location.
     */
    public static class GPSCoordinates {
        public double latitude;
        public double longitude;

        public GPSCoordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
