/*
 * Binds the item_filter_oval layout, a ConstraintLayout root with four children looked up by id: a
 * plain View divider11, the RecyclerView filterItemsRv, the ImageView filterIv and the TextView
 * filterNameTv. inflate creates the tree and calls bind. bind checks the four ids one after
 * another, so the first one not found is the one reported in the thrown exception. The resulting
 * object exposes each child as a public final field next to getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemFilterOvalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider11;

  @NonNull
  public final RecyclerView filterItemsRv;

  @NonNull
  public final ImageView filterIv;

  @NonNull
  public final TextView filterNameTv;

  private ItemFilterOvalBinding(@NonNull ConstraintLayout rootView, @NonNull View divider11,
      @NonNull RecyclerView filterItemsRv, @NonNull ImageView filterIv,
      @NonNull TextView filterNameTv) {
    this.rootView = rootView;
    this.divider11 = divider11;
    this.filterItemsRv = filterItemsRv;
    this.filterIv = filterIv;
    this.filterNameTv = filterNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterOvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterOvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only for layout params; whether to attach is decided by
    // the check below.
    View root = inflater.inflate(R.layout.item_filter_oval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterOvalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider11;
      View divider11 = ViewBindings.findChildViewById(rootView, id);
      if (divider11 == null) {
        break missingId;
      }

      id = R.id.filterItemsRv;
      RecyclerView filterItemsRv = ViewBindings.findChildViewById(rootView, id);
      if (filterItemsRv == null) {
        break missingId;
      }

      id = R.id.filterIv;
      ImageView filterIv = ViewBindings.findChildViewById(rootView, id);
      if (filterIv == null) {
        break missingId;
      }

      id = R.id.filterNameTv;
      TextView filterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (filterNameTv == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ItemFilterOvalBinding((ConstraintLayout) rootView, divider11, filterItemsRv,
          filterIv, filterNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
