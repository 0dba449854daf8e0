/*
 * Lists the sub-collections of one slider header as image tiles, each SuperCategoryData shown by a
 * VerticalCollectHolder. A tap on a tile calls the SlideHeaderInterface with the owning
 * SliderHeader, the tapped entry and its position. The header and listener are fixed at
 * construction and shared by every tile.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionThree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemCollectionThreeBinding;

import java.util.ArrayList;

public class VerticalCollectAdapter extends RecyclerView.Adapter<VerticalCollectHolder> {

    Context context;
    /**
     * The header that owns these sub-collections; it is passed back unchanged on every tap so the
     * listener knows which section the tile came from.
     */
    SliderHeader sliderHeader;
    ArrayList<SuperCategoryData> subCollectionDataArrayList;
    SlideHeaderInterface listener;

    public VerticalCollectAdapter(Context context,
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
    public VerticalCollectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCollectionThreeBinding view = ItemCollectionThreeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new VerticalCollectHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalCollectHolder holder, int position) {
        holder.bind(subCollectionDataArrayList.get(position), position);
        // Each bind sets a fresh click listener, replacing the one a recycled view carried. The
        // listener looks up the entry by the position captured at bind time.
        holder.itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderCategoryClick(sliderHeader, subCollectionDataArrayList.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCollectionDataArrayList.size();
    }
}
