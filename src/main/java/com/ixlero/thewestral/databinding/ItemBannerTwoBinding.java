/*
 * Holds typed references to the image slider list and page indicator of the item_banner_two
 * layout, whose root is a LinearLayout. Both inflate overloads end in bind, which looks up each
 * required child by id and only then calls the private constructor, so every instance passes the
 * same checks and no field is ever null.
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

public final class ItemBannerTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imgSlider;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  private ItemBannerTwoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView imgSlider,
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
  public static ItemBannerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not turned into layout params, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent, and the flag below decides whether to attach it; passing true with a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_banner_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      // The cast needs the supplied root to be a LinearLayout; any other root type throws
      // ClassCastException even when both children were found.
      return new ItemBannerTwoBinding((LinearLayout) rootView, imgSlider, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
