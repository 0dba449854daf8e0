/*
 * Gathers the root and twenty-one child views of the fragment_review_payment layout into final,
 * typed fields, among them three RecyclerViews, one EditText and one plain View. Control runs one
 * way: an inflate overload builds the tree, bind looks up and checks each child by id, and only a
 * complete set reaches the private constructor. A binding therefore never holds a null child view,
 * and a tree lacking any id throws instead. The class sets no adapters, text or listeners; it only
 * hands out references.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class FragmentReviewPaymentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the incoming root to that class; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetailTv;

  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final ImageView backPaymentIv;

  @NonNull
  public final LinearLayout billingLl;

  /**
   * billingRv, deliveryDateRv and summaryProductsRv are handed over as found, without any adapter
   * or layout manager set by this class.
   */
  @NonNull
  public final RecyclerView billingRv;

  @NonNull
  public final TextView changeAddressBtn;

  @NonNull
  public final LinearLayout dateTimeLl;

  @NonNull
  public final RecyclerView deliveryDateRv;

  @NonNull
  public final TextView deliveryDateTimeTv;

  /**
   * Declared as plain View, so its lookup accepts any view class. For every other field the view
   * found under the id must match the declared type, or a ClassCastException is thrown where the
   * lookup result is assigned.
   */
  @NonNull
  public final View dividerCheckout;

  @NonNull
  public final ImageView keyImage;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final ConstraintLayout orderNoteCl;

  @NonNull
  public final EditText orderNoteText;

  @NonNull
  public final TextView orderSummaryTv;

  @NonNull
  public final ConstraintLayout paymentHeader;

  @NonNull
  public final TextView paymentSummaryTv;

  @NonNull
  public final TextView proceedCheckoutBtn;

  @NonNull
  public final LinearLayout summaryProductsLl;

  @NonNull
  public final RecyclerView summaryProductsRv;

  @NonNull
  public final TextView userAddress;

  /**
   * Reachable only through bind, which has checked all twenty-one child views for null; the
   * constructor stores them and checks nothing.
   */
  private FragmentReviewPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetailTv, @NonNull ConstraintLayout addressLayout,
      @NonNull ImageView backPaymentIv, @NonNull LinearLayout billingLl,
      @NonNull RecyclerView billingRv, @NonNull TextView changeAddressBtn,
      @NonNull LinearLayout dateTimeLl, @NonNull RecyclerView deliveryDateRv,
      @NonNull TextView deliveryDateTimeTv, @NonNull View dividerCheckout,
      @NonNull ImageView keyImage, @NonNull TextView keyName,
      @NonNull ConstraintLayout orderNoteCl, @NonNull EditText orderNoteText,
      @NonNull TextView orderSummaryTv, @NonNull ConstraintLayout paymentHeader,
      @NonNull TextView paymentSummaryTv, @NonNull TextView proceedCheckoutBtn,
      @NonNull LinearLayout summaryProductsLl, @NonNull RecyclerView summaryProductsRv,
      @NonNull TextView userAddress) {
    this.rootView = rootView;
    this.addressDetailTv = addressDetailTv;
    this.addressLayout = addressLayout;
    this.backPaymentIv = backPaymentIv;
    this.billingLl = billingLl;
    this.billingRv = billingRv;
    this.changeAddressBtn = changeAddressBtn;
    this.dateTimeLl = dateTimeLl;
    this.deliveryDateRv = deliveryDateRv;
    this.deliveryDateTimeTv = deliveryDateTimeTv;
    this.dividerCheckout = dividerCheckout;
    this.keyImage = keyImage;
    this.keyName = keyName;
    this.orderNoteCl = orderNoteCl;
    this.orderNoteText = orderNoteText;
    this.orderSummaryTv = orderSummaryTv;
    this.paymentHeader = paymentHeader;
    this.paymentSummaryTv = paymentSummaryTv;
    this.proceedCheckoutBtn = proceedCheckoutBtn;
    this.summaryProductsLl = summaryProductsLl;
    this.summaryProductsRv = summaryProductsRv;
    this.userAddress = userAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and without layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentReviewPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand, since LayoutInflater returns the
   * parent instead of the layout when it attaches itself, and bind must receive the layout's root.
   */
  @NonNull
  public static FragmentReviewPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_payment, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break from any failed lookup leaves this labeled block at once, skipping the remaining
    // lookups and the constructor call.
    missingId: {
      // Snake-case ids such as address_detail_tv fill camelCase fields such as addressDetailTv.
      // Lookups run in the string order of the field names, not of the ids, and that order decides
      // which missing view is named first.
      id = R.id.address_detail_tv;
      TextView addressDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailTv == null) {
        break missingId;
      }

      id = R.id.address_layout;
      ConstraintLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.backPaymentIv;
      ImageView backPaymentIv = ViewBindings.findChildViewById(rootView, id);
      if (backPaymentIv == null) {
        break missingId;
      }

      id = R.id.billingLl;
      LinearLayout billingLl = ViewBindings.findChildViewById(rootView, id);
      if (billingLl == null) {
        break missingId;
      }

      id = R.id.billingRv;
      RecyclerView billingRv = ViewBindings.findChildViewById(rootView, id);
      if (billingRv == null) {
        break missingId;
      }

      id = R.id.change_address_btn;
      TextView changeAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeAddressBtn == null) {
        break missingId;
      }

      id = R.id.dateTimeLl;
      LinearLayout dateTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLl == null) {
        break missingId;
      }

      id = R.id.deliveryDateRv;
      RecyclerView deliveryDateRv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateRv == null) {
        break missingId;
      }

      id = R.id.deliveryDateTimeTv;
      TextView deliveryDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateTimeTv == null) {
        break missingId;
      }

      id = R.id.dividerCheckout;
      View dividerCheckout = ViewBindings.findChildViewById(rootView, id);
      if (dividerCheckout == null) {
        break missingId;
      }

      id = R.id.key_image;
      ImageView keyImage = ViewBindings.findChildViewById(rootView, id);
      if (keyImage == null) {
        break missingId;
      }

      id = R.id.key_name;
      TextView keyName = ViewBindings.findChildViewById(rootView, id);
      if (keyName == null) {
        break missingId;
      }

      id = R.id.orderNoteCl;
      ConstraintLayout orderNoteCl = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteCl == null) {
        break missingId;
      }

      id = R.id.order_note_text;
      EditText orderNoteText = ViewBindings.findChildViewById(rootView, id);
      if (orderNoteText == null) {
        break missingId;
      }

      id = R.id.orderSummaryTv;
      TextView orderSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSummaryTv == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      ConstraintLayout paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      id = R.id.paymentSummaryTv;
      TextView paymentSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentSummaryTv == null) {
        break missingId;
      }

      id = R.id.proceedCheckoutBtn;
      TextView proceedCheckoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedCheckoutBtn == null) {
        break missingId;
      }

      id = R.id.summaryProductsLl;
      LinearLayout summaryProductsLl = ViewBindings.findChildViewById(rootView, id);
      if (summaryProductsLl == null) {
        break missingId;
      }

      id = R.id.summaryProductsRv;
      RecyclerView summaryProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (summaryProductsRv == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even though
      // all twenty-one children were found.
      return new FragmentReviewPaymentBinding((ConstraintLayout) rootView, addressDetailTv,
          addressLayout, backPaymentIv, billingLl, billingRv, changeAddressBtn, dateTimeLl,
          deliveryDateRv, deliveryDateTimeTv, dividerCheckout, keyImage, keyName, orderNoteCl,
          orderNoteText, orderSummaryTv, paymentHeader, paymentSummaryTv, proceedCheckoutBtn,
          summaryProductsLl, summaryProductsRv, userAddress);
    }
    // id still holds the failed id. For example, if only orderNoteText is absent, the first
    // thirteen lookups succeed, the fourteenth sets id to R.id.order_note_text and breaks, and
    // that is the name looked up here. An id these resources do not know makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses package:type/entry form, for example
    // "com.ixlero.thewestral:id/order_note_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
