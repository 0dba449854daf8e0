/*
 * Fills one product row from a ProductData and the shared cart list, then styles it. bind first
 * syncs the product's cart fields from the cart list in Constants. It then copies the cart
 * quantity into the public quantity field, which the adapter's click handlers change later. After
 * that it sets the name, image, prices, discount badge and the cart control that shows.
 * changeColors runs last, so colors from the app_colors JSON, when present, override bind's
 * defaults; a row click forwards the product to the listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.ixlero.thewestral.databinding.ItemProductFourVerticalBinding;

import org.json.JSONException;

public class ProductFourVerticalHolder extends RecyclerView.ViewHolder {

    /**
     * Public so the adapter can attach click handlers to the row's controls and update quantityTv.
     */
    public ItemProductFourVerticalBinding itemView;
    Context context;
    /**
     * Quantity shown in the stepper. bind resets it from the product, and the adapter's plus and
     * minus handlers change it between binds.
     */
    public int quantity = 1;
    ProductListener listener;

    public ProductFourVerticalHolder(ItemProductFourVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(int headerIndex, ProductData productData, int position) {

        //cart check
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            // The loop has no break, so when several cart entries share the product id, the last
            // one sets the quantity.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }
        // Must come after the cart check, since it reads the quantity that check just set.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);

        itemView.productName.setText(productData.getProduct_name());
        // An empty image string clears the view, so a recycled row does not keep the previous
        // product's picture.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // Both prices are parsed before the discount check, so a non-numeric price string throws
        // NumberFormatException here whether or not the product is discounted.
        float newPrice = Float.parseFloat(productData.getDiscountPrice());
        float oldPrice = Float.parseFloat(productData.getOriginalPrice());
        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units and groups thousands in the default locale; for
            // example, 12500 becomes "12,500".
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // Strike-through is added with OR here and removed with AND NOT in the other branch,
            // because the TextView keeps its paint flags across rebinds.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            // Discount percent from the two prices. Example: a new price of 750 and an old price
            // of 1000 give 100 - 75 = 25, shown as "-25%".
            float finalPrice = 100 - ((newPrice / oldPrice) * 100f);
            String sale = "-"+String.format("%.0f", finalPrice) + "%";
            itemView.textView5.setText(sale);

        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Any availability value other than the text "true" shows the sold-out image and hides the
        // stepper while keeping its space.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            GradientDrawable addToCartDrawable = new GradientDrawable();
            addToCartDrawable.setColor(Color.rgb(192,192,192));
            addToCartDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setText("SOLD OUT");
        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);
            GradientDrawable btn1Drawable = new GradientDrawable();
            btn1Drawable.setColor(context.getResources().getColor(R.color.white));
            btn1Drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            btn1Drawable.setStroke(2, context.getResources().getColor(R.color.second_primary_color));
            itemView.linearLayout.setBackground(btn1Drawable);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            GradientDrawable addToCartDrawable = new GradientDrawable();
            addToCartDrawable.setColor(context.getResources().getColor(R.color.second_primary_color));
            addToCartDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setText("ADD TO CART");


            // Variant products never show the stepper; their button reads UPDATE CART once the
            // product is in the cart. Products without variants show the stepper once in the cart
            // and the ADD TO CART button otherwise.
            if(productData.isVariantAvailable()) {
                if(productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            } else {
                if(productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the button's space in the layout, while GONE in the other
                    // branches removes it.
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }
        }
        // Plain white cell with a 2-pixel dark grey border and square corners.
        GradientDrawable cellBtn1Drawable = new GradientDrawable();
        cellBtn1Drawable.setColor(context.getResources().getColor(R.color.white));
        cellBtn1Drawable.setCornerRadius(0f);
        cellBtn1Drawable.setStroke(2, context.getResources().getColor(R.color.dark_grey));
        itemView.getRoot().setBackground(cellBtn1Drawable);

        //change Color
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        // The listener gets the product image view together with the product and position of this
        // bind.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg, productData, position);
        });
    }

    /**
     * Overrides colors with values from the design_blocks object of Constants.app_colors, but only
     * when that key exists and is not null; otherwise bind's defaults stay. A missing color key
     * throws JSONException, which is caught and printed, and colors set before it remain.
     */
    public void changeColors(boolean sale, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if(sale) {
                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));

                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // Only rows for sale get the themed stepper colors. This also replaces bind's
                // stroked stepper background with an unstroked white one.
                if(availableForSale.equals("true")) {
                    GradientDrawable btn1Drawable = new GradientDrawable();
                    btn1Drawable.setColor(context.getResources().getColor(R.color.white));
                    btn1Drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.linearLayout.setBackground(btn1Drawable);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
