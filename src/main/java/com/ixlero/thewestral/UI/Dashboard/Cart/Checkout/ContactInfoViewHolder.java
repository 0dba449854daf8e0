/*
 * Binds one contact entry into a row, showing the key as the label and the value as the text.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart.Checkout;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.ContactInfo;
import com.ixlero.thewestral.databinding.ItemUserBinding;

public class ContactInfoViewHolder extends RecyclerView.ViewHolder {

    ItemUserBinding itemView;
    Context context;

    public ContactInfoViewHolder(@NonNull ItemUserBinding itemView, Context context) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
    }

    public void bind(ContactInfo contactInfo, int pos) {

        // INVISIBLE rather than GONE keeps the divider's space, so the first row keeps the same
        // layout as the rest; every later row shows the line.
        if (pos == 0) {
            itemView.dividerInfo.setVisibility(View.INVISIBLE);
        } else {
            itemView.dividerInfo.setVisibility(View.VISIBLE);
        }

        itemView.userNameLabel.setText(contactInfo.getKeyName());
        itemView.nameTv.setText(contactInfo.getKeyValue());

    }
}
