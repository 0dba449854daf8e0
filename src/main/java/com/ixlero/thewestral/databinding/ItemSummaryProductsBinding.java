/*
 * Binds the item_summary_products layout: a ConstraintLayout root with four required children,
 * held as public final fields. circleView and dividerView are typed only as View, while
 * productInfoTv and productPrice are TextViews. inflate builds the tree and defers to bind. bind
 * looks up all four in order and either returns a complete binding or throws naming the first id
 * not found.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemSummaryProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View circleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView productInfoTv;

  @NonNull
  public final TextView productPrice;

  private ItemSummaryProductsBinding(@NonNull ConstraintLayout rootView, @NonNull View circleView,
      @NonNull View dividerView, @NonNull TextView productInfoTv, @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.dividerView = dividerView;
    this.productInfoTv = productInfoTv;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSummaryProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSummaryProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned instead of parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.item_summary_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSummaryProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so the throw reports the first gap. For example, if
    // circle_view is present but divider_view is not, id stays R.id.divider_view and the two
    // TextViews are never looked up.
    missingId: {
      id = R.id.circle_view;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.product_info_tv;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id that is not a TextView would throw ClassCastException here.
      TextView productInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTv == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSummaryProductsBinding((ConstraintLayout) rootView, circleView, dividerView,
          productInfoTv, productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
