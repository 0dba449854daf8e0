/*
 * Binds one home-screen collection row: the slider header supplies an underlined title and the
 * category list that a nested two-column grid shows through CollectionTwoAdapter. The adapter also
 * receives the click listener given at construction.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Paint;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionTwo.CollectionTwoAdapter;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemCollectionBinding;

public class CollectionTwoViewHolder extends RecyclerView.ViewHolder {
    ItemCollectionBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    public CollectionTwoViewHolder(ItemCollectionBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }

    public void bind(SuperCategoryData collectionData,SliderHeader sliderHeader, int pos) {
        itemView.styleName.setText(sliderHeader.getHeader_name());
        // OR-ing the underline flag into the current paint flags adds underlining and keeps every
        // flag already set on the title.
        itemView.styleName.setPaintFlags(itemView.styleName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A fresh two-column manager is set on each bind, so a recycled holder does not carry over
        // the previous row's layout.
        itemView.subCollectionRv.setLayoutManager(new GridLayoutManager(context,2));
        // A new adapter is built on each bind, so a recycled holder shows the new header's
        // categories and not the old ones.
        CollectionTwoAdapter subCollectionAdapter=new CollectionTwoAdapter(context,sliderHeader,sliderHeader.getCategoryDataArrayList(),listener);
        itemView.subCollectionRv.setAdapter(subCollectionAdapter);
    }
}
