/*
 * Binds the item_product_four layout, a product cell whose root is a LinearLayout rather than the
 * ConstraintLayout used by the other item bindings here, so getRoot and the cast in bind use
 * LinearLayout. inflate builds the tree and passes its root to bind, which finds fourteen children
 * in a fixed order: six text views, four image views, a CardView, a Guideline and two
 * ConstraintLayouts. The first absent id raises a NullPointerException naming it; otherwise every
 * reference is stored in a final public field.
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

public final class ItemProductFourBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToCartTv;

  @NonNull
  public final ConstraintLayout cellClView;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing. bind still requires it, so
   * removing it from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final CardView imgCard;

  /**
   * Its type is ConstraintLayout, matching the lookup in bind; the field name follows the id
   * linearLayout, not the class.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * minusTv and plusTv are ImageViews even though their names end in Tv, so TextView calls do not
   * apply to them.
   */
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

  private ItemProductFourBinding(@NonNull LinearLayout rootView, @NonNull TextView addToCartTv,
      @NonNull ConstraintLayout cellClView, @NonNull Guideline guideline3,
      @NonNull CardView imgCard, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull ImageView productImg, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull ImageView soldOutIv, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.addToCartTv = addToCartTv;
    this.cellClView = cellClView;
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
    // Returns a LinearLayout, so code that treats these item roots as ConstraintLayouts must not
    // assume that for this one.
    return rootView;
  }

  @NonNull
  public static ItemProductFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the cell root itself, which bind then casts to LinearLayout.
    // A parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_product_four, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductFourBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addToCartTv;
      TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
        break missingId;
      }

      id = R.id.cellClView;
      ConstraintLayout cellClView = ViewBindings.findChildViewById(rootView, id);
      if (cellClView == null) {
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

      // The underscored resource ids new_price, org_price, product_img and product_name map to
      // camelCase fields.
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

      // Last lookup: a layout that has every other view but lacks textView5 still fails, with the
      // message naming textView5.
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // All fourteen checks passed. The root cast requires the layout's outermost element to be a
      // LinearLayout; otherwise ClassCastException is thrown instead of the missing-view error.
      return new ItemProductFourBinding((LinearLayout) rootView, addToCartTv, cellClView,
          guideline3, imgCard, linearLayout, minusTv, newPrice, orgPrice, plusTv, productImg,
          productName, quantityTv, soldOutIv, textView5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
