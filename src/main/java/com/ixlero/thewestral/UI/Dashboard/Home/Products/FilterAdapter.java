/*
 * Lists the product filter groups and picks each row's kind from the group's filter type string,
 * parsed as an integer. Type 0 gets a FilterViewHolder with wrapping option chips, and type 1 gets
 * a FilterBoxHolder with a vertical checkbox list. Both holders inflate the same oval filter
 * layout and receive the shared FilterHeaderListener, which they call when a group's row is
 * tapped. setData swaps in a whole new list and redraws every row.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.FilterData;
import com.ixlero.thewestral.databinding.ItemFilterOvalBinding;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<FilterData> filterDataArrayList;
    FilterHeaderListener listener;

    public FilterAdapter(Context context,ArrayList<FilterData> filterDataArrayList,FilterHeaderListener listener){
        this.context=context;
        this.filterDataArrayList=filterDataArrayList;
        this.listener=listener;
    }
    /**
     * Keeps the passed list itself rather than a copy, so flags later changed on its items show up
     * on the next bind.
     */
    public void setData(ArrayList<FilterData> filterDataArrayList){
        this.filterDataArrayList=filterDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so each case matches the parsed filter type of the
        // row being created.
        switch (viewType){
            case 0:
                ItemFilterOvalBinding binding=ItemFilterOvalBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                return new FilterViewHolder(binding,context,listener);
            case 1:
                ItemFilterOvalBinding binding1=ItemFilterOvalBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
                return new FilterBoxHolder(binding1,context,listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterData filterData=filterDataArrayList.get(position);
        // Integer.parseInt throws NumberFormatException unless the filter type is a plain integer
        // string, so each group must carry a numeric type.
        int filter_type=Integer.parseInt(filterDataArrayList.get(position).getFilterType());
        // Each cast matches the holder that onCreateViewHolder made for the same type; a type
        // other than 0 or 1 binds nothing here.
        switch (filter_type){
            case 0:
                ((FilterViewHolder)holder).bind(filterData,position);
                break;
            case 1:
                ((FilterBoxHolder)holder).bind(filterData,position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a filter type of "1" gives view type 1 and so a FilterBoxHolder; any other
        // number maps to -1.
        int filter_type=Integer.parseInt(filterDataArrayList.get(position).getFilterType());
        switch (filter_type){
            case 0:
                return 0;
            case 1:
                return 1;

        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return filterDataArrayList.size();
    }
    public interface FilterHeaderListener{
        void onFilterHeader(FilterData filterData,int position);
    }
}
