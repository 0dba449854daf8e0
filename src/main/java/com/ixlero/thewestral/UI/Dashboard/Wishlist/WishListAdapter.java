/*
 * Feeds a list of ProductData into a RecyclerView of wishlist rows. Each row is inflated from
 * ItemWishlistBinding and wrapped in a WishListViewHolder that shares the adapter's context and
 * listener, and binding passes the product at each position to the holder's bind. The list is held
 * by reference, so setData is the way to swap it and redraw.
 */
package com.ixlero.thewestral.UI.Dashboard.Wishlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.databinding.ItemWishlistBinding;

import java.util.ArrayList;

public class WishListAdapter extends RecyclerView.Adapter<WishListViewHolder> {

    Context context;

    ArrayList<ProductData> wishListDataArrayList;
    WishListListener listener;

    public WishListAdapter(Context context, ArrayList<ProductData> wishListDataArrayList,WishListListener listener) {
        this.context = context;
        this.wishListDataArrayList = wishListDataArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public WishListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWishlistBinding binding =
                ItemWishlistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WishListViewHolder(binding,context,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull WishListViewHolder holder, int position) {

        holder.bind(wishListDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return wishListDataArrayList.size();
    }

    /**
     * Replaces the list reference and rebinds every row; notifyDataSetChanged gives no per-item
     * animation.
     */
    public void setData(ArrayList<ProductData> wishListDataArrayList) {
        this.wishListDataArrayList = wishListDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * onWishListItem fires when add-to-cart is tapped on an available product; onWishListParent
     * fires on a card tap or on add-to-cart for an unavailable one. Both also receive the row's
     * product image view.
     */
    public interface WishListListener{
        public void onWishListItem(ProductData data, View productImg);
        public void onWishListParent(ProductData data, View productImg);

    }
}
