/*
 * Binds one home-screen section: its title, an underlined view-all link, and a nested RecyclerView
 * of the section's products. Type 18 lays the products out in a two-column grid using
 * ProductTwoVerticalAdapter; every other type uses a horizontal row with ProductTypeTwoAdapter.
 * Both adapters receive the section position. As the user scrolls, the first fully visible
 * position is stored on the SliderHeader, and the next bind restores it, so a recycled row reopens
 * where the user left it. Taps on the row or the view-all link go to SlideHeaderInterface.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSlideProductsBinding;

import org.json.JSONException;

public class ProductTwoHolder extends RecyclerView.ViewHolder {

    ItemSlideProductsBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    public ProductTwoHolder(@NonNull ItemSlideProductsBinding view, Context context,
                            SlideHeaderInterface headerInterface,
                            ProductListener listener) {
        super(view.getRoot());
        itemView=view;
        this.context=context;
        this.listener=listener;
        this.headerInterface=headerInterface;
    }

    public void bind(SliderHeader data,int pos) {

        itemView.headerName.setText(data.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeColors();
        itemView.slideProductRv.setHasFixedSize(true);
        // Set the number of items to cache in the ViewHolder cache
        itemView.slideProductRv.setItemViewCacheSize(20);

        // Enable drawing cache
        itemView.slideProductRv.setDrawingCacheEnabled(true);

        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Turning off nested scrolling lets the outer list keep vertical scroll gestures.
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are created on every bind, so nothing from the
        // previously bound section carries over.
        if(data.getType()==18) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context,2));
            ProductTwoVerticalAdapter productTypeTwoAdapter=new ProductTwoVerticalAdapter(context, data.getSliderDataArrayList(),listener,pos);
            itemView.slideProductRv.setAdapter(productTypeTwoAdapter);
            productTypeTwoAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }
        else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ProductTypeTwoAdapter productTypeTwoAdapter=new ProductTypeTwoAdapter(context, data.getSliderDataArrayList(),listener,pos);
            itemView.slideProductRv.setAdapter(productTypeTwoAdapter);
            productTypeTwoAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }
        // GridLayoutManager is a subclass of LinearLayoutManager, so this cast holds in both
        // branches. A stored 0 is skipped because a new layout already starts at position 0.
        if (data.getScrollState()!=0){
            ((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset((data.getScrollState()),0);
        }
        // Old listeners are cleared first because the RecyclerView is reused across binds. Without
        // this, earlier listeners would keep writing scroll positions into the SliderHeader of a
        // previous section.
        itemView.slideProductRv.clearOnScrollListeners();
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This stores the position only, with no pixel offset, so a restore lines up the
                // first fully visible item with the start.
                data.setScrollState(((LinearLayoutManager)itemView.slideProductRv.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition());
            }
        });
        itemView.getRoot().setOnClickListener(view -> {
            headerInterface.onHeaderClick(data,pos);
        });
        itemView.viewAllTv.setOnClickListener(view -> {
            headerInterface.onAllProductsClick(data,pos);
        });
    }
    /**
     * Only the header and view-all text colors are themed; if design_blocks is absent, the
     * layout's colors stay as they are.
     */
    public void changeColors(){
        try {
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));

                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
