/*
 * Binds the item_selection layout to typed references. inflate builds the tree and passes its root
 * to bind. bind requires a selection ImageView and two TextViews, for a size name and a size
 * price, and throws on the first one absent. The found views sit in final fields next to the
 * ConstraintLayout root and never change after construction.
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

public final class ItemSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout id is selected_view, and it maps to this selectedView field.
   */
  @NonNull
  public final ImageView selectedView;

  @NonNull
  public final TextView sizeNameTv;

  @NonNull
  public final TextView sizePriceTv;

  private ItemSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedView, @NonNull TextView sizeNameTv,
      @NonNull TextView sizePriceTv) {
    this.rootView = rootView;
    this.selectedView = selectedView;
    this.sizeNameTv = sizeNameTv;
    this.sizePriceTv = sizePriceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. When attachToParent is true, the addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selected_view;
      ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.sizeNameTv;
      TextView sizeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeNameTv == null) {
        break missingId;
      }

      // Both text views share the TextView type, so the check order decides the report. If
      // sizeNameTv and sizePriceTv are both missing, the error names sizeNameTv.
      id = R.id.sizePriceTv;
      TextView sizePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (sizePriceTv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. sizeNameTv and sizePriceTv must stay in this
      // order, because swapping two TextView arguments would still compile.
      return new ItemSelectionBinding((ConstraintLayout) rootView, selectedView, sizeNameTv,
          sizePriceTv);
    }
    // This runs only after a break, and it names the missing view by resource name instead of by
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
