/*
 * Gives typed access to the views of the fragment_login layout, whose root is a RelativeLayout
 * holding email and password fields. inflate builds the layout and passes its root to bind. bind
 * finds all fifteen children in a fixed order and hands them to the private constructor, and it
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final ImageView closeLoginIv;

  @NonNull
  public final ConstraintLayout contentCV;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView emailValidIv;

  @NonNull
  public final TextView forgotPasswordTv;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final EditText passwordET;

  @NonNull
  public final FrameLayout registerFrame;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final EditText userEmailET;

  /**
   * Private, so every binding comes from bind with all fields non-null. Its parameter order must
   * match the arguments in bind's constructor call.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowView,
      @NonNull ImageView closeLoginIv, @NonNull ConstraintLayout contentCV, @NonNull View divider,
      @NonNull ImageView emailValidIv, @NonNull TextView forgotPasswordTv,
      @NonNull Guideline guideline3, @NonNull TextView labelTv, @NonNull ImageView loginImage,
      @NonNull ConstraintLayout loginLayout, @NonNull EditText passwordET,
      @NonNull FrameLayout registerFrame, @NonNull TextView registerTv, @NonNull TextView textView2,
      @NonNull EditText userEmailET) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.closeLoginIv = closeLoginIv;
    this.contentCV = contentCV;
    this.divider = divider;
    this.emailValidIv = emailValidIv;
    this.forgotPasswordTv = forgotPasswordTv;
    this.guideline3 = guideline3;
    this.labelTv = labelTv;
    this.loginImage = loginImage;
    this.loginLayout = loginLayout;
    this.passwordET = passwordET;
    this.registerFrame = registerFrame;
    this.registerTv = registerTv;
    this.textView2 = textView2;
    this.userEmailET = userEmailET;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the layout root, never the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root, which bind needs. Attaching to
    // the parent happens separately below, and it requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Several layout ids use underscores, such as arrow_view, content_CV and label_tv, while the
      // fields use camel case. The id passed here, not the field name, is what must exist in the
      // layout.
      id = R.id.arrow_view;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.closeLoginIv;
      ImageView closeLoginIv = ViewBindings.findChildViewById(rootView, id);
      if (closeLoginIv == null) {
        break missingId;
      }

      id = R.id.content_CV;
      ConstraintLayout contentCV = ViewBindings.findChildViewById(rootView, id);
      if (contentCV == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailValidIv;
      ImageView emailValidIv = ViewBindings.findChildViewById(rootView, id);
      if (emailValidIv == null) {
        break missingId;
      }

      id = R.id.forgotPasswordTv;
      TextView forgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_layout;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.passwordET;
      EditText passwordET = ViewBindings.findChildViewById(rootView, id);
      if (passwordET == null) {
        break missingId;
      }

      id = R.id.register_frame;
      FrameLayout registerFrame = ViewBindings.findChildViewById(rootView, id);
      if (registerFrame == null) {
        break missingId;
      }

      id = R.id.register_tv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Looked up last, so if passwordET and userEmailET are both missing, the message names
      // passwordET.
      id = R.id.userEmailET;
      EditText userEmailET = ViewBindings.findChildViewById(rootView, id);
      if (userEmailET == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root class throws a ClassCastException here,
      // after every child has been found.
      return new FragmentLoginBinding((RelativeLayout) rootView, arrowView, closeLoginIv,
          contentCV, divider, emailValidIv, forgotPasswordTv, guideline3, labelTv, loginImage,
          loginLayout, passwordET, registerFrame, registerTv, textView2, userEmailET);
    }
    // The message carries the full resource name, for example
    // "com.ixlero.thewestral:id/login_layout" when login_layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
