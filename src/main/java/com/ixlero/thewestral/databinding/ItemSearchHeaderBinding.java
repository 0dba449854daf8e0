/*
 * Binds the item_search_header layout to typed references. inflate builds the tree and passes its
 * root to bind. bind requires an ImageView, an EditText and an inner ConstraintLayout, and throws
 * on the first one missing. The binding keeps these alongside the root ConstraintLayout in fields
 * that do not change after construction.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView4;

  /**
   * The search field is typed as EditText, so callers can read and edit its text without a cast.
   */
  @NonNull
  public final EditText searchCategoryEt;

  /**
   * searchCl is a ConstraintLayout nested beneath the root and is distinct from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchCl;

  private ItemSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView4, @NonNull EditText searchCategoryEt,
      @NonNull ConstraintLayout searchCl) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.searchCategoryEt = searchCategoryEt;
    this.searchCl = searchCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root. Attaching happens
    // only through the addView call below, and only when a non-null parent is supplied.
    View root = inflater.inflate(R.layout.item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.searchCategoryEt;
      EditText searchCategoryEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryEt == null) {
        break missingId;
      }

      id = R.id.searchCl;
      ConstraintLayout searchCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCl == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and searchCl is a separate ConstraintLayout found by
      // id. Swapping the two would still compile.
      return new ItemSearchHeaderBinding((ConstraintLayout) rootView, imageView4, searchCategoryEt,
          searchCl);
    }
    // The missing id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
