/*
 * Binds one product card with its name, image, prices, an optional discount or sold-out badge, and
 * either an add/update-cart button or a quantity stepper. Before drawing, bind copies the cart
 * quantity and in-cart flag from the global cart list in Constants into the ProductData, so the
 * product object is changed on every bind. Default theme colours are set first, and changeColors
 * then overrides them from design_blocks in Constants.app_colors when that section exists. A card
 * tap stores the scroll position in Constants and passes the image view, the product and that
 * position to ProductListener.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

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
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemSellProductsBinding;

import org.json.JSONException;

public class SellingProductHolder extends RecyclerView.ViewHolder {
    ItemSellProductsBinding itemView;
    ProductListener listener;
    Context context;
    /**
     * Holds the cart quantity of the product last bound here; it is 1 until the first bind.
     */
    int quantity = 1;

    public SellingProductHolder(ItemSellProductsBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * scrollPosition does not affect drawing; it is only passed on by the click handler.
     */
    public void bind(int position, ProductData data, int scrollPosition){
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);

        //check quantity
        if(Constants.getCartDataArrayList().size()==0){
            // With an empty cart the product cannot be in it, so it falls back to quantity 1 and
            // not in cart.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        }else {
            // The defaults are reset before searching because the same ProductData is bound again
            // after cart changes. Without the reset, a product removed from the cart would keep
            // its old quantity and flag.
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            for (CartData data1:
                    Constants.getCartDataArrayList()) {
                // Matching is by product id with equals. If the cart lists one id twice, the later
                // entry wins: quantities 2 then 3 leave 3.
                if(data.getProduct_id().equals(data1.getProduct_id())){
                    data.setCartQuantity(data1.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }

        quantity = data.getCartQuantity();
        // Concatenating with an empty string turns the int into text; passing the int itself to
        // setText would be read as a string resource id.
        itemView.quantityTv.setText(""+quantity);
        itemView.productName.setText(data.getProduct_name());
        // Glide loads only a non-empty image URL. Otherwise the view is cleared.
        if(!data.getProduct_image().isEmpty()){
            Glide.with(context)
                    .load(data.getProduct_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        }else {
            // Clearing also cancels a pending load started for an earlier product in this recycled
            // view, so that image cannot land on this card.
            Glide.with(context).clear(itemView.productImg);
        }

        //set price
        float price = Float.parseFloat(data.getDiscountPrice());
        // Both prices arrive as strings and are parsed here for the badge percentage. A
        // non-numeric string throws NumberFormatException at this point.
        float cmpPrice = Float.parseFloat(data.getOriginalPrice());
        if(data.isDiscount()){
            // %,.0f rounds to whole units and adds the locale's grouping separators, so 12499.6
            // shows as the currency followed by 12,500.
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(data.getOriginalPrice()))); //actual price
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // Strike-through is added here with OR and removed in the else branch with AND NOT. A
            // recycled view therefore switches correctly between discounted and plain prices.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(data.getDiscountPrice()))); //discount price
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
            // The badge shows the saving as a rounded whole percent. A discount price of 750
            // against 1000 gives 100 - 75 = 25, shown as -25%.
            itemView.textView5.setText("-"+String.format("%.0f",100-(price/cmpPrice)*100)+"%");
        }else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() &
                    ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            // GONE takes the discount price and the badge out of the layout, leaving the plain
            // original price as the only price.
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }
        // Availability is a string compared exactly with "true", so "True", "false" or an empty
        // value all count as sold out. This check runs after the discount branch and replaces any
        // discount badge with Sold Out.
        if(!data.getAvailableForSale().equals("true")){
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192,192,192));
            itemView.textView5.setText("Sold Out");
            // INVISIBLE, unlike GONE, keeps the stepper's space, so the card layout does not
            // shift.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            //Grey out the "Add to Cart" button.
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(Color.rgb(192,192,192));
            gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(gradientDrawable1);
            itemView.addToCartTv.setVisibility(View.VISIBLE);
            itemView.addToCartTv.setText("Unavailable");
        }else {
            // The stepper gets a white rounded box with a 2 px theme-coloured outline, and the
            // button a solid theme-coloured box. changeColors may replace both with design_blocks
            // colours.
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setColor(context.getResources().getColor(R.color.white));
            gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            gradientDrawable1.setStroke(2,context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(gradientDrawable1);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            //Add to cart Layout
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(context.getResources().getColor(R.color.App_theme_color));
            gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(gradientDrawable);
            itemView.addToCartTv.setText("ADD TO CART");

            // Products with variants never show the stepper. Their button reads UPDATE CART when
            // the product is already in the cart and ADD TO CART otherwise. Products without
            // variants that are in the cart show the stepper with their quantity instead of the
            // button.
            if(data.isVariantAvailable()){
                if(data.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");

                }else{
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }else{
                if(data.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else{
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }

        }
        
        // This runs last so its JSON colours override the defaults above. The grey Sold Out badge
        // survives because changeColors recolours the badge only when available is "true".
        changeColors(data.isDiscount(),data.getAvailableForSale());

        itemView.getRoot().setOnClickListener(v->{
            // The shared Constants field is written before the listener runs, so code reached from
            // onProduct can already read the new value.
            Constants.scrollPosition = scrollPosition;
            listener.onProduct(itemView.productImg,data,scrollPosition);
        });
    }

    /**
     * Each colour is read fresh from design_blocks and parsed with Color.parseColor. A missing key
     * throws JSONException, which is only logged, and any colours set before that point remain.
     */
    public void changeColors(boolean discount, String available){
        try {
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")){
                //product Name
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                        .getString("product_name_text")));

                //price
                if(discount){
                    // Only a discounted product that is still for sale gets the configured badge
                    // colours.
                    if(available.equals("true")){
                        itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                                .getString("discount_badge_background")));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                                .getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("compare_price_text")));
                }else{
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                        .getString("product_price_text")));

                //plus minus Layout
                if(available.equals("true")){
                    // Sold-out products skip this block and keep the grey Unavailable button drawn
                    // in bind. Otherwise add_to_cart_background tints the stepper outline, the
                    // plus and minus icons and the quantity, and fills the button.
                    GradientDrawable gradientDrawable1 = new GradientDrawable();
                    gradientDrawable1.setColor(context.getResources().getColor(R.color.white));
                    gradientDrawable1.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    gradientDrawable1.setStroke(2,Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(gradientDrawable1);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("add_to_cart_background")));
                    //Add to cart Layout
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("add_to_cart_background")));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.addToCartTv.setBackground(gradientDrawable);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks")
                            .getString("add_to_cart_text")));
                }

            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
