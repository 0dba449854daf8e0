/*
 * Binds a city header row by setting the city name and filling an inner two-column grid with that
 * city's locations.
 */
package com.ixlero.thewestral.UI.Dashboard.More.StoreLocator;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.StoreLocatorData;
import com.ixlero.thewestral.databinding.ItemLocatorHeaderBinding;

public class LocatorHeaderHolder extends RecyclerView.ViewHolder {

    ItemLocatorHeaderBinding itemView;
    Context context;
    LocationAdapter.LocationClick listener;

    public LocatorHeaderHolder(@NonNull ItemLocatorHeaderBinding itemView, Context context, LocationAdapter.LocationClick listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(StoreLocatorData storeLocatorData) {
        itemView.cityName.setText(storeLocatorData.getLocator_city());
        // A new two-column layout manager and a new adapter are created on every bind, so a
        // recycled row never keeps the previous city's grid.
        itemView.storeLocationRv.setLayoutManager(new GridLayoutManager(context,2));
        LocationAdapter locationAdapter = new LocationAdapter(context, storeLocatorData.getLocationDataArrayList(), listener);
        itemView.storeLocationRv.setAdapter(locationAdapter);
        // The adapter has just been set, so this call only asks for a full draw of the new list.
        locationAdapter.notifyDataSetChanged();
    }
}
