/*
 * Fills one location cell with its name, address and time, and makes a tap anywhere on the cell
 * report that cell's LocationData to the listener.
 */
package com.ixlero.thewestral.UI.Dashboard.More.StoreLocator;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.LocationData;
import com.ixlero.thewestral.databinding.ItemLocationBinding;

public class LocationViewHolder extends RecyclerView.ViewHolder {
    ItemLocationBinding itemView;
    Context context;
    LocationAdapter.LocationClick listener;


    public LocationViewHolder(@NonNull ItemLocationBinding itemView, Context context, LocationAdapter.LocationClick listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The position argument is not read.
     */
    public void bind(LocationData locationData, int position) {
        itemView.locationName.setText(locationData.getLocation_name());
        itemView.addressTv.setText(locationData.getLocation_address());
        itemView.timeTv.setText(locationData.getLocation_time());
        itemView.timeTv.setText(locationData.getLocation_time());
        itemView.timeTv.setText(locationData.getLocation_time());
        // The listener is set again on every bind, so a recycled cell reports the location it now
        // shows and not an earlier one.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLocationClick(locationData);
            }
        });
    }
}
