/*
 * Binds the item_product_two layout to typed view references. Either inflate overload builds the
 * view tree and hands its root to bind, which looks up fifteen child views by id and throws as
 * soon as one is absent. The resulting object keeps the root LinearLayout and every found child in
 * final fields, so callers use the views directly instead of searching the tree again. Instances
 * are created only by bind, and they hold no state beyond these fixed references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemProductTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and is assigned once by the constructor, and bind never passes
   * null. No field changes after construction or needs a null check where it is used.
   */
  @NonNull
  public final TextView addToCartTv;

  @NonNull
  public final View alphaCL;

  @NonNull
  public final ConstraintLayout cellViewCl;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final CardView imgCard;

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
   * The constructor is private, so every instance comes through bind, which has already found each
   * argument.
   */
  private ItemProductTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView addToCartTv,
      @NonNull View alphaCL, @NonNull ConstraintLayout cellViewCl, @NonNull Guideline guideline3,
      @NonNull CardView imgCard, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull ImageView productImg, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.addToCartTv = addToCartTv;
    this.alphaCL = alphaCL;
    this.cellViewCl = cellViewCl;
    this.guideline3 = guideline3;
    this.imgCard = imgCard;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemProductTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // here, and the explicit addView below does the attaching. This way root is the layout's own
    // root view rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_product_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of item_product_two. The lookups search beneath it, and
   * the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static ItemProductTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup jumps out of this block to the single error path below. id is reassigned
    // before each lookup, so at a break it holds the id that was just searched for.
    missingId: {
      // The order of these lookups decides which view is reported when several are missing. With
      // both minusTv and soldOutIv absent, the error names minusTv.
      id = R.id.addToCartTv;
      TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
        break missingId;
      }

      id = R.id.alphaCL;
      View alphaCL = ViewBindings.findChildViewById(rootView, id);
      if (alphaCL == null) {
        break missingId;
      }

      id = R.id.cellViewCl;
      ConstraintLayout cellViewCl = ViewBindings.findChildViewById(rootView, id);
      if (cellViewCl == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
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

      // The arguments are positional, and many of them share a type: newPrice, orgPrice and
      // productName are all TextView. A reordering here would still compile but would put views
      // into the wrong fields.
      return new ItemProductTwoBinding((LinearLayout) rootView, addToCartTv, alphaCL, cellViewCl,
          guideline3, imgCard, linearLayout, minusTv, newPrice, orgPrice, plusTv, productImg,
          productName, quantityTv, soldOutIv, textView5);
    }
    // This line is reached only through a break. It turns the numeric id into its resource name,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
