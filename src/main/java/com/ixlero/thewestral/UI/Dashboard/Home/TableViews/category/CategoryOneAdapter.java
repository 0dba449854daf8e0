/*
 * Feeds category tiles into a horizontal list. Each item inflates a square category layout and
 * passes the shared block, the category at its position and that position to
 * CategoryOneViewHolder.bind.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemCategorySquareBinding;

import java.util.ArrayList;

public class CategoryOneAdapter extends RecyclerView.Adapter<CategoryOneViewHolder> {
    Context context;
    SliderHeader blockData;
    ArrayList<SuperCategoryData> categoryDataArrayList;
    SlideHeaderInterface listener;

    /**
     * Keeps the list reference it is given. Item count and binding read that same list, so changes
     * to it show only after the adapter is notified.
     */
    public CategoryOneAdapter(Context context, SliderHeader blockData, ArrayList<SuperCategoryData> categoryDataArrayList, SlideHeaderInterface listener) {
        this.context = context;
        this.blockData = blockData;
        this.categoryDataArrayList = categoryDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public CategoryOneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself. The stored
        // context, not the parent's, goes to the holder for resources and image loading.
        ItemCategorySquareBinding v = ItemCategorySquareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryOneViewHolder(v, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryOneViewHolder holder, int position) {
        SuperCategoryData categoryData = categoryDataArrayList.get(position);
        holder.bind(blockData, categoryData, position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero items, and nothing is bound.
        return categoryDataArrayList.size();
    }
}
