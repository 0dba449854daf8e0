/*
 * Fills one product row of a RecyclerView. bind first reconciles the product with the shared cart
 * list in Constants and writes the cart quantity and in-cart flag back onto the ProductData. It
 * then sets the name, image, prices, the discount or sold-out badge and the cart controls from
 * that state, and changeColors repaints the same views from the server colour set. A holder is
 * bound again for other products, so each branch sets visibility, strike-through and colours
 * explicitly instead of relying on the layout's defaults.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.Products;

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
import com.ixlero.thewestral.databinding.ItemListProductsBinding;

import org.json.JSONException;

public class ProductListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Generated binding for the row layout. This field hides ViewHolder's own itemView, so inside
     * this class itemView means the binding and itemView.getRoot() means the row's View.
     */
    ItemListProductsBinding itemView;
    /**
     * Used for colour, dimension and drawable resources, and as Glide's request context.
     */
    Context context;
    ProductListener listener;
    /**
     * Cart quantity shown in quantityTv, copied from the ProductData on each bind. The initial 0
     * is replaced on the first bind.
     */
    int quantity = 0;

    public ProductListViewHolder(ItemListProductsBinding itemView, Context context, ProductListener listener) {
        super(itemView.getRoot());
        this.itemView = itemView;
        this.context = context;
        this.listener = listener;
    }

    public void bind(ProductData productData, int position) {
        itemView.getRoot().setBackgroundResource(R.drawable.light_border_rounded);
        itemView.productName.setText(productData.getProduct_name());

        // Both branches first reset the product to quantity 1 and not in cart, so a product
        // removed from the cart since an earlier bind loses its old state. The loop matches cart
        // entries by product id, and if several entries share the id, the last one's quantity
        // wins. Example: a cart entry for this id with quantity 3 makes the row show 3 and marks
        // the product as in cart.
        if (Constants.getCartDataArrayList().size() == 0) {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
        } else {
            productData.setCartQuantity(1);
            productData.setCartAvailable(false);
            for (CartData data : Constants.getCartDataArrayList()) {
                if (productData.getProduct_id().equals(data.getProduct_id())) {
                    productData.setCartQuantity(data.getProductQuantity());
                    productData.setCartAvailable(true);
                }
            }
        }
        quantity = productData.getCartQuantity();
        itemView.quantityTv.setText(quantity + "");
        // An empty URL clears any pending or shown image, so a reused row does not keep the
        // previous product's picture.
        if (!productData.getProduct_image().isEmpty()) {
            Glide.with(context).load(productData.getProduct_image()).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(itemView.productImg);
        } else {
            Glide.with(context).clear(itemView.productImg);
        }

        itemView.ratingBar.setVisibility(View.INVISIBLE);

        // An empty discount price is replaced by "0" on the product itself, so the parseFloat
        // below does not throw NumberFormatException.
        if (productData.getDiscountPrice().isEmpty()) {
            productData.setDiscountPrice("0");
        }
        float discountAmount = Float.parseFloat(productData.getDiscountPrice()), originalPrice = Float.parseFloat(productData.getOriginalPrice());

        if (productData.isDiscount()) {
            // "%,.2f" groups thousands and keeps two decimals in the default locale; for example,
            // 1234.5 becomes "1,234.50" in an English locale.
            itemView.orgPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.holo_pink_light));
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            itemView.newPrice.setVisibility(View.VISIBLE);
            itemView.newPrice.setText(Constants.app_currency + " " + String.format("%,.2f", Float.parseFloat(productData.getDiscountPrice())));

            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(context.getResources().getColor(R.color.holo_pink_light));
            // The badge shows the share saved. Original 200 and discount price 150 give 150 / 200
            // * 100 = 75, then 100 - 75 = 25, shown as "-25%". "%.0f" rounds, so 33.3 becomes
            // "33".
            itemView.textView5.setText("-" + String.format("%.0f", 100f - ((discountAmount / originalPrice) * 100)) + "%");
        } else {
            // Clears the strike-through that an earlier discounted product may have left on this
            // reused TextView.
            itemView.orgPrice.setPaintFlags(itemView.orgPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.orgPrice.setText(Constants.app_currency + " "
                    + String.format("%,.2f", Float.parseFloat(productData.getOriginalPrice())));
            itemView.orgPrice.setTextColor(context.getResources().getColor(R.color.border_grey_color));
            itemView.newPrice.setVisibility(View.GONE);
            itemView.textView5.setVisibility(View.GONE);
        }

        // Availability is a string, and only the exact value "true" counts as for sale. Any other
        // value, including "TRUE", takes the sold-out branch.
        if (!productData.getAvailableForSale().equals("true")) {

            // The discount badge view is reused as a grey Sold Out label, replacing any discount
            // text set above.
            itemView.textView5.setVisibility(View.VISIBLE);
            itemView.textView5.setBackgroundColor(Color.rgb(192, 192, 192));
            itemView.textView5.setText("Sold Out");
            // INVISIBLE hides the quantity controls but keeps their space in the layout. The grey
            // Unavailable button is shown in their place.
            itemView.linearLayout.setVisibility(View.INVISIBLE);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.rgb(192, 192, 192));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("Unavailable");
            itemView.addToCartTv.setVisibility(View.VISIBLE);
        } else {

            // For-sale rows get default styling first: a white outlined box for the quantity
            // controls and a filled add-to-cart button, both in the theme colour with a _4sdp
            // corner radius.
            GradientDrawable white = new GradientDrawable();
            white.setColor(context.getResources().getColor(R.color.white));
            white.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            white.setStroke(2, context.getResources().getColor(R.color.App_theme_color));
            itemView.linearLayout.setBackground(white);
            itemView.plusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));
            itemView.minusTv.setColorFilter(context.getResources().getColor(R.color.App_theme_color));

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.App_theme_color));
            shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
            itemView.addToCartTv.setBackground(shape);
            itemView.addToCartTv.setText("ADD TO CART");
            // Products with variants never show the plus/minus controls, only the button, labelled
            // UPDATE CART when already in the cart. Products without variants show the controls
            // when in the cart and the ADD TO CART button otherwise.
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
        // Runs last, so the server-supplied colours override the defaults set above.
        changeColors(productData.isDiscount(), productData.getAvailableForSale());
    }

    /**
     * Applies colours only when Constants.app_colors has a non-null design_blocks object;
     * otherwise bind's colours stay. Badge colours apply only to for-sale products, so a sold-out
     * row keeps its grey badge. Each getString throws JSONException on a missing key, which stops
     * the method there: colours set before that point stay, and later views keep bind's values.
     */
    public void changeColors(boolean isDiscount, String availableForSale) {
        try {
            if (Constants.app_colors.has("design_blocks") && !Constants.app_colors.isNull("design_blocks")) {
                itemView.productName.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_name_text")));
                if (isDiscount) {
                    if (availableForSale.equals("true")) {
                        itemView.textView5.setBackgroundColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_background")));
                        itemView.textView5.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("discount_badge_text")));
                    }
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("compare_price_text")));
                } else {
                    itemView.orgPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                }
                itemView.newPrice.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("product_price_text")));
                if (availableForSale.equals("true")) {
                    GradientDrawable white = new GradientDrawable();
                    white.setColor(context.getResources().getColor(R.color.white));
                    white.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    white.setStroke(2, Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.linearLayout.setBackground(white);
                    itemView.plusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.minusTv.setColorFilter(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    itemView.quantityTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_background")));
                    shape.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._4sdp));
                    itemView.addToCartTv.setBackground(shape);
                    itemView.addToCartTv.setTextColor(Color.parseColor(Constants.app_colors.getJSONObject("design_blocks").getString("add_to_cart_text")));
                }
            }
        } catch (JSONException e) {
            // The exception is printed and not rethrown, so a missing colour key does not stop the
            // row from being shown.
            e.printStackTrace();
        }
    }
}
