/*
 * Binds item_banner_text, a CardView root holding a single text-slider RecyclerView. inflate
 * builds the tree and calls bind, which looks up that one child and throws NullPointerException
 * naming its id if it is absent.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemBannerTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView textSlider;

  /**
   * Only bind calls this constructor, after confirming textSlider is non-null.
   */
  private ItemBannerTextBinding(@NonNull CardView rootView, @NonNull RecyclerView textSlider) {
    this.rootView = rootView;
    this.textSlider = textSlider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_banner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerTextBinding bind(@NonNull View rootView) {
    // With one required child, a direct null check replaces the labelled block, and the id
    // constant is used as is with no tracking variable.
    RecyclerView textSlider = ViewBindings.findChildViewById(rootView, R.id.text_slider);
    if (textSlider == null) {
      // The resource name, such as com.ixlero.thewestral:id/text_slider, makes the exception state
      // which view was missing.
      String missingId = rootView.getResources().getResourceName(R.id.text_slider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast throws ClassCastException unless the root passed in is a CardView.
    return new ItemBannerTextBinding((CardView) rootView, textSlider);
  }
}
