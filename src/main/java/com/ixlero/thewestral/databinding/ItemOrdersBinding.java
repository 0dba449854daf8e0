/*
 * Binds the item_orders layout, an order row whose ConstraintLayout root holds twenty-one named
 * children: text views, image views, a RatingBar and five plain View entries. inflate builds the
 * tree and always routes its root through bind. bind looks up every child in a fixed sequence and
 * stops at the first absent one, throwing a NullPointerException that names that id. On success
 * the constructor stores each reference in a final public field, so callers read widgets directly
 * without further lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView clockIv;

  @NonNull
  public final TextView dateTv;

  /**
   * Typed as a plain View, so only View methods such as visibility or click listeners work without
   * a cast. The same holds for divider6, dividerCutting, rateView and reorderView.
   */
  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View dividerCutting;

  @NonNull
  public final TextView idLabelTv;

  @NonNull
  public final ImageView itemsIv;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView orderItemsTv;

  @NonNull
  public final ImageView orderLocationIv;

  @NonNull
  public final TextView orderPriceTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView productDetailTv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final View rateView;

  /**
   * Being a RatingBar, this reference lets the rating value be read or set directly.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingReviewTv;

  @NonNull
  public final TextView reOrderTv;

  @NonNull
  public final View reorderView;

  /**
   * Private, so instances come only from bind after every reference was checked to be non-null.
   * The argument order matches the sequence of lookups in bind.
   */
  private ItemOrdersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressLabel,
      @NonNull ImageView clockIv, @NonNull TextView dateTv, @NonNull View divider5,
      @NonNull View divider6, @NonNull View dividerCutting, @NonNull TextView idLabelTv,
      @NonNull ImageView itemsIv, @NonNull TextView orderIdTv, @NonNull TextView orderItemsTv,
      @NonNull ImageView orderLocationIv, @NonNull TextView orderPriceTv,
      @NonNull TextView orderStatusTv, @NonNull TextView orderTimeTv,
      @NonNull TextView productDetailTv, @NonNull ImageView productIv, @NonNull View rateView,
      @NonNull RatingBar ratingBar, @NonNull TextView ratingReviewTv, @NonNull TextView reOrderTv,
      @NonNull View reorderView) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.clockIv = clockIv;
    this.dateTv = dateTv;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.dividerCutting = dividerCutting;
    this.idLabelTv = idLabelTv;
    this.itemsIv = itemsIv;
    this.orderIdTv = orderIdTv;
    this.orderItemsTv = orderItemsTv;
    this.orderLocationIv = orderLocationIv;
    this.orderPriceTv = orderPriceTv;
    this.orderStatusTv = orderStatusTv;
    this.orderTimeTv = orderTimeTv;
    this.productDetailTv = productDetailTv;
    this.productIv = productIv;
    this.rateView = rateView;
    this.ratingBar = ratingBar;
    this.ratingReviewTv = ratingReviewTv;
    this.reOrderTv = reOrderTv;
    this.reorderView = reorderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind; the views in the other fields were all found beneath
    // it.
    return rootView;
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new row detached and without parent layout params; use the three-argument
    // overload when the row belongs in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the row's own root,
    // which bind casts to ConstraintLayout. With true the inflater would return the parent
    // instead.
    View root = inflater.inflate(R.layout.item_orders, parent, false);
    if (attachToParent) {
      // parent must be non-null here; only the caller's flag guards this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrdersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.clockIv;
      ImageView clockIv = ViewBindings.findChildViewById(rootView, id);
      if (clockIv == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // Plain View lookups still require the view to exist, so a missing divider fails just like a
      // missing widget.
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.dividerCutting;
      View dividerCutting = ViewBindings.findChildViewById(rootView, id);
      if (dividerCutting == null) {
        break missingId;
      }

      id = R.id.idLabelTv;
      TextView idLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (idLabelTv == null) {
        break missingId;
      }

      id = R.id.itemsIv;
      ImageView itemsIv = ViewBindings.findChildViewById(rootView, id);
      if (itemsIv == null) {
        break missingId;
      }

      id = R.id.orderIdTv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.orderItemsTv;
      TextView orderItemsTv = ViewBindings.findChildViewById(rootView, id);
      if (orderItemsTv == null) {
        break missingId;
      }

      id = R.id.orderLocationIv;
      ImageView orderLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (orderLocationIv == null) {
        break missingId;
      }

      id = R.id.orderPriceTv;
      TextView orderPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.orderStatusTv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      id = R.id.orderTimeTv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.productDetailTv;
      TextView productDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTv == null) {
        break missingId;
      }

      id = R.id.productIv;
      ImageView productIv = ViewBindings.findChildViewById(rootView, id);
      if (productIv == null) {
        break missingId;
      }

      id = R.id.rateView;
      View rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to RatingBar on assignment. A view
      // with this id but another class would raise ClassCastException.
      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingReviewTv;
      TextView ratingReviewTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviewTv == null) {
        break missingId;
      }

      id = R.id.reOrderTv;
      TextView reOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (reOrderTv == null) {
        break missingId;
      }

      id = R.id.reorderView;
      View reorderView = ViewBindings.findChildViewById(rootView, id);
      if (reorderView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast requires the layout root to
      // be a ConstraintLayout.
      return new ItemOrdersBinding((ConstraintLayout) rootView, addressLabel, clockIv, dateTv,
          divider5, divider6, dividerCutting, idLabelTv, itemsIv, orderIdTv, orderItemsTv,
          orderLocationIv, orderPriceTv, orderStatusTv, orderTimeTv, productDetailTv, productIv,
          rateView, ratingBar, ratingReviewTv, reOrderTv, reorderView);
    }
    // id still holds the last id tried, so the message names exactly the view that was absent. For
    // example, if only ratingBar is missing, the seventeen earlier lookups pass and the error
    // names the ratingBar id.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are never checked, so several missing views surface one at a time across runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
