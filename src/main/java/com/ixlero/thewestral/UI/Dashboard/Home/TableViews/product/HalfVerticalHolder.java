/*
 * Draws one product card from a ProductData and keeps the product's cart fields in step with the
 * shared cart list in Constants. bind first recomputes the cart quantity and flag from that list.
 * It copies the quantity into the public quantity field, which the adapter's plus and minus
 * handlers then change, and sets the name, image, prices and whether the stepper or the add button
 * shows. changeColors runs last, so colours from the design_blocks object in Constants.app_colors
 * override the defaults bind has just set. Because holders are reused for other products, bind
 * sets visibility and strike-through on both paths instead of relying on the layout's defaults.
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
import com.ixlero.thewestral.databinding.ItemVerticalSellBinding;

import org.json.JSONException;

public class HalfVerticalHolder extends RecyclerView.ViewHolder {

    /**
     * Hides RecyclerView.ViewHolder's own itemView field, so here and through HalfVerticalHolder
     * references, itemView means the binding, through which the adapter reaches the card's
     * controls.
     */
    public ItemVerticalSellBinding itemView;
    Context context;
    ProductListener listener;
    /**
     * Count shown in quantityTv; each bind resets it from the product's cart quantity, and the
     * adapter's plus and minus handlers change it directly.
     */
    public int quantity = 1;

    public HalfVerticalHolder(ItemVerticalSellBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    /**
     * pos is the adapter position handed back to onProduct when the card is tapped.
     */
    public void bind(int index, ProductData productData, int pos) {
        itemView.greyView.setBackgroundResource(R.drawable.grey_rounded);
        // Both branches start from quantity 1 and not in the cart. With a non-empty list every
        // entry is checked and there is no break, so if two entries share the product id, the
        // later one wins. Example: entries A (qty 2) and B (qty 4), bound with product B, give
        // quantity 4 and flag true.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData cartData : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(cartData.getProduct_id())) {
                    productData.setCartQuantity(cartData.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText("" + quantity);
        itemView.productName.setText(productData.getProduct_name());
        // An empty image string clears the view instead of loading, so a reused card does not keep
        // the previous product's picture. DiskCacheStrategy.ALL caches both the downloaded and the
        // resized image.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }
        // Both price strings are parsed before any branch, so both must parse even for products
        // without a discount.
        float dPrice = Float.parseFloat(productData.getDiscountPrice());
        float oPrice = Float.parseFloat(productData.getOriginalPrice());
        if (productData.isDiscount()) {
            // %,.0f groups thousands by the default locale and rounds away the decimals: 1499.0
            // prints as 1,499.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            // The strike-through flag is ORed in here and masked out in the else branch, because
            // it would otherwise stay on a reused TextView.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getDiscountPrice())));
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundResource(R.drawable.right_red_rounded);
            // The badge shows the saving as a whole percentage of the original price: discount 75
            // on original 100 gives 100 - 75 = 25, shown as -25%.
            itemView.textView5.setText("-" + String.format("%.0f", (100 - (dPrice / oPrice) * 100)) + "%");
        } else {
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.0f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }
        // Any value other than "true", including "TRUE", counts as sold out. The sold-out image
        // shows, the stepper is hidden with INVISIBLE so its space stays, and the button becomes a
        // grey Unavailable label, which the adapter's handler ignores.
        if (!productData.getAvailableForSale().equals("true")) {
            itemView.soldOutIv.setVisibility(View.VISIBLE);
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            GradientDrawable addCartBG = new GradientDrawable();
            addCartBG.setColor(Color.rgb(192, 192, 192));
            addCartBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(addCartBG);
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.VISIBLE);
        } else {
            itemView.soldOutIv.setVisibility(View.GONE);
            GradientDrawable frameBG = new GradientDrawable();
            frameBG.setColor(context.getResources().getColor(R.color.white));
            frameBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            frameBG.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(frameBG);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            GradientDrawable addCartBG = new GradientDrawable();
            addCartBG.setColor(context.getResources().getColor(R.color.App_theme_color));
            addCartBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(addCartBG);
            itemView.addToCartTv.setText("ADD TO CART");
            // Products with variants never show the stepper: the button reads UPDATE CART when the
            // product is in the cart and ADD TO CART otherwise. Products without variants switch
            // to the stepper once they are in the cart.
            if (productData.isVariantAvailable()) {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("UPDATE CART");
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            } else {
                if (productData.isCartAvailable()) {
                    itemView.linearLayout.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setVisibility(View.INVISIBLE);
                } else {
                    itemView.linearLayout.setVisibility(View.INVISIBLE);
                    itemView.addToCartTv.setVisibility(View.VISIBLE);
                    itemView.addToCartTv.setText("ADD TO CART");
                }
            }
        }
        // Runs after the defaults above so the design colours replace them; a tap on the card
        // hands the image view, product and position to onProduct.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());
        itemView.getRoot().setOnClickListener(v -> listener.onProduct(itemView.productImg, productData, pos));
    }

    /**
     * With no design_blocks object, or a null one, the colours from bind stay. A missing key makes
     * getString throw JSONException, which is caught and printed, so colours set before that key
     * keep their new value and later ones keep bind's.
     */
    public void changeColors(boolean discount, String available) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (discount) {
                    // The badge colours here, and the stepper and button colours below, change
                    // only for available products, so sold-out cards keep the grey Unavailable
                    // button from bind.
                    if (available.equals("true")) {
                        itemView.textView5.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor((Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")))));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                if (available.equals("true")) {
                    GradientDrawable frameBG = new GradientDrawable();
                    frameBG.setColor(context.getResources().getColor(R.color.white));
                    frameBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    // add_to_cart_background colours the stepper border, the plus and minus icons,
                    // the count and the button fill, so all of them match.
                    frameBG.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(frameBG);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    GradientDrawable addCartBG = new GradientDrawable();
                    addCartBG.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    addCartBG.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.addToCartTv.setBackground(addCartBG);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
