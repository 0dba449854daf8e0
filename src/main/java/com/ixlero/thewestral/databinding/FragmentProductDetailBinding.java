/*
 * Binds the product-detail layout's child views to typed, final fields so callers can reach each
 * view without looking it up again. Both inflate methods end in bind, and a root that is already
 * inflated can be passed to bind directly. bind looks up all thirty-seven child IDs in a fixed
 * order. It calls the private constructor only when every lookup succeeds, so a built binding
 * never holds a null field. If a lookup fails, bind throws with the resource name of the first ID
 * that was not found.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentProductDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the view it is given to ConstraintLayout,
   * so this field always has that exact type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once in the constructor, and bind checks every lookup for
   * null first, so code using a binding need not null-check these views.
   */
  @NonNull
  public final View alphaView;

  /**
   * Found by R.id.arrow_btn, so the field name and the resource ID differ in spelling.
   */
  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final TextView cartUpdateBtn;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final ConstraintLayout detailHeader;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ImageView favouriteProductIv;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView itemDescTv;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final ImageView minusTv;

  @NonNull
  public final NestedScrollView nestedScrollView2;

  @NonNull
  public final TextView newPriceTv;

  @NonNull
  public final TextView offPriceTv;

  @NonNull
  public final RecyclerView optionHeaderRv;

  @NonNull
  public final TextView orgPriceTv;

  @NonNull
  public final ConstraintLayout parentRoot;

  @NonNull
  public final ImageView plusTv;

  @NonNull
  public final LinearLayout productOptionLayout;

  @NonNull
  public final RatingBar productRatingBar;

  @NonNull
  public final TextView quantityTv;

  @NonNull
  public final ConstraintLayout shippingLayout;

  @NonNull
  public final TextView shippingWebTv;

  /**
   * Looked up as R.id.size_GuideTv; searching the layout for the field name will not find the ID.
   */
  @NonNull
  public final TextView sizeGuideTv;

  @NonNull
  public final RecyclerView sliderViewRv;

  @NonNull
  public final TextView unavailTv;

  /**
   * Found by R.id.video_container, not by an ID spelled like the field.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoControlView;

  /**
   * Typed as plain View, like alphaView, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout viewLayout;

  @NonNull
  public final WebView webView;

  /**
   * The call in bind must pass the views in this exact order. Many parameters share a type, such
   * as TextView or ImageView, so two swapped arguments still compile and silently bind the wrong
   * view to a field.
   */
  private FragmentProductDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaView,
      @NonNull ImageView arrowBtn, @NonNull ImageView backDetailIv, @NonNull TextView cartUpdateBtn,
      @NonNull ConstraintLayout constraintLayout3, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull ConstraintLayout detailHeader, @NonNull LinearLayout expandLayout,
      @NonNull ImageView favouriteProductIv, @NonNull FrameLayout frameLayout,
      @NonNull TextView itemDescTv, @NonNull TextView itemName, @NonNull TextView itemNameTv,
      @NonNull TextView labelTv, @NonNull LinearLayout linearLayout2, @NonNull ImageView mImageView,
      @NonNull ImageView minusTv, @NonNull NestedScrollView nestedScrollView2,
      @NonNull TextView newPriceTv, @NonNull TextView offPriceTv,
      @NonNull RecyclerView optionHeaderRv, @NonNull TextView orgPriceTv,
      @NonNull ConstraintLayout parentRoot, @NonNull ImageView plusTv,
      @NonNull LinearLayout productOptionLayout, @NonNull RatingBar productRatingBar,
      @NonNull TextView quantityTv, @NonNull ConstraintLayout shippingLayout,
      @NonNull TextView shippingWebTv, @NonNull TextView sizeGuideTv,
      @NonNull RecyclerView sliderViewRv, @NonNull TextView unavailTv,
      @NonNull FrameLayout videoContainer, @NonNull ImageView videoControlView,
      @NonNull View view, @NonNull ConstraintLayout viewLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.arrowBtn = arrowBtn;
    this.backDetailIv = backDetailIv;
    this.cartUpdateBtn = cartUpdateBtn;
    this.constraintLayout3 = constraintLayout3;
    this.coordinateLayout = coordinateLayout;
    this.detailHeader = detailHeader;
    this.expandLayout = expandLayout;
    this.favouriteProductIv = favouriteProductIv;
    this.frameLayout = frameLayout;
    this.itemDescTv = itemDescTv;
    this.itemName = itemName;
    this.itemNameTv = itemNameTv;
    this.labelTv = labelTv;
    this.linearLayout2 = linearLayout2;
    this.mImageView = mImageView;
    this.minusTv = minusTv;
    this.nestedScrollView2 = nestedScrollView2;
    this.newPriceTv = newPriceTv;
    this.offPriceTv = offPriceTv;
    this.optionHeaderRv = optionHeaderRv;
    this.orgPriceTv = orgPriceTv;
    this.parentRoot = parentRoot;
    this.plusTv = plusTv;
    this.productOptionLayout = productOptionLayout;
    this.productRatingBar = productRatingBar;
    this.quantityTv = quantityTv;
    this.shippingLayout = shippingLayout;
    this.shippingWebTv = shippingWebTv;
    this.sizeGuideTv = sizeGuideTv;
    this.sliderViewRv = sliderViewRv;
    this.unavailTv = unavailTv;
    this.videoContainer = videoContainer;
    this.videoControlView = videoControlView;
    this.view = view;
    this.viewLayout = viewLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, and every child field lies beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): with no parent, the root's layout parameters
    // are not built for any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but passing parent still lets the inflater build layout
    // params that suit that parent's type. With false, the inflater returns the layout's own root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
    // A true flag requires a non-null parent; with a null parent, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a missing ID throws while root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this block to the throw below, which skips the
    // constructor. id is assigned before each lookup, so after a break it holds the ID that was
    // not found.
    missingId: {
      id = R.id.alphaView;
      // The search covers the views beneath rootView, one child subtree at a time; rootView itself
      // is not matched by ID.
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.arrow_btn;
      // The generic result is cast to the declared type on assignment. A view that has this ID but
      // a different class causes a ClassCastException here instead of the missing-ID error.
      ImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.cartUpdateBtn;
      TextView cartUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartUpdateBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.detailHeader;
      ConstraintLayout detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.expandLayout;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.favouriteProductIv;
      ImageView favouriteProductIv = ViewBindings.findChildViewById(rootView, id);
      if (favouriteProductIv == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.itemDescTv;
      TextView itemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDescTv == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.labelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.minusTv;
      ImageView minusTv = ViewBindings.findChildViewById(rootView, id);
      if (minusTv == null) {
        break missingId;
      }

      id = R.id.nestedScrollView2;
      NestedScrollView nestedScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView2 == null) {
        break missingId;
      }

      id = R.id.newPriceTv;
      TextView newPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (newPriceTv == null) {
        break missingId;
      }

      id = R.id.offPriceTv;
      TextView offPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (offPriceTv == null) {
        break missingId;
      }

      id = R.id.optionHeaderRv;
      RecyclerView optionHeaderRv = ViewBindings.findChildViewById(rootView, id);
      if (optionHeaderRv == null) {
        break missingId;
      }

      id = R.id.orgPriceTv;
      TextView orgPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (orgPriceTv == null) {
        break missingId;
      }

      id = R.id.parentRoot;
      ConstraintLayout parentRoot = ViewBindings.findChildViewById(rootView, id);
      if (parentRoot == null) {
        break missingId;
      }

      id = R.id.plusTv;
      ImageView plusTv = ViewBindings.findChildViewById(rootView, id);
      if (plusTv == null) {
        break missingId;
      }

      id = R.id.productOptionLayout;
      LinearLayout productOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (productOptionLayout == null) {
        break missingId;
      }

      id = R.id.productRatingBar;
      RatingBar productRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (productRatingBar == null) {
        break missingId;
      }

      id = R.id.quantityTv;
      TextView quantityTv = ViewBindings.findChildViewById(rootView, id);
      if (quantityTv == null) {
        break missingId;
      }

      id = R.id.shippingLayout;
      ConstraintLayout shippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingLayout == null) {
        break missingId;
      }

      id = R.id.shippingWebTv;
      TextView shippingWebTv = ViewBindings.findChildViewById(rootView, id);
      if (shippingWebTv == null) {
        break missingId;
      }

      // The lookups run in field order, and only the first failure is reported. For example, if
      // both size_GuideTv and webView are absent, the message names only size_GuideTv.
      id = R.id.size_GuideTv;
      TextView sizeGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuideTv == null) {
        break missingId;
      }

      id = R.id.sliderViewRv;
      RecyclerView sliderViewRv = ViewBindings.findChildViewById(rootView, id);
      if (sliderViewRv == null) {
        break missingId;
      }

      id = R.id.unavailTv;
      TextView unavailTv = ViewBindings.findChildViewById(rootView, id);
      if (unavailTv == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.videoControlView;
      ImageView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewLayout;
      ConstraintLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes only after all thirty-seven lookups succeed. A root of
      // any other type passes every check and then throws ClassCastException.
      return new FragmentProductDetailBinding((ConstraintLayout) rootView, alphaView, arrowBtn,
          backDetailIv, cartUpdateBtn, constraintLayout3, coordinateLayout, detailHeader,
          expandLayout, favouriteProductIv, frameLayout, itemDescTv, itemName, itemNameTv, labelTv,
          linearLayout2, mImageView, minusTv, nestedScrollView2, newPriceTv, offPriceTv,
          optionHeaderRv, orgPriceTv, parentRoot, plusTv, productOptionLayout, productRatingBar,
          quantityTv, shippingLayout, shippingWebTv, sizeGuideTv, sliderViewRv, unavailTv,
          videoContainer, videoControlView, view, viewLayout, webView);
    }
    // getResourceName returns the full name in the form package:type/entry. If arrow_btn is
    // missing, the message ends with ":id/arrow_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so handlers that catch only other exception
    // types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
