/*
 * Binds the profile layout's ten child views, which include two RecyclerViews and a header, to
 * final fields. The inflate methods lead to bind, and bind is the only route to the private
 * constructor. bind looks up each ID in field order and builds the binding only when all of them
 * are found. Otherwise it throws, naming the first missing resource.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Keeps the capitalized name of its resource ID R.id.InfoLabel, unlike the other fields.
   */
  @NonNull
  public final TextView InfoLabel;

  @NonNull
  public final TextView addAddressTv;

  /**
   * addressRv and contactInfoRv are both RecyclerView, so the constructor call must keep them in
   * their declared positions to avoid swapping the two lists.
   */
  @NonNull
  public final RecyclerView addressRv;

  @NonNull
  public final TextView addressSummaryTv;

  @NonNull
  public final ImageView backProfileIv;

  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final RecyclerView contactInfoRv;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final ConstraintLayout profileHeader;

  @NonNull
  public final TextView profileScreenTv;

  /**
   * Only bind calls this, and only after all ten lookups return non-null views.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull TextView InfoLabel,
      @NonNull TextView addAddressTv, @NonNull RecyclerView addressRv,
      @NonNull TextView addressSummaryTv, @NonNull ImageView backProfileIv,
      @NonNull LinearLayout contactInfoLayout, @NonNull RecyclerView contactInfoRv,
      @NonNull TextView editProfile, @NonNull ConstraintLayout profileHeader,
      @NonNull TextView profileScreenTv) {
    this.rootView = rootView;
    this.InfoLabel = InfoLabel;
    this.addAddressTv = addAddressTv;
    this.addressRv = addressRv;
    this.addressSummaryTv = addressSummaryTv;
    this.backProfileIv = backProfileIv;
    this.contactInfoLayout = contactInfoLayout;
    this.contactInfoRv = contactInfoRv;
    this.editProfile = editProfile;
    this.profileHeader = profileHeader;
    this.profileScreenTv = profileScreenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; the root is attached by hand
    // afterwards, so the returned view is the layout's root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. For
    // example, a missing editProfile makes the message end with ":id/editProfile".
    missingId: {
      id = R.id.InfoLabel;
      TextView InfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (InfoLabel == null) {
        break missingId;
      }

      id = R.id.addAddressTv;
      TextView addAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (addAddressTv == null) {
        break missingId;
      }

      id = R.id.addressRv;
      RecyclerView addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.addressSummaryTv;
      TextView addressSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (addressSummaryTv == null) {
        break missingId;
      }

      id = R.id.backProfileIv;
      ImageView backProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (backProfileIv == null) {
        break missingId;
      }

      id = R.id.contactInfoLayout;
      LinearLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contactInfoRv;
      RecyclerView contactInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoRv == null) {
        break missingId;
      }

      id = R.id.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      ConstraintLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }

      id = R.id.profileScreenTv;
      TextView profileScreenTv = ViewBindings.findChildViewById(rootView, id);
      if (profileScreenTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child has been found.
      return new FragmentProfileBinding((ConstraintLayout) rootView, InfoLabel, addAddressTv,
          addressRv, addressSummaryTv, backProfileIv, contactInfoLayout, contactInfoRv, editProfile,
          profileHeader, profileScreenTv);
    }
    // This throw is reached only through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
