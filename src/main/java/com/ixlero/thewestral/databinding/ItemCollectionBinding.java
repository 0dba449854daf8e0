/*
 * Holds the style name text view and a nested RecyclerView for sub-collections from the
 * item_collection layout, whose root is a LinearLayout. The inflate overloads build the view tree
 * and pass it to bind, which looks up both children in order and builds the object only when both
 * exist.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView styleName;

  @NonNull
  public final RecyclerView subCollectionRv;

  private ItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView styleName,
      @NonNull RecyclerView subCollectionRv) {
    this.rootView = rootView;
    this.styleName = styleName;
    this.subCollectionRv = subCollectionRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item_collection root; attachment, if requested, is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.style_name;
      TextView styleName = ViewBindings.findChildViewById(rootView, id);
      if (styleName == null) {
        break missingId;
      }

      id = R.id.subCollectionRv;
      // Reached only when style_name was found; if this lookup fails, id still holds
      // R.id.subCollectionRv, which the error message then names.
      RecyclerView subCollectionRv = ViewBindings.findChildViewById(rootView, id);
      if (subCollectionRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCollectionBinding((LinearLayout) rootView, styleName, subCollectionRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
