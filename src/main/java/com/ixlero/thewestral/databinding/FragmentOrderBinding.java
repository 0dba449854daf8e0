/*
 * Builds typed references to the views of the fragment_order layout. Both inflate overloads create
 * the view tree from that layout resource and pass its root to bind. bind looks up each required
 * child by ID, in a fixed order. It returns a binding that holds all of them, or it throws
 * NullPointerException as soon as one is missing. Every field is final and is set once in the
 * private constructor, so a returned binding never holds a null view. bind can also be called
 * directly on a tree inflated elsewhere, as long as that tree's root is a ConstraintLayout.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentOrderBinding implements ViewBinding {
  /**
   * This is the exact view that bind received, cast to ConstraintLayout, and getRoot hands back
   * this same instance; no ID lookup checks it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout OrderSwipeRefresh;

  @NonNull
  public final ConstraintLayout cancelOrderCl;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyCart;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout orderHeader;

  @NonNull
  public final RecyclerView ordersRv;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final ImageView spinnerLoading;

  @NonNull
  public final SwitchCompat switch1;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * lookup has succeeded.
   */
  private FragmentOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout OrderSwipeRefresh, @NonNull ConstraintLayout cancelOrderCl,
      @NonNull View divider, @NonNull LinearLayout emptyCart, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout orderHeader, @NonNull RecyclerView ordersRv,
      @NonNull TextView screenNameTv, @NonNull ImageView spinnerLoading,
      @NonNull SwitchCompat switch1, @NonNull TextView textView, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.OrderSwipeRefresh = OrderSwipeRefresh;
    this.cancelOrderCl = cancelOrderCl;
    this.divider = divider;
    this.emptyCart = emptyCart;
    this.imageView3 = imageView3;
    this.orderHeader = orderHeader;
    this.ordersRv = ordersRv;
    this.screenNameTv = screenNameTv;
    this.spinnerLoading = spinnerLoading;
    this.switch1 = switch1;
    this.textView = textView;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater would return the parent
    // instead of the layout's own root, and bind needs that root; attaching is done separately
    // below. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the throw. At that point id still holds the ID that failed, and it stays in scope because
    // it is declared outside the block. Lookups run in field-name order, with capital letters
    // first, so that order decides which name is reported when several views are missing.
    missingId: {
      id = R.id.OrderSwipeRefresh;
      SwipeRefreshLayout OrderSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (OrderSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.cancelOrderCl;
      ConstraintLayout cancelOrderCl = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderCl == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyCart;
      LinearLayout emptyCart = ViewBindings.findChildViewById(rootView, id);
      if (emptyCart == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.orderHeader;
      ConstraintLayout orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }

      id = R.id.ordersRv;
      RecyclerView ordersRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersRv == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      id = R.id.spinnerLoading;
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      id = R.id.switch1;
      SwitchCompat switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a
      // ConstraintLayout.
      return new FragmentOrderBinding((ConstraintLayout) rootView, OrderSwipeRefresh,
          cancelOrderCl, divider, emptyCart, imageView3, orderHeader, ordersRv, screenNameTv,
          spinnerLoading, switch1, textView, textView3);
    }
    // For example, if divider is absent, OrderSwipeRefresh and cancelOrderCl have already been
    // found and are discarded, id is R.id.divider, and the message ends with a resource name of
    // the form package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
