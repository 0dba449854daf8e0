/*
 * Binds the views of the fragment_category_search resource, a ConstraintLayout root with a
 * DrawerLayout, a NavigationView, a filter RecyclerView, buttons, a Guideline and an included
 * search layout, to typed public fields. Both inflate overloads feed bind, which looks up each
 * required id in turn and stops at the first missing one with a NullPointerException naming it.
 * The included layout is wrapped in its own AppSearchMainBinding, so binding this screen also
 * validates that layout's children through its bind call.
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

public final class FragmentCategorySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider10;

  @NonNull
  public final DrawerLayout drawerCategory;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView resetBtn;

  @NonNull
  public final TextView searchBtn;

  /**
   * Holds a nested binding rather than a view, so callers reach the included layout's children
   * through searchLayout's own fields and its root through getRoot.
   */
  @NonNull
  public final AppSearchMainBinding searchLayout;

  @NonNull
  public final TextView titleDealTV;

  @NonNull
  public final ConstraintLayout toolbarCl;

  @NonNull
  public final View view;

  /**
   * Called only by bind after every lookup, including the nested binding, completed without error.
   */
  private FragmentCategorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider10, @NonNull DrawerLayout drawerCategory,
      @NonNull RecyclerView filterRv, @NonNull FrameLayout frame, @NonNull Guideline guideline4,
      @NonNull NavigationView navView, @NonNull TextView resetBtn, @NonNull TextView searchBtn,
      @NonNull AppSearchMainBinding searchLayout, @NonNull TextView titleDealTV,
      @NonNull ConstraintLayout toolbarCl, @NonNull View view) {
    this.rootView = rootView;
    this.divider10 = divider10;
    this.drawerCategory = drawerCategory;
    this.filterRv = filterRv;
    this.frame = frame;
    this.guideline4 = guideline4;
    this.navView = navView;
    this.resetBtn = resetBtn;
    this.searchBtn = searchBtn;
    this.searchLayout = searchLayout;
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
  public static FragmentCategorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The container's layout params are applied to the root but the view is not attached by this
    // call.
    View root = inflater.inflate(R.layout.fragment_category_search, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Order matters: the first id that yields null is the one reported, and every lookup after it
    // is skipped.
    missingId: {
      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.drawerCategory;
      DrawerLayout drawerCategory = ViewBindings.findChildViewById(rootView, id);
      if (drawerCategory == null) {
        break missingId;
      }

      id = R.id.filterRv;
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // The field navView comes from the resource id nav_view, and titleDealTV below from
      // title_DealTV; the code reference must follow the id, not the field name.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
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

      id = R.id.searchLayout;
      // Fetched as plain View because only its id is checked here; its children are checked when
      // it is wrapped below.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // AppSearchMainBinding.bind checks the included layout's own children, and any exception it
      // throws propagates from this line rather than through the id-based message below; the
      // lookups from title_DealTV onward then never run.
      AppSearchMainBinding binding_searchLayout = AppSearchMainBinding.bind(searchLayout);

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

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentCategorySearchBinding((ConstraintLayout) rootView, divider10,
          drawerCategory, filterRv, frame, guideline4, navView, resetBtn, searchBtn,
          binding_searchLayout, titleDealTV, toolbarCl, view);
    }
    // Only reached via a break, so id names the first missing direct lookup; for example, a
    // missing resetBtn gives a message ending in id/resetBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
