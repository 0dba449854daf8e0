/*
 * Shows ContactInfo key/value pairs in a RecyclerView, with one ContactInfoViewHolder per entry.
 * Each bind passes the position along so that the holder can treat the first row differently.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.ContactInfo;
import com.ixlero.thewestral.databinding.ItemUserBinding;

import java.util.ArrayList;

public class ContactInfoAdapter extends RecyclerView.Adapter<ContactInfoViewHolder> {

    Context context;
    ArrayList<ContactInfo> contactInfoArrayList;

    /**
     * The list is kept by reference, so the caller must notify the adapter itself after changing
     * it.
     */
    public ContactInfoAdapter(Context context, ArrayList<ContactInfo> contactInfoArrayList) {
        this.context = context;
        this.contactInfoArrayList = contactInfoArrayList;
    }

    @NonNull
    @Override
    public ContactInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemUserBinding binding =
                ItemUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Holders use the adapter's context, not the parent view's context.
        return new ContactInfoViewHolder(binding, context);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactInfoViewHolder holder, int position) {
        // The position lets the holder hide the divider above the first row.
        holder.bind(contactInfoArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return contactInfoArrayList.size();
    }

}
