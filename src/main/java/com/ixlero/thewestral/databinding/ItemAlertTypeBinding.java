/*
 * Gives typed access to item_alert_type, a ConstraintLayout root with a delete-row ImageView and a
 * display TextView. inflate produces the tree and calls bind; bind finds both children and throws
 * NullPointerException naming the missing id if either is absent.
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

public final class ItemAlertTypeBinding implements ViewBinding {
  /**
   * Kept private; callers get the root through getRoot, already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView delRowIv;

  @NonNull
  public final TextView displayTextTv;

  private ItemAlertTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delRowIv,
      @NonNull TextView displayTextTv) {
    this.rootView = rootView;
    this.delRowIv = delRowIv;
    this.displayTextTv = displayTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional addView below does the attaching, and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_alert_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break reports the view that failed, delRowIv first
    // and then displayTextTv.
    missingId: {
      id = R.id.delRowIv;
      ImageView delRowIv = ViewBindings.findChildViewById(rootView, id);
      if (delRowIv == null) {
        break missingId;
      }

      id = R.id.displayTextTv;
      TextView displayTextTv = ViewBindings.findChildViewById(rootView, id);
      if (displayTextTv == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ItemAlertTypeBinding((ConstraintLayout) rootView, delRowIv, displayTextTv);
    }
    // Gives the exception a readable name such as com.ixlero.thewestral:id/delRowIv instead of the
    // raw id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
