/*
 * Fills one wishlist row from a ProductData: name, image, hidden rating, price or discounted price
 * with a percent badge, and an add-to-cart button whose look depends on whether availableForSale
 * is exactly "true". bind first applies colors from app resources, then changeColors overrides
 * them from the design_blocks object of Constants.app_colors when present. Click handlers are set
 * on every bind and route to the adapter's listener. cardView2 is kept as a field so the swipe
 * callback can move the card alone.
 */
package com.ixlero.thewestral.UI.Dashboard.Wishlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemWishlistBinding;

import org.json.JSONException;

public  class WishListViewHolder extends RecyclerView.ViewHolder {

    Context context;
    ItemWishlistBinding itemView;
    WishListAdapter.WishListListener listener;
    CardView cardView2;

    public WishListViewHolder(@NonNull ItemWishlistBinding itemView, Context context, WishListAdapter.WishListListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
       this.cardView2 = itemView.cardView2;

    }

    /**
     * State is set on both branches of each condition because a recycled holder still shows the
     * previous product until overwritten.
     */
    public void bind(ProductData data,int pos){
        itemView.cardView2.setBackgroundResource(R.drawable.light_border_rounded);


        itemView.productName.setText(data.getProduct_name());

        // An empty image string clears whatever Glide loaded into this reused view earlier,
        // instead of leaving the old product's picture.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // getRating must parse as a float or parseFloat throws, even though the bar is hidden
        // right after.
        itemView.ratingBar.setRating(Float.parseFloat(data.getRating()));
        itemView.ratingBar.setVisibility(View.INVISIBLE);

        itemView.cartItemDeleteIv.setColorFilter(context.getResources().getColor(R.color.white));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(context.getResources().getColor(R.color.holo_pink_light));
        gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
        itemView.parentView.setBackground(gradientDrawable);



        // Any value other than exactly "true", such as "True" or an empty string, is treated as
        // unavailable: grey UNAVAILABLE button and sold-out badge.
        if(!data.getAvailableForSale().equals("true")){
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(context.getResources().getColor(R.color.dark_grey));
            gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(gradientDrawable2);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.black));
            itemView.addToCartTv.setText("UNAVAILABLE");

            itemView.soldOutIv.setVisibility(View.VISIBLE);
        }else{
            GradientDrawable gradientDrawable2 = new GradientDrawable();
            gradientDrawable2.setColor(context.getResources().getColor(R.color.second_primary_color));
            gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(gradientDrawable2);
            itemView.addToCartTv.setTextColor(context.getResources().getColor(R.color.black));
            itemView.addToCartTv.setText("ADD TO CART");

            itemView.soldOutIv.setVisibility(View.GONE);
        }


        // An empty discount price is written back as "0" on the product itself so the parse below
        // succeeds; the original price has no such fallback and must be numeric.
        if(data.getDiscountPrice().isEmpty()){
            data.setDiscountPrice("0");
        }

        float discountPri = Float.parseFloat(data.getDiscountPrice());
        float originalPrice = Float.parseFloat(data.getOriginalPrice());

        if (data.isDiscount()) {
            itemView.offCartPriceTv.setVisibility(View.VISIBLE);
            // The badge shows the percentage saved, rounded to a whole number: discount 80 on
            // original 120 gives 100 - 66.67 = 33.33, shown as -33%.
            String result = String.format("%.0f", 100.0f - discountPri / originalPrice * 100.0f);
            itemView.offCartPriceTv.setText("-"+result+"%");

            // When discounted, the price label shows the discount price; %,.2f gives two decimals
            // with the default locale's grouping, so 1234.5 prints as 1,234.50 in an English
            // locale.
            itemView.orgPrice.setText(Constants.app_currency+" " +String.format("%,.2f",Float.parseFloat(data.getDiscountPrice())));
            itemView.offCartPriceTv.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
         } else {
            itemView.orgPrice.setText(Constants.app_currency+" " +String.format("%,.2f",Float.parseFloat(data.getOriginalPrice())));
            itemView.offCartPriceTv.setVisibility(View.INVISIBLE);
        }

        if (!data.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
        }

        itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));
        // The lambda captures this bind's data, so re-binding replaces it with the current
        // product.
        itemView.cardView2.setOnClickListener(view -> {
            listener.onWishListParent(data, itemView.productImg);
        });

        // Runs after every resource color is set so the theme colors win.
        changeColors(data.isDiscount(),data.getAvailableForSale());

        // Available products report onWishListItem; unavailable ones fall back to the same
        // callback as tapping the card.
        itemView.addToCartTv.setOnClickListener(view -> {
            if(data.getAvailableForSale().equals("true")){
                listener.onWishListItem(data, itemView.productImg);
            }else{
                listener.onWishListParent(data,itemView.productImg);
            }
        });
    }


    /**
     * Applies theme colors only when design_blocks exists and is not JSON null; otherwise bind's
     * resource colors remain. A missing key throws JSONException, which stops the remaining
     * assignments but keeps those already made. Color strings must be in a form Color.parseColor
     * accepts, such as #RRGGBB, since only JSONException is caught.
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    public void changeColors(boolean isDiscount,String availableForSale) {

        try {

            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                if (isDiscount) {
                    // Badge colors are themed only for available discounted products; unavailable
                    // ones keep the pink background from bind.
                    if(availableForSale.equals("true")){
                        itemView.offCartPriceTv.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.offCartPriceTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));

                    }

                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));


                }

                itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                // Unavailable products keep bind's grey UNAVAILABLE button; available ones get a
                // new drawable in the theme color with the same 4sdp corner radius.
                if(availableForSale.equals("true")) {
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable2.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.addToCartTv.setBackground(gradientDrawable2);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
