/*
 * Binds the item_payment layout: two text views, a LinearLayout and three image views
 * (mastercard_view, selected_view, visacard_view) under a ConstraintLayout root. inflate hands the
 * inflated root to bind, which resolves the six children in a fixed order. It returns a holder
 * with final public references, or throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView deliveryItemTv;

  /**
   * Exposed as a LinearLayout, so LinearLayout methods such as orientation changes work on it
   * without casting.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView mastercardView;

  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final ImageView visacardView;

  private ItemPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView deliveryItemTv, @NonNull LinearLayout linearLayout3,
      @NonNull ImageView mastercardView, @NonNull ImageView selectedView,
      @NonNull ImageView visacardView) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.deliveryItemTv = deliveryItemTv;
    this.linearLayout3 = linearLayout3;
    this.mastercardView = mastercardView;
    this.selectedView = selectedView;
    this.visacardView = visacardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment happens below so the inflater returns the
    // item root instead of the parent.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.deliveryItemTv;
      TextView deliveryItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemTv == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // Resource ids use underscores while fields use camelCase, so mastercard_view, selected_view
      // and visacard_view fill mastercardView, selectedView and visacardView.
      id = R.id.mastercard_view;
      ImageView mastercardView = ViewBindings.findChildViewById(rootView, id);
      if (mastercardView == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.visacard_view;
      ImageView visacardView = ViewBindings.findChildViewById(rootView, id);
      if (visacardView == null) {
        break missingId;
      }

      // The constructor's argument order must follow the lookup order above. The root cast fails
      // with ClassCastException unless the layout root is a ConstraintLayout.
      return new ItemPaymentBinding((ConstraintLayout) rootView, contentTv, deliveryItemTv,
          linearLayout3, mastercardView, selectedView, visacardView);
    }
    // id holds whichever lookup broke out. If, say, contentTv and deliveryItemTv are found but
    // linearLayout3 is missing, the message names linearLayout3 and the image views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
