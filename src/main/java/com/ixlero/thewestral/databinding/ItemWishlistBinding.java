/*
 * Wraps one item_wishlist row. inflate builds the views and passes the root to bind, which looks
 * up ten required views one after another. bind returns a binding holding all ten plus the root,
 * or throws NullPointerException naming the first view it could not find. Each field is typed to
 * the widget class that callers rely on: CardView for the card, RatingBar for the rating,
 * ConstraintLayout for the inner parentView. A view with the right id but a different class fails
 * with ClassCastException instead.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

/**
 * Binds one wishlist row of R.layout.item_wishlist. cardView2 is the card the swipe moves.
 */
public final class ItemWishlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToCartTv;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView cartItemDeleteIv;

  @NonNull
  public final TextView offCartPriceTv;

  @NonNull
  public final TextView orgPrice;

  /**
   * An inner ConstraintLayout found by id parentView, distinct from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView productImg;

  @NonNull
  public final TextView productName;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ImageView soldOutIv;

  /**
   * Private, and reached only through bind, so every field is non-null once an instance exists.
   */
  private ItemWishlistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addToCartTv,
      @NonNull CardView cardView2, @NonNull ImageView cartItemDeleteIv,
      @NonNull TextView offCartPriceTv, @NonNull TextView orgPrice,
      @NonNull ConstraintLayout parentView, @NonNull ImageView productImg,
      @NonNull TextView productName, @NonNull RatingBar ratingBar, @NonNull ImageView soldOutIv) {
    this.rootView = rootView;
    this.addToCartTv = addToCartTv;
    this.cardView2 = cardView2;
    this.cartItemDeleteIv = cartItemDeleteIv;
    this.offCartPriceTv = offCartPriceTv;
    this.orgPrice = orgPrice;
    this.parentView = parentView;
    this.productImg = productImg;
    this.productName = productName;
    this.ratingBar = ratingBar;
    this.soldOutIv = soldOutIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishlistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the call returns the row root, not parent. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_wishlist, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first lookup that returns null breaks out with id still set to it. For example, if
    // ratingBar and soldOutIv are both missing, ratingBar is checked first and is the one
    // reported.
    missingId: {
      id = R.id.addToCartTv;
      // findChildViewById looks through rootView's descendants only and returns null when no view
      // has this id.
      TextView addToCartTv = ViewBindings.findChildViewById(rootView, id);
      if (addToCartTv == null) {
        break missingId;
      }

      id = R.id.cardView2;
      // The generic result is cast to CardView on assignment, so a view with this id but another
      // class throws ClassCastException rather than breaking out.
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cartItemDeleteIv;
      ImageView cartItemDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (cartItemDeleteIv == null) {
        break missingId;
      }

      id = R.id.offCartPriceTv;
      TextView offCartPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offCartPriceTv == null) {
        break missingId;
      }

      // The layout id org_price maps to the field orgPrice.
      id = R.id.org_price;
      TextView orgPrice = ViewBindings.findChildViewById(rootView, id);
      if (orgPrice == null) {
        break missingId;
      }

      id = R.id.parentView;
      // Looks up an inner view, so this lookup does not find rootView itself even if rootView
      // carries this id.
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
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

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.soldOutIv;
      ImageView soldOutIv = ViewBindings.findChildViewById(rootView, id);
      if (soldOutIv == null) {
        break missingId;
      }

      // rootView is cast only after all ten lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemWishlistBinding((ConstraintLayout) rootView, addToCartTv, cardView2,
          cartItemDeleteIv, offCartPriceTv, orgPrice, parentView, productImg, productName,
          ratingBar, soldOutIv);
    }
    // Builds the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
