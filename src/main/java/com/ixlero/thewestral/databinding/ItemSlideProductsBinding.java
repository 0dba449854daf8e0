/*
 * Gives typed access to the item_slide_products layout, a ConstraintLayout root holding a header
 * text, a RecyclerView and a view-all text. inflate creates the tree, and bind looks up the three
 * children by ID in that order. The private constructor then stores them in final public fields.
 * The RecyclerView is only located here; no adapter or layout manager is set on it in this class.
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

public final class ItemSlideProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final RecyclerView slideProductRv;

  @NonNull
  public final TextView viewAllTv;

  /**
   * Only bind calls this, after checking that none of the three views is null.
   */
  private ItemSlideProductsBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSlideProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root instead of the
    // parent, which lets bind cast it. Attaching happens through addView when it is requested.
    View root = inflater.inflate(R.layout.item_slide_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideProductsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If the header and the RecyclerView are found but viewAllTv is not, id ends as R.id.viewAllTv
    // and the exception names that entry.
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

      return new ItemSlideProductsBinding((ConstraintLayout) rootView, headerName, slideProductRv,
          viewAllTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
