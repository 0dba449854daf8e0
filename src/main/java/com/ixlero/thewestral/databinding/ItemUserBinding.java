/*
 * Wraps the item_user layout: a ConstraintLayout root with a plain View, dividerInfo, and two
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up each child in
 * order and returns a complete binding, or throws naming the first id it cannot find.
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

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so just View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerInfo;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView userNameLabel;

  private ItemUserBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerInfo,
      @NonNull TextView nameTv, @NonNull TextView userNameLabel) {
    this.rootView = rootView;
    this.dividerInfo = dividerInfo;
    this.nameTv = nameTv;
    this.userNameLabel = userNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root and not parent. That root is
    // what bind needs for its lookups and cast.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so after a break id names the failing view. If dividerInfo
    // and nameTv are found but userNameLabel is not, the message names userNameLabel.
    missingId: {
      id = R.id.dividerInfo;
      View dividerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerInfo == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.userNameLabel;
      TextView userNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (userNameLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemUserBinding((ConstraintLayout) rootView, dividerInfo, nameTv, userNameLabel);
    }
    // getResourceName gives the "package:id/name" form of the id kept from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
