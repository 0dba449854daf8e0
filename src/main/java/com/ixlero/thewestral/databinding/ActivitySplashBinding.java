/*
 * Holds the splash screen's two images, four text views and a frame in typed fields. The layout's
 * root is a ConstraintLayout, not a CardView as in the other screens. inflate creates the layout
 * and hands it to bind. bind checks seven children in a fixed order and builds the binding only
 * when every one is present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type and bind requires the root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appNameTv;

  @NonNull
  public final TextView createAccountTv;

  /**
   * Looked up with R.id.dashboardframe, the same id the dashboard binding uses, so the two layouts
   * share this id.
   */
  @NonNull
  public final FrameLayout dashboardframe;

  @NonNull
  public final TextView guestTv;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final ImageView splashViewIv;

  @NonNull
  public final TextView textView2;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appNameTv,
      @NonNull TextView createAccountTv, @NonNull FrameLayout dashboardframe,
      @NonNull TextView guestTv, @NonNull TextView loginTv, @NonNull ImageView splashViewIv,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.appNameTv = appNameTv;
    this.createAccountTv = createAccountTv;
    this.dashboardframe = dashboardframe;
    this.guestTv = guestTv;
    this.loginTv = loginTv;
    this.splashViewIv = splashViewIv;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching it, and addView below attaches it only when asked; a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out to the error path.
    missingId: {
      id = R.id.appNameTv;
      ImageView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.createAccountTv;
      TextView createAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (createAccountTv == null) {
        break missingId;
      }

      id = R.id.dashboardframe;
      FrameLayout dashboardframe = ViewBindings.findChildViewById(rootView, id);
      if (dashboardframe == null) {
        break missingId;
      }

      id = R.id.guestTv;
      TextView guestTv = ViewBindings.findChildViewById(rootView, id);
      if (guestTv == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.splashViewIv;
      ImageView splashViewIv = ViewBindings.findChildViewById(rootView, id);
      if (splashViewIv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting a root of another type here throws ClassCastException instead of the missing-view
      // error.
      return new ActivitySplashBinding((ConstraintLayout) rootView, appNameTv, createAccountTv,
          dashboardframe, guestTv, loginTv, splashViewIv, textView2);
    }
    // Only the one id that failed first is reported, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
