/*
 * Gives typed access to the item_slider_one layout: a ConstraintLayout root with an image and two
 * text views. Either inflate overload builds the tree and defers to bind, which needs all three
 * children by ID and then calls the private constructor. The fields are public and final, so
 * callers read the views directly, and a binding always refers to the tree it was built from.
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

public final class ItemSliderOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dashboardImg;

  @NonNull
  public final TextView dashboardSliderText1;

  @NonNull
  public final TextView dashboardSliderText2;

  private ItemSliderOneBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dashboardImg,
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
  public static ItemSliderOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params that suit it. With attachToParent
    // true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_slider_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderOneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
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

      // Reached only when all three lookups succeeded. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemSliderOneBinding((ConstraintLayout) rootView, dashboardImg,
          dashboardSliderText1, dashboardSliderText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
