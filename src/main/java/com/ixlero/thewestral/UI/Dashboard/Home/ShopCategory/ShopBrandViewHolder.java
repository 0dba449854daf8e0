/*
 * Shows one brand tile as an image and reports taps together with the owning header.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ShopCategory;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemShopBrandBinding;

public class ShopBrandViewHolder extends RecyclerView.ViewHolder {
    ItemShopBrandBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public ShopBrandViewHolder(ItemShopBrandBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener=listener;
    }

    public void bind(SliderHeader header,SuperCategoryData data,int position) {
        // The local drawable is set at once so the tile is never blank while Glide loads. The same
        // resource then serves as Glide's placeholder and error image when the remote load fails.
        itemView.categoryImg.setImageResource(data.getCategory_image());

        Glide.with(context).load(data.getImage()).placeholder(data.getCategory_image()).error(data.getCategory_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.categoryImg);

        // Header, item and position are captured at bind time. A tap reports the values from the
        // latest bind of this holder.
        itemView.getRoot().setOnClickListener(v->{
            listener.onHeaderCategoryClick(header,data,position);
        });
    }
}
