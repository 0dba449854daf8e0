/*
 * Wraps the app_search_main layout: a ConstraintLayout root plus fourteen required children, among
 * them three RecyclerViews, an EditText and two nested ConstraintLayouts. Both inflate overloads
 * produce the view tree and delegate to bind. bind looks up every child by ID in field order and
 * either returns one fully populated object or throws. Screen code reads the public final fields
 * and never searches the tree again.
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

public final class AppSearchMainBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it unchanged, and bind takes it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backSearchIv;

  @NonNull
  public final ImageView closeSearchIv;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView noProdTv;

  @NonNull
  public final TextView recentLabel;

  /**
   * The three RecyclerViews come from IDs with a mixed naming style: recentSearch_rv,
   * searchCategory_rv and searchProducts_rv map to recentSearchRv, searchCategoryRv and
   * searchProductsRv.
   */
  @NonNull
  public final RecyclerView recentSearchRv;

  @NonNull
  public final ConstraintLayout searchCategoryHeader;

  @NonNull
  public final RecyclerView searchCategoryRv;

  /**
   * Bound from R.id.searchCtEt; renaming that ID in the layout without updating bind makes every
   * bind call fail.
   */
  @NonNull
  public final EditText searchCtEt;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final RecyclerView searchProductsRv;

  @NonNull
  public final TextView searchViewText;

  @NonNull
  public final ImageView spinnerLoading;

  /**
   * The constructor is private and only stores its arguments, so bind is the single place that
   * creates a binding; adding a view means adding a field, a parameter and a lookup together.
   */
  private AppSearchMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backSearchIv,
      @NonNull ImageView closeSearchIv, @NonNull ImageView filterIcon, @NonNull ImageView imageView4,
      @NonNull TextView noProdTv, @NonNull TextView recentLabel,
      @NonNull RecyclerView recentSearchRv, @NonNull ConstraintLayout searchCategoryHeader,
      @NonNull RecyclerView searchCategoryRv, @NonNull EditText searchCtEt,
      @NonNull ConstraintLayout searchLayout, @NonNull RecyclerView searchProductsRv,
      @NonNull TextView searchViewText, @NonNull ImageView spinnerLoading) {
    this.rootView = rootView;
    this.backSearchIv = backSearchIv;
    this.closeSearchIv = closeSearchIv;
    this.filterIcon = filterIcon;
    this.imageView4 = imageView4;
    this.noProdTv = noProdTv;
    this.recentLabel = recentLabel;
    this.recentSearchRv = recentSearchRv;
    this.searchCategoryHeader = searchCategoryHeader;
    this.searchCategoryRv = searchCategoryRv;
    this.searchCtEt = searchCtEt;
    this.searchLayout = searchLayout;
    this.searchProductsRv = searchProductsRv;
    this.searchViewText = searchViewText;
    this.spinnerLoading = spinnerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false: the view is inflated detached and without parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; parent, when given, only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.app_search_main, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSearchMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups share one id variable that is updated before each search, so the throw after the
    // block can report exactly which ID was missing.
    missingId: {
      id = R.id.backSearchIv;
      ImageView backSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (backSearchIv == null) {
        break missingId;
      }

      id = R.id.closeSearchIv;
      ImageView closeSearchIv = ViewBindings.findChildViewById(rootView, id);
      if (closeSearchIv == null) {
        break missingId;
      }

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

      id = R.id.noProdTv;
      TextView noProdTv = ViewBindings.findChildViewById(rootView, id);
      if (noProdTv == null) {
        break missingId;
      }

      id = R.id.recentLabel;
      TextView recentLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentLabel == null) {
        break missingId;
      }

      // For example, if recentSearch_rv is absent, the six earlier lookups succeed, the break
      // fires here with id set to R.id.recentSearch_rv, and the message ends in
      // "id/recentSearch_rv".
      id = R.id.recentSearch_rv;
      RecyclerView recentSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchRv == null) {
        break missingId;
      }

      id = R.id.searchCategoryHeader;
      ConstraintLayout searchCategoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryHeader == null) {
        break missingId;
      }

      id = R.id.searchCategory_rv;
      RecyclerView searchCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (searchCategoryRv == null) {
        break missingId;
      }

      id = R.id.searchCtEt;
      EditText searchCtEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCtEt == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchProducts_rv;
      RecyclerView searchProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (searchProductsRv == null) {
        break missingId;
      }

      id = R.id.searchViewText;
      TextView searchViewText = ViewBindings.findChildViewById(rootView, id);
      if (searchViewText == null) {
        break missingId;
      }

      id = R.id.spinnerLoading;
      ImageView spinnerLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new AppSearchMainBinding((ConstraintLayout) rootView, backSearchIv, closeSearchIv,
          filterIcon, imageView4, noProdTv, recentLabel, recentSearchRv, searchCategoryHeader,
          searchCategoryRv, searchCtEt, searchLayout, searchProductsRv, searchViewText,
          spinnerLoading);
    }
    // getResourceName gives the package:type/entry form of id, which is what the exception message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
