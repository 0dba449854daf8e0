/*
 * Shows cart items in a RecyclerView using one of two row layouts, picked by the cartDesign value
 * fixed at construction and used for every row. Holders are built and bound through the same
 * switch, each receiving the shared listener, and setData swaps the backing list.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.databinding.ItemCartBinding;
import com.ixlero.thewestral.databinding.ItemCartTwoBinding;

import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    CartListener listener;
    /**
     * Selects the layout for all rows: 0 uses ItemCartBinding with CartViewHolder, 1 uses
     * ItemCartTwoBinding with CartTwoHolder.
     */
    int cartDesign;
    ArrayList<CartData> cartDataArrayList;
    Context context;

    public CartAdapter(Context context, int cartDesign, ArrayList<CartData> cartDataArrayList, CartListener listener) {
        this.context = context;
        this.cartDesign = cartDesign;
        this.cartDataArrayList = cartDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<CartData> cartData) {
        this.cartDataArrayList = cartData;
        // Refreshes every row because the whole list reference is replaced.
        notifyDataSetChanged();
    }

    /**
     * The viewType argument is ignored; the layout depends only on cartDesign.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (cartDesign) {
            case 0:
                ItemCartBinding itemCartBinding = ItemCartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CartViewHolder(itemCartBinding, context, listener);
            case 1:
                ItemCartTwoBinding carttwo = ItemCartTwoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new CartTwoHolder(carttwo, context, listener);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CartData data = cartDataArrayList.get(position);
        switch (cartDesign) {
            case 0:
                ((CartViewHolder) holder).bind(data, position);
                break;
            case 1:
                ((CartTwoHolder) holder).bind(data, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cartDataArrayList.size();
    }

    /**
     * Holders receive this listener and pass the row's data and position back to it.
     */
    public interface CartListener {
        void onCartPlus(CartData data, int position);

        void onCartMinus(CartData data, int position, boolean fromCheckoutDialog);

        void onItemClick(CartData data, int position);
    }
}
