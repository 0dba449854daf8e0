/*
 * Binds a product row as a two-column grid under the row's header name, with an underlined
 * view-all link. Each bind builds a new GridLayoutManager and ProductAdapter over the row's slider
 * items and passes the row position on to the adapter. The link reports the row and that same
 * position to SlideHeaderInterface.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Collections.SuperCategoryData;
import com.ixlero.thewestral.Data.SliderHeader;
import com.ixlero.thewestral.UI.Dashboard.Home.Products.ProductAdapter;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.SlideHeaderInterface;
import com.ixlero.thewestral.databinding.ItemCollectionProductsBinding;

public class CollectionProductGrid extends RecyclerView.ViewHolder {
    ItemCollectionProductsBinding itemView;
    Context context;
    SlideHeaderInterface listener;
    ProductListener productListener;
    public CollectionProductGrid(ItemCollectionProductsBinding itemView, Context context, SlideHeaderInterface listener, ProductListener productListener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.productListener = productListener;
    }

    public void bind(SuperCategoryData categoryData, SliderHeader collectionData, int position) {
        itemView.headerName.setText(collectionData.getHeader_name());
        itemView.viewAllTv.setPaintFlags(itemView.viewAllTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A new layout manager and adapter on each bind mean a recycled holder shows only the
        // newly bound row's products.
        itemView.slideProductRv.setLayoutManager(new GridLayoutManager(context, 2));
        itemView.slideProductRv.setHasFixedSize(true);
        itemView.slideProductRv.setItemViewCacheSize(20);
        itemView.slideProductRv.setDrawingCacheEnabled(true);
        itemView.slideProductRv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        itemView.slideProductRv.setNestedScrollingEnabled(false);
        // The row's position from this bind is handed to the adapter along with the row's slider
        // items and the product listener.
        ProductAdapter adapter = new ProductAdapter(context,0, collectionData.getSliderDataArrayList(), productListener,position);
        itemView.slideProductRv.setAdapter(adapter);
        itemView.viewAllTv.setOnClickListener(view -> {
            // The position captured here is the one from this bind; it is not refreshed until the
            // row is bound again.
            listener.onAllProductsClick(collectionData, position);
        });
    }
}
