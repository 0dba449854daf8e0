/*
 * Adapter for the nested category grid. Each position binds the matching SuperCategoryData into a
 * SubCollectViewHolder and attaches a click handler. The handler reports the slider header, the
 * tapped category and its position to the SlideHeaderInterface listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemSubcollectionBinding;

import java.util.ArrayList;

public class SubCollectionAdapter extends RecyclerView.Adapter<SubCollectViewHolder> {
    Context context;
    SliderHeader sliderHeader;
    ArrayList<SuperCategoryData> subCollectionDataArrayList;
    SlideHeaderInterface listener;
    public SubCollectionAdapter(Context context, SliderHeader sliderHeader, ArrayList<SuperCategoryData> subCollectionDataArrayList, SlideHeaderInterface listener) {
        this.context=context;
        this.sliderHeader=sliderHeader;
        this.subCollectionDataArrayList=subCollectionDataArrayList;
        this.listener=listener;
    }

    @NonNull
    @Override
    public SubCollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSubcollectionBinding binding = ItemSubcollectionBinding.inflate(
                LayoutInflater.from(parent.getContext()),parent,false

        );
        // The holder gets the adapter's context, not the parent's, for its resources, device check
        // and Glide.
        return new SubCollectViewHolder(binding,context);

    }

    @Override
    public void onBindViewHolder(@NonNull SubCollectViewHolder holder, int position) {
        // The position must lie within the list, since get throws IndexOutOfBoundsException
        // otherwise.
        SuperCategoryData collectionData=subCollectionDataArrayList.get(position);
        holder.bind(collectionData,position);
        // A new click listener replaces the one from the holder's previous position on every bind.
        // The category and position it reports are those captured at bind time.
        holder.itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderCategoryClick(sliderHeader,collectionData,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the count follows later changes to it once the adapter
        // is notified.
        return subCollectionDataArrayList.size();
    }
}
