/*
 * Gives a fragment typed fields for the views of the home layout, including a header, a sliding-up
 * panel, two RecyclerViews and several image and text views. The inflate overloads create the
 * layout and forward its root to bind. bind finds every required child by id and fails on the
 * first absent one with its resource name; otherwise it calls the private constructor once. Unlike
 * the other fields, parentHome is not looked up but is the root view itself, so it and getRoot
 * refer to the same ConstraintLayout.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.ixlero.thewestral.R;

/**
 * Fields are final and filled only from views that bind has confirmed, so none is null on a
 * constructed instance.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout dashboardHeader;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout dragView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout imageSlideCl;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView listIv;

  @NonNull
  public final ImageView listSliderIv;

  @NonNull
  public final View overlay;

  @NonNull
  public final ConstraintLayout parentHome;

  @NonNull
  public final ConstraintLayout searchCategoryCl;

  @NonNull
  public final TextView searchCategoryEt;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final RecyclerView sliderRv;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final RecyclerView superCategoryList;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View view;

  /**
   * Private and reached only from bind, which passes rootView both as the root and as parentHome,
   * so the constructor stores that one view under both names.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout dashboardHeader, @NonNull View divider2,
      @NonNull ConstraintLayout dragView, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout imageSlideCl, @NonNull ImageView imageView4,
      @NonNull ImageView listIv, @NonNull ImageView listSliderIv, @NonNull View overlay,
      @NonNull ConstraintLayout parentHome, @NonNull ConstraintLayout searchCategoryCl,
      @NonNull TextView searchCategoryEt, @NonNull ImageView searchIconIv,
      @NonNull RecyclerView sliderRv, @NonNull SlidingUpPanelLayout slidingLayout,
      @NonNull RecyclerView superCategoryList, @NonNull TextView userName, @NonNull View view) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dashboardHeader = dashboardHeader;
    this.divider2 = divider2;
    this.dragView = dragView;
    this.frame = frame;
    this.imageSlideCl = imageSlideCl;
    this.imageView4 = imageView4;
    this.listIv = listIv;
    this.listSliderIv = listSliderIv;
    this.overlay = overlay;
    this.parentHome = parentHome;
    this.searchCategoryCl = searchCategoryCl;
    this.searchCategoryEt = searchCategoryEt;
    this.searchIconIv = searchIconIv;
    this.sliderRv = sliderRv;
    this.slidingLayout = slidingLayout;
    this.superCategoryList = superCategoryList;
    this.userName = userName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes on the root element are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself; a non-null
    // parent still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly; if
    // bind then fails, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first view not found, in the order below, is the one named in the exception, so if both
   * R.id.frame and R.id.overlay are absent, the message names frame.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.cardView;
      // The generic lookup casts to CardView at this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dashboard_header;
      ConstraintLayout dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dragView;
      ConstraintLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageSlideCl;
      ConstraintLayout imageSlideCl = ViewBindings.findChildViewById(rootView, id);
      if (imageSlideCl == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.list_iv;
      ImageView listIv = ViewBindings.findChildViewById(rootView, id);
      if (listIv == null) {
        break missingId;
      }

      id = R.id.listSliderIv;
      ImageView listSliderIv = ViewBindings.findChildViewById(rootView, id);
      if (listSliderIv == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is used directly, with no lookup and no change to id; this cast runs before the
      // remaining lookups, so a root that is not a ConstraintLayout throws ClassCastException here
      // once the lookups above have succeeded.
      ConstraintLayout parentHome = (ConstraintLayout) rootView;

      id = R.id.searchCategoryCl;
      ConstraintLayout searchCategoryCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryCl == null) {
        break missingId;
      }

      id = R.id.searchCategoryEt;
      TextView searchCategoryEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryEt == null) {
        break missingId;
      }

      id = R.id.searchIconIv;
      ImageView searchIconIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.slider_rv;
      RecyclerView sliderRv = ViewBindings.findChildViewById(rootView, id);
      if (sliderRv == null) {
        break missingId;
      }

      // Typed as SlidingUpPanelLayout from the com.sothree.slidinguppanel package, so the element
      // with this id must be that class.
      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.superCategoryList;
      RecyclerView superCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (superCategoryList == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, cardView, dashboardHeader,
          divider2, dragView, frame, imageSlideCl, imageView4, listIv, listSliderIv, overlay,
          parentHome, searchCategoryCl, searchCategoryEt, searchIconIv, sliderRv, slidingLayout,
          superCategoryList, userName, view);
    }
    // Reached only by a break; getResourceName gives the package:type/name form of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
