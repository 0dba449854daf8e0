/*
 * Binds one product card in a list. It sizes the card to half the screen width and copies the
 * product's cart quantity and in-cart flag from the shared cart list in Constants onto the item.
 * It then fills in the name, image, prices and discount badge, and chooses which cart control is
 * visible. bind sets quantity, which the stepper and its click handlers start from, so bind must
 * run before any of them. changeColors runs last in bind, so theme colors from
 * Constants.app_colors replace the default resource colors set earlier whenever a design_blocks
 * object exists.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews.product;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixlero.thewestral.Data.Cart.CartData;
import com.ixlero.thewestral.Data.ProductData;
import com.ixlero.thewestral.R;
import com.ixlero.thewestral.UI.Dashboard.Home.TableViews.ProductListener;
import com.ixlero.thewestral.Utils.Constants;
import com.ixlero.thewestral.databinding.ItemProductThreeBinding;

import org.json.JSONException;

public class ProductThreeViewHolder extends RecyclerView.ViewHolder {
    Context context;
    ItemProductThreeBinding itemView;
    ProductListener listener;
    /**
     * Current quantity in the stepper; bind overwrites it from the item, so the initial 1 only
     * matters before the first bind.
     */
    int quantity=1;
    public ProductThreeViewHolder(@NonNull ItemProductThreeBinding view, Context context,
                                  ProductListener listener) {
        super(view.getRoot());
        this.context=context;
        this.itemView=view;
        this.listener = listener;

    }

    public void bind(ProductData item, int pos) {
        // Screen width in pixels from the default display, not the parent's width.
        int width = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) itemView.innerCl.getLayoutParams();
        // Integer division happens before the multiply, so the result drops below an exact half:
        // 1080 gives 1080/100=10, times 50 = 500, not 540.
        params.width=(width/100*50);
        itemView.innerCl.setLayoutParams(params);

        // Both branches first reset the item to quantity 1 and not in cart, so a product removed
        // from the cart since its last bind no longer shows as added. The loop never breaks, so if
        // several cart entries share the product id, the last one's quantity wins.
        if(Constants.getCartDataArrayList().size() == 0){
            item.setCartQuantity(1);
            item.setCartAvailable(false);
        }else{
            item.setCartQuantity(1);
            item.setCartAvailable(false);
            for(CartData data:Constants.getCartDataArrayList()) {
                if (item.getProduct_id().equals(data.getProduct_id()))
                {
                    item.setCartQuantity(data.getProductQuantity());
                    item.setCartAvailable(true);
                }
            }
        }
        // The stepper label and the update-quantity label both show this same value.
        quantity=item.getCartQuantity();
        itemView.quantityTv.setText(""+quantity);
        itemView.updatedQntyTv.setText(""+quantity);

        itemView.productName.setText(item.getProduct_name());
        // With an empty image URL the Glide request is cleared, so a recycled view does not keep
        // the previous product's picture.
        if(!item.getProduct_image().isEmpty())
            Glide.with(context)
                    .load(item.getProduct_image())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        else
            Glide.with(context).clear(itemView.productImg);
        // Both prices are parsed up front for the badge percentage; a non-numeric price string
        // throws NumberFormatException here.
        float newValue=Float.parseFloat(item.getDiscountPrice());
        float orgValue=Float.parseFloat(item.getOriginalPrice());
        if(item.isDiscount()){
            // The "%,.0f" format rounds to whole units with grouping, e.g. 2500.4 becomes "2,500".
            itemView.orgPrice.setText(Constants.app_currency+ " "+
                    String.format("%,.0f", Float.parseFloat(item.getOriginalPrice())));

            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags( itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);


            itemView.newPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(item.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);
            // The badge shows the percent off: original 2000 and discount 1500 give
            // 1500/2000=0.75, so 100-75 = 25 and the text is "-25%".
            itemView.textView5.setText("-"+ String.format("%.0f",100f-(newValue/orgValue)*100f)+"%");

        }else{
            // The strike-through flag is removed explicitly, because a recycled view may still
            // carry it from a discounted product.
            itemView.orgPrice.setPaintFlags( itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency+" "+String.format("%,.0f",Float.parseFloat(item.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }
        // Any value other than the exact string "true" counts as sold out. INVISIBLE hides the
        // cart controls but keeps their space, so the card layout does not shift.
        if(!item.getAvailableForSale().equals("true")){
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_grey);
            itemView.addToCartTv.setVisibility(View.INVISIBLE);
        }else{
            itemView.soldOutIv.setVisibility(View.GONE);
            itemView.addToCartTv.setBackgroundResource(R.drawable.add_item_drawable);
            // These white tints are defaults; changeColors repaints them with the theme color when
            // one is configured.
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.white));
            itemView.addToCartIv.setColorFilter(context.getResources().getColor(R.color.white));
            // Products with variants show the quantity label once they are in the cart; products
            // without variants show the plus/minus stepper (linearLayout) instead. Either kind
            // shows only the add button when it is not in the cart.
            if(item.isVariantAvailable()){
                if(item.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else{
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }else{
                if(item.isCartAvailable()){
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                }else{
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.updatedQntyTv.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                }
            }
        }
        changeColors(item.isDiscount(),item.getAvailableForSale());

        // The listener is replaced on every bind so it captures the current item and position
        // rather than those of a recycled row.
        itemView.getRoot().setOnClickListener(view -> {
            listener.onProduct(itemView.productImg,item,pos);
        });
    }
    /**
     * Each color is read fresh from design_blocks. A missing key throws JSONException, which stops
     * the method part way and leaves the colors already applied.
     */
    public void changeColors(boolean isDiscount,String avilable){
        try {
            if(Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {

                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if(isDiscount) {

                    itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background"))));
                    itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));

                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                }else{
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                // Cart-button colors are themed only for products on sale; sold-out cards keep the
                // grey add_item_grey background set in bind.
                if(avilable.equals("true")){
                    GradientDrawable gradientDrawable=new GradientDrawable();
                    gradientDrawable.setColor(context.getResources().getColor(R.color.white));
                    gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    // Stroke width is 2 raw pixels, not a dimension resource.
                    gradientDrawable.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(gradientDrawable);

                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    int radius=context.getResources().getDimensionPixelSize(R.dimen._10sdp);
                    GradientDrawable gradientDrawable1=new GradientDrawable();
                    gradientDrawable1.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));

                    // The radii come in x,y pairs for the top-left, top-right, bottom-right and
                    // bottom-left corners, so only the top-left and bottom-right corners are
                    // rounded.
                    gradientDrawable1.setCornerRadii(new float[]{radius, radius, 0, 0,radius, radius, 0, 0});
                    itemView.addToCartTv.setBackground(gradientDrawable1);

                    GradientDrawable gradientDrawable2=new GradientDrawable();
                    gradientDrawable2.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    gradientDrawable2.setCornerRadii(new float[]{radius, radius, 0, 0,radius, radius, 0, 0});
                    itemView.updatedQntyTv.setBackground(gradientDrawable2);

                    itemView.updatedQntyTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                    itemView.addToCartIv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
