/*
 * Binds the sub-collection list of one slider header to CollectionTwoHolder tiles. Each row
 * inflates its binding, then binds the image. It then attaches a tap handler that reports the
 * SliderHeader, the tapped SuperCategoryData and its position through SlideHeaderInterface.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionTwo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemSubcollectionTwoBinding;

import java.util.ArrayList;

public class CollectionTwoAdapter extends RecyclerView.Adapter<CollectionTwoHolder> {

    Context context;
    SliderHeader sliderHeader;
    /**
     * Kept by reference; both getItemCount and the tap handler read it, so the adapter must be
     * notified whenever its size or order changes.
     */
    ArrayList<SuperCategoryData> subCollectionDataArrayList;
    SlideHeaderInterface listener;

    public CollectionTwoAdapter(Context context,
                                SliderHeader sliderHeader,
                                ArrayList<SuperCategoryData> subCollectionDataArrayList,
                                SlideHeaderInterface listener) {
        this.context = context;
        this.sliderHeader = sliderHeader;
        this.subCollectionDataArrayList = subCollectionDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CollectionTwoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSubcollectionTwoBinding view = ItemSubcollectionTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CollectionTwoHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull CollectionTwoHolder holder, int position) {
        holder.bind(subCollectionDataArrayList.get(position), position);
        holder.itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At click time the entry is read from the list using the position from bind, so
                // the reported position matches the index used.
                listener.onHeaderCategoryClick(sliderHeader, subCollectionDataArrayList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCollectionDataArrayList.size();
    }
}
