/*
 * Binds a type 1 filter group: its name, an arrow pointing up while the group is expanded and down
 * while it is collapsed, and a vertical checklist of its items that shows only while expanded.
 * Tapping the row reports the group and its position to the FilterHeaderListener; this holder
 * never changes the expanded flag itself.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FilterData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemFilterOvalBinding;

public class FilterBoxHolder extends RecyclerView.ViewHolder {
    ItemFilterOvalBinding itemView;
    Context context;
    FilterAdapter.FilterHeaderListener listener;
    public FilterBoxHolder(ItemFilterOvalBinding itemView,Context context, FilterAdapter.FilterHeaderListener listener){
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }
    public void bind(FilterData filterData,int position){
        itemView.filterNameTv.setText(filterData.getFilter_name());
        if (filterData.isSelected()){
            itemView.filterIv.setImageResource(R.drawable.up_arrow);
            itemView.filterItemsRv.setVisibility(View.VISIBLE);
        }else{
            itemView.filterIv.setImageResource(R.drawable.down_arrow);
            itemView.filterItemsRv.setVisibility(View.GONE);
        }
        itemView.filterItemsRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // A fresh FilterBoxAdapter over the group's own item list is made on every bind, so ticks
        // stored in that list survive rebinds and collapsing.
        FilterBoxAdapter filterItemAdapter=new FilterBoxAdapter(context,filterData.getFilterItemsArrayList());
        itemView.filterItemsRv.setAdapter(filterItemAdapter);
        // With no item animator, the full refresh after each tick redraws the rows at once instead
        // of running change animations.
        itemView.filterItemsRv.setItemAnimator(null);
        itemView.getRoot().setOnClickListener(view -> {
            listener.onFilterHeader(filterData,position);
        });
    }
}
