/*
 * Gives typed access to the item_slider layout: a ConstraintLayout root with an image and two text
 * views. inflate builds the tree, and bind resolves the image, then the first text, then the
 * second. The binding is constructed only when all three exist. The view IDs and field types match
 * those of item_slider_one, but each class inflates and binds its own layout.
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

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dashboardImg;

  @NonNull
  public final TextView dashboardSliderText1;

  @NonNull
  public final TextView dashboardSliderText2;

  /**
   * Private, so that instances come only from bind, with all views already checked.
   */
  private ItemSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dashboardImg,
      @NonNull TextView dashboardSliderText1, @NonNull TextView dashboardSliderText2) {
    this.rootView = rootView;
    this.dashboardImg = dashboardImg;
    this.dashboardSliderText1 = dashboardSliderText1;
    this.dashboardSliderText2 = dashboardSliderText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root, which bind needs. The
    // optional addView then attaches it.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The first failed lookup ends the block early. For example, a missing dashboard_slider_text_2
    // is reported only after the image and the first text have been found.
    missingId: {
      id = R.id.dashboard_img;
      ImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
      if (dashboardImg == null) {
        break missingId;
      }

      id = R.id.dashboard_slider_text_1;
      TextView dashboardSliderText1 = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSliderText1 == null) {
        break missingId;
      }

      id = R.id.dashboard_slider_text_2;
      TextView dashboardSliderText2 = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSliderText2 == null) {
        break missingId;
      }

      return new ItemSliderBinding((ConstraintLayout) rootView, dashboardImg, dashboardSliderText1,
          dashboardSliderText2);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
