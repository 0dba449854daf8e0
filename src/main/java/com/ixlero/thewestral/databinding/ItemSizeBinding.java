/*
 * Gives typed access to the item_size layout: a ConstraintLayout root with an item text and an
 * image named redLineIv. inflate builds the tree and hands it to bind, which requires both
 * children by ID and then constructs the binding. Callers that already hold a tree can call bind
 * directly. getRoot returns the root typed as a ConstraintLayout.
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

public final class ItemSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView redLineIv;

  private ItemSizeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText,
      @NonNull ImageView redLineIv) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.redLineIv = redLineIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSizeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.redLineIv;
      ImageView redLineIv = ViewBindings.findChildViewById(rootView, id);
      if (redLineIv == null) {
        break missingId;
      }

      // Reached only if both lookups found views. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ItemSizeBinding((ConstraintLayout) rootView, itemText, redLineIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
