/*
 * Shows a list of AddressData rows in a RecyclerView, each drawn by AddressViewHolder from an
 * ItemAddressBinding layout. The adapter hands its context and AddressListener to every holder it
 * creates, so a tap on any row reaches the same listener with that row's data and position.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.databinding.ItemAddressBinding;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
    Context context;
    ArrayList<AddressData>addressDataArrayList;
    AddressListener listener;

    public AddressAdapter(Context context, ArrayList<AddressData> addressDataArrayList, AddressListener listener) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.listener = listener;
    }
    /**
     * Swaps in the new list reference without copying its items, then redraws every row, since no
     * finer change notification is sent.
     */
    public void setData(ArrayList<AddressData> addressDataArrayList){
        this.addressDataArrayList=addressDataArrayList;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAddressBinding  itemAddressBinding=ItemAddressBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new AddressViewHolder(itemAddressBinding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // The position is passed on so the holder can report it back through the listener when the
        // row is tapped.
        holder.bind(addressDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }
    public interface AddressListener {
        void onAddress(AddressData addressData, int position);

    }
}
