/*
 * Binds one cart entry to a row layout and lets the user change its quantity in place. bind fills
 * in the name, image, unit price, line total and quantity, then sets the badges for discount,
 * sold-out, unavailable and sold states, and last attaches the click listeners. The fields
 * quantity, price and total_price are shared between bind and those listeners, so each bind resets
 * them from the new CartData before any click can use them. A quantity change is written into the
 * CartData object first and reported to the CartListener afterwards.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemCartTwoBinding;

public class CartTwoHolder extends RecyclerView.ViewHolder {
    ItemCartTwoBinding itemView;
    Context context;
    CartAdapter.CartListener listener;
    int quantity = 1;
    float price = 0, total_price = 0;
    /**
     * The background the card had when inflated, kept so that a recycled row which showed the red
     * sold border can be restored.
     */
    private final Drawable defaultCardBackground;


    public CartTwoHolder(ItemCartTwoBinding itemView, Context context, CartAdapter.CartListener listener) {
        super(itemView.getRoot());
        this.context = context;
        this.listener = listener;
        this.itemView = itemView;
        this.defaultCardBackground = itemView.cardView2.getBackground();
    }

    public void bind(CartData data, int position) {
        itemView.productName.setText(data.getProduct_name());

        // Clearing the image when the URL is empty stops a recycled row from keeping the previous
        // product's picture.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        price = Float.parseFloat(data.getProductPrice());
        // %.0f rounds the unit price to a whole number, but the total below uses the unrounded
        // price. For example, 12.4 with quantity 3 shows "12 x 3" next to a total of "37.20".
        itemView.orgPrice.setText(String.format("%.0f", price) + " x " + data.getProductQuantity());

        total_price = price * data.getProductQuantity();
        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%.2f", total_price));

        quantity = data.getProductQuantity();
        itemView.quantityTv.setText(data.getProductQuantity() + "");

        // Writes "0" back into the CartData when the discount price is empty, so this changes the
        // item itself, not just the view.
        if (data.getDiscountPrice().isEmpty())
            data.setDiscountPrice("0");
        float compare = Float.parseFloat(data.getSelectVariant().getCompareAtPrice());
        float variantPrice = Float.parseFloat(data.getSelectVariant().getPrice());
        // A discount is flagged when the compare-at price is below the variant price, and the
        // badge shows 100 minus compare as a share of price. For example, compare 80 and price 100
        // gives 100 - 80, shown as "-20%". Float.parseFloat throws NumberFormatException if either
        // string is not a number.
        data.setDiscount(compare < variantPrice);
        if (data.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            itemView.offCartPriceTv.setText("-" + String.format("%.0f", 100f - (compare / variantPrice * 100f)) + "%");
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
        } else
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);

        // This runs after the discount branch, so a row not available for sale has any discount
        // badge replaced by a grey "Sold Out" label. Only the exact string "true" counts as
        // available.
        if (!data.getAvailableForSale().equals("true")) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            itemView.offCartPriceTv.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.offCartPriceTv.setText("Sold Out");
        }


        if (data.getStatus().equals("Unavailable")) {
            itemView.unavailableTv.setVisibility(View.VISIBLE);
        } else {
            itemView.unavailableTv.setVisibility(View.GONE);
        }

        // Both branches set visibility and background, because a recycled holder may still carry
        // the other state.
        if (data.isSold()) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.cardView2.setBackgroundResource(R.drawable.red_border_rounded);
        } else {
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.cardView2.setBackground(defaultCardBackground);
        }

        // position is captured at bind time and passed back to the listener together with the same
        // data object.
        itemView.cardView2.setOnClickListener(view -> listener.onItemClick(data, position));

        // At quantity 1 the count stays unchanged and the listener gets true instead of false,
        // which leaves the handling of the lower bound to it.
        itemView.minusTv.setOnClickListener(view -> {
            if (quantity > 1) {
                quantity = quantity - 1;
                itemView.quantityTv.setText(quantity + "");
                data.setProductQuantity(quantity);
                itemView.orgPrice.setText(String.format("%.0f", price) + " x " + data.getProductQuantity());

                total_price = price * data.getProductQuantity();
                itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%.2f", total_price));

                listener.onCartMinus(data, position, false);
            } else
                listener.onCartMinus(data, position, true);
        });

        // The upper limit is re-read from the selected variant on each tap. When quantity already
        // equals it, the tap does nothing and the listener is not called. Integer.parseInt throws
        // NumberFormatException if the value is not a whole number.
        itemView.plusTv.setOnClickListener(view -> {
            int max = Integer.parseInt(data.getSelectVariant().getQuantityAvailable());
            if (quantity < max) {
                quantity = quantity + 1;
                itemView.quantityTv.setText(quantity + "");
                data.setProductQuantity(quantity);
                itemView.orgPrice.setText(String.format("%.0f", price) + " x " + data.getProductQuantity());

                total_price = price * data.getProductQuantity();
                itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%.2f", total_price));
                listener.onCartPlus(data, position);
            }
        });
    }
}
