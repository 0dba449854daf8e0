/*
 * Binds the item_list_products layout, a CardView root with eleven children looked up by id: six
 * TextViews, three ImageViews, a RatingBar and a nested ConstraintLayout. inflate creates the
 * tree, optionally attaches it, and passes the root to bind. bind resolves the eleven ids in a
 * fixed order and either builds the binding with all twelve views or throws on the first missing
 * one. Callers then reach each child through its public final field and the card itself through
 * getRoot.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemListProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addToCartTv;

  /**
   * This field holds a ConstraintLayout, the type the lookup in bind assigns to it, not a
   * LinearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * minusTv, like plusTv, is an ImageView even though its name ends in Tv.
   */
  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView orgPrice;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textView5;

  /**
   * The constructor receives the twelve views in the same order bind looks them up, root first.
   * Swapping two arguments of the same type, such as newPrice and orgPrice, would still compile
   * but would put each view in the wrong field.
   */
  private ItemListProductsBinding(@NonNull CardView rootView, @NonNull TextView addToCartTv,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newPrice, @NonNull TextView orgPrice, @NonNull ImageView plusTv,
      @NonNull ImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull RatingBar ratingBar, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.addToCartTv = addToCartTv;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.ratingBar = ratingBar;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListProductsBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the eleven lookups. When one returns null, the break leaves
    // id set to that view's id, so the message after the block names it and no later view is
    // searched for. For example, if new_price is missing, addToCartTv, linearLayout and minusTv
    // were already found, and org_price onward is skipped.
    int id;
    missingId: {
      id = R.id.addToCartTv;
      TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      // The ids new_price, org_price, product_img and product_name differ from the camelCase field
      // names they fill.
      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.plusTv;
      ImageView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.product_img;
      ImageView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantityTv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new ItemListProductsBinding((CardView) rootView, addToCartTv, linearLayout, minusTv,
          newPrice, orgPrice, plusTv, productImg, productName, quantityTv, ratingBar, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
