/*
 * Binds a collection row whose underlined title comes from the slider header and whose categories
 * fill a nested grid of SubCollectionAdapter cells. The grid has five columns when DeviceUtils
 * reports a tablet and four otherwise.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Paint;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.Utils.DeviceUtils;
import com.ixlero.thewestral.databinding.ItemCollectionBinding;

public class CollectionViewHolder extends RecyclerView.ViewHolder {

    ItemCollectionBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public CollectionViewHolder(ItemCollectionBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }

    public void bind(SuperCategoryData collectionData, SliderHeader sliderHeader, int pos) {
        itemView.styleName.setText(sliderHeader.getHeader_name());
        itemView.styleName.setPaintFlags(itemView.styleName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The device type is compared as a string, and any value other than "tablet" falls to the
        // four-column case.
        if (DeviceUtils.getDeviceType(context).equals("tablet")) {
            itemView.subCollectionRv.setLayoutManager(new GridLayoutManager(context, 5));
        } else {
            itemView.subCollectionRv.setLayoutManager(new GridLayoutManager(context, 4));
        }      SubCollectionAdapter subCollectionAdapter=new SubCollectionAdapter(context,sliderHeader,sliderHeader.getCategoryDataArrayList(),listener);
        // The adapter built just above is new on each bind and holds the header, its category list
        // and the listener, so taps on cells report back through SlideHeaderInterface.
        itemView.subCollectionRv.setAdapter(subCollectionAdapter);
    }


}
