/*
 * Gives typed access to the header_shop_category layout: a LinearLayout root with a RecyclerView,
 * a ScrollingPagerIndicator and a TextView. inflate builds the tree and forwards it to bind, which
 * finds the three children by id and throws NullPointerException naming the first one absent. The
 * returned object only holds these references and the root.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class HeaderShopCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so passing any other root
   * fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final TextView shopHeaderName;

  private HeaderShopCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView categoryRv, @NonNull ScrollingPagerIndicator indicator,
      @NonNull TextView shopHeaderName) {
    this.rootView = rootView;
    this.categoryRv = categoryRv;
    this.indicator = indicator;
    this.shopHeaderName = shopHeaderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderShopCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderShopCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but the view is added only by the addView
    // call below.
    View root = inflater.inflate(R.layout.header_shop_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderShopCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order categoryRv, indicator, shopHeaderName; the first null exits
    // the block with id left pointing at that view.
    missingId: {
      id = R.id.categoryRv;
      RecyclerView categoryRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.indicator;
      // ScrollingPagerIndicator comes from the tinkoff scrolling pager indicator library; the view
      // under R.id.indicator must be of that type.
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.shopHeaderName;
      TextView shopHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (shopHeaderName == null) {
        break missingId;
      }

      return new HeaderShopCategoryBinding((LinearLayout) rootView, categoryRv, indicator,
          shopHeaderName);
    }
    // Resolves the id to its resource name so the exception message shows e.g.
    // com.ixlero.thewestral:id/indicator instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
