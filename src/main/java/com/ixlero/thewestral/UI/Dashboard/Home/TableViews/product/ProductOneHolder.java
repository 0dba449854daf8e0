/*
 * Binds one horizontally scrolling product block on the home screen. It shows the header name, an
 * underlined view-all link and a nested RecyclerView that lists the block's products through
 * ProductOneAdapter. The first fully visible product is saved into the SliderHeader during
 * scrolling and scrolled back to when the block is bound again, so a recycled row does not lose
 * its place. Header and view-all taps go to the SlideHeaderInterface, and product events go to the
 * ProductListener passed down to the adapter.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSlideProductsBinding;

import org.json.JSONException;

public class ProductOneHolder extends RecyclerView.ViewHolder{
    ItemSlideProductsBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    ProductListener productListener;

    public ProductOneHolder(ItemSlideProductsBinding itemView,Context context,SlideHeaderInterface listener,ProductListener productListener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
        this.productListener=productListener;
    }

    public void bind(SliderHeader blockData,int position) {
        itemView.headerName.setText(blockData.getHeader_name());
        // The OR keeps the existing paint flags and adds the underline, so binding again changes
        // nothing.
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        changeColors();

        // A new layout manager and adapter are made on every bind, so the inner list starts at
        // position 0 until the saved state below is applied.
        itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // The block's position becomes the adapter's headerIndex, which ties product events back
        // to this block.
        ProductOneAdapter productAdapter = new ProductOneAdapter(context,blockData.getSliderDataArrayList(),productListener,position);
        itemView.slideProductRv.setAdapter(productAdapter);
        productAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // A saved value of 0 needs no scroll because the new layout manager already starts there.
        // Any other value puts that item at the left edge with no offset.
        if(blockData.getScrollState()!=0){
            LinearLayoutManager linearLayoutManager=(LinearLayoutManager)itemView.slideProductRv.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(blockData.getScrollState(),0);
        }

        // Keep the first fully visible item so the position is restored on rebind
        itemView.slideProductRv.clearOnScrollListeners();
        // clearOnScrollListeners ran just before this, so only this listener remains. It writes to
        // the block bound now, not to one this recycled holder showed earlier.
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // On every scroll step, the index of the first card fully on screen is stored
                    // in the block.
                    int posi=((LinearLayoutManager)itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    blockData.setScrollState(posi);
            }
        });

        itemView.getRoot().setOnClickListener(v -> listener.onHeaderClick(blockData,position));
        itemView.viewAllTv.setOnClickListener(v -> listener.onAllProductsClick(blockData,position));

    }
    /**
     * Sets the heading and view-all colors from the design_blocks object in Constants.app_colors.
     * When that key is absent or null, the layout's colors stay. A missing color key throws
     * JSONException, which is logged, and any colors not yet set stay unchanged.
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
