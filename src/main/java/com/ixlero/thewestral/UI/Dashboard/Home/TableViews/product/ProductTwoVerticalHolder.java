/*
 * Renders one product cell of a vertical product list. bind first copies the product's cart state
 * from the shared cart list in Constants into the ProductData. It then fills the name, image,
 * prices, discount badge and either the add-to-cart button or the quantity stepper from that
 * state. changeColors runs at the end of bind and repaints text and controls from the theme JSON
 * in Constants.app_colors, so its colors override the defaults bind sets. The holder keeps the
 * stepper value in quantity and forwards a tap on the whole cell to the ProductListener given at
 * construction.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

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
import com.ixlero.thewestral.databinding.ItemProductTwoVerticalBinding;

import org.json.JSONException;

public class ProductTwoVerticalHolder extends RecyclerView.ViewHolder {

    /**
     * Public view binding, so code outside the holder can reach the cell's views.
     */
    public ItemProductTwoVerticalBinding itemView;
    Context context;
    ProductListener listener;

    /**
     * Current stepper value. It is public so outside code can read and change it, and bind
     * overwrites it from the product's cart quantity on every call.
     */
    public int quantity = 1;

    public ProductTwoVerticalHolder(ItemProductTwoVerticalBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(ProductData data, int pos) {

        // The product is reset to "not in cart, quantity 1" before any lookup, so a recycled cell
        // or a product removed from the cart does not keep stale cart state. With an empty cart
        // the reset is the whole result.
        if(Constants.getCartDataArrayList().size()==0){
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        }else{
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            // The loop does not stop at a match, so if the cart holds the same product id twice,
            // the last entry wins. For example, entries with quantities 2 and then 5 leave the
            // cell at 5.
            for(CartData cartData: Constants.getCartDataArrayList()){
                if(data.getProduct_id().equals(cartData.getProduct_id())){
                    data.setCartQuantity(cartData.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }
        quantity = data.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);

        itemView.productName.setText(data.getProduct_name());

        // An empty image URL clears any pending load and the shown image, so a recycled cell never
        // keeps the previous product's picture.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // Both prices are parsed before the discount check, so each must be a numeric string even
        // when the product has no discount; otherwise parseFloat throws NumberFormatException.
        float discount = Float.parseFloat(data.getDiscountPrice());
        float org = Float.parseFloat(data.getOriginalPrice());

        if (data.isDiscount()) {
            // "%,.0f" rounds to a whole number and adds grouping separators for the default
            // locale. For example, 1500.0 becomes "1,500" in an English locale.
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // Strike-through is added with OR here and removed with AND-NOT in the other branch,
            // because a recycled view keeps its paint flags between binds.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            // The badge shows the percentage saved. Original 200 and discount 150 give 150/200*100
            // = 75, then 100 - 75 = 25, so the text is "-25%".
            itemView.textView5.setText("-"+String.format("%.0f", 100-((discount/org)*100))+"%");
        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.black));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Any value other than the exact string "true" counts as sold out. The stepper becomes
        // INVISIBLE, so it keeps its space, and the button reads SOLD OUT.
        if (!data.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);

            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.rgb(192, 192, 192));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setText("SOLD OUT");
            itemView.addToCartTv.setVisibility(View.VISIBLE);
        } else {
            itemView.soldOutIv.setVisibility(View.INVISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.white));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            drawable.setStroke(2,context.getResources().getColor(R.color.second_primary_color));
            itemView.linearLayout.setBackground(drawable);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            GradientDrawable drawable1 = new GradientDrawable();
            drawable1.setColor(context.getResources().getColor(R.color.second_primary_color));
            drawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setText("ADD TO CART");

            // Products with variants always show the button, labelled UPDATE CART once they are in
            // the cart. Products without variants show the stepper once in the cart and the ADD TO
            // CART button otherwise.
            if(data.isVariantAvailable()){
                if(data.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                }else{
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }else{
                if(data.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else{
                    itemView.linearLayout.setVisibility(View.GONE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }

        }

        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setColor(Color.rgb(192, 192, 192));
        itemView.alphaCL.setBackground(drawable1);

        // This call must come after the default colors above so the theme colors win. For products
        // on sale it also replaces the stroked stepper background with a plain white rounded one.
        changeColors(data.isDiscount(), data.getAvailableForSale());

        // The listener is set again on each bind, so the lambda captures this bind's product and
        // position.
        itemView.getRoot().setOnClickListener(v -> {
            listener.onProduct(itemView.productImg, data, pos);
        });

    }

    /**
     * Theme colors are applied only when app_colors has a non-null design_blocks object; otherwise
     * the colors from bind remain.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        // A missing key throws JSONException, which is only logged. Colors set before that key
        // stay applied, and the rest keep bind's defaults.
        try {

            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                if (isDiscount) {
                    itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));

                if (availableForSale.equals("true")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.linearLayout.setBackground(drawable);

                    // The add_to_cart_background color is used as the tint of the plus and minus
                    // icons and as the text color of the quantity and the button.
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
