/*
 * Binds one contact label. When the color settings held in Constants.app_colors contain a non-null
 * "settings" object, the label is styled as a rounded button using the configured background and
 * text colors. A JSONException from any lookup is printed, and the styling steps after that point
 * are skipped.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemContactUsBinding;

import java.util.ArrayList;

import org.json.JSONException;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    ItemContactUsBinding itemView;
    Context context;
    ContactAdapter.ContactListener listener;

    public ContactViewHolder(@NonNull ItemContactUsBinding itemView, Context context, ContactAdapter.ContactListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(ArrayList<String> contactArrayList, int position) {
        itemView.contactName.setText(contactArrayList.get(position));

        try {
            // Presence and null are checked separately because has() is true for a key whose value
            // is JSON null.
            if (Constants.app_colors.has("settings")) {
                if (!Constants.app_colors.isNull("settings")) {
                    GradientDrawable drawable = new GradientDrawable();
                    // The value goes through Color.parseColor, for example "#RRGGBB". A missing
                    // contact_buttons_background key throws JSONException before any styling is
                    // applied.
                    drawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("settings").getString("contact_buttons_background")));
                    // The corner radius comes from the _25sdp dimension resource, converted to
                    // pixels.
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._25sdp));
                    itemView.contactName.setBackground(drawable);
                    // If only this key is missing, the background has already been set and the
                    // text keeps its default color.
                    itemView.contactName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("settings").getString("contact_buttons_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when the tap happens, so the tap reports whatever label sits at
                // the bound position at that moment.
                listener.onContact(contactArrayList.get(position), position);
            }
        });
    }
}
