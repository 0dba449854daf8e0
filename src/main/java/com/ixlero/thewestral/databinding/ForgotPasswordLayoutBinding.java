/*
 * Binds the views of the forgot_password_layout resource, a CardView root holding an email field,
 * two images, several text views and two ConstraintLayouts, to typed public fields. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated root to
 * bind; both paths end in bind, which looks up every child view by id before any instance exists.
 * An instance is therefore either complete, with all fields non-null, or never built, because the
 * first missing id raises an exception naming it.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ForgotPasswordLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as CardView rather than
   * plain View.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout66;

  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final ImageView emailCheckIv;

  @NonNull
  public final ImageView exitForgotPassIv;

  @NonNull
  public final TextView forgotLabel;

  @NonNull
  public final ConstraintLayout forgotPasswordLayout;

  @NonNull
  public final TextView labelDesc;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView textView6;

  private ForgotPasswordLayoutBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout66, @NonNull EditText emailAddressEt,
      @NonNull ImageView emailCheckIv, @NonNull ImageView exitForgotPassIv,
      @NonNull TextView forgotLabel, @NonNull ConstraintLayout forgotPasswordLayout,
      @NonNull TextView labelDesc, @NonNull TextView submitBtn, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.constraintLayout66 = constraintLayout66;
    this.emailAddressEt = emailAddressEt;
    this.emailCheckIv = emailCheckIv;
    this.exitForgotPassIv = exitForgotPassIv;
    this.forgotLabel = forgotLabel;
    this.forgotPasswordLayout = forgotPasswordLayout;
    this.labelDesc = labelDesc;
    this.submitBtn = submitBtn;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachment; parent is passed only so it can build layout
    // params for the root, and adding the view is left to the check below.
    View root = inflater.inflate(R.layout.forgot_password_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups run in this order and the first null breaks out of the block, skipping the rest;
    // for example, if emailAddressEt is absent, id still holds R.id.emailAddressEt when control
    // reaches the error below.
    missingId: {
      id = R.id.constraintLayout66;
      ConstraintLayout constraintLayout66 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout66 == null) {
        break missingId;
      }

      id = R.id.emailAddressEt;
      EditText emailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEt == null) {
        break missingId;
      }

      id = R.id.emailCheckIv;
      ImageView emailCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckIv == null) {
        break missingId;
      }

      id = R.id.exitForgotPassIv;
      ImageView exitForgotPassIv = ViewBindings.findChildViewById(rootView, id);
      if (exitForgotPassIv == null) {
        break missingId;
      }

      id = R.id.forgotLabel;
      TextView forgotLabel = ViewBindings.findChildViewById(rootView, id);
      if (forgotLabel == null) {
        break missingId;
      }

      id = R.id.forgotPasswordLayout;
      ConstraintLayout forgotPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLayout == null) {
        break missingId;
      }

      id = R.id.labelDesc;
      TextView labelDesc = ViewBindings.findChildViewById(rootView, id);
      if (labelDesc == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CardView, even when every child id
      // was found.
      return new ForgotPasswordLayoutBinding((CardView) rootView, constraintLayout66, emailAddressEt,
          emailCheckIv, exitForgotPassIv, forgotLabel, forgotPasswordLayout, labelDesc, submitBtn,
          textView6);
    }
    // getResourceName turns the failing int id into its package:type/entry form, so the message
    // reads like "Missing required view with ID: com.ixlero.thewestral:id/emailAddressEt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
