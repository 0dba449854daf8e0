/*
 * Binds the item_locator_header layout, a ConstraintLayout root with a TextView under id city_name
 * and a RecyclerView under id storeLocationRv. inflate creates the tree and delegates to bind,
 * which resolves both children, city_name first. bind either returns a binding holding them and
 * the root or throws with the resource name of the missing id.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemLocatorHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cityName;

  /**
   * This field is exposed as a RecyclerView, so callers can set its adapter and layout manager
   * without a cast.
   */
  @NonNull
  public final RecyclerView storeLocationRv;

  private ItemLocatorHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cityName,
      @NonNull RecyclerView storeLocationRv) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.storeLocationRv = storeLocationRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocatorHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocatorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_locator_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, since the lookups search under the
    // root and attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ItemLocatorHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.storeLocationRv;
      RecyclerView storeLocationRv = ViewBindings.findChildViewById(rootView, id);
      if (storeLocationRv == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new ItemLocatorHeaderBinding((ConstraintLayout) rootView, cityName, storeLocationRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
