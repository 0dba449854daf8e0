/*
 * Fills one product row with its name, image, price block, discount or sold-out badge, cart
 * quantity and add-to-cart controls. bind first looks the product up in the shared cart list from
 * Constants and writes the cart quantity and in-cart flag back into the ProductData. It then
 * styles the row with colours from app resources. changeColors runs last so that theme colours
 * from the Constants.app_colors JSON can replace those defaults. A row tap stores verticalPosition
 * in Constants before it hands the image view and product to the listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemProductsBinding;

import org.json.JSONException;

public class ProductViewHolder extends RecyclerView.ViewHolder {
    ItemProductsBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Quantity of the most recently bound product; each bind overwrites it, so a recycled holder
     * never keeps an old value.
     */
    int quantity=0;
    public ProductViewHolder(ItemProductsBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(int position, ProductData data, int verticalPosition) {

        // Reset on every bind because RecyclerView reuses this holder for other products.
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
            itemView.productName.setText(data.getProduct_name());

        // Both branches first reset the product to quantity 1 and not in cart, so flags left from
        // an earlier bind are cleared. A matching cart entry then overrides them. If several
        // entries share the product_id, the last one wins. Example: cart holds product "42" with
        // quantity 3, so the product gets quantity 3 and in-cart true. With no match the quantity
        // stays 1.
        if(Constants.getCartDataArrayList().size()==0){
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        }else{
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            for (CartData cartData : Constants.getCartDataArrayList()){
                if(data.getProduct_id().equals(cartData.getProduct_id())){
                    data.setCartQuantity(cartData.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }
        quantity = data.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);

        // Clearing the Glide target when the image string is empty keeps a recycled view from
        // showing the previous product's picture.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        itemView.ratingBar.setVisibility(View.INVISIBLE);

        // Both price strings must parse as floats, because Float.parseFloat throws
        // NumberFormatException otherwise. They are parsed here for the badge percentage below.
        float discountPrice = Float.parseFloat(data.getDiscountPrice());
        float originalPrice = Float.parseFloat(data.getOriginalPrice());
        if (data.isDiscount()) {
            // "%,.0f" rounds to a whole number with locale grouping. For example, 1234.6 shows as
            // "1,235" where the locale groups with commas.
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // OR adds the strike-through flag and keeps the other paint flags. The else branch
            // clears only this flag with AND NOT, since a reused view may still carry it.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));

            // The badge shows the fraction taken off, not the fraction paid. Example: discount 75
            // and original 100 give 75, so the badge reads "-25%".
            float percentageDiscount = ((discountPrice / originalPrice) * 100);
            float percentage = 100 - percentageDiscount;
            itemView.textView5.setText("-" + String.format("%.0f", percentage)+"%");
        }else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }



        // Availability is a string compared with "true". Any other value, such as "false" or
        // "TRUE", takes the sold-out branch.
        if(data.getAvailableForSale().equals("true")){
            // White outlined box with a 2-pixel theme-coloured stroke for the plus/minus quantity
            // stepper.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            drawable.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(drawable);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(context.getResources().getColor(R.color.App_theme_color));
            drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(drawable2);
            itemView.addToCartTv.setText("ADD TO CART");

            // Only a product without variants that is already in the cart shows the quantity
            // stepper. Every other available product shows the button instead. For variant
            // products the button reads "UPDATE CART" when the product is in the cart.
            if(data.isVariantAvailable()){
                if(data.isCartAvailable()){ itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }else {
                if(data.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }
        }else {
            // Reuses the discount badge view for "Sold Out" in grey. This replaces any discount
            // text set above, even for discounted products.
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.textView5.setText("Sold Out");

            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(Color.rgb(192, 192, 192));
            drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(drawable2);
            itemView.addToCartTv.setText("Unavailable");
        }
        // Must follow the default styling above, since it overrides those colours only when the
        // theme JSON supplies them.
        changeColors(data.isDiscount(),data.getAvailableForSale());

        // The position is written to Constants before the callback, so the listener already sees
        // the new value when it runs.
        itemView.getRoot().setOnClickListener(v-> {
            Constants.verticalPosition=verticalPosition;
            listener.onProduct(itemView.productImg,data,verticalPosition);
        });
    }

    /**
     * Only JSONException is caught. A missing theme key stops the recolouring at that point and
     * leaves the colours already applied in place. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string, and that is not caught here. If
     * "design_blocks" is absent or null, all default colours from bind remain.
     */
    public void changeColors(boolean discount, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                if(discount){
                    // The badge is recoloured only for items on sale, so the grey "Sold Out" badge
                    // keeps its grey.
                    if(availableForSale.equals("true")){
                        itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                }else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // Unavailable products keep the grey "Unavailable" button set in bind. Only items
                // on sale get the themed stepper and button.
                if(availableForSale.equals("true")){
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(drawable);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    GradientDrawable drawable2 = new GradientDrawable();
                    drawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    drawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.addToCartTv.setBackground(drawable2);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
