/*
 * Fills one address row from its AddressData and connects the row's edit and delete icons to the
 * listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Account;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.databinding.ItemUserAddressBinding;

import java.util.ArrayList;

public class UserAddressHolder extends RecyclerView.ViewHolder{

    ItemUserAddressBinding itemView;
    Context context;
    UserAddressAdapter.UserAddressListener listener;
    public UserAddressHolder(ItemUserAddressBinding itemView, Context context, UserAddressAdapter.UserAddressListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(ArrayList<AddressData> addressDataArrayList, AddressData data, int position){
        itemView.addressTv.setText(data.getStreetAddress());

        // The optional street line must not be null. When it is empty, the view is made INVISIBLE,
        // so the row keeps the same height as rows that show it.
        if(data.getStreetAddressOptional().isEmpty()){
            itemView.address2Tv.setVisibility(View.INVISIBLE);
        }else {
            itemView.address2Tv.setVisibility(View.VISIBLE);
            itemView.address2Tv.setText(data.getStreetAddressOptional());
        }

        // When the list holds a single entry, the delete icon is hidden, so the last remaining
        // address cannot be deleted from this row.
        if(addressDataArrayList.size() == 1){
            itemView.deleteAddressIv.setVisibility(View.INVISIBLE);
        }else {
            itemView.deleteAddressIv.setVisibility(View.VISIBLE);
        }

        // Each lambda captures the data and position from this bind, and the next bind replaces
        // both listeners.
        itemView.updateAddressIv.setOnClickListener(view -> listener.onEditAddress(data,position));
        itemView.deleteAddressIv.setOnClickListener(view -> listener.onDeleteAddress(data,position));
    }
}
