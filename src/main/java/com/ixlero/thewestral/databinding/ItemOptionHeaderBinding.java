/*
 * Binds the item_option_header layout, exposing the header TextView optionHeaderTv and the nested
 * RecyclerView optionsRv beside the ConstraintLayout root. Both inflate overloads end in bind,
 * which resolves the two children in order. It either returns a holder whose references never
 * change or throws, naming the first id it could not find.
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

public final class ItemOptionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionHeaderTv;

  @NonNull
  public final RecyclerView optionsRv;

  private ItemOptionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionHeaderTv, @NonNull RecyclerView optionsRv) {
    this.rootView = rootView;
    this.optionHeaderTv = optionHeaderTv;
    this.optionsRv = optionsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The one-argument overload passes
      // false, so its null parent is never touched.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.optionHeaderTv;
      TextView optionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderTv == null) {
        break missingId;
      }

      // This line runs only after optionHeaderTv was found. If optionsRv is then missing, id now
      // holds R.id.optionsRv, and that is the name reported rather than the header's.
      id = R.id.optionsRv;
      RecyclerView optionsRv = ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      // Only this return leaves the block normally; every break falls through to the throw.
      return new ItemOptionHeaderBinding((ConstraintLayout) rootView, optionHeaderTv, optionsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
