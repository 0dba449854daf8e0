/*
 * Holds typed references for item_banner_one: a LinearLayout root with an image-slider
 * RecyclerView and a ScrollingPagerIndicator. inflate builds the tree and calls bind, which
 * requires both children and throws NullPointerException naming the first one it cannot find.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ItemBannerOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * RecyclerView found under R.id.img_slider.
   */
  @NonNull
  public final RecyclerView imgSlider;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  private ItemBannerOneBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView imgSlider,
      @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.imgSlider = imgSlider;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_banner_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerOneBinding bind(@NonNull View rootView) {
    int id;
    // img_slider is checked before indicator, so if both are missing only img_slider is reported.
    missingId: {
      id = R.id.img_slider;
      RecyclerView imgSlider = ViewBindings.findChildViewById(rootView, id);
      if (imgSlider == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemBannerOneBinding((LinearLayout) rootView, imgSlider, indicator);
    }
    // Example: a layout without the indicator gives a message ending in
    // com.ixlero.thewestral:id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
