/*
 * Binds a product row as a horizontal strip under its header name, with an underlined view-all
 * link. The strip's scroll position is kept on the SliderHeader itself. A scroll listener writes
 * the first fully visible index into it, and the next bind of that row scrolls back there, so the
 * position survives recycling. Each bind builds a new layout manager and SlideProductAdapter.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideProductAdapter;
import com.ixlero.thewestral.databinding.ItemCollectionProductsBinding;

public class CollectionProductHolder extends RecyclerView.ViewHolder {

    ItemCollectionProductsBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    ProductListener productListener;

    public CollectionProductHolder(ItemCollectionProductsBinding itemView, Context context, SlideHeaderInterface listener, ProductListener productListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.productListener = productListener;
    }

    public void bind(SliderHeader collectionData, int position) {
        itemView.headerName.setText(collectionData.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        itemView.slideProductRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        SlideProductAdapter adapter = new SlideProductAdapter(context, collectionData.getSliderDataArrayList(), productListener, position);
        itemView.slideProductRv.setAdapter(adapter);
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back restoring saved layout state until this
        // adapter has items.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // restore the horizontal scroll position saved on the header
        if (collectionData.getScrollState() != 0) {
            ((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).scrollToPositionWithOffset(collectionData.getScrollState(), 0);
        }
        // Drops the listener added by the previous bind. Without this, an old listener would keep
        // writing scroll positions into the SliderHeader this holder showed before.
        itemView.slideProductRv.clearOnScrollListeners();
        itemView.slideProductRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Saves the index of the first fully visible product, which the next bind scrolls
                // back to with no offset. For example, after scrolling four cards past, 4 is
                // saved. A saved 0 means the start and needs no scroll.
                collectionData.setScrollState(((LinearLayoutManager) itemView.slideProductRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
            }
        });
        itemView.viewAllTv.setOnClickListener(view -> {
            // Reports the row and the position captured at this bind.
            listener.onAllProductsClick(collectionData, position);
        });
    }
}
