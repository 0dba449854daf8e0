/*
 * Binds a shop-by-category row: a heading coloured from design_blocks and a horizontal list of
 * categories drawn by ShopNewStyleAdapter from the header's category list. Taps on the row report
 * the header through SlideHeaderInterface. Taps on a single category are reported by the adapter's
 * item holders through the same interface.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.HeaderShopCategoryBinding;

import org.json.JSONException;

public class ShopNewHolder extends RecyclerView.ViewHolder{
    HeaderShopCategoryBinding itemView;
    SlideHeaderInterface headerInterface;
    Context context;

    public ShopNewHolder(HeaderShopCategoryBinding itemView, Context context, SlideHeaderInterface headerInterface) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.headerInterface = headerInterface;
        this.context = context;
    }

    public void bind(SliderHeader header, int position){
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.shopHeaderName.setText(header.getHeader_name());
        changeColors();
        // A new layout manager and adapter are made on every bind, so a reused row starts at its
        // first category. Unlike ProductVerticalHolder, this row keeps no scroll position.
        itemView.categoryRv.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        itemView.categoryRv.setHasFixedSize(true);
        itemView.categoryRv.setItemViewCacheSize(20);
        itemView.categoryRv.setDrawingCacheEnabled(true);
        itemView.categoryRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.categoryRv.setNestedScrollingEnabled(false);

        ShopNewStyleAdapter adapter = new ShopNewStyleAdapter(context,header,header.getCategoryDataArrayList(),
                headerInterface);
        itemView.categoryRv.setAdapter(adapter);

        itemView.getRoot().setOnClickListener(v->{
            headerInterface.onHeaderClick(header,position);
        });
    }

    public void changeColors(){
        try{
            // Only the heading colour comes from design_blocks. A missing headings_text key is
            // logged, and the layout colour stays.
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                itemView.shopHeaderName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                        .getString("headings_text")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
