/*
 * Lists contact option labels as tappable rows. Each holder receives the whole list and its own
 * position, and reports the tapped label with that index to a ContactListener.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.databinding.ItemContactUsBinding;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    Context context;
    ArrayList<String> contactArrayList;
    ContactListener listener;

    public ContactAdapter(Context context, ArrayList<String> contactArrayList, ContactListener listener) {
        this.context = context;
        this.contactArrayList = contactArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemContactUsBinding itemContactUsBinding = ItemContactUsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactViewHolder(itemContactUsBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        // Passes the whole list rather than one item, and the holder indexes into it by position.
        holder.bind(contactArrayList, position);
    }

    @Override
    public int getItemCount() {
        return contactArrayList.size();
    }

    public interface ContactListener {
        /**
         * Receives the tapped label and its index, so the receiver can branch on either one.
         */
        void onContact(String data_value, int position);
    }
}
