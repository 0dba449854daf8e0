/*
 * Binds the views of the fragment_cart resource, a ConstraintLayout root containing a frame, a
 * header, a RecyclerView, an empty-cart LinearLayout, image views, a divider and several text
 * views, to typed public fields. Both inflate overloads end in bind, which searches the root for
 * each required id in a fixed order and builds the binding only after all thirteen lookups
 * succeed. When one view is missing no instance is created; a NullPointerException carries the
 * resource name of the first id that failed, and the lookups after it never run.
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

public final class FragmentCartBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type, so callers need no cast to reach
   * layout-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cartFrame;

  @NonNull
  public final ConstraintLayout cartHeader;

  @NonNull
  public final RecyclerView cartRv;

  @NonNull
  public final ImageView deleteIv;

  /**
   * Declared as plain View, so the layout may use any view class for this id and bind still
   * accepts it.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final LinearLayout emptyCart;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView itemCountTv;

  @NonNull
  public final TextView netPayableTv;

  @NonNull
  public final TextView reviewPaymentBtn;

  @NonNull
  public final TextView screenNameTv;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView totalLabelTv;

  /**
   * Private and called only from bind once every view was found, so no field of an instance is
   * ever null.
   */
  private FragmentCartBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout cartFrame,
      @NonNull ConstraintLayout cartHeader, @NonNull RecyclerView cartRv,
      @NonNull ImageView deleteIv, @NonNull View divider4, @NonNull LinearLayout emptyCart,
      @NonNull ImageView imageView3, @NonNull TextView itemCountTv, @NonNull TextView netPayableTv,
      @NonNull TextView reviewPaymentBtn, @NonNull TextView screenNameTv, @NonNull TextView textView,
      @NonNull TextView totalLabelTv) {
    this.rootView = rootView;
    this.cartFrame = cartFrame;
    this.cartHeader = cartHeader;
    this.cartRv = cartRv;
    this.deleteIv = deleteIv;
    this.divider4 = divider4;
    this.emptyCart = emptyCart;
    this.imageView3 = imageView3;
    this.itemCountTv = itemCountTv;
    this.netPayableTv = netPayableTv;
    this.reviewPaymentBtn = reviewPaymentBtn;
    this.screenNameTv = screenNameTv;
    this.textView = textView;
    this.totalLabelTv = totalLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the container's layout params
    // without adding it; attachment happens only in the next step.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Because id is reassigned before each lookup, it always holds the id that failed when a break
    // jumps past the return; with cartRv missing, cartFrame and cartHeader are found first and
    // then the error names cartRv.
    missingId: {
      id = R.id.cartFrame;
      FrameLayout cartFrame = ViewBindings.findChildViewById(rootView, id);
      if (cartFrame == null) {
        break missingId;
      }

      id = R.id.cartHeader;
      ConstraintLayout cartHeader = ViewBindings.findChildViewById(rootView, id);
      if (cartHeader == null) {
        break missingId;
      }

      id = R.id.cartRv;
      RecyclerView cartRv = ViewBindings.findChildViewById(rootView, id);
      if (cartRv == null) {
        break missingId;
      }

      id = R.id.deleteIv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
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

      // The resource id is item_countTv while the field is itemCountTv; renaming the id in the
      // layout requires changing this reference, not the field.
      id = R.id.item_countTv;
      TextView itemCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCountTv == null) {
        break missingId;
      }

      id = R.id.netPayableTv;
      TextView netPayableTv = ViewBindings.findChildViewById(rootView, id);
      if (netPayableTv == null) {
        break missingId;
      }

      id = R.id.reviewPaymentBtn;
      TextView reviewPaymentBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewPaymentBtn == null) {
        break missingId;
      }

      id = R.id.screenNameTv;
      TextView screenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (screenNameTv == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.totalLabelTv;
      TextView totalLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FragmentCartBinding((ConstraintLayout) rootView, cartFrame, cartHeader, cartRv,
          deleteIv, divider4, emptyCart, imageView3, itemCountTv, netPayableTv, reviewPaymentBtn,
          screenNameTv, textView, totalLabelTv);
    }
    // Reached only through a break, so id is the first missing view in lookup order;
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
