/*
 * Shows a filter group's price ranges as a vertical checklist. Each row's label joins the app
 * currency with the item's minimum and maximum price, and the tick image follows the item's
 * selected flag. A tap writes the selected flags straight onto the FilterItems objects in the list
 * this adapter was given, so the choice stays in the filter data. It then redraws the whole list,
 * leaving at most one range ticked.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FilterItems;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemBoxBinding;

import java.util.ArrayList;

public class FilterBoxAdapter extends RecyclerView.Adapter<FilterBoxAdapter.BoxViewHolder> {
    Context context;
    ArrayList<FilterItems> filterItemsArrayList;
    public FilterBoxAdapter(Context context,ArrayList<FilterItems> filterItemsArrayList){
        this.context=context;
        this.filterItemsArrayList=filterItemsArrayList;
    }
    @NonNull
    @Override
    public BoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBoxBinding binding=ItemBoxBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        return new BoxViewHolder(binding,context);
    }

    @Override
    public void onBindViewHolder(@NonNull BoxViewHolder holder, int position) {
        FilterItems filterItems=filterItemsArrayList.get(position);
        holder.bind(filterItems,position);
        // Single selection: toggle the tapped item and clear all others
        holder.itemView.getRoot().setOnClickListener(view -> {
            for (FilterItems items1:filterItemsArrayList){
                if (items1.getItem_id().equals(filterItems.getItem_id())){
                    if (items1.isSelected()){
                        items1.setSelected(false);
                        // filterItems is set alongside items1 so the tapped object ends in the
                        // same state even when it is a different instance with an equal id.
                        filterItems.setSelected(false);
                    }else{
                        items1.setSelected(true);
                        filterItems.setSelected(true);
                    }
                }else{
                    items1.setSelected(false);
                }
            }
            // A full refresh is needed because one tap can change rows other than the tapped one.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return filterItemsArrayList.size();
    }
    class BoxViewHolder extends RecyclerView.ViewHolder{
        ItemBoxBinding itemView;
        Context context;
        public BoxViewHolder(ItemBoxBinding itemView,Context context){
            super(itemView.getRoot());
            this.itemView=itemView;
            this.context=context;
        }
        public void bind(FilterItems filterItems,int position){
            // Example: currency "X", minimum 100 and maximum 500 give the label "X 100 - X 500".
            itemView.priceNameTv.setText(Constants.app_currency+" "+filterItems.getMinPrice()+" - "+Constants.app_currency+" "+filterItems.getMaxPrice());

            if (filterItems.isSelected()){
                itemView.selectedView.setImageResource(R.drawable.checkbox);
                itemView.selectedView.setColorFilter(context.getResources().getColor(R.color.second_primary_color));
            }else{
                itemView.selectedView.setImageResource(R.drawable.blank_square);
                // A color filter of 0 is fully transparent, so the blank box drops the selected
                // tint a recycled row may still hold.
                itemView.selectedView.setColorFilter(0);
            }
        }
    }
}
