/*
 * Binds one product cell sized to half the screen width. bind sets the width, copies the product's
 * cart state from the shared cart list in Constants, and then fills the name, image, prices,
 * discount badge and either the add-to-cart button or the quantity stepper. changeColors is called
 * at the end of bind and repaints text and controls from the design_blocks theme in
 * Constants.app_colors, so it overrides bind's default colors. The holder's quantity field tracks
 * the stepper value, and a tap on the whole cell goes to the ProductListener's onProduct.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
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
import com.ixlero.thewestral.databinding.ItemProductTwoBinding;

import org.json.JSONException;

public class ProductTwoViewHolder extends RecyclerView.ViewHolder {

    ItemProductTwoBinding itemView;
    Context context;
    ProductListener listener;

    /**
     * Current stepper value. It is package-private, so same-package code can change it, and bind
     * resets it from the product's cart quantity.
     */
    int quantity = 1;

    public ProductTwoViewHolder(ItemProductTwoBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(int headerIndex, ProductData data, int pos) {
        // The display width in pixels is read again on every bind.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // The cast requires the cell view to sit in a LinearLayout. With any other parent the
        // layout params are of another class and the cast throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.cellViewCl.getLayoutParams();
        // Half the screen width, rounded down. 1080 px gives 540, while 1079 px gives 539.
        params.width = (width * 50) / 100;
        itemView.cellViewCl.setLayoutParams(params);

        // Both branches first reset the product to not-in-cart at quantity 1, so cart state left
        // on a recycled or removed product is cleared before the lookup.
        if(Constants.getCartDataArrayList().size()==0){
            data.setCartQuantity(1);
            data.setCartAvailable(false);
        }else{
            data.setCartQuantity(1);
            data.setCartAvailable(false);
            // Every cart entry is checked without a break, so a product id that appears twice
            // takes the quantity of its last entry.
            for(CartData cartData: Constants.getCartDataArrayList()){
                if(data.getProduct_id().equals(cartData.getProduct_id())){
                    data.setCartQuantity(cartData.getProductQuantity());
                    data.setCartAvailable(true);
                }
            }
        }

        quantity = data.getCartQuantity();
        itemView.quantityTv.setText("" + quantity);

        itemView.productName.setText(data.getProduct_name());

        // A blank image URL cancels any load and empties the view, so the previous product's image
        // does not linger in a recycled cell.
        if (!data.getProduct_image().isEmpty()) {
            Glide.with(context).load(data.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        // Both strings are parsed unconditionally, so a non-numeric discount price throws
        // NumberFormatException even for an undiscounted product.
        float discount = Float.parseFloat(data.getDiscountPrice());
        float org = Float.parseFloat(data.getOriginalPrice());

        if (data.isDiscount()) {
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // OR adds the strike-through and AND-NOT in the else branch removes it, because
            // recycled TextViews keep their paint flags.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            // Percentage saved, rounded to a whole number. Original 80 and discount 60 give
            // 60/80*100 = 75, so the text is "-25%".
            itemView.textView5.setText("-"+String.format("%.0f", 100-((discount/org)*100))+"%");
        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f", Float.parseFloat(data.getOriginalPrice())));
            // Without a discount, the original price starts in border_grey_color until
            // changeColors applies product_price_text.
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));

            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Only the exact string "true" means on sale. Otherwise the stepper is made INVISIBLE (it
        // keeps its layout space) and the button shows SOLD OUT.
        if (!data.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);

            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setVisibility(View.VISIBLE);

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.rgb(192, 192, 192));
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setText("SOLD OUT");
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

            // Products with variants never show the stepper here; the button reads UPDATE CART or
            // ADD TO CART depending on cart state. Products without variants show the stepper only
            // once they are in the cart.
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

        // This call runs last so the theme colors replace the defaults set above.
        changeColors(data.isDiscount(), data.getAvailableForSale());

        // The click lambda is rebuilt on each bind and captures this bind's product and position.
        itemView.getRoot().setOnClickListener(v -> {
            listener.onProduct(itemView.productImg, data, pos);
        });

    }

    public void changeColors(boolean isDiscount, String availableForSale) {
        try {

            // Without a non-null design_blocks object nothing is changed, and bind's colors stay.
            if (Constants.app_colors.has("design_blocks")&& !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));

                if (isDiscount) {
                    itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));


                // Only for products on sale, the stroked stepper background from bind is swapped
                // for a plain white rounded one. The stepper icons, the quantity and the button
                // text then take add_to_cart_background.
                if (availableForSale.equals("true")) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(context.getResources().getColor(R.color.white));
                    drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.linearLayout.setBackground(drawable);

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
