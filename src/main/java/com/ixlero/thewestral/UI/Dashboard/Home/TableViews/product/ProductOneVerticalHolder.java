/*
 * Binds a product block that shows its products in a two-column grid through HalfVerticalAdapter.
 * It uses the same header, view-all link, color and scroll-saving steps as the horizontal block
 * holder. Header and view-all taps go to the SlideHeaderInterface, and the ProductListener and
 * block position are handed to the adapter. While scrolling, the first fully visible item is
 * stored in the SliderHeader, and the grid scrolls back to it when the row is bound again.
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

public class ProductOneVerticalHolder extends RecyclerView.ViewHolder{
    ItemSlideProductsBinding itemView;
    Context context;
    SlideHeaderInterface headerInterface;
    ProductListener listener;
    public ProductOneVerticalHolder(ItemSlideProductsBinding itemView, Context context,SlideHeaderInterface headerInterface,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.headerInterface=headerInterface;
        this.listener=listener;
    }

    public void bind(SliderHeader blockData,int position) {

        itemView.headerName.setText(blockData.getHeader_name());
        // The OR adds the underline without clearing other paint flags, so binding again changes
        // nothing.
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        changeColors();

        // The grid has two columns and gets a new adapter on every bind, so it starts at the top
        // until the saved state below is applied.
        itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context,2));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // The block position is the last constructor argument, as the horizontal holder does for
        // ProductOneAdapter.
        HalfVerticalAdapter verticalAdapter = new HalfVerticalAdapter(context,blockData.getSliderDataArrayList(),listener,position);
        itemView.slideProductRv.setAdapter(verticalAdapter);
        verticalAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);


        if(blockData.getScrollState()!=0){
            // The cast works because GridLayoutManager extends LinearLayoutManager. The saved
            // value is an item index, so scrolling to it brings that item's row to the top.
            LinearLayoutManager linearLayoutManager=(LinearLayoutManager)itemView.slideProductRv.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(blockData.getScrollState(),0);
        }

        // Keep the first fully visible item so the position is restored on rebind
        itemView.slideProductRv.clearOnScrollListeners();
        // Older listeners were cleared just above, so a recycled holder stops saving scroll
        // positions into the block it showed before.
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // In a two-column grid, this is the left card of the top full row. For example, it
                // is 4 once items 0 to 3 have scrolled out of full view.
                int posi=((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                blockData.setScrollState(posi);
            }
        });

        // A tap anywhere on the row counts as a header click; the view-all link has its own
        // handler.
        itemView.getRoot().setOnClickListener(v -> headerInterface.onHeaderClick(blockData,position));
        itemView.viewAllTv.setOnClickListener(v -> headerInterface.onAllProductsClick(blockData,position));


    }

    /**
     * Sets the heading and view-all colors from the design_blocks object in Constants.app_colors,
     * but only when that key is present and not null. A missing color key throws JSONException,
     * which is logged, and the remaining colors stay as they were.
     */
    public void changeColors(){
        try {
            if(Constants.app_colors.has("design_blocks")){
                if(!Constants.app_colors.isNull("design_blocks")){
                    itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("headings_text")));
                    itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("view_all_button_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
