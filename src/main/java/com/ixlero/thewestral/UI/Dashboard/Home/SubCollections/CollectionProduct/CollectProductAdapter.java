/*
 * Feeds a RecyclerView with one product card per ProductData entry. onCreateViewHolder inflates an
 * ItemSellProductsBinding and wraps it in an RVProductHolder along with the adapter's context and
 * listener. onBindViewHolder then hands the entry at each position to the holder's bind.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionProduct;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.UI.Dashboard.Home.SubCollections.CollectionListener;
import com.ixlero.thewestral.databinding.ItemSellProductsBinding;

import java.util.ArrayList;

public class CollectProductAdapter extends RecyclerView.Adapter<RVProductHolder> {

    Context context;
    /**
     * The caller's list is held by reference, and getItemCount reads its current size, so the
     * caller must notify the adapter after changing the list before the change shows.
     */
    ArrayList<ProductData> productDataArrayList;
    CollectionListener listener;

    public CollectProductAdapter(Context context, ArrayList<ProductData> productDataArrayList, CollectionListener listener) {
        this.context = context;
        this.productDataArrayList = productDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RVProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSellProductsBinding view = ItemSellProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RVProductHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RVProductHolder holder, int position) {
        holder.bind(productDataArrayList.get(position), position);

    }

    @Override
    public int getItemCount() {
        return productDataArrayList.size();
    }
}
