/*
 * Binds one home-screen section row made of a heading, an underlined "view all" link and a nested
 * two-column product grid whose items come from ProductAdapter. The grid's scroll position is
 * stored on the SliderHeader itself. bind restores it, and the scroll listener writes it back, so
 * a recycled row reopens where that section was left. Taps on the row and on the link go to
 * SlideHeaderInterface, while product taps go to the ProductListener handed to the adapter.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductAdapter;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSlideProductsBinding;

import org.json.JSONException;

public class ProductVerticalHolder extends RecyclerView.ViewHolder{
    ItemSlideProductsBinding itemView;
    SlideHeaderInterface headerInterface;
    Context context;
    ProductListener listener;

    public ProductVerticalHolder(ItemSlideProductsBinding itemView, Context context, SlideHeaderInterface headerInterface, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.headerInterface = headerInterface;
        this.listener = listener;
    }

    public void bind(SliderHeader header, int position){
        itemView.headerName.setText(header.getHeader_name());
        // OR-ing the underline flag into the current paint flags keeps any flags already set on
        // the text.
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        changeColors();
        // The manager is a GridLayoutManager, which is a subclass of LinearLayoutManager, so the
        // LinearLayoutManager casts below hold.
        itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context,2));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // With nested scrolling off, the inner grid does not take part in the outer list's nested
        // scrolling.
        itemView.slideProductRv.setNestedScrollingEnabled(false);

        ProductAdapter adapter = new ProductAdapter(context,0,header.getSliderDataArrayList(),
                listener,position);
        itemView.slideProductRv.setAdapter(adapter);

        // Position 0 is the natural start, so only a non-zero value needs a jump. For example, a
        // stored 6 puts item 6 at the top edge with zero offset.
        if(header.getScrollState()!=0){
            ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(header.getScrollState(), 0);
        }

        // The holder is reused for other headers. Clearing first stops listeners from piling up
        // across binds, and stops an old listener from writing into a previously bound header.
        itemView.slideProductRv.clearOnScrollListeners();
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first fully visible item is saved after every scroll. When no item is fully
                // visible, RecyclerView.NO_POSITION (-1) is stored as is.
                header.setScrollState(
                        ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager())
                                .findFirstCompletelyVisibleItemPosition()
                );
            }
        });

        itemView.getRoot().setOnClickListener(v->{
            headerInterface.onHeaderClick(header,position);
        });

        itemView.viewAllTv.setOnClickListener(v->{
            headerInterface.onAllProductsClick(header,position);
        });
    }

    public void changeColors(){
        try{
            // Colours apply only when app_colors has a non-null design_blocks object; otherwise
            // the layout colours stay. A missing key throws JSONException, which is only logged,
            // so the heading may already be recoloured when the link's colour fails.
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                itemView.headerName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                        .getString("headings_text")));
                itemView.viewAllTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                        .getString("view_all_button_text")));
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
