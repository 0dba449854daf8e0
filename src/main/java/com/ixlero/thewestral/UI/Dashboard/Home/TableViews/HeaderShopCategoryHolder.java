/*
 * Renders a shop-by-category section in the same layout as the brand section. The SliderHeader
 * supplies the title, tinted by the app's heading colour, above a horizontal list filled by
 * ShopCategoryAdapter. The SlideHeaderInterface serves both the tap on the whole section and the
 * inner adapter's item taps.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.ShopCategory.ShopCategoryAdapter;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.HeaderShopCategoryBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderShopCategoryHolder extends RecyclerView.ViewHolder {

    HeaderShopCategoryBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;

    public HeaderShopCategoryHolder(HeaderShopCategoryBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
    }

    public void bind(SliderHeader sliderHeader, int pos) {
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.shopHeaderName.setText(sliderHeader.getHeader_name());
        changeColors();
        // A new layout manager and adapter per bind keep a recycled section from showing another
        // header's categories.
        itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        itemView.categoryRv.setHasFixedSize(true);
        // Keeps up to 20 off-screen category views ready and stops the inner list from joining the
        // outer list's nested scrolling.
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);
        ShopCategoryAdapter shopCategoryAdapter = new ShopCategoryAdapter(context, sliderHeader, sliderHeader.getCategoryDataArrayList(), headerInterface);
        itemView.categoryRv.setAdapter(shopCategoryAdapter);

        itemView.getRoot().setOnClickListener(view -> headerInterface.onHeaderClick(sliderHeader, pos));
    }

    public void changeColors() {
        try {
            // The has and isNull checks guard against a missing or JSON-null "design_blocks". A
            // missing "headings_text" still throws JSONException, which is caught below and leaves
            // the title colour as it was.
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                JSONObject block = Constants.app_colors.getJSONObject("design_blocks");
                itemView.shopHeaderName.setTextColor(Color.parseColor(block.getString("headings_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
