/*
 * Collects the thirteen child views of the item_cart_two layout under a ConstraintLayout root: a
 * card, image views for delete, minus, plus, product and sold-out, several text views and a nested
 * LinearLayout. Either inflate overload builds the tree and passes it to bind, which checks every
 * id in order and constructs the object only once all are found. Any missing view ends bind with a
 * NullPointerException that names it, so callers never see a half-filled binding.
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

public final class ItemCartTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView deleteCart;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final TextView offCartPriceTv;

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
  public final TextView totalPrice;

  @NonNull
  public final TextView unavailableTv;

  /**
   * The constructor only assigns fields. Many parameters share a type, so the order of its
   * parameters and of the arguments in bind must stay in step, because a mismatch would compile
   * without error.
   */
  private ItemCartTwoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ImageView deleteCart, @NonNull LinearLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView offCartPriceTv, @NonNull TextView orgPrice, @NonNull ImageView plusTv,
      @NonNull ImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull ImageView soldOutIv, @NonNull TextView totalPrice, @NonNull TextView unavailableTv) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.deleteCart = deleteCart;
    this.linearLayout = linearLayout;
    this.minusTv = minusTv;
    this.offCartPriceTv = offCartPriceTv;
    this.orgPrice = orgPrice;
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
  public static ItemCartTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no layout params, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs;
    // attachment follows only when the flag is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_cart_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null, so an error always names the earliest missing id in this
      // order, even if later ones are missing too.
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.delete_cart;
      // The found view is cast to ImageView on assignment, so a view of another type under
      // delete_cart throws ClassCastException instead of reaching the null check.
      ImageView deleteCart = ViewBindings.findChildViewById(rootView, id);
      if (deleteCart == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemCartTwoBinding((ConstraintLayout) rootView, cardView2, deleteCart, linearLayout,
          minusTv, offCartPriceTv, orgPrice, plusTv, productImg, productName, quantityTv, soldOutIv,
          totalPrice, unavailableTv);
    }
    // For example, if cardView2 is present but delete_cart is missing, id holds R.id.delete_cart
    // when the block is left, and the message reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
