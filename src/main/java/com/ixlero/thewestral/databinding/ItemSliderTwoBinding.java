/*
 * Binds the item_slider_two layout, whose ConstraintLayout root holds an ImageView and two
 * TextViews, to public final fields. inflate builds the tree and defers to bind. bind finds each
 * child by id, in order, and either returns a fully populated binding or throws naming the first
 * absent id.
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

public final class ItemSliderTwoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dashboardImg;

  @NonNull
  public final TextView sliderText1;

  @NonNull
  public final TextView sliderText2;

  private ItemSliderTwoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemSliderTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up fitting layout params. attachToRoot stays
    // false, so the value returned is the layout root, which bind requires.
    View root = inflater.inflate(R.layout.item_slider_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw below. At
    // that point id still holds whichever lookup failed; if dashboard_img is missing, neither
    // TextView is searched for.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSliderTwoBinding((ConstraintLayout) rootView, dashboardImg, sliderText1,
          sliderText2);
    }
    // getResourceName turns the int id into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
