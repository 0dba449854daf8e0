/*
 * Binds one home-screen section: a header name, an underlined View all link and a nested list of
 * the section's products. bind uses a 2-column grid with ProductFourVerticalAdapter for type 20
 * and a horizontal list with ProductTypeFourAdapter for any other type, passing the section
 * position down as the adapters' index. While the list scrolls, the first fully visible item is
 * stored in the SliderHeader, and the next bind of that section scrolls back to it, so a reused
 * row returns to where that section was left. Taps on the row and on View all go to
 * SlideHeaderInterface.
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

public class ProductFourHolder extends RecyclerView.ViewHolder {
    ItemSlideProductsBinding itemView;
    Context context;
    ProductListener listener;
    SlideHeaderInterface headerInterface;

    public ProductFourHolder(ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.headerInterface = headerInterface;
    }

    public void bind(SliderHeader sliderHeader, int pos) {
        itemView.headerName.setText(sliderHeader.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeColors();
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // Each bind creates a new adapter over the header's product list; PREVENT_WHEN_EMPTY holds
        // back restoring saved layout state while that adapter has no items.
        if (sliderHeader.getType() == 20) {
            itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
            ProductFourVerticalAdapter productFourVerticalAdapter = new ProductFourVerticalAdapter(context, sliderHeader.getSliderDataArrayList(), listener, pos);
            itemView.slideProductRv.setAdapter(productFourVerticalAdapter);
            productFourVerticalAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        } else {
            itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            ProductTypeFourAdapter productTypeFourAdapter = new ProductTypeFourAdapter(context, sliderHeader.getSliderDataArrayList(), listener, pos);
            itemView.slideProductRv.setAdapter(productTypeFourAdapter);
            productTypeFourAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }
        // Position 0 is the start of the list, so nothing needs restoring then. The cast holds in
        // both branches because GridLayoutManager extends LinearLayoutManager; in the grid the
        // stored value is an item position, not a row.
        if (sliderHeader.getScrollState() != 0) {
            LinearLayoutManager manager = (LinearLayoutManager) itemView.slideProductRv.getLayoutManager();
            manager.scrollToPositionWithOffset(sliderHeader.getScrollState(), 0);
        }
        // Removes the listener added by an earlier bind of this reused holder, which would
        // otherwise keep writing scroll positions into another section's SliderHeader.
        itemView.slideProductRv.clearOnScrollListeners();
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) itemView.slideProductRv.getLayoutManager();
                // Returns RecyclerView.NO_POSITION (-1) when no item is fully visible, and that
                // value is stored as it is.
                int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
                sliderHeader.setScrollState(firstVisibleItemPosition);
            }
        });
        // The whole row reports onHeaderClick and the View all link reports onAllProductsClick,
        // both with this section and its position.
        itemView.getRoot().setOnClickListener(v -> {
            headerInterface.onHeaderClick(sliderHeader, pos);
        });
        itemView.viewAllTv.setOnClickListener(v -> {
            headerInterface.onAllProductsClick(sliderHeader, pos);
        });
    }

    /**
     * Only the heading and View all colours come from design_blocks; a missing key is caught, and
     * the layout's colours stay for whatever was not yet set.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
