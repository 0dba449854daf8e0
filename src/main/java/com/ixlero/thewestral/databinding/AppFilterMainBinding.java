/*
 * Gives typed, final access to the fourteen named views of the app_filter_main layout and to its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated tree to bind. Both paths reach bind, which resolves each
 * child by ID in a fixed order. The object is built only after every lookup succeeds; the first
 * absent ID aborts binding with a NullPointerException that names it.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class AppFilterMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backProductIv;

  @NonNull
  public final ImageView closeSearchIv;

  @NonNull
  public final ImageView displayType;

  /**
   * Typed as a plain View, so any view class that carries R.id.divider in the layout satisfies
   * bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView noProdTv;

  @NonNull
  public final ConstraintLayout productHeader;

  /**
   * productsGridRv and productsListRv are both required; a layout that lacks either one fails
   * bind, even if screen code uses only one of them at a time.
   */
  @NonNull
  public final RecyclerView productsGridRv;

  @NonNull
  public final RecyclerView productsListRv;

  @NonNull
  public final ConstraintLayout searchCl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView spinnerLoading;

  /**
   * The constructor is private, so instances come only from bind, and every field is non-null once
   * an object exists.
   */
  private AppFilterMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backProductIv,
      @NonNull ImageView closeSearchIv, @NonNull ImageView displayType, @NonNull View divider,
      @NonNull ImageView filterIcon, @NonNull ImageView imageView4, @NonNull TextView itemName,
      @NonNull TextView noProdTv, @NonNull ConstraintLayout productHeader,
      @NonNull RecyclerView productsGridRv, @NonNull RecyclerView productsListRv,
      @NonNull ConstraintLayout searchCl, @NonNull EditText searchEt,
      @NonNull ImageView spinnerLoading) {
    this.rootView = rootView;
    this.backProductIv = backProductIv;
    this.closeSearchIv = closeSearchIv;
    this.displayType = displayType;
    this.divider = divider;
    this.filterIcon = filterIcon;
    this.imageView4 = imageView4;
    this.itemName = itemName;
    this.noProdTv = noProdTv;
    this.productHeader = productHeader;
    this.productsGridRv = productsGridRv;
    this.productsListRv = productsListRv;
    this.searchCl = searchCl;
    this.searchEt = searchEt;
    this.spinnerLoading = spinnerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppFilterMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppFilterMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout parameters;
    // adding the view to parent is left to the next step.
    View root = inflater.inflate(R.layout.app_filter_main, parent, false);
    if (attachToParent) {
      // Attaching after inflation means parent must be non-null whenever attachToParent is true,
      // otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppFilterMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the labelled block and falls through to the throw after it; only the return
    // at the end of the block avoids that throw.
    missingId: {
      id = R.id.backProductIv;
      ImageView backProductIv = ViewBindings.findChildViewById(rootView, id);
      if (backProductIv == null) {
        break missingId;
      }

      id = R.id.closeSearchIv;
      ImageView closeSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchIv == null) {
        break missingId;
      }

      id = R.id.displayType;
      ImageView displayType = ViewBindings.findChildViewById(rootView, id);
      if (displayType == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ID is snake_case while the field is camelCase: R.id.filter_icon is bound to
      // filterIcon.
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.noProdTv;
      TextView noProdTv = ViewBindings.findChildViewById(rootView, id);
      if (noProdTv == null) {
        break missingId;
      }

      id = R.id.productHeader;
      ConstraintLayout productHeader = ViewBindings.findChildViewById(rootView, id);
      if (productHeader == null) {
        break missingId;
      }

      id = R.id.productsGridRv;
      RecyclerView productsGridRv = ViewBindings.findChildViewById(rootView, id);
      if (productsGridRv == null) {
        break missingId;
      }

      id = R.id.productsListRv;
      RecyclerView productsListRv = ViewBindings.findChildViewById(rootView, id);
      if (productsListRv == null) {
        break missingId;
      }

      id = R.id.searchCl;
      ConstraintLayout searchCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCl == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.spinnerLoading;
      // This is the last lookup; if spinnerLoading alone is absent, the thirteen earlier lookups
      // pass and id is left as R.id.spinnerLoading for the message.
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new AppFilterMainBinding((ConstraintLayout) rootView, backProductIv, closeSearchIv,
          displayType, divider, filterIcon, imageView4, itemName, noProdTv, productHeader,
          productsGridRv, productsListRv, searchCl, searchEt, spinnerLoading);
    }
    // Reached only through a break; id still holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
