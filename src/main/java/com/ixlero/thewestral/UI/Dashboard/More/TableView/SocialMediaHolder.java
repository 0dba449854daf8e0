/*
 * Shows one social media icon and reports a tap on it, with its position, to the listener's
 * onSocialMedia.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.SocialMedia;
import com.ixlero.thewestral.databinding.ItemSocialMediaBinding;

public class SocialMediaHolder extends RecyclerView.ViewHolder {
    ItemSocialMediaBinding itemView;
    Context context;
    TabDetailListener listener;

    public SocialMediaHolder(@NonNull ItemSocialMediaBinding itemView, Context context, TabDetailListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(SocialMedia socialMedia, int position) {
        // getMedia_image is passed to setImageResource, so it must return a drawable resource id.
        itemView.socialMediaIcon.setImageResource(socialMedia.getMedia_image());
        // Set on every bind, so a recycled view reports the item it now shows.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSocialMedia(socialMedia, position);
            }
        });
    }
}
