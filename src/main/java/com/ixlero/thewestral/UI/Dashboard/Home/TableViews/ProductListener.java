/*
 * Callbacks for product card actions; each gets the card's ImageView, the product and its
 * position, with onMinus adding a wishlist flag and onAdd an int value.
 */
package com.ixlero.thewestral.UI.Dashboard.Home.TableViews;

import android.widget.ImageView;

import com.ixlero.thewestral.Data.ProductData;

public interface ProductListener {
    public void onProduct(ImageView imageView, ProductData product, int pos);
    public void onPlus(ImageView imageView, ProductData product, int pos);
    public void onMinus(ImageView imageView, ProductData product, int pos, boolean isWishlist);
    public void onAdd(ImageView imageView, ProductData product, int pos, int value);
}
