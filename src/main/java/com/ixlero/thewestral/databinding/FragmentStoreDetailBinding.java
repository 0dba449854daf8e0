/*
 * Holds final typed references to the root and seven children of the fragment_store_detail layout,
 * including a NestedScrollView and a RecyclerView. Either inflate overload builds the tree and
 * hands it to bind, which checks all seven ids in the string order of the field names. bind calls
 * the private constructor only when every view is found; a missing view ends bind with a
 * NullPointerException naming its id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentStoreDetailBinding implements ViewBinding {
  /**
   * Cast from the bound root in bind, so a layout whose root is another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final TextView contentText;

  /**
   * detailNested and faqRv are handed over as found; this class sets no scroll position, adapter
   * or layout manager.
   */
  @NonNull
  public final NestedScrollView detailNested;

  @NonNull
  public final RecyclerView faqRv;

  @NonNull
  public final TextView typeNameTv;

  /**
   * Only bind calls this, after checking each of the seven children for null.
   */
  private FragmentStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backDetailIv, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout contentCl, @NonNull TextView contentText,
      @NonNull NestedScrollView detailNested, @NonNull RecyclerView faqRv,
      @NonNull TextView typeNameTv) {
    this.rootView = rootView;
    this.backDetailIv = backDetailIv;
    this.constraintLayout5 = constraintLayout5;
    this.contentCl = contentCl;
    this.contentText = contentText;
    this.detailNested = detailNested;
    this.faqRv = faqRv;
    this.typeNameTv = typeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand, because an attaching inflate returns the
   * parent rather than the layout root that bind expects. attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A failed lookup breaks to the error path with id still set to the id just tried.
    // content_text is the only snake-case id here and fills the field contentText.
    missingId: {
      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.contentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.detailNested;
      NestedScrollView detailNested = ViewBindings.findChildViewById(rootView, id);
      if (detailNested == null) {
        break missingId;
      }

      id = R.id.faqRv;
      RecyclerView faqRv = ViewBindings.findChildViewById(rootView, id);
      if (faqRv == null) {
        break missingId;
      }

      id = R.id.typeNameTv;
      TextView typeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (typeNameTv == null) {
        break missingId;
      }

      return new FragmentStoreDetailBinding((ConstraintLayout) rootView, backDetailIv,
          constraintLayout5, contentCl, contentText, detailNested, faqRv, typeNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses package:type/entry form, for example "com.ixlero.thewestral:id/faqRv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
