/*
 * Fills one product card with the name, the image, prices with an optional strike-through and
 * discount badge, a sold-out state, and either an add-to-cart button or a quantity stepper. bind
 * first derives the product's cart flags and quantity from the shared cart list in Constants. It
 * then chooses the layout from those flags. Last, changeColors replaces the default theme colors
 * with any remote design colors. The quantity field is the count the adapter's plus and minus
 * handlers change, so bind has to run before they fire.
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
import com.ixlero.thewestral.databinding.ItemProductOneBinding;

import org.json.JSONException;

public class ProductOneViewHolder extends RecyclerView.ViewHolder {
    ItemProductOneBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * The count shown in quantityTv. It is reset from the cart on each bind and changed by the
     * adapter's stepper handlers.
     */
    int quantity=1;

    public ProductOneViewHolder(ItemProductOneBinding itemView, Context context,ProductListener listener) {
        super(itemView.getRoot());
        this.itemView=itemView;
        this.context=context;
        this.listener=listener;
    }

    public void bind(int headerIndex,ProductData data,int position) {
        itemView.greyView.setBackgroundResource(R.drawable.grey_rounded);

        // Cart flags are reset first in both branches, so a recycled card never keeps the previous
        // product's state; the default is quantity 1, not in cart.
        if(Constants.getCartDataArrayList().size()==0){
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        }else{
            data.setCartQuantity(1);
            data.setCartAvailable(false);

            // Matches by product id with no break, so if several cart entries share the id, the
            // last one's quantity wins. For example, an entry with quantity 3 makes the card show
            // the stepper at 3.
            for(CartData cartData:Constants.getCartDataArrayList()){
                if(data.getProduct_id().equals(cartData.getProduct_id())){
                    data.setCartQuantity(cartData.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }

        // The adapter's plus and minus handlers start counting from this copy of the cart
        // quantity.
        quantity=data.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);

        itemView.productName.setText(data.getProduct_name());

        // Clearing the image when there is no URL stops a recycled card from showing the previous
        // product's picture.
        if(!data.getProduct_image().isEmpty()){
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        }else{
            Glide.with(context).clear(itemView.productImg);
        }

        // Both prices arrive as strings and are parsed here for the badge percentage below.
        float newPrice =Float.parseFloat(data.getDiscountPrice());
        float orgPrice=Float.parseFloat(data.getOriginalPrice());


        if(data.isDiscount()){
            // %,.0f drops the decimals and adds grouping separators for the default locale; for
            // example, 12500.0 shows as 12,500 in an English locale.
            itemView.orgPrice.setText(Constants.app_currency+" "+ String.format("%,.0f",Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);



            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(data.getDiscountPrice())));


            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);

            // The badge shows the share saved. A discount price of 750 against an original of 1000
            // gives 100 − 75 = 25, shown as "-25%"; %.0f rounds to a whole number.
            itemView.textView5.setText("-"+String.format("%.0f",100-(newPrice/orgPrice) * 100)+"%");

        }else{
            // Clears only the strike-through bit. This is needed because a recycled card may still
            // have it from a discounted product.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }


        // Availability is a string compared with "true". Any other value shows the sold-out image
        // and a grey Unavailable button, with the stepper hidden.
        if(!data.getAvailableForSale().equals("true")){
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.rgb(192, 192, 192));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(drawable);
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.VISIBLE);


        }else{
            itemView.soldOutIv.setVisibility(View.GONE);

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


           // Products with variants never show the stepper; their button reads UPDATE CART when
           // the product is in the cart. Products without variants show the stepper when in the
           // cart and the ADD TO CART button otherwise.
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

        // Runs last so that remote design colors replace the default theme colors set above.
        changeColors(data.isDiscount(),data.getAvailableForSale());

        itemView.getRoot().setOnClickListener(v -> {
            listener.onProduct(itemView.productImg,data,position);
        });
    }

    /**
     * Sets colors from the design_blocks object in Constants.app_colors, but only when that key is
     * present and not null. The discount badge is recolored only for available discounted items,
     * so sold-out items keep the red badge drawable. The original price takes the compare color
     * when discounted and the normal price color otherwise. A missing key throws JSONException,
     * which is logged, and the steps after it are skipped.
     */
    public void changeColors(boolean isdis,String available){
            try {
                if(Constants.app_colors.has("design_blocks")){
                    if(!Constants.app_colors.isNull("design_blocks")){
                        itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                        if(isdis){
                            if(available.equals("true")){
                                itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                                itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                            }
                            itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                        }else{
                            itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                        }
                        itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                        // Unavailable items skip this block, so they keep the grey Unavailable
                        // button set in bind. For available items, the stepper border, icons,
                        // count and button all take the add_to_cart_background color.
                        if(available.equals("true")) {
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
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }
}
