/*
 * Adapts one Picasso load to a Google Maps marker: the marker is fixed at construction and gets
 * the loaded bitmap as its icon. Picasso keeps targets only weakly, so the caller must hold this
 * object until the load ends.
 */
package com.ixlero.thewestral.UI.Dashboard.Order.OrderDetail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that sets the loaded bitmap as the icon of a Google Maps marker.
 */
public class PicassoMarker implements Target {

    private final Marker marker;

    public PicassoMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Marker.setIcon takes a BitmapDescriptor, so the bitmap is wrapped first.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    /**
     * On failure the marker keeps the icon it already had.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    /**
     * No placeholder icon is shown while loading.
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
