/*
 * Wraps the fragment_wishlist layout, a ConstraintLayout root holding thirteen named child views,
 * in an object with one typed field per view. Creation always goes through bind: the one-argument
 * inflate delegates to the three-argument one, which inflates, optionally attaches and then calls
 * bind. bind searches the views one by one in a fixed order and stops at the first gap, so an
 * instance exists only when the layout supplies all thirteen. Nothing is cached or shared between
 * instances; each call to inflate or bind yields fresh references tied to that view tree.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentWishlistBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, typed as ConstraintLayout rather than
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout emptyWishList;

  @NonNull
  public final ConstraintLayout favouriteHeader;

  @NonNull
  public final RecyclerView favouriteRv;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView tickIV;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final FrameLayout wishListFrame;

  private FragmentWishlistBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout emptyWishList, @NonNull ConstraintLayout favouriteHeader,
      @NonNull RecyclerView favouriteRv, @NonNull ImageView imageView3,
      @NonNull TextView screenNameTv, @NonNull TextView textDesc, @NonNull TextView textLabel,
      @NonNull TextView textView, @NonNull ImageView tickIV, @NonNull View view,
      @NonNull ConstraintLayout view2, @NonNull FrameLayout wishListFrame) {
    this.rootView = rootView;
    this.divider = divider;
    this.emptyWishList = emptyWishList;
    this.favouriteHeader = favouriteHeader;
    this.favouriteRv = favouriteRv;
    this.imageView3 = imageView3;
    this.screenNameTv = screenNameTv;
    this.textDesc = textDesc;
    this.textLabel = textLabel;
    this.textView = textView;
    this.tickIV = tickIV;
    this.view = view;
    this.view2 = view2;
    this.wishListFrame = wishListFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; actual attachment is done by addView below,
    // so a null parent is allowed only while attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishlistBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this block always leaves it naming
    // the view that came back null.
    missingId: {
      id = R.id.divider;
      // ViewBindings.findChildViewById searches the descendants of the root's children and returns
      // null when no view with the id exists, which is the case every check below handles.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        // Later views are not searched once one is missing; only the first gap in this order is
        // reported.
        break missingId;
      }

      id = R.id.emptyWishList;
      LinearLayout emptyWishList = ViewBindings.findChildViewById(rootView, id);
      if (emptyWishList == null) {
        break missingId;
      }

      id = R.id.favouriteHeader;
      ConstraintLayout favouriteHeader = ViewBindings.findChildViewById(rootView, id);
      if (favouriteHeader == null) {
        break missingId;
      }

      id = R.id.favouriteRv;
      RecyclerView favouriteRv = ViewBindings.findChildViewById(rootView, id);
      if (favouriteRv == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tickIV;
      ImageView tickIV = ViewBindings.findChildViewById(rootView, id);
      if (tickIV == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      // Despite its name, view2 must be a ConstraintLayout; a view of another type under this id
      // fails the assignment with ClassCastException.
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.wishListFrame;
      FrameLayout wishListFrame = ViewBindings.findChildViewById(rootView, id);
      if (wishListFrame == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so every field of the new instance is
      // non-null.
      return new FragmentWishlistBinding((ConstraintLayout) rootView, divider, emptyWishList,
          favouriteHeader, favouriteRv, imageView3, screenNameTv, textDesc, textLabel, textView,
          tickIV, view, view2, wishListFrame);
    }
    // Example: if divider is found but emptyWishList is not, id still holds R.id.emptyWishList and
    // the thrown message ends in com.ixlero.thewestral:id/emptyWishList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
