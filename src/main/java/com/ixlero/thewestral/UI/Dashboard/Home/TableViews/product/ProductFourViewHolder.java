/*
 * Fills one product cell from a ProductData and the shared cart list, then styles it. bind first
 * sizes the cell to half the screen width. It then syncs the product's cart fields from the cart
 * list in Constants and copies the cart quantity into the quantity field. Next it sets the name,
 * image, prices, discount badge and the cart control that shows. changeColors runs last, so the
 * design_blocks colors, when present, override bind's defaults; a cell click passes the product to
 * the listener.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemProductFourBinding;

import org.json.JSONException;

public class ProductFourViewHolder extends RecyclerView.ViewHolder {

    ItemProductFourBinding itemView;
    Context context;
    /**
     * Quantity shown in the stepper, reset from the product's cart quantity on every bind.
     */
    int quantity = 1;
    ProductListener listener;

    public ProductFourViewHolder(ItemProductFourBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(int headerIndex, ProductData productData, int position) {

        //views width change
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();

        // The cast requires the cell's layout params to be LinearLayout params, so its parent must
        // be a LinearLayout; any other parent throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.cellClView.getLayoutParams();
        // Half the screen width, with the integer division done first. Example: a width of 1080
        // gives 10*50 = 540 pixels, and a width of 1079 gives 10*50 = 500.
        params.width = (width/100) * 50;
        itemView.cellClView.setLayoutParams(params);

        //cart check
        if (Constants.getCartDataArrayList().size() == 0) {
            // Both branches start from the not-in-cart state, so a recycled cell never shows the
            // previous product's cart values.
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
        // Reads the quantity the cart check just set, so it must follow that check.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);

        itemView.productName.setText(productData.getProduct_name());
        // An empty image string clears the view, so the previous product's picture does not stay
        // on a recycled cell.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // Both prices are parsed whether or not the product is discounted; a non-numeric string
        // throws NumberFormatException here.
        float newPrice = Float.parseFloat(productData.getDiscountPrice());
        float oldPrice = Float.parseFloat(productData.getOriginalPrice());
        if (productData.isDiscount()) {
            // "%,.0f" rounds to whole units with default-locale grouping; for example, 2500.4
            // shows as "2,500".
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike flag is set with OR and cleared with AND NOT in the other branch, because
            // a reused TextView keeps its paint flags.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            // Example: a discount price of 1200 against an original price of 1500 gives 100 - 80 =
            // 20, shown as "-20%".
            float finalPrice = 100 - ((newPrice / oldPrice) * 100f);
            String sale = "-"+String.format("%.0f", finalPrice) + "%";
            itemView.textView5.setText(sale);

        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            // Undiscounted prices default to the theme color rather than the strike color used
            // above.
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.App_theme_color));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Only the exact text "true" counts as for sale. Any other value shows the sold-out image,
        // keeps the stepper's space but hides it, and labels the button SOLD OUT.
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


            // Variant products always show the button, labelled UPDATE CART once they are in the
            // cart. Products without variants swap the button for the stepper once they are in the
            // cart.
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
                    // INVISIBLE keeps the hidden button's space, so the cell's layout does not
                    // shift when the stepper appears.
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }
        }
        // White cell background with square corners and a 2-pixel dark grey border.
        GradientDrawable cellBtn1Drawable = new GradientDrawable();
        cellBtn1Drawable.setColor(context.getResources().getColor(R.color.white));
        cellBtn1Drawable.setCornerRadius(0f);
        cellBtn1Drawable.setStroke(2, context.getResources().getColor(R.color.dark_grey));
        itemView.getRoot().setBackground(cellBtn1Drawable);

        //Change colors
        changeColors(productData.isDiscount() ,productData.getAvailableForSale());

        // The root click hands the listener the image view plus the product and position captured
        // by this bind.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg, productData, position);
        });
    }

    /**
     * Applies colors from the design_blocks object of Constants.app_colors, but only when that key
     * exists and is not null. A missing color key throws JSONException, which is caught and
     * printed, and colors already applied before it stay.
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
                // For-sale cells get themed stepper and button text colors, and the stepper's
                // background becomes an unstroked white shape that replaces bind's stroked one.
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
