/*
 * Binds the item_tabs layout, a ConstraintLayout root with five required children. barLine and
 * dotLine are plain Views, cartQuantity and tabSelectTV are TextViews, and tabSelectIV is an
 * ImageView. inflate builds the tree and hands the root to bind. bind looks up each child in field
 * order and returns a binding only if all five are found; otherwise it throws naming the first
 * absent id.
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

public final class ItemTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so callers get only View methods on it without a cast.
   */
  @NonNull
  public final View barLine;

  @NonNull
  public final TextView cartQuantity;

  @NonNull
  public final View dotLine;

  @NonNull
  public final ImageView tabSelectIV;

  @NonNull
  public final TextView tabSelectTV;

  private ItemTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View barLine,
      @NonNull TextView cartQuantity, @NonNull View dotLine, @NonNull ImageView tabSelectIV,
      @NonNull TextView tabSelectTV) {
    this.rootView = rootView;
    this.barLine = barLine;
    this.cartQuantity = cartQuantity;
    this.dotLine = dotLine;
    this.tabSelectIV = tabSelectIV;
    this.tabSelectTV = tabSelectTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout root itself. With true it
    // would return parent, which the cast in bind would not accept.
    View root = inflater.inflate(R.layout.item_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup and the block exits at the first null. So if bar_line,
    // cart_quantity and dot_line are found but tabSelectIV is not, id stays R.id.tabSelectIV and
    // tabSelectTV is never searched for.
    missingId: {
      id = R.id.bar_line;
      View barLine = ViewBindings.findChildViewById(rootView, id);
      if (barLine == null) {
        break missingId;
      }

      id = R.id.cart_quantity;
      TextView cartQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cartQuantity == null) {
        break missingId;
      }

      id = R.id.dot_line;
      View dotLine = ViewBindings.findChildViewById(rootView, id);
      if (dotLine == null) {
        break missingId;
      }

      id = R.id.tabSelectIV;
      // The generic result is cast to ImageView on assignment, so a view with this id of another
      // class throws ClassCastException.
      ImageView tabSelectIV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectIV == null) {
        break missingId;
      }

      id = R.id.tabSelectTV;
      TextView tabSelectTV = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectTV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTabsBinding((ConstraintLayout) rootView, barLine, cartQuantity, dotLine,
          tabSelectIV, tabSelectTV);
    }
    // The message uses the "package:id/name" form that getResourceName returns for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
