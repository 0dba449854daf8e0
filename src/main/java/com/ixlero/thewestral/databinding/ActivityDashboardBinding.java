/*
 * Holds the dashboard layout's views in typed final fields so callers need not look them up again.
 * Callers either inflate the layout, which then runs bind on the new root, or call bind on a root
 * they already have. bind looks up each child by id in a fixed order and builds the object only
 * when all nine are found. The first missing child stops the search with a NullPointerException
 * that names that id. The root must be a CardView, because bind casts it to one.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;
import com.ixlero.thewestral.views_customwidgets.CustomViewPager;

public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout dashboardframe;

  @NonNull
  public final View divider3;

  @NonNull
  public final RelativeLayout insideLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final RecyclerView tabsRecyclerView;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final ImageView tickIV;

  @NonNull
  public final ConstraintLayout view2;

  @NonNull
  public final CustomViewPager viewPager;

  private ActivityDashboardBinding(@NonNull CardView rootView,
      @NonNull FrameLayout dashboardframe, @NonNull View divider3,
      @NonNull RelativeLayout insideLayout, @NonNull ConstraintLayout tabLayout,
      @NonNull RecyclerView tabsRecyclerView, @NonNull TextView textLabel,
      @NonNull ImageView tickIV, @NonNull ConstraintLayout view2,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.dashboardframe = dashboardframe;
    this.divider3 = divider3;
    this.insideLayout = insideLayout;
    this.tabLayout = tabLayout;
    this.tabsRecyclerView = tabsRecyclerView;
    this.textLabel = textLabel;
    this.tickIV = tickIV;
    this.view2 = view2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout parameters declared on the XML root are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so the result wraps the inflated
    // layout rather than the parent. With attachToParent true the parent must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup jumps out of this labeled block to the error path below, and only the
    // return inside the block avoids that path.
    missingId: {
      id = R.id.dashboardframe;
      FrameLayout dashboardframe = ViewBindings.findChildViewById(rootView, id);
      if (dashboardframe == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.insideLayout;
      RelativeLayout insideLayout = ViewBindings.findChildViewById(rootView, id);
      if (insideLayout == null) {
        break missingId;
      }

      // The resource id is tab_layout while the field is tabLayout, so searches for one name will
      // not find the other.
      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabsRecyclerView;
      RecyclerView tabsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabsRecyclerView == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.tickIV;
      ImageView tickIV = ViewBindings.findChildViewById(rootView, id);
      if (tickIV == null) {
        break missingId;
      }

      id = R.id.view2;
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If the root is not a CardView, this fails with ClassCastException instead of the
      // missing-view error.
      return new ActivityDashboardBinding((CardView) rootView, dashboardframe, divider3,
          insideLayout, tabLayout, tabsRecyclerView, textLabel, tickIV, view2, viewPager);
    }
    // Turns the numeric id into its full resource name, such as
    // com.ixlero.thewestral:id/viewPager, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
