/*
 * Binds the item_recent layout, whose ConstraintLayout root holds a single required TextView.
 * inflate builds the tree and passes its root to bind, which either finds recentNameTv and wraps
 * both views or throws naming the missing id.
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

public final class ItemRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recentNameTv;

  private ItemRecentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView recentNameTv) {
    this.rootView = rootView;
    this.recentNameTv = recentNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, and recentNameTv must lie beneath it. The first condition
   * is checked by the cast, the second by the lookup.
   */
  @NonNull
  public static ItemRecentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recentNameTv;
      TextView recentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (recentNameTv == null) {
        break missingId;
      }

      // With only one child, this line runs only when recentNameTv was found.
      return new ItemRecentBinding((ConstraintLayout) rootView, recentNameTv);
    }
    // The resource name of R.id.recentNameTv is all this message can carry, since that is the only
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
