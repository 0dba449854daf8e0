/*
 * Shows a row of social media icons, one SocialMediaHolder per item. The same TabDetailListener
 * goes to every holder, so any tap reaches one receiver.
 */
package com.ixlero.thewestral.UI.Dashboard.More.TableView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.More.SocialMedia;
import com.ixlero.thewestral.databinding.ItemSocialMediaBinding;

import java.util.ArrayList;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaHolder> {
    Context context;
    ArrayList<SocialMedia> socialMediaArrayList;
    TabDetailListener listener;

    public SocialMediaAdapter(Context context, ArrayList<SocialMedia> socialMediaArrayList, TabDetailListener listener) {
        this.context = context;
        this.socialMediaArrayList = socialMediaArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public SocialMediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSocialMediaBinding itemSocialMediaBinding = ItemSocialMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SocialMediaHolder(itemSocialMediaBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SocialMediaHolder holder, int position) {
        // Each holder gets the item and its position, and hands both back on click.
        holder.bind(socialMediaArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return socialMediaArrayList.size();
    }
}
