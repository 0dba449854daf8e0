/*
 * Binds the item_search_category layout to typed references. inflate builds the tree and passes
 * its root to bind, which requires three children: a divider View, a name TextView and a tick
 * ImageView. It throws on the first one that is absent. The found views are held in final fields
 * beside the ConstraintLayout root.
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

public final class ItemSearchCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider13 is held as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View divider13;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final ImageView tickIv;

  private ItemSearchCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider13, @NonNull TextView itemNameTv, @NonNull ImageView tickIv) {
    this.rootView = rootView;
    this.divider13 = divider13;
    this.itemNameTv = itemNameTv;
    this.tickIv = tickIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider13;
      View divider13 = ViewBindings.findChildViewById(rootView, id);
      if (divider13 == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      // The layout id is tick_iv, and the matching field is tickIv.
      id = R.id.tick_iv;
      ImageView tickIv = ViewBindings.findChildViewById(rootView, id);
      if (tickIv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments follow the constructor's order:
      // divider, name, then tick.
      return new ItemSearchCategoryBinding((ConstraintLayout) rootView, divider13, itemNameTv,
          tickIv);
    }
    // This is reached after a break, and it names the first of the three views that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
