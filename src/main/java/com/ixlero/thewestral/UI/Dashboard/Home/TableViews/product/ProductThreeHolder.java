/*
 * Binds one home-screen section header to its row, which has a title, an underlined "view all"
 * link and a nested product list. The nested list is rebuilt on every bind. It is a two-column
 * grid backed by ProductThreeVerticalAdapter when the header type is 333, and a horizontal strip
 * backed by ProductTypeThreeAdapter otherwise. The list's scroll position is stored on the
 * SliderHeader itself, so the row comes back where the user left it after recycling. Clicks are
 * passed on to SlideHeaderInterface together with the header's position.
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

public class ProductThreeHolder extends RecyclerView.ViewHolder {

    ItemSlideProductsBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    ProductListener listener;

    public ProductThreeHolder(@NonNull ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.context = context;
        this.headerInterface = headerInterface;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Runs on every recycle. The adapter, layout manager and listeners are all replaced, so
     * nothing from the row's previous header survives except through the SliderHeader being bound.
     */
    public void bind(SliderHeader sliderHeader, int headerPosition) {

        itemView.headerName.setText(sliderHeader.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Runs after the title text is set; it only changes text colours and leaves theme defaults
        // in place when no design_blocks entry exists.
        changeColors();
        // Both branches apply the same cache and nested-scroll settings. Only the layout manager
        // and the adapter class differ.
        if (sliderHeader.getType() == 333){
            itemView.slideProductRv.setHasFixedSize(true);
            itemView.slideProductRv.setItemViewCacheSize(20);
            itemView.slideProductRv.setDrawingCacheEnabled(true);
            itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            itemView.slideProductRv.setNestedScrollingEnabled(false);
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            ProductThreeVerticalAdapter productThreeAdapter = new ProductThreeVerticalAdapter(context, sliderHeader.getSliderDataArrayList(), listener, headerPosition);
            itemView.slideProductRv.setAdapter(productThreeAdapter);
            // State restoration waits until the adapter has items, so a saved scroll position is
            // not applied to an empty list and lost.
            productThreeAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }else {
            itemView.slideProductRv.setHasFixedSize(true);
            itemView.slideProductRv.setItemViewCacheSize(20);
            itemView.slideProductRv.setDrawingCacheEnabled(true);
            itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            itemView.slideProductRv.setNestedScrollingEnabled(false);
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ProductTypeThreeAdapter productThreeAdapter = new ProductTypeThreeAdapter(context, sliderHeader.getSliderDataArrayList(), listener, headerPosition);
            itemView.slideProductRv.setAdapter(productThreeAdapter);
            productThreeAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }

        // GridLayoutManager extends LinearLayoutManager, so this cast and the one in onScrolled
        // hold for both branches. A stored value of 0 is skipped because a fresh list already
        // starts there.
        if (sliderHeader.getScrollState() != 0) {
            ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(sliderHeader.getScrollState(), 0);
        }

        // A recycled holder would otherwise keep the previous header's listener, which would keep
        // writing scroll positions into that other SliderHeader.
        itemView.slideProductRv.clearOnScrollListeners();
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Saves the first fully visible item on every scroll event, so the value restored
                // above is always the latest position.
                sliderHeader.setScrollState(((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
            }
        });

        itemView.getRoot().setOnClickListener(view -> {
            headerInterface.onHeaderClick(sliderHeader, headerPosition);
        });

        itemView.viewAllTv.setOnClickListener(view -> {
            headerInterface.onAllProductsClick(sliderHeader, headerPosition);
        });

    }

    /**
     * Reads the design_blocks object from Constants.app_colors; the key must be present and not
     * JSON null. A JSONException such as a missing colour key is only printed, and any colour
     * already applied stays.
     */
    public void changeColors(){

        try {
            if (Constants.app_colors.has("design_blocks")) {
                if (!Constants.app_colors.isNull("design_blocks")){
                    itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));

                    itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));

                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
