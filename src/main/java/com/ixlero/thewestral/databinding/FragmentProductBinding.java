/*
 * Builds typed references to the fragment_product layout: eleven direct child views and one
 * included sub-layout, which is exposed through its own AppFilterMainBinding. inflate creates the
 * tree from the layout resource and passes its root to bind. bind finds each ID in turn, builds
 * the nested binding for the include as it goes, and either returns a complete binding or throws
 * NullPointerException naming the first ID that is missing. Every field is final and non-null once
 * construction succeeds.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixlero.thewestral.R;

public final class FragmentProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider10;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline guideline4;

  /**
   * This field holds the nested binding for the included layout, not a View, so the included views
   * are reached through that binding's own fields.
   */
  @NonNull
  public final AppFilterMainBinding includeLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final TextView titleDealTV;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final View view;

  /**
   * Several parameters share a type (three TextView, two View), so the argument order in bind must
   * match this list exactly; the compiler would accept a swap.
   */
  private FragmentProductBinding(@NonNull ConstraintLayout rootView, @NonNull View divider10,
      @NonNull DrawerLayout drawerLayout, @NonNull RecyclerView filterRv,
      @NonNull FrameLayout frameLayout, @NonNull Guideline guideline4,
      @NonNull AppFilterMainBinding includeLayout, @NonNull NavigationView navigationView,
      @NonNull TextView resetBtn, @NonNull TextView searchBtn, @NonNull TextView titleDealTV,
      @NonNull ConstraintLayout toolbarCl, @NonNull View view) {
    this.rootView = rootView;
    this.divider10 = divider10;
    this.drawerLayout = drawerLayout;
    this.filterRv = filterRv;
    this.frameLayout = frameLayout;
    this.guideline4 = guideline4;
    this.includeLayout = includeLayout;
    this.navigationView = navigationView;
    this.resetBtn = resetBtn;
    this.searchBtn = searchBtn;
    this.titleDealTV = titleDealTV;
    this.toolbarCl = toolbarCl;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root instead of the parent; any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this block to the throw, with id holding the ID that failed.
    // Lookups follow field-name order, so the earliest name wins when several views are missing.
    missingId: {
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.filterRv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.includeLayout;
      // The include is first found by its ID as a plain View, so a missing include is reported
      // here like any other view.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The found view is then handed to AppFilterMainBinding.bind. Any checks on views inside the
      // included layout happen in that call, not in this method.
      AppFilterMainBinding binding_includeLayout = AppFilterMainBinding.bind(includeLayout);

      // The resource ID navigation_view differs from the field name navigationView, and the
      // exception message uses the ID form; title_DealTV below differs from titleDealTV in the
      // same way.
      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.title_DealTV;
      TextView titleDealTV = ViewBindings.findChildViewById(rootView, id);
      if (titleDealTV == null) {
        break missingId;
      }

      id = R.id.toolbarCl;
      ConstraintLayout toolbarCl = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new FragmentProductBinding((ConstraintLayout) rootView, divider10, drawerLayout,
          filterRv, frameLayout, guideline4, binding_includeLayout, navigationView, resetBtn,
          searchBtn, titleDealTV, toolbarCl, view);
    }
    // For example, if resetBtn is missing, everything from divider10 through navigationView,
    // including the nested binding, is discarded, and the message ends with id/resetBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
