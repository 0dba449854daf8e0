/*
 * Shows one row for each city group in a list of StoreLocatorData. Each row's holder builds its
 * own nested location grid. The location click listener is passed down unchanged, so taps in any
 * nested grid reach the same receiver.
 */
package com.ixlero.thewestral.UI.Dashboard.More.StoreLocator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.StoreLocatorData;
import com.ixlero.thewestral.databinding.ItemLocatorHeaderBinding;

import java.util.ArrayList;

public class LocatorHeaderAdapter extends RecyclerView.Adapter<LocatorHeaderHolder> {
    Context context;
    ArrayList<StoreLocatorData> storeLocatorDataArrayList;
    LocationAdapter.LocationClick listener;
    public LocatorHeaderAdapter(Context context, ArrayList<StoreLocatorData> storeLocatorDataArrayList, LocationAdapter.LocationClick listener) {
        this.context = context;
        this.storeLocatorDataArrayList = storeLocatorDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LocatorHeaderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and without attaching, because RecyclerView adds the
        // row itself.
        ItemLocatorHeaderBinding locatorHeaderBinding = ItemLocatorHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocatorHeaderHolder(locatorHeaderBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull LocatorHeaderHolder holder, int position) {
        // Each row receives a whole city entry, including that city's location list.
        holder.bind(storeLocatorDataArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return storeLocatorDataArrayList.size();
    }
}
