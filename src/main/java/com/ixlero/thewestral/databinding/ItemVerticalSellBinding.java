/*
 * Wraps an inflated item_vertical_sell layout and holds direct references to its twelve id'd child
 * views plus the root. Both inflate overloads inflate the layout detached, add it to the parent
 * only when asked, and then hand the root to bind. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent. It then throws with that view's resource name, so a
 * caller never receives a partly filled binding.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

/**
 * One reference per view with an id in item_vertical_sell. None may be missing: bind either fills
 * every field or throws.
 */
public final class ItemVerticalSellBinding implements ViewBinding {
  /**
   * The inflated layout root that bind cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToCartTv;

  @NonNull
  public final View greyView;

  @NonNull
  public final ConstraintLayout linearLayout;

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
  public final ImageView soldOutIv;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so bind is the only way to build an instance, and it passes a non-null view for every
   * argument.
   */
  private ItemVerticalSellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addToCartTv,
      @NonNull View greyView, @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newPrice, @NonNull TextView orgPrice, @NonNull ImageView plusTv,
      @NonNull ImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.addToCartTv = addToCartTv;
    this.greyView = greyView;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.newPrice = newPrice;
    this.orgPrice = orgPrice;
    this.plusTv = plusTv;
    this.productImg = productImg;
    this.productName = productName;
    this.quantityTv = quantityTv;
    this.soldOutIv = soldOutIv;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalSellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_* attributes of the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerticalSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the returned View is the layout root and not the
    // parent. Attaching is done separately below, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_vertical_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalSellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a break leaves this labeled block, id still
    // holds the view that was not found. For example, if grey_view is absent, id equals
    // R.id.grey_view at the throw, and the already found addToCartTv is discarded.
    missingId: {
      id = R.id.addToCartTv;
      // Searches the descendants of rootView for this id and returns null when none matches.
      TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
        break missingId;
      }

      id = R.id.grey_view;
      View greyView = ViewBindings.findChildViewById(rootView, id);
      if (greyView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // another class fails with ClassCastException, not the missing-view error.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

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

      id = R.id.soldOutIv;
      ImageView soldOutIv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutIv == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root must itself be a
      // ConstraintLayout, and the arguments follow the constructor's order.
      return new ItemVerticalSellBinding((ConstraintLayout) rootView, addToCartTv, greyView,
          linearLayout, minusTv, newPrice, orgPrice, plusTv, productImg, productName, quantityTv,
          soldOutIv, textView5);
    }
    // Produces a name such as "com.ixlero.thewestral:id/grey_view" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a required view that is not in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
