/*
 * Renders a shop-by-brand section: a header title tinted from the app theme colours above a
 * horizontal RecyclerView. ShopBrandAdapter fills that list from the header's category list. A tap
 * on the section reports the header and its position to SlideHeaderInterface, which the inner
 * adapter also receives for item taps.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.ShopCategory.ShopBrandAdapter;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.HeaderShopCategoryBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderShopBrandHolder extends RecyclerView.ViewHolder {

    HeaderShopCategoryBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;

    public HeaderShopBrandHolder(HeaderShopCategoryBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
    }

    public void bind(SliderHeader sliderHeader, int pos) {
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.shopHeaderName.setText(sliderHeader.getHeader_name());
        changeColors();
        // Every bind builds a new horizontal layout manager and adapter, so a recycled holder
        // shows the current header's list instead of the previous one's.
        itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemView.categoryRv.setHasFixedSize(true);
        // Up to 20 off-screen brand views stay bound for quick scrolling back. Nested scrolling is
        // off so the inner list does not take part in the outer list's scrolling.
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);
        ShopBrandAdapter shopBrandAdapter = new ShopBrandAdapter(context, sliderHeader, sliderHeader.getCategoryDataArrayList(), headerInterface);
        itemView.categoryRv.setAdapter(shopBrandAdapter);

        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerInterface.onHeaderClick(sliderHeader, pos);
            }
        });
    }

    /**
     * Reads the static Constants.app_colors; when "design_blocks" exists and is not null, its
     * "headings_text" colour tints the title. A missing key throws JSONException, which is caught
     * and leaves the colour unchanged.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                JSONObject block = Constants.app_colors.getJSONObject("design_blocks");
                itemView.shopHeaderName.setTextColor(Color.parseColor(block.getString("headings_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
