/*
 * Binds the item_billing layout, a ConstraintLayout root holding two text views and a divider, to
 * public final fields. Instances come only from bind, reached directly or through either inflate
 * overload, and bind checks the three ids in a fixed order before constructing.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemBillingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingName;

  @NonNull
  public final TextView billingPrice;

  @NonNull
  public final View divider;

  private ItemBillingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billingName,
      @NonNull TextView billingPrice, @NonNull View divider) {
    this.rootView = rootView;
    this.billingName = billingName;
    this.billingPrice = billingPrice;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the view is inflated detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_billing, parent, false);
    // A caller who passes true must also pass a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.billing_name;
      TextView billingName = ViewBindings.findChildViewById(rootView, id);
      if (billingName == null) {
        break missingId;
      }

      id = R.id.billing_price;
      TextView billingPrice = ViewBindings.findChildViewById(rootView, id);
      if (billingPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as a plain View, so a view of any type with this id passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemBillingBinding((ConstraintLayout) rootView, billingName, billingPrice,
          divider);
    }
    // This line is reached only through a break, when id holds the first id that was not found.
    // For example, if billing_name is present but billing_price is missing, id is left at
    // R.id.billing_price, the message ends with that resource's full name, and the billingName
    // already found is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
