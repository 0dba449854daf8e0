/*
 * Gives typed access to the views of the fragment_more layout, which contains two RecyclerViews
 * along with login and logout buttons. inflate builds the layout and passes its root to bind. bind
 * finds all eight children and then calls the private constructor, and it throws a
 * NullPointerException naming the first id that is absent.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appCommercialIv;

  @NonNull
  public final RecyclerView contactRv;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView logoutBtn;

  @NonNull
  public final ConstraintLayout moreHeader;

  @NonNull
  public final RecyclerView moreRv;

  @NonNull
  public final TextView moreTitle;

  @NonNull
  public final TextView textView;

  /**
   * Private, so only bind creates instances, and only after every lookup below has returned a
   * non-null view.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appCommercialIv, @NonNull RecyclerView contactRv,
      @NonNull TextView loginBtn, @NonNull TextView logoutBtn,
      @NonNull ConstraintLayout moreHeader, @NonNull RecyclerView moreRv,
      @NonNull TextView moreTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.appCommercialIv = appCommercialIv;
    this.contactRv = contactRv;
    this.loginBtn = loginBtn;
    this.logoutBtn = logoutBtn;
    this.moreHeader = moreHeader;
    this.moreRv = moreRv;
    this.moreTitle = moreTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the layout root, not the parent, reaches bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appCommercialIv;
      ImageView appCommercialIv = ViewBindings.findChildViewById(rootView, id);
      if (appCommercialIv == null) {
        break missingId;
      }

      id = R.id.contactRv;
      RecyclerView contactRv = ViewBindings.findChildViewById(rootView, id);
      if (contactRv == null) {
        break missingId;
      }

      // login_btn and logout_btn are both required, so the layout must contain both views even if
      // only one of them is meant to be shown at a time.
      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      TextView logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.moreHeader;
      ConstraintLayout moreHeader = ViewBindings.findChildViewById(rootView, id);
      if (moreHeader == null) {
        break missingId;
      }

      id = R.id.moreRv;
      RecyclerView moreRv = ViewBindings.findChildViewById(rootView, id);
      if (moreRv == null) {
        break missingId;
      }

      id = R.id.moreTitle;
      TextView moreTitle = ViewBindings.findChildViewById(rootView, id);
      if (moreTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentMoreBinding((ConstraintLayout) rootView, appCommercialIv, contactRv,
          loginBtn, logoutBtn, moreHeader, moreRv, moreTitle, textView);
    }
    // For an absent moreRv, the message reads "Missing required view with ID:
    // com.ixlero.thewestral:id/moreRv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
