/*
 * Binds the image_dialog layout, whose root is a CardView, to typed fields for a title, an exit
 * button image, a zoomable image and an inner ConstraintLayout. Callers inflate it with one of the
 * inflate methods, or pass an existing tree to bind; both paths end in bind. bind requires all
 * four children and throws NullPointerException naming the first missing id, so no instance is
 * ever built with a null field.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.ixlero.thewestral.R;

public final class ImageDialogBinding implements ViewBinding {
  /**
   * The CardView root itself; the four public fields are its descendants.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView exitDialogBtn;

  @NonNull
  public final PhotoView productImg;

  @NonNull
  public final ConstraintLayout secondConstraint;

  private ImageDialogBinding(@NonNull CardView rootView, @NonNull TextView dialogTitle,
      @NonNull ImageView exitDialogBtn, @NonNull PhotoView productImg,
      @NonNull ConstraintLayout secondConstraint) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.exitDialogBtn = exitDialogBtn;
    this.productImg = productImg;
    this.secondConstraint = secondConstraint;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // id records the view being looked up at each step, so the break below always reports the
    // correct missing view.
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.exit_dialog_btn;
      ImageView exitDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogBtn == null) {
        break missingId;
      }

      id = R.id.product_img;
      // PhotoView comes from the chrisbanes PhotoView library; a plain ImageView under product_img
      // would fail this assignment with ClassCastException.
      PhotoView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.secondConstraint;
      ConstraintLayout secondConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraint == null) {
        break missingId;
      }

      // Cast to CardView requires the root handed to bind to be the dialog's own root view.
      return new ImageDialogBinding((CardView) rootView, dialogTitle, exitDialogBtn, productImg,
          secondConstraint);
    }
    // For instance, a layout lacking secondConstraint makes the message end in
    // com.ixlero.thewestral:id/secondConstraint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
