/*
 * Holds typed references to the views of the address_window layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves the two TextViews and the ImageView by ID
 * and wraps them, with the ConstraintLayout root, in one immutable object. A missing child ID
 * stops binding with an exception that names the ID, so a partly bound object is never returned.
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

public final class AddressWindowBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; a caller attaches this view to a
   * screen or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView selectedView;

  private AddressWindowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address2Tv,
      @NonNull TextView addressTv, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.address2Tv = address2Tv;
    this.addressTv = addressTv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout parameters;
    // attaching is done by hand below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.address_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so after a break id holds the first view that was not
    // found.
    missingId: {
      id = R.id.address2Tv;
      TextView address2Tv = ViewBindings.findChildViewById(rootView, id);
      if (address2Tv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new AddressWindowBinding((ConstraintLayout) rootView, address2Tv, addressTv,
          selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
