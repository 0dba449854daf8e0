/*
 * Binds the item_product_three layout, whose root is a LinearLayout, and exposes fifteen
 * descendant views as final public fields. Callers get an instance from either inflate overload,
 * which inflates the layout and forwards the root to bind, or by calling bind on a tree they
 * already have. bind looks each id up in sequence under the root and constructs the binding only
 * after all fifteen are present. On the first missing id it stops and throws NullPointerException
 * with that id's resource name.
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

public final class ItemProductThreeBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout, not ConstraintLayout, and getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addToCartIv;

  /**
   * This field is held as a ConstraintLayout, so TextView methods such as setText are not
   * available on it.
   */
  @NonNull
  public final ConstraintLayout addToCartTv;

  @NonNull
  public final CardView imgCard;

  @NonNull
  public final ConstraintLayout innerCl;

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
   * updatedQntyTv and innerCl appear only in this binding and its vertical counterpart's set. Any
   * layout this class binds must contain them or bind fails.
   */
  @NonNull
  public final TextView updatedQntyTv;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it passes only
   * non-null, already typed views.
   */
  private ItemProductThreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView addToCartIv,
      @NonNull ConstraintLayout addToCartTv, @NonNull CardView imgCard,
      @NonNull ConstraintLayout innerCl, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView minusTv, @NonNull TextView newPrice, @NonNull TextView orgPrice,
      @NonNull ImageView plusTv, @NonNull ImageView productImg, @NonNull TextView productName,
      @NonNull TextView quantityTv, @NonNull ImageView soldOutIv, @NonNull TextView textView5,
      @NonNull TextView updatedQntyTv) {
    this.rootView = rootView;
    this.addToCartIv = addToCartIv;
    this.addToCartTv = addToCartTv;
    this.imgCard = imgCard;
    this.innerCl = innerCl;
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
    this.updatedQntyTv = updatedQntyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, and the caller is responsible for placing getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root, which bind needs, rather than
    // parent. parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.item_product_three, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. Checks run in declaration order and stop at the first miss: with addToCartIv
    // and addToCartTv present but imgCard absent, id is R.id.imgCard and innerCl onward are never
    // searched.
    missingId: {
      id = R.id.addToCartIv;
      ImageView addToCartIv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartIv == null) {
        break missingId;
      }

      id = R.id.addToCartTv;
      // The declared type drives the cast of the lookup result. A view with this id that is not a
      // ConstraintLayout throws ClassCastException here rather than yielding null.
      ConstraintLayout addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
        break missingId;
      }

      id = R.id.imgCard;
      CardView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.innerCl;
      ConstraintLayout innerCl = ViewBindings.findChildViewById(rootView, id);
      if (innerCl == null) {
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

      id = R.id.updatedQntyTv;
      TextView updatedQntyTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedQntyTv == null) {
        break missingId;
      }

      // All fifteen views were found. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ItemProductThreeBinding((LinearLayout) rootView, addToCartIv, addToCartTv, imgCard,
          innerCl, linearLayout, minusTv, newPrice, orgPrice, plusTv, productImg, productName,
          quantityTv, soldOutIv, textView5, updatedQntyTv);
    }
    // Gives e.g. "com.ixlero.thewestral:id/updatedQntyTv" rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this throw, a returned binding never carries a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
