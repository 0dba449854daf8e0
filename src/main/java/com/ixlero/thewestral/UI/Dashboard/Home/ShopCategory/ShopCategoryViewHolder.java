/*
 * Shows one category tile with its name and remote image, and forwards taps with the owning
 * header. bind fills the views and then calls changeColors, which sets the name colour from the
 * theme JSON in Constants when that JSON has a "design_blocks" object.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.ShopCategory;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemShopCategoryBinding;

import org.json.JSONException;

public class ShopCategoryViewHolder extends RecyclerView.ViewHolder {
    ItemShopCategoryBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    public ShopCategoryViewHolder(ItemShopCategoryBinding itemView, Context context,SlideHeaderInterface listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener=listener;
    }

    public void bind(SliderHeader header,SuperCategoryData categoryData,int position) {
        itemView.categoryName.setText(categoryData.getCategory_name());

        // No placeholder or error image is set, so the tile depends only on the remote image.
        Glide.with(context).load(categoryData.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.categoryImg);
        // Called after the name is set. Without theme data the name keeps its layout colour.
        changeColors();
        // The anonymous listener captures this bind's header, item and position. A later bind
        // replaces the listener.
        itemView.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderCategoryClick(header,categoryData,position);
            }
        });

    }

    /**
     * Only the name colour is themed. A missing "product_name_text" key raises JSONException,
     * which is caught and logged, and the text colour stays unchanged.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.categoryName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
