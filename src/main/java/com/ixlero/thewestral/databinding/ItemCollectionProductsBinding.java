/*
 * Wraps the views of the item_collection_products layout. inflate inflates the layout, optionally
 * attaches it to a parent, then hands the root to bind, which looks up a header TextView, a
 * RecyclerView and a second TextView by id and stores them in final fields. bind can also be
 * called directly on a view already inflated from that layout. Any lookup that finds nothing stops
 * the binding and throws with the resource name of the missing id, so a caller either gets every
 * field set or gets no object at all.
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

public final class ItemCollectionProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView slideProductRv;

  @NonNull
  public final TextView viewAllTv;

  private ItemCollectionProductsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerName, @NonNull RecyclerView slideProductRv,
      @NonNull TextView viewAllTv) {
    this.rootView = rootView;
    this.headerName = headerName;
    this.slideProductRv = slideProductRv;
    this.viewAllTv = viewAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that a non-null parent only supplies layout params
    // for the root. Adding the view happens only in the check below, so the view is never added
    // twice.
    View root = inflater.inflate(R.layout.item_collection_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_name;
      TextView headerName = ViewBindings.findChildViewById(rootView, id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.slideProductRv;
      RecyclerView slideProductRv = ViewBindings.findChildViewById(rootView, id);
      if (slideProductRv == null) {
        break missingId;
      }

      id = R.id.viewAllTv;
      TextView viewAllTv = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTv == null) {
        break missingId;
      }

      return new ItemCollectionProductsBinding((ConstraintLayout) rootView, headerName,
          slideProductRv, viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
