/*
 * Binds the item_product_three_vertical layout with a ConstraintLayout root and exposes fourteen
 * of its descendant views as final fields. inflate creates the view tree and passes its root to
 * bind. bind searches each id in a fixed order and calls the private constructor only after every
 * search succeeds. It holds the same views as ItemProductThreeBinding except innerCl, and its root
 * type differs, so the two bindings cannot bind each other's layouts.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemProductThreeVerticalBinding implements ViewBinding {
  /**
   * The root is stored as the ConstraintLayout that bind cast it to, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addToCartIv;

  /**
   * This field is typed ConstraintLayout, so code must treat it as a container and not call
   * TextView methods on it.
   */
  @NonNull
  public final ConstraintLayout addToCartTv;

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

  @NonNull
  public final TextView updatedQntyTv;

  /**
   * The constructor is private, so instances exist only after bind has found all fourteen views.
   */
  private ItemProductThreeVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addToCartIv, @NonNull ConstraintLayout addToCartTv,
      @NonNull CardView imgCard, @NonNull ConstraintLayout linearLayout, @NonNull ImageView minusTv,
      @NonNull TextView newPrice, @NonNull TextView orgPrice, @NonNull ImageView plusTv,
      @NonNull ImageView productImg, @NonNull TextView productName, @NonNull TextView quantityTv,
      @NonNull ImageView soldOutIv, @NonNull TextView textView5, @NonNull TextView updatedQntyTv) {
    this.rootView = rootView;
    this.addToCartIv = addToCartIv;
    this.addToCartTv = addToCartTv;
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
    this.updatedQntyTv = updatedQntyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductThreeVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so it gets no parent-derived layout params until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductThreeVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes the inflater return the layout root instead of parent. A non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_product_three_vertical, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductThreeVerticalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked for. On a miss, the break leaves id at
    // the first absent view in this order. If everything up to textView5 is found but
    // updatedQntyTv is not, id is R.id.updatedQntyTv when the block exits.
    missingId: {
      id = R.id.addToCartIv;
      // Assignment to the declared type casts the result, so a differently typed view under this
      // id raises ClassCastException rather than a null.
      ImageView addToCartIv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartIv == null) {
        break missingId;
      }

      id = R.id.addToCartTv;
      ConstraintLayout addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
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

      id = R.id.updatedQntyTv;
      TextView updatedQntyTv = ViewBindings.findChildViewById(rootView, id);
      if (updatedQntyTv == null) {
        break missingId;
      }

      // This is reached only when all fourteen views exist. The cast fails unless the inflated
      // root is a ConstraintLayout.
      return new ItemProductThreeVerticalBinding((ConstraintLayout) rootView, addToCartIv,
          addToCartTv, imgCard, linearLayout, minusTv, newPrice, orgPrice, plusTv, productImg,
          productName, quantityTv, soldOutIv, textView5, updatedQntyTv);
    }
    // Yields a name such as "com.ixlero.thewestral:id/soldOutIv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException ensures bind never returns a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
