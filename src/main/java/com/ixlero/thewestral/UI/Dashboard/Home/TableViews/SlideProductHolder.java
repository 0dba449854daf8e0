/*
 * Binds one home-screen section made of a header title, a view-all link and a horizontal strip of
 * products. bind builds a fresh SlideProductAdapter over the section's product list. It restores
 * the strip's scroll position from the SliderHeader and keeps saving it while the user scrolls, so
 * the position survives the row being recycled. Header and view-all clicks go to
 * SlideHeaderInterface with the section and its position.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSlideProductsBinding;

import org.json.JSONException;

public class SlideProductHolder extends RecyclerView.ViewHolder {

    Context context;
    ItemSlideProductsBinding itemView;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    public SlideProductHolder(@NonNull ItemSlideProductsBinding itemView, Context context,
                              SlideHeaderInterface headerInterface,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    /**
     * pos is both reported to headerInterface and given to the inner adapter as its headerIndex,
     * so product events can name their section.
     */
    public void bind(SliderHeader sliderHeader,int pos){
        itemView.headerName.setText(sliderHeader.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeColors();
        itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL,false));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // A new adapter is created on every bind, replacing whatever list the recycled strip
        // showed before.
        SlideProductAdapter adapter = new SlideProductAdapter(context,sliderHeader.getSliderDataArrayList(),listener,pos);
        itemView.slideProductRv.setAdapter(adapter);
        // PREVENT_WHEN_EMPTY holds back restoring the layout manager's saved state until the
        // adapter has items.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // 0 is skipped because a new layout manager already starts at the first item. Any other
        // saved index is placed at the strip's left edge with no offset.
        if(sliderHeader.getScrollState()!= 0){
            ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(
                    sliderHeader.getScrollState(),0);
        }
        // Clearing first keeps a recycled holder from also writing scroll positions into the
        // header it showed earlier.
        itemView.slideProductRv.clearOnScrollListeners();
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Saves the index of the first fully visible product, which the next bind of this
                // header scrolls back to.
                sliderHeader.setScrollState(((LinearLayoutManager) itemView.slideProductRv.
                        getLayoutManager()).findFirstCompletelyVisibleItemPosition());
            }
        });
        itemView.getRoot().setOnClickListener(view -> {
            headerInterface.onHeaderClick(sliderHeader,pos);
        });

        itemView.viewAllTv.setOnClickListener(view ->{
            headerInterface.onAllProductsClick(sliderHeader,pos);
        });
    }

    /**
     * Sets the heading and view-all text colours from the design_blocks object in
     * Constants.app_colors. When that key is absent or null, the colours stay as they were; a
     * missing inner key ends in the caught JSONException.
     */
    public void changeColors() {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.headerName.setTextColor(
                        Color.parseColor(Constants.app_colors.
                                getJSONObject("design_blocks").getString("headings_text")));
                itemView.viewAllTv.setTextColor(
                        Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").
                                getString("view_all_button_text")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
