/*
 * Lists SuperCategoryData entries for the category search screen, creating SearchItemHolder rows
 * that do their own styling and click reporting. The adapter owns only the list and passes its
 * context and CategorySearchListener into each holder.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.databinding.ItemSearchCategoryBinding;

import java.util.ArrayList;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchItemHolder> {

    Context context;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    CategorySearchListener listener;

    public SearchCategoryAdapter(Context context, ArrayList<SuperCategoryData> categoryDataArrayList, CategorySearchListener listener) {
        this.context = context;
        this.categoryDataArrayList = categoryDataArrayList;
        this.listener = listener;
    }

    /**
     * Swaps the list reference and rebinds all rows, which is how changes to selection flags
     * become visible.
     */
    public void setData(ArrayList<SuperCategoryData> categoryDataArrayList) {
        this.categoryDataArrayList = categoryDataArrayList;
        notifyDataSetChanged();
    }

    @Override
    public SearchItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        ItemSearchCategoryBinding viewBinding = ItemSearchCategoryBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);

        // All holders share the same listener instance.
        return new SearchItemHolder(viewBinding, context, listener);
    }

    @Override
    public void onBindViewHolder(SearchItemHolder holder, int i) {

        // The position passed to bind is captured now and stays current only until the list
        // changes without a rebind.
        holder.bind(categoryDataArrayList.get(i), i);

    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }

    public interface CategorySearchListener {
        /**
         * Receives the clicked row view as well as the item's data and position.
         */
        void onCategoryClick(View view, SuperCategoryData data, int position);
    }
}
