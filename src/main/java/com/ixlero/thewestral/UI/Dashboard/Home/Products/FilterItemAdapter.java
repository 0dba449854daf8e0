/*
 * Shows one filter group's items as tappable chips, and any number of them can be selected at
 * once. Each tap flips the tapped item's selected flag on the FilterItems object in the list the
 * adapter was given, then rebinds only that row. FilterItemHolder then draws the row filled or
 * outlined to match.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FilterData;
import com.ixlero.thewestral.Data.Cart.FilterItems;
import com.ixlero.thewestral.databinding.ItemFilterOneBinding;

import java.util.ArrayList;

public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemHolder> {
    Context context;
    FilterData filterData;
    ArrayList<FilterItems> filterItemsArrayList;
    public FilterItemAdapter(Context context,FilterData filterData,ArrayList<FilterItems> filterItemsArrayList){
        this.context=context;
        this.filterData=filterData;
        this.filterItemsArrayList=filterItemsArrayList;
    }

    @NonNull
    @Override
    public FilterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFilterOneBinding binding=ItemFilterOneBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new FilterItemHolder(binding,context);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterItemHolder holder, int position) {
        FilterItems filterItems=filterItemsArrayList.get(position);
        holder.bind(filterItems);
        holder.itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is changed on the item object itself, so the selection lives in the
                // filter data rather than in the view.
                filterItems.setSelected(!filterItems.isSelected());

                // Only the tapped row changes, so a single item update is enough; this adapter's
                // two-argument onBindViewHolder ignores the payload and rebinds the row in full.
                notifyItemChanged(position,filterItemsArrayList);

            }
        });
    }

    @Override
    public int getItemCount() {
        return filterItemsArrayList.size();
    }
}
