/*
 * Builds typed references to the fragment_order_detail layout: twenty-seven child views plus the
 * ConstraintLayout root. inflate creates the tree from the layout resource without attaching it,
 * adds it to a parent only on request, and passes the root to bind. bind resolves every child ID
 * in turn. It then either builds the binding or throws NullPointerException naming the first ID it
 * could not find. The constructor is private and is reached only from bind, so every instance
 * holds a non-null view in every field, and none of the fields can be reassigned afterwards.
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

public final class FragmentOrderDetailBinding implements ViewBinding {
  /**
   * getRoot returns this instance; it is the view bind was given, not a lookup result, so no
   * missing-ID check covers it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressInfoLayout;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView backDetailIv;

  @NonNull
  public final TextView callLabel;

  /**
   * Six fields, this one and the five divider fields below, are typed as plain View, so bind
   * accepts any view class under those IDs.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider8;

  @NonNull
  public final View dividerAddress;

  @NonNull
  public final View dividerBill;

  @NonNull
  public final View dividerNote;

  @NonNull
  public final View dividerRider;

  /**
   * This and orderProductsRv are the only RecyclerView fields; this class only finds them and sets
   * no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView orderBillRv;

  @NonNull
  public final TextView orderBillingLabel;

  @NonNull
  public final LinearLayout orderBillingLayout;

  @NonNull
  public final TextView orderDateTime;

  @NonNull
  public final ConstraintLayout orderDetailHeader;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final TextView orderInfoLabel;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final TextView orderNote;

  @NonNull
  public final TextView orderNoteLabel;

  @NonNull
  public final LinearLayout orderNoteLayout;

  @NonNull
  public final RecyclerView orderProductsRv;

  @NonNull
  public final TextView riderLabel;

  @NonNull
  public final ConstraintLayout trackLayout;

  @NonNull
  public final ConstraintLayout trackRiderLayout;

  @NonNull
  public final TextView viewMoreLabel;

  /**
   * Many parameters share a type: eleven TextView and six View. The compiler cannot catch two of
   * them being swapped, so the argument order in bind must match this parameter list exactly, or
   * fields would silently point at the wrong views.
   */
  private FragmentOrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout addressInfoLayout, @NonNull TextView addressLabel,
      @NonNull ImageView backDetailIv, @NonNull TextView callLabel, @NonNull View divider,
      @NonNull View divider8, @NonNull View dividerAddress, @NonNull View dividerBill,
      @NonNull View dividerNote, @NonNull View dividerRider, @NonNull RecyclerView orderBillRv,
      @NonNull TextView orderBillingLabel, @NonNull LinearLayout orderBillingLayout,
      @NonNull TextView orderDateTime, @NonNull ConstraintLayout orderDetailHeader,
      @NonNull TextView orderIdLabel, @NonNull TextView orderInfoLabel,
      @NonNull LinearLayout orderInfoLayout, @NonNull TextView orderNote,
      @NonNull TextView orderNoteLabel, @NonNull LinearLayout orderNoteLayout,
      @NonNull RecyclerView orderProductsRv, @NonNull TextView riderLabel,
      @NonNull ConstraintLayout trackLayout, @NonNull ConstraintLayout trackRiderLayout,
      @NonNull TextView viewMoreLabel) {
    this.rootView = rootView;
    this.address = address;
    this.addressInfoLayout = addressInfoLayout;
    this.addressLabel = addressLabel;
    this.backDetailIv = backDetailIv;
    this.callLabel = callLabel;
    this.divider = divider;
    this.divider8 = divider8;
    this.dividerAddress = dividerAddress;
    this.dividerBill = dividerBill;
    this.dividerNote = dividerNote;
    this.dividerRider = dividerRider;
    this.orderBillRv = orderBillRv;
    this.orderBillingLabel = orderBillingLabel;
    this.orderBillingLayout = orderBillingLayout;
    this.orderDateTime = orderDateTime;
    this.orderDetailHeader = orderDetailHeader;
    this.orderIdLabel = orderIdLabel;
    this.orderInfoLabel = orderInfoLabel;
    this.orderInfoLayout = orderInfoLayout;
    this.orderNote = orderNote;
    this.orderNoteLabel = orderNoteLabel;
    this.orderNoteLayout = orderNoteLayout;
    this.orderProductsRv = orderProductsRv;
    this.riderLabel = riderLabel;
    this.trackLayout = trackLayout;
    this.trackRiderLayout = trackRiderLayout;
    this.viewMoreLabel = viewMoreLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the root gets no layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which is what bind expects. A non-null parent is still used to create the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_order_detail, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves this labeled block, skips the return and reaches the throw below. id keeps
    // the last ID tried, because it is declared outside the block.
    missingId: {
      id = R.id.address;
      // findChildViewById is generic, so assigning its result to a TextView casts it. A view of
      // another class carrying this ID raises ClassCastException here, instead of the missing-view
      // exception.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressInfoLayout;
      LinearLayout addressInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInfoLayout == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.backDetailIv;
      ImageView backDetailIv = ViewBindings.findChildViewById(rootView, id);
      if (backDetailIv == null) {
        break missingId;
      }

      id = R.id.callLabel;
      TextView callLabel = ViewBindings.findChildViewById(rootView, id);
      if (callLabel == null) {
        break missingId;
      }

      // The divider lookups only test that the IDs exist; any view type is accepted because the
      // locals are typed View.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.dividerAddress;
      View dividerAddress = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddress == null) {
        break missingId;
      }

      id = R.id.dividerBill;
      View dividerBill = ViewBindings.findChildViewById(rootView, id);
      if (dividerBill == null) {
        break missingId;
      }

      id = R.id.dividerNote;
      View dividerNote = ViewBindings.findChildViewById(rootView, id);
      if (dividerNote == null) {
        break missingId;
      }

      id = R.id.dividerRider;
      View dividerRider = ViewBindings.findChildViewById(rootView, id);
      if (dividerRider == null) {
        break missingId;
      }

      // The lookups follow field names in character order, which is why orderBillRv, with capital
      // R, comes before orderBillingLabel. Reordering them changes which ID gets reported when
      // several are absent.
      id = R.id.orderBillRv;
      RecyclerView orderBillRv = ViewBindings.findChildViewById(rootView, id);
      if (orderBillRv == null) {
        break missingId;
      }

      id = R.id.orderBillingLabel;
      TextView orderBillingLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderBillingLabel == null) {
        break missingId;
      }

      id = R.id.orderBillingLayout;
      LinearLayout orderBillingLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBillingLayout == null) {
        break missingId;
      }

      id = R.id.orderDateTime;
      TextView orderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTime == null) {
        break missingId;
      }

      id = R.id.orderDetailHeader;
      ConstraintLayout orderDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailHeader == null) {
        break missingId;
      }

      id = R.id.orderIdLabel;
      TextView orderIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabel == null) {
        break missingId;
      }

      id = R.id.orderInfoLabel;
      TextView orderInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLabel == null) {
        break missingId;
      }

      id = R.id.orderInfoLayout;
      LinearLayout orderInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoLayout == null) {
        break missingId;
      }

      id = R.id.orderNote;
      TextView orderNote = ViewBindings.findChildViewById(rootView, id);
      if (orderNote == null) {
        break missingId;
      }

      id = R.id.orderNoteLabel;
      TextView orderNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteLabel == null) {
        break missingId;
      }

      id = R.id.orderNoteLayout;
      LinearLayout orderNoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteLayout == null) {
        break missingId;
      }

      id = R.id.orderProductsRv;
      RecyclerView orderProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderProductsRv == null) {
        break missingId;
      }

      id = R.id.riderLabel;
      TextView riderLabel = ViewBindings.findChildViewById(rootView, id);
      if (riderLabel == null) {
        break missingId;
      }

      id = R.id.trackLayout;
      ConstraintLayout trackLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackLayout == null) {
        break missingId;
      }

      id = R.id.trackRiderLayout;
      ConstraintLayout trackRiderLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackRiderLayout == null) {
        break missingId;
      }

      id = R.id.viewMoreLabel;
      TextView viewMoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even after all twenty-seven lookups have succeeded.
      return new FragmentOrderDetailBinding((ConstraintLayout) rootView, address, addressInfoLayout,
          addressLabel, backDetailIv, callLabel, divider, divider8, dividerAddress, dividerBill,
          dividerNote, dividerRider, orderBillRv, orderBillingLabel, orderBillingLayout,
          orderDateTime, orderDetailHeader, orderIdLabel, orderInfoLabel, orderInfoLayout,
          orderNote, orderNoteLabel, orderNoteLayout, orderProductsRv, riderLabel, trackLayout,
          trackRiderLayout, viewMoreLabel);
    }
    // For example, if both divider8 and trackLayout are missing, only divider8 is reported. The
    // lookup reaches it first, and the break skips every later lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
