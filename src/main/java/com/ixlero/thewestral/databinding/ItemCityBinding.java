/*
 * Binds the item_city layout, a ConstraintLayout root with a divider, a name text view and a
 * selection image, to public final fields. Both inflate overloads pass the new root to bind, which
 * must find all three views before the private constructor runs.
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

public final class ItemCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider7;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView selectedView;

  private ItemCityBinding(@NonNull ConstraintLayout rootView, @NonNull View divider7,
      @NonNull TextView itemNameTv, @NonNull ImageView selectedView) {
    this.rootView = rootView;
    this.divider7 = divider7;
    this.itemNameTv = itemNameTv;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the row is inflated detached and its root layout attributes give no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item_city root; the flag below attaches it
    // only when true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider7;
      // divider7 is typed as a plain View, so any view type with this id satisfies it; only its
      // absence stops the bind.
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.selected_view;
      // If both itemNameTv and selected_view are missing, the earlier check breaks first and only
      // itemNameTv is named in the error.
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ItemCityBinding((ConstraintLayout) rootView, divider7, itemNameTv, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
