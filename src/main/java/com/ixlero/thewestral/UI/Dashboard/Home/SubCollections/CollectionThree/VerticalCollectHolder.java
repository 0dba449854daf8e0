/*
 * Shows one sub-collection tile by loading its image URL into the tile's ImageView with Glide,
 * caching both source and decoded image on disk; nothing else of the entry is displayed.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionThree;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.databinding.ItemCollectionThreeBinding;

public class VerticalCollectHolder extends RecyclerView.ViewHolder {

    ItemCollectionThreeBinding itemView;
    /**
     * Glide ties each image request to this context's lifecycle.
     */
    Context context;

    public VerticalCollectHolder(ItemCollectionThreeBinding itemView, Context context) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
    }

    public void bind(SuperCategoryData data, int pos) {
        Glide.with(context).load(data.getImage()).placeholder(0).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.imageView2);
    }
}
