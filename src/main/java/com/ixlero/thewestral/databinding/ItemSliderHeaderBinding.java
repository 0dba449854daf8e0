/*
 * Gives typed access to the item_slider_header layout, a LinearLayout root holding a CardView, a
 * RecyclerView and a ScrollingPagerIndicator. inflate builds the tree, and bind looks up the three
 * children by ID before the private constructor stores them. The RecyclerView and the indicator
 * are only exposed here; nothing in this class connects them.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemSliderHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the CardView found under R.id.constraintLayout.
   */
  @NonNull
  public final CardView constraintLayout;

  @NonNull
  public final RecyclerView dashboardImgSlider;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  private ItemSliderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CardView constraintLayout, @NonNull RecyclerView dashboardImgSlider,
      @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.dashboardImgSlider = dashboardImgSlider;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its layout_ attributes produce no layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in the order constraintLayout, dashboard_img_slider, indicator. The first absent
    // one is named in the exception, and the rest are skipped. A view that exists but has the
    // wrong type fails with ClassCastException at its assignment and does not reach this path.
    missingId: {
      id = R.id.constraintLayout;
      CardView constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.dashboard_img_slider;
      RecyclerView dashboardImgSlider = ViewBindings.findChildViewById(rootView, id);
      if (dashboardImgSlider == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemSliderHeaderBinding((LinearLayout) rootView, constraintLayout,
          dashboardImgSlider, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
