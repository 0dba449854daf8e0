/*
 * Shows a list of AddressData in a RecyclerView, one row per entry, and forwards edit and delete
 * taps to a UserAddressListener. Rows are inflated from the item binding and filled by
 * UserAddressHolder, which receives the whole list so that it can see how many entries there are.
 * The adapter keeps the list it is given, so changes to that list appear only after the caller
 * notifies the adapter.
 */
package com.ixlero.thewestral.UI.Dashboard.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.AddressData;
import com.ixlero.thewestral.databinding.ItemUserAddressBinding;

import java.util.ArrayList;

public class UserAddressAdapter extends RecyclerView.Adapter<UserAddressHolder> {
    ArrayList<AddressData> addressDataArrayList;
    UserAddressListener listener;
    Context context;
    public UserAddressAdapter(Context context, ArrayList<AddressData> addressDataArrayList, UserAddressListener listener) {
        this.context = context;
        this.addressDataArrayList = addressDataArrayList;
        this.listener = listener;
    }

    @Override
    public UserAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemUserAddressBinding itemView = ItemUserAddressBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new UserAddressHolder(itemView, context,listener);
    }

    @Override
    public void onBindViewHolder(UserAddressHolder holder, int position) {
        // The full list is passed along with the entry so the holder can use the list size to
        // decide whether deleting is allowed.
        holder.bind(addressDataArrayList,addressDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return addressDataArrayList.size();
    }

    /**
     * Both callbacks receive the entry and the position it had when its row was last bound.
     */
    public interface UserAddressListener{
        void onEditAddress(AddressData data, int position);
        void onDeleteAddress(AddressData data, int position);
    }


}
