/*
 * Fills one address row: the text joins the optional and main street parts, the radio icon follows
 * the selected flag, and a tap reports the row to the listener given by AddressAdapter.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Information;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemAddressBinding;

public class AddressViewHolder extends RecyclerView.ViewHolder {
    ItemAddressBinding itemView;
    Context context;
    AddressAdapter.AddressListener listener;
    public AddressViewHolder(@NonNull ItemAddressBinding itemView, Context context, AddressAdapter.AddressListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }

    public void bind(AddressData addressData, int position) {
        // With no optional part only the street address shows; otherwise the optional part comes
        // first, so "Apt 4" and "12 Main St" give "Apt 4, 12 Main St".
        if(addressData.getStreetAddressOptional().isEmpty()){
            itemView.addressTv.setText(addressData.getStreetAddress());
        }else {
            itemView.addressTv.setText(addressData.getStreetAddressOptional()+", "+addressData.getStreetAddress());
        }
        if(addressData.isSelected()){
            itemView.selectedView.setImageResource(R.drawable.selected_radio);
        }else {
            itemView.selectedView.setImageResource(R.drawable.unselected_radio);
        }
        // The listener is replaced on every bind, so the data and position reported are those of
        // the latest bind of this recycled view.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAddress(addressData,position);
            }
        });
    }
}
