/*
 * Binds one header row: a section title, a horizontal strip of categories with a dot indicator,
 * and a tap handler on the whole row. bind builds a new LinearLayoutManager and CategoryOneAdapter
 * for the strip on every call. changeColors tints the title from the shared Constants.app_colors
 * JSON when that JSON holds a design_blocks entry. A tap on the row calls listener.onHeaderClick
 * with the block and the row position.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.category;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.HeaderShopCategoryBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryOneHolder extends RecyclerView.ViewHolder {
    HeaderShopCategoryBinding itemView;
    Context context;
    SlideHeaderInterface listener;

    public CategoryOneHolder(HeaderShopCategoryBinding itemView, Context context, SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(SliderHeader slideHeader, int position) {
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.shopHeaderName.setText(slideHeader.getHeader_name());
        changeColors();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        itemView.categoryRv.setLayoutManager(layoutManager);
        // The strip's size does not depend on its items, so item changes do not trigger a
        // re-measure of the strip.
        itemView.categoryRv.setHasFixedSize(true);
        // Keeps up to 20 off-screen category views bound, so scrolling back does not rebind them.
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The strip's scroll is not passed to an outer scrolling parent.
        itemView.categoryRv.setNestedScrollingEnabled(false);
        CategoryOneAdapter categoryOneAdapter = new CategoryOneAdapter(context, slideHeader, slideHeader.getCategoryDataArrayList(), listener);
        itemView.categoryRv.setAdapter(categoryOneAdapter);
        // Dots show only when there is at least one category. With an empty list the indicator is
        // hidden, but setCurrentPosition(0) below still runs.
        if (slideHeader.getCategoryDataArrayList().size() > 0) {
            itemView.indicator.setVisibility(View.VISIBLE);
            itemView.indicator.attachToRecyclerView(itemView.categoryRv);
            itemView.indicator.setDotCount(slideHeader.getCategoryDataArrayList().size());
        } else {
            itemView.indicator.setVisibility(View.GONE);
        }
        // Resets to the first dot on every bind, since a recycled row may have been left scrolled
        // to another category.
        itemView.indicator.setCurrentPosition(0);
        itemView.getRoot().setOnClickListener(view -> listener.onHeaderClick(slideHeader, position));
    }

    public void changeColors() {
        try {
            // Checks both: the key must exist and must not be JSON null, otherwise getJSONObject
            // would throw.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                JSONObject block_jsonObject = Constants.app_colors.getJSONObject("design_blocks");
                // If headings_text is missing, getString throws a JSONException. It is caught
                // below and the title keeps its current color.
                itemView.shopHeaderName.setTextColor(Color.parseColor(block_jsonObject.getString("headings_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
