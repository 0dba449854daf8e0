/*
 * Binds the root and three children of the fragment_store_locator layout, an ImageView, a
 * RecyclerView and a ConstraintLayout, to final typed fields. inflate calls bind, and bind builds
 * the object only when all three ids resolve.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentStoreLocatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backLocatorIv;

  /**
   * Passed on without an adapter or layout manager from this class.
   */
  @NonNull
  public final RecyclerView locatorHeaderRv;

  @NonNull
  public final ConstraintLayout storeLocatorHeader;

  private FragmentStoreLocatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backLocatorIv, @NonNull RecyclerView locatorHeaderRv,
      @NonNull ConstraintLayout storeLocatorHeader) {
    this.rootView = rootView;
    this.backLocatorIv = backLocatorIv;
    this.locatorHeaderRv = locatorHeaderRv;
    this.storeLocatorHeader = storeLocatorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand, so bind receives the layout root and not the
   * parent. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FragmentStoreLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Lookups run backLocatorIv, locatorHeaderRv, storeLocatorHeader. If locatorHeaderRv is
    // missing, id stays R.id.locatorHeaderRv and storeLocatorHeader is never looked up.
    missingId: {
      id = R.id.backLocatorIv;
      ImageView backLocatorIv = ViewBindings.findChildViewById(rootView, id);
      if (backLocatorIv == null) {
        break missingId;
      }

      id = R.id.locatorHeaderRv;
      RecyclerView locatorHeaderRv = ViewBindings.findChildViewById(rootView, id);
      if (locatorHeaderRv == null) {
        break missingId;
      }

      id = R.id.storeLocatorHeader;
      ConstraintLayout storeLocatorHeader = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorHeader == null) {
        break missingId;
      }

      return new FragmentStoreLocatorBinding((ConstraintLayout) rootView, backLocatorIv,
          locatorHeaderRv, storeLocatorHeader);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know id, so
    // that exception replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
