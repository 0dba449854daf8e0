/*
 * Binds the item_address layout, a ConstraintLayout root holding an address TextView, a divider
 * View and a selection ImageView. inflate creates the tree and hands it to bind, and bind may also
 * be called on a tree that is already inflated. bind finds the three children in order and refuses
 * to build the object if any is absent.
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

public final class ItemAddressBinding implements ViewBinding {
  /**
   * Exposed by getRoot; bind's cast requires the root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final View divider7;

  @NonNull
  public final ImageView selectedView;

  private ItemAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTv,
      @NonNull View divider7, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.divider7 = divider7;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes layout params only; the view joins the parent through addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks is addressTv, divider7, selected_view; the first null exits with id still
    // set to that view.
    missingId: {
      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // All three lookups succeeded here, so the instance holds only non-null views.
      return new ItemAddressBinding((ConstraintLayout) rootView, addressTv, divider7,
          selectedView);
    }
    // Example: if selected_view is absent, the exception message ends in
    // com.ixlero.thewestral:id/selected_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
