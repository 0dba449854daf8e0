/*
 * Binds a collection row as an underlined title over a vertical list of the row's category items.
 * Each bind builds a new LinearLayoutManager and a VerticalCollectAdapter, which receives the
 * whole row, its category list and the SlideHeaderInterface.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Paint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionThree.VerticalCollectAdapter;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemCollectionBinding;

public class CollectionThreeHolder extends RecyclerView.ViewHolder {

    ItemCollectionBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public CollectionThreeHolder(ItemCollectionBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(SuperCategoryData categoryData, SliderHeader collectionData, int position) {
        itemView.styleName.setText(collectionData.getHeader_name());
        itemView.styleName.setPaintFlags(itemView.styleName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A new layout manager and adapter on each bind replace whatever a recycled holder showed
        // before, so no items from an earlier row remain.
        itemView.subCollectionRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        VerticalCollectAdapter collectAdapter = new VerticalCollectAdapter(context, collectionData, collectionData.getCategoryDataArrayList(), listener);
        itemView.subCollectionRv.setAdapter(collectAdapter);
    }


}
