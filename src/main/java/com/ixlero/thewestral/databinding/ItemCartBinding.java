/*
 * Gathers the fourteen child views of the item_cart layout into one object rooted at a
 * ConstraintLayout: image buttons, price and quantity text, a card, a nested LinearLayout and a
 * nested ConstraintLayout. Creation runs from the inflate overloads into bind, which resolves
 * every id in turn before calling the private constructor, so a returned object never holds a null
 * field. A missing id stops the whole bind with an exception instead of yielding a partial object.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView cartItemDeleteIv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView offCartPriceTv;

  @NonNull
  public final TextView orgPrice;

  /**
   * getRoot returns rootView; this field is whatever view carries R.id.parentView, found by the
   * same child search as the others.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final ImageView soldOutIv;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView unavailableTv;

  /**
   * The constructor only stores references. Several parameters share a type, so its parameter
   * order must match the argument order in bind, because a swapped pair would still compile.
   */
  private ItemCartBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ImageView cartItemDeleteIv, @NonNull LinearLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView offCartPriceTv, @NonNull TextView orgPrice,
      @NonNull ConstraintLayout parentView, @NonNull ImageView plusTv,
      @NonNull ImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull ImageView soldOutIv, @NonNull TextView totalPrice, @NonNull TextView unavailableTv) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.cartItemDeleteIv = cartItemDeleteIv;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.offCartPriceTv = offCartPriceTv;
    this.orgPrice = orgPrice;
    this.parentView = parentView;
    this.plusTv = plusTv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.soldOutIv = soldOutIv;
    this.totalPrice = totalPrice;
    this.unavailableTv = unavailableTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view as the item_cart root rather than the parent; the flag is
    // applied below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The fourteen lookups run in this fixed order, and the first null breaks out at once, so
      // later ids are never searched and only that one is reported.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cartItemDeleteIv;
      ImageView cartItemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDeleteIv == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The lookup result is cast to ImageView on assignment, so the view with this id must be an
      // ImageView or a subclass, or a ClassCastException is thrown; plusTv below follows the same
      // rule.
      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      id = R.id.offCartPriceTv;
      TextView offCartPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offCartPriceTv == null) {
        break missingId;
      }

      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.parentView;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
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

      id = R.id.soldOutIv;
      ImageView soldOutIv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutIv == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.unavailableTv;
      TextView unavailableTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the argument order must line up with the
      // constructor's parameters.
      return new ItemCartBinding((ConstraintLayout) rootView, cardView2, cartItemDeleteIv,
          linearLayout, minusTv, offCartPriceTv, orgPrice, parentView, plusTv, productImg,
          productName, quantityTv, soldOutIv, totalPrice, unavailableTv);
    }
    // For example, if only unavailableTv is missing, all thirteen earlier lookups succeed and
    // their results are dropped, and the message names the unavailableTv resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
