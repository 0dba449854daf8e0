/*
 * Binds one cart entry to the standard cart row, styles its controls and handles in-place quantity
 * changes. bind first fills in the text and image, then paints the plus, minus and container
 * backgrounds from theme resources, then sets the discount, sold-out, unavailable and sold states.
 * Last, it overrides colours from the "cart" entry of Constants.app_colors when that entry is
 * present. The click listeners attached at the end read and update the quantity, price and
 * total_price fields, which bind resets from the CartData each time, and report each change to the
 * CartListener after writing it into the data object.
 */
package com.ixlero.thewestral.UI.Dashboard.Cart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemCartBinding;

import org.json.JSONException;

public class CartViewHolder extends RecyclerView.ViewHolder {
    ItemCartBinding itemView;
    Context context;
    CartAdapter.CartListener listener;
    /**
     * Public handle to the same card as itemView.cardView2, reachable from outside the holder.
     */
    public CardView cardView;
    /**
     * Working count for the click handlers. bind overwrites it from the data, so the initial 1
     * only matters before the first bind.
     */
    int quantity = 1;
    float price = 0, total_price = 0;


    public CartViewHolder(ItemCartBinding itemView, Context context, CartAdapter.CartListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
        this.cardView = itemView.cardView2;
    }

    public void bind(CartData data, int position) {
        // The card background is reset on every bind because the holder is reused, and the sold
        // check further down sets it again.
        itemView.cardView2.setBackgroundResource(R.drawable.light_border_rounded);
        itemView.productName.setText(data.getProduct_name());

        // Clearing the image when the URL is empty stops a recycled row from showing the previous
        // product's picture.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        price = Float.parseFloat(data.getProductPrice());
        // %,.2f keeps two decimals and groups thousands in the default locale. For example, price
        // 1234.5 with quantity 2 shows "1,234.50 x 2" and a total of "2,469.00".
        itemView.orgPrice.setText(String.format("%,.2f", price) + " x " + data.getProductQuantity());

        total_price = price * data.getProductQuantity();
        itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));

        quantity = data.getProductQuantity();
        itemView.quantityTv.setText(data.getProductQuantity() + "");

        // Theme colours are applied on every bind as defaults. The app_colors block further down
        // can replace them for the plus and minus buttons.
        itemView.cartItemDeleteIv.setColorFilter( context.getResources().getColor(R.color.white) );
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor( context.getResources().getColor(R.color.App_theme_color));
        // The plus and minus buttons get small _3sdp corners, while the row container below uses
        // the larger _8sdp radius.
        drawable.setCornerRadius( context.getResources().getDimensionPixelSize(R.dimen._3sdp));
        itemView.plusTv.setBackground(drawable);
        itemView.plusTv.setColorFilter( context.getResources().getColor(R.color.white) );

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor( context.getResources().getColor(R.color.second_primary_color));
        drawable1.setCornerRadius( context.getResources().getDimensionPixelSize(R.dimen._3sdp));
        itemView.minusTv.setBackground(drawable1);
        itemView.minusTv.setColorFilter( context.getResources().getColor(R.color.white) );

        GradientDrawable drawable2 = new GradientDrawable();
        drawable2.setColor( context.getResources().getColor(R.color.holo_pink_light));
        drawable2.setCornerRadius( context.getResources().getDimensionPixelSize(R.dimen._8sdp));
        itemView.parentView.setBackground(drawable2);

        // Writes "0" back into the CartData when the discount price is empty, which changes the
        // shared item and not only this row.
        if (data.getDiscountPrice().isEmpty())
            data.setDiscountPrice("0");
        float compare = Float.parseFloat(data.getSelectVariant().getCompareAtPrice());
        float variantPrice = Float.parseFloat(data.getSelectVariant().getPrice());
        // A discount is flagged when the compare-at price is below the variant price, and the
        // badge shows the difference as a percentage of price. For example, compare 150 and price
        // 200 gives 100 - 75, shown as "-25%".
        data.setDiscount(compare < variantPrice);
        if (data.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            itemView.offCartPriceTv.setText("-" + String.format("%.0f", 100f - (compare / variantPrice * 100f)) + "%");
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
        } else itemView.offCartPriceTv.setVisibility(View.INVISIBLE);


        // Because this check comes after the discount branch, a row not available for sale
        // replaces the discount badge with a grey "Sold Out" label. Only the exact string "true"
        // passes.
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

        // Both branches reset visibility and border, since a recycled holder may carry the other
        // state.
        if (data.isSold()) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.cardView2.setBackgroundResource(R.drawable.red_border_rounded);
        } else {
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.cardView2.setBackgroundResource(R.drawable.light_border_rounded);
        }

        try {
            // Colours come from the "cart" object only when the key exists and is not JSON null.
            // Each value goes through Color.parseColor, which throws IllegalArgumentException for
            // a string it cannot parse, and that exception is not caught here.
            if (Constants.app_colors.has("cart") && !Constants.app_colors.isNull("cart")) {

                GradientDrawable drawable3 = new GradientDrawable();
                drawable3.setColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("subtract_button_background")));
                drawable3.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._3sdp));
                itemView.minusTv.setBackground(drawable3);
                itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("subtract_button_text")));

                GradientDrawable drawable4 = new GradientDrawable();
                drawable4.setColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("plus_button_background")));
                drawable4.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._3sdp));
                itemView.plusTv.setBackground(drawable4);
                itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("plus_button_text")));

                itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("quantity_text")));
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("product_name_text")));

                itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("subtotal_text")));
                itemView.totalPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("cart").getString("net_total_text")));
            }
        } catch (JSONException e) {
            // A missing key ends the block at that point. Overrides applied before it stay in
            // place, and the remaining views keep the theme defaults set earlier.
            e.printStackTrace();
        }


        // position is captured at bind time and handed back with the same data object on each
        // click.
        itemView.cardView2.setOnClickListener(view -> listener.onItemClick(data, position));

        // At quantity 1 the count is left as is and the listener receives true instead of false,
        // so it decides what happens at the lower bound.
        itemView.minusTv.setOnClickListener(view -> {
            if (quantity > 1) {
                quantity = quantity - 1;
                itemView.quantityTv.setText(quantity + "");
                // The new quantity is stored in data before the listener runs, so onCartMinus and
                // onCartPlus see the updated count.
                data.setProductQuantity(quantity);
                itemView.orgPrice.setText(String.format("%,.2f", price) + " x " + data.getProductQuantity());

                total_price = price * data.getProductQuantity();
                itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));

                listener.onCartMinus(data, position, false);
            } else
                listener.onCartMinus(data, position, true);
        });

        // The limit is parsed again from the selected variant on every tap. At the limit the tap
        // does nothing and onCartPlus is not called, and a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        itemView.plusTv.setOnClickListener(view -> {
            int max = Integer.parseInt(data.getSelectVariant().getQuantityAvailable());
            if (quantity < max) {

                quantity = quantity + 1;
                itemView.quantityTv.setText(quantity + "");
                data.setProductQuantity(quantity);
                itemView.orgPrice.setText(String.format("%,.2f", price) + " x " + data.getProductQuantity());

                total_price = price * data.getProductQuantity();
                itemView.totalPrice.setText(Constants.app_currency + " " + String.format("%,.2f", total_price));
                listener.onCartPlus(data, position);
            }
        });
    }
}
