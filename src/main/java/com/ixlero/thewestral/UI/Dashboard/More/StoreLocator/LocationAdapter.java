/*
 * Binds a list of store locations to cells, with one LocationViewHolder per item. The same context
 * and click listener go to every holder, so tapping any cell reports that cell's LocationData to a
 * single receiver. The list is held by reference, so changes to it appear only after a notify
 * call.
 */
package com.ixlero.thewestral.UI.Dashboard.More.StoreLocator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.LocationData;
import com.ixlero.thewestral.databinding.ItemLocationBinding;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {
    Context context;
    ArrayList<LocationData> locationDataArrayList;
    LocationClick listener;

    public LocationAdapter(Context context, ArrayList<LocationData> locationDataArrayList, LocationClick listener) {
        this.context = context;
        this.locationDataArrayList = locationDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and without attaching, because RecyclerView adds the
        // row view itself.
        ItemLocationBinding itemLocationBinding = ItemLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocationViewHolder(itemLocationBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        holder.bind(locationDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return locationDataArrayList.size();
    }

    /**
     * Implemented by the screen that reacts to a tapped location.
     */
    public interface LocationClick {
        void onLocationClick(LocationData locationData);
    }
}
