/*
 * Displays one sub-collection tile by loading the entry's image into imageView2 through Glide with
 * full disk caching; the adapter, not this holder, wires taps.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionTwo;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.databinding.ItemSubcollectionTwoBinding;

public class CollectionTwoHolder extends RecyclerView.ViewHolder {

    ItemSubcollectionTwoBinding itemView;
    /**
     * Glide ties each image request to this context's lifecycle.
     */
    Context context;

    public CollectionTwoHolder(ItemSubcollectionTwoBinding itemView, Context context) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
    }

    public void bind(SuperCategoryData data, int pos) {
        Glide.with(context).load(data.getImage()).placeholder(0).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.imageView2);
    }
}
