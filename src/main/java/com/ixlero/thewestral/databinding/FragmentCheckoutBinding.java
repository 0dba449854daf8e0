/*
 * Holds direct references to the views of the checkout layout, so a fragment can reach each one
 * through a field instead of repeated lookups. A caller either inflates the layout through one of
 * the inflate overloads, which then hand the new root to bind, or passes an already inflated root
 * straight to bind. bind finds every required child by its resource id. It stops at the first one
 * that is absent and reports it by name; otherwise it builds one immutable instance through the
 * private constructor. getRoot exposes the top-level ConstraintLayout under which all the other
 * fields sit.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;
import com.ixlero.thewestral.views_customwidgets.slidetounlock.SlideLayout;

/**
 * Every field is final and is set once from views that bind has already checked, so a constructed
 * instance never holds a null reference; it reflects the view tree as it was at bind time and does
 * not follow later changes to that tree.
 */
public final class FragmentCheckoutBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout there; it is kept private and reached
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alphaView;

  @NonNull
  public final TextView applyCodeTv;

  @NonNull
  public final ImageView backCheckoutIv;

  @NonNull
  public final LinearLayout billingLl;

  @NonNull
  public final RecyclerView billingRv;

  @NonNull
  public final ConstraintLayout checkoutHeader;

  @NonNull
  public final TextView checkoutLabelTv;

  @NonNull
  public final TextView contactInfoLabel;

  @NonNull
  public final LinearLayout contactInfoLayout;

  @NonNull
  public final RecyclerView contactInfoRv;

  /**
   * Each field name mirrors an id checked in bind, sometimes converted from snake case, so
   * deliveryText is filled from R.id.delivery_text and coordinateLayout from
   * R.id.coordinateLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final LinearLayout dateTimeLl;

  @NonNull
  public final RecyclerView deliveryDateRv;

  @NonNull
  public final TextView deliveryDateTimeTv;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final EditText discountCodeEt;

  @NonNull
  public final TextView discountLabelTv;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final View dividerPlaceOrder;

  @NonNull
  public final TextView editContactBtn;

  @NonNull
  public final ImageView keyImage;

  @NonNull
  public final TextView keyName;

  @NonNull
  public final ConstraintLayout orderNoteCl;

  @NonNull
  public final EditText orderNoteText;

  @NonNull
  public final TextView orderReSummaryTv;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextView paymentLabel;

  @NonNull
  public final LinearLayout paymentLinearLayout;

  @NonNull
  public final TextView paymentReSummaryTv;

  @NonNull
  public final RecyclerView paymentRv;

  /**
   * Typed as the app's own SlideLayout, so the element with R.id.slide2 has to be that class or a
   * subclass; any other view type makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final SlideLayout slide2;

  @NonNull
  public final TextView slideChild;

  @NonNull
  public final TextView standardDelivery;

  @NonNull
  public final LinearLayout summaryProductsLl;

  @NonNull
  public final RecyclerView summaryProductsRv;

  @NonNull
  public final TextView txtText;

  /**
   * Private, so instances come only from bind, which passes the views in parameter order; many
   * parameters share a type such as TextView, so swapping two arguments would still compile but
   * would wire fields to the wrong views.
   */
  private FragmentCheckoutBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaView,
      @NonNull TextView applyCodeTv, @NonNull ImageView backCheckoutIv,
      @NonNull LinearLayout billingLl, @NonNull RecyclerView billingRv,
      @NonNull ConstraintLayout checkoutHeader, @NonNull TextView checkoutLabelTv,
      @NonNull TextView contactInfoLabel, @NonNull LinearLayout contactInfoLayout,
      @NonNull RecyclerView contactInfoRv, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull LinearLayout dateTimeLl, @NonNull RecyclerView deliveryDateRv,
      @NonNull TextView deliveryDateTimeTv, @NonNull TextView deliveryText,
      @NonNull EditText discountCodeEt, @NonNull TextView discountLabelTv,
      @NonNull ConstraintLayout discountLayout, @NonNull View dividerPlaceOrder,
      @NonNull TextView editContactBtn, @NonNull ImageView keyImage, @NonNull TextView keyName,
      @NonNull ConstraintLayout orderNoteCl, @NonNull EditText orderNoteText,
      @NonNull TextView orderReSummaryTv, @NonNull ConstraintLayout parentView,
      @NonNull TextView paymentLabel, @NonNull LinearLayout paymentLinearLayout,
      @NonNull TextView paymentReSummaryTv, @NonNull RecyclerView paymentRv,
      @NonNull SlideLayout slide2, @NonNull TextView slideChild, @NonNull TextView standardDelivery,
      @NonNull LinearLayout summaryProductsLl, @NonNull RecyclerView summaryProductsRv,
      @NonNull TextView txtText) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.applyCodeTv = applyCodeTv;
    this.backCheckoutIv = backCheckoutIv;
    this.billingLl = billingLl;
    this.billingRv = billingRv;
    this.checkoutHeader = checkoutHeader;
    this.checkoutLabelTv = checkoutLabelTv;
    this.contactInfoLabel = contactInfoLabel;
    this.contactInfoLayout = contactInfoLayout;
    this.contactInfoRv = contactInfoRv;
    this.coordinateLayout = coordinateLayout;
    this.dateTimeLl = dateTimeLl;
    this.deliveryDateRv = deliveryDateRv;
    this.deliveryDateTimeTv = deliveryDateTimeTv;
    this.deliveryText = deliveryText;
    this.discountCodeEt = discountCodeEt;
    this.discountLabelTv = discountLabelTv;
    this.discountLayout = discountLayout;
    this.dividerPlaceOrder = dividerPlaceOrder;
    this.editContactBtn = editContactBtn;
    this.keyImage = keyImage;
    this.keyName = keyName;
    this.orderNoteCl = orderNoteCl;
    this.orderNoteText = orderNoteText;
    this.orderReSummaryTv = orderReSummaryTv;
    this.parentView = parentView;
    this.paymentLabel = paymentLabel;
    this.paymentLinearLayout = paymentLinearLayout;
    this.paymentReSummaryTv = paymentReSummaryTv;
    this.paymentRv = paymentRv;
    this.slide2 = slide2;
    this.slideChild = slideChild;
    this.standardDelivery = standardDelivery;
    this.summaryProductsLl = summaryProductsLl;
    this.summaryProductsRv = summaryProductsRv;
    this.txtText = txtText;
  }

  /**
   * Returns the exact view that was passed to bind, so changes made through it are visible to
   * every field under it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; without a parent, LayoutInflater does not turn
   * the layout_ attributes on the root element into LayoutParams.
   */
  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the layout root rather than the
    // parent; a non-null parent still supplies LayoutParams for the root, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_checkout, parent, false);
    // When attachToParent is true, parent has to be non-null because addView is called on it
    // directly; the root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Every view below is required, so a layout that lacks any of them cannot be bound; the method
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static FragmentCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block lets each failed lookup skip past the constructor call with a single
    // break, leaving the last assigned id behind for the error path.
    missingId: {
      // id is assigned before each lookup, so when the lookup returns null the variable already
      // names the missing view; for example, if alphaView is found but R.id.applyCodeTv is not,
      // the break leaves id equal to R.id.applyCodeTv.
      id = R.id.alphaView;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.applyCodeTv;
      // findChildViewById is generic in its return type, so the cast to TextView happens at this
      // assignment; a view of another class under this id raises ClassCastException instead of
      // taking the missing-id path.
      TextView applyCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (applyCodeTv == null) {
        break missingId;
      }

      id = R.id.backCheckoutIv;
      ImageView backCheckoutIv = ViewBindings.findChildViewById(rootView, id);
      if (backCheckoutIv == null) {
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

      id = R.id.checkoutHeader;
      ConstraintLayout checkoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (checkoutHeader == null) {
        break missingId;
      }

      id = R.id.checkoutLabelTv;
      TextView checkoutLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkoutLabelTv == null) {
        break missingId;
      }

      id = R.id.contactInfoLabel;
      TextView contactInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLabel == null) {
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

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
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

      // Here the id is in snake case while the field is in camel case; the same mapping applies to
      // edit_contact_btn, key_image, key_name, order_note_text, slide_child, standard_delivery and
      // txt_text.
      id = R.id.delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.discountCodeEt;
      EditText discountCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeEt == null) {
        break missingId;
      }

      id = R.id.discountLabelTv;
      TextView discountLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelTv == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.dividerPlaceOrder;
      View dividerPlaceOrder = ViewBindings.findChildViewById(rootView, id);
      if (dividerPlaceOrder == null) {
        break missingId;
      }

      id = R.id.edit_contact_btn;
      TextView editContactBtn = ViewBindings.findChildViewById(rootView, id);
      if (editContactBtn == null) {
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

      id = R.id.orderReSummaryTv;
      TextView orderReSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (orderReSummaryTv == null) {
        break missingId;
      }

      // parentView is found through the same child lookup as the other views rather than being
      // taken from rootView, so the layout has to contain a view with this id for bind to succeed.
      id = R.id.parentView;
      ConstraintLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.paymentLabel;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.paymentLinearLayout;
      LinearLayout paymentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLinearLayout == null) {
        break missingId;
      }

      id = R.id.paymentReSummaryTv;
      TextView paymentReSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (paymentReSummaryTv == null) {
        break missingId;
      }

      id = R.id.paymentRv;
      RecyclerView paymentRv = ViewBindings.findChildViewById(rootView, id);
      if (paymentRv == null) {
        break missingId;
      }

      id = R.id.slide2;
      SlideLayout slide2 = ViewBindings.findChildViewById(rootView, id);
      if (slide2 == null) {
        break missingId;
      }

      id = R.id.slide_child;
      TextView slideChild = ViewBindings.findChildViewById(rootView, id);
      if (slideChild == null) {
        break missingId;
      }

      id = R.id.standard_delivery;
      TextView standardDelivery = ViewBindings.findChildViewById(rootView, id);
      if (standardDelivery == null) {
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

      // The last check; control reaches the constructor call only after every lookup above has
      // returned a view.
      id = R.id.txt_text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups pass, so a
      // root of the wrong type surfaces as ClassCastException rather than as a missing-id error.
      return new FragmentCheckoutBinding((ConstraintLayout) rootView, alphaView, applyCodeTv,
          backCheckoutIv, billingLl, billingRv, checkoutHeader, checkoutLabelTv, contactInfoLabel,
          contactInfoLayout, contactInfoRv, coordinateLayout, dateTimeLl, deliveryDateRv,
          deliveryDateTimeTv, deliveryText, discountCodeEt, discountLabelTv, discountLayout,
          dividerPlaceOrder, editContactBtn, keyImage, keyName, orderNoteCl, orderNoteText,
          orderReSummaryTv, parentView, paymentLabel, paymentLinearLayout, paymentReSummaryTv,
          paymentRv, slide2, slideChild, standardDelivery, summaryProductsLl, summaryProductsRv,
          txtText);
    }
    // Reached only through a break, with id holding the first missing view's id; getResourceName
    // turns it into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding is either complete or not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
