/*
 * Draws one row of the category search list: the name, plus a text color and divider chosen by the
 * item's selected flag. Row taps go to the adapter's CategorySearchListener.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.CategorySearch;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.databinding.ItemSearchCategoryBinding;

public class SearchItemHolder extends RecyclerView.ViewHolder {

    ItemSearchCategoryBinding itemView;
    Context context;
    SearchCategoryAdapter.CategorySearchListener listener;

    public SearchItemHolder(ItemSearchCategoryBinding binding, Context context, SearchCategoryAdapter.CategorySearchListener listener) {
        super(binding.getRoot());
        itemView = binding;
        this.context = context;
        this.listener = listener;
    }

    public void bind(SuperCategoryData categoryData, int position) {

        itemView.itemNameTv.setText(categoryData.getCategory_name());

        // The tick is hidden on every bind regardless of selection; the branches below only change
        // its tint.
        itemView.tickIv.setVisibility(View.GONE);
        // Both branches set text color, tint and divider visibility, so a recycled row never keeps
        // the previous item's styling.
        if (categoryData.isSelected()) {
            itemView.tickIv.setColorFilter(context.getResources().getColor(R.color.second_primary_color));
            itemView.itemNameTv.setTextColor(context.getResources().getColor(R.color.second_primary_color));
            itemView.divider13.setVisibility(View.VISIBLE);
        } else {
            itemView.tickIv.setColorFilter(context.getResources().getColor(R.color.black));
            itemView.itemNameTv.setTextColor(context.getResources().getColor(R.color.black));
            itemView.divider13.setVisibility(View.GONE);
        }

        itemView.getRoot().setOnClickListener(v -> {
            // Reports the view, data and position captured at this bind. Nothing here changes
            // isSelected, so restyling needs the data updated and the row rebound.
            listener.onCategoryClick(v, categoryData, position);
        });
    }
}
