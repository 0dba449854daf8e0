/*
 * Holds typed references to the views of the fragment_sub_collection layout, whose root is a
 * ConstraintLayout. Both inflate methods build the view tree and then pass it to bind, and a
 * caller holding an already inflated tree can call bind directly. bind looks up seven child views
 * by id in a fixed order and builds an instance only when every one is found, which is what keeps
 * each public field non-null. The instance keeps no other state beyond these references and the
 * root that getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentSubCollectionBinding implements ViewBinding {
  /**
   * Root view handed to bind; getRoot returns it so the caller can place the whole layout as one
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView subCategoryRv;

  @NonNull
  public final View view;

  private FragmentSubCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView collectionName,
      @NonNull ConstraintLayout constraintLayout2, @NonNull View divider,
      @NonNull FrameLayout frame, @NonNull RecyclerView subCategoryRv, @NonNull View view) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.collectionName = collectionName;
    this.constraintLayout2 = constraintLayout2;
    this.divider = divider;
    this.frame = frame;
    this.subCategoryRv = subCategoryRv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; adding happens below, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_sub_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // holding the first view that was not found, and the code after the block reports that id.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextView collectionName = ViewBindings.findChildViewById(rootView, id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.subCategoryRv;
      RecyclerView subCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryRv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Cast throws ClassCastException if rootView is not a ConstraintLayout, so bind must receive
      // the layout's own root.
      return new FragmentSubCollectionBinding((ConstraintLayout) rootView, backIv, collectionName,
          constraintLayout2, divider, frame, subCategoryRv, view);
    }
    // getResourceName turns the int id into a package:type/entry name; if only divider is missing,
    // the message ends in com.ixlero.thewestral:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
