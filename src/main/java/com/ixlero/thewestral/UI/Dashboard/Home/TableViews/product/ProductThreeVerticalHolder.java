/*
 * Draws one grid cell of a product section: image, name, prices with an optional discount badge,
 * and cart controls. Each bind first restores the product's cart state from the shared Constants
 * cart list. It then copies the quantity into the public quantity field, which the adapter's click
 * handlers read and change. Which control is shown depends on stock, on whether the product has
 * variants and on whether it is in the cart. Colours from the design_blocks theme object are
 * applied last, on top of the defaults set during bind.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemProductThreeVerticalBinding;

import org.json.JSONException;

public class ProductThreeVerticalHolder extends RecyclerView.ViewHolder {

    public ItemProductThreeVerticalBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Counter shown in the stepper. It is overwritten from the product's cart quantity on every
     * bind, then changed by the adapter's plus and minus handlers.
     */
    public int quantity = 1;

    public ProductThreeVerticalHolder(@NonNull ItemProductThreeVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Cart state is recomputed from Constants every time, so flags left on a ProductData by
     * another screen are overwritten here.
     */
    public void bind(ProductData productData, int adapterPosition) {

        // Both branches start from quantity 1 and not in cart. With an empty cart nothing else
        // changes.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        }else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            // The loop has no break, so if several cart entries share the product id, the last
            // one's quantity wins.
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }

        // The same value goes to both the stepper label and the in-cart badge, so whichever one is
        // visible is correct.
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);
        itemView.updatedQntyTv.setText(""+quantity);
        itemView.productName.setText(productData.getProduct_name());

        // An empty image string clears any pending Glide load and any old image on this recycled
        // view, so the previous product's picture is not shown.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // Both prices are parsed with Float.parseFloat, so they must be numeric text, even when
        // the product has no discount.
        float discountPrice = Float.parseFloat(productData.getDiscountPrice());
        float originalPrice = Float.parseFloat(productData.getOriginalPrice());
        if (productData.isDiscount()){
            // "%,.0f" groups thousands and drops decimals. Example: 1234.5 is shown as "1,235"
            // after the currency symbol.
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);
            // Example: original 200 and discount 150 give 150 / 200 * 100 = 75, and 100 - 75 = 25,
            // shown as "-25%".
            float discountPercent = 100 - ((discountPrice / originalPrice) * 100);
            itemView.textView5.setText("-"+String.format("%.0f", discountPercent)+"%");
        }else {
            // The strike-through must be cleared explicitly, because a recycled view may still
            // carry it from a discounted product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // A sold-out product shows only the sold-out image. The controls are made INVISIBLE, not
        // GONE, so their space stays reserved.
        if (!productData.getAvailableForSale().equals("true")){
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_grey);
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
        }else {
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_drawable);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.addToCartIv.setColorFilter(context.getResources().getColor(R.color.white));

            // Products with variants never show the stepper. Once in the cart they show only the
            // quantity badge; otherwise they show the add button.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }else {
                // Products without variants swap between the add button and the plus/minus
                // stepper, depending on whether they are in the cart.
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs after the defaults above so the theme colours override them. It has no effect when
        // design_blocks is absent or null.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());

        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg, productData, adapterPosition);
        });

    }

    /**
     * isCompare selects the discount colours. The add-to-cart styling is applied only when
     * saleAvailable is exactly "true", so sold-out cells keep the grey background set in bind.
     */
    public void changeColors(boolean isCompare, String saleAvailable){

        try {
            if (Constants.app_colors.has("design_blocks")){
                if (!Constants.app_colors.isNull("design_blocks")){

                    itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                    // On a discount, the struck-through price takes compare_price_text and the
                    // badge is tinted. Without one, the single price takes product_price_text.
                    if (isCompare){
                        itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));

                        itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                    }else {
                        itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                    }
                    itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                    if (saleAvailable.equals("true")) {

                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(context.getResources().getColor(R.color.white));
                        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                        // The stepper gets a white fill with a 2 px border in the add-to-cart
                        // colour, and its icons and count use that colour too.
                        drawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        itemView.linearLayout.setBackground(drawable);

                        itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                        itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));


                        int radius = context.getResources().getDimensionPixelSize(R.dimen._10sdp);
                        GradientDrawable drawable1 = new GradientDrawable();
                        drawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        // Radii come as x,y pairs for top-left, top-right, bottom-right and
                        // bottom-left. Only the top-left and bottom-right corners are rounded.
                        drawable1.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});
                        itemView.addToCartTv.setBackground(drawable1);

                        GradientDrawable quantityDrawable = new GradientDrawable();
                        quantityDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                        quantityDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});
                        itemView.updatedQntyTv.setBackground(quantityDrawable);
                        // The badge shares the add button's shape and colour, with
                        // add_to_cart_text used for its number.
                        itemView.updatedQntyTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                        itemView.addToCartIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                    }
                }
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
