/*
 * Gives typed access to the root ConstraintLayout of the item_slider_three layout and to three of
 * its children: one ImageView and two TextViews. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required child by id and throws if any is absent, so a
 * returned binding never holds a null view.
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

public final class ItemSliderThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dashboardImg;

  @NonNull
  public final TextView sliderText1;

  @NonNull
  public final TextView sliderText2;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private ItemSliderThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dashboardImg, @NonNull TextView sliderText1,
      @NonNull TextView sliderText2) {
    this.rootView = rootView;
    this.dashboardImg = dashboardImg;
    this.sliderText1 = sliderText1;
    this.sliderText2 = sliderText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent. Any
    // attaching is done by hand just below, and it needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_slider_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderThreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, and id keeps the last id tried, so a break leaves id naming
    // the first missing view. For example, if sliderText1 is absent, id stays R.id.sliderText1 and
    // sliderText2 is never looked up.
    missingId: {
      id = R.id.dashboard_img;
      ImageView dashboardImg = ViewBindings.findChildViewById(rootView, id);
      if (dashboardImg == null) {
        break missingId;
      }

      id = R.id.sliderText1;
      TextView sliderText1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderText1 == null) {
        break missingId;
      }

      id = R.id.sliderText2;
      TextView sliderText2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderText2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ItemSliderThreeBinding((ConstraintLayout) rootView, dashboardImg, sliderText1,
          sliderText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
