/*
 * Binds the item_delivery_date layout, a ConstraintLayout root containing the TextView
 * deliveryItemTv and the ImageView with id selected_view. inflate builds the view tree, adds it to
 * the parent only on request, and calls bind. bind looks the two children up in a fixed order and
 * either returns an object holding all three views or throws.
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

public final class ItemDeliveryDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryItemTv;

  /**
   * This field is found under the snake_case id selected_view, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final ImageView selectedView;

  private ItemDeliveryDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryItemTv, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.deliveryItemTv = deliveryItemTv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delivery_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryDateBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a failed check it names exactly the view
    // that was missing. If deliveryItemTv is absent, selected_view is never looked up.
    int id;
    missingId: {
      id = R.id.deliveryItemTv;
      TextView deliveryItemTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryItemTv == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      return new ItemDeliveryDateBinding((ConstraintLayout) rootView, deliveryItemTv, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
