/*
 * Holds the address form's views in typed fields: four editable text fields, their labels, a
 * title, save and close controls and a layout guideline. The form lives in a CardView root.
 * inflate creates the layout and passes it to bind. bind looks up all twelve children in a fixed
 * order and builds the binding only if each one exists. The first absent view ends the search with
 * a NullPointerException naming its id.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class AddressInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText addressOptionalEt;

  @NonNull
  public final TextView addressOptionalLabel;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final EditText addressTypeEt;

  @NonNull
  public final EditText cityEt;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final TextView closeAddressBtn;

  /**
   * A Guideline is a ConstraintLayout helper view, yet bind still requires it; without it, binding
   * fails like any other missing view.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final EditText postalCodeEt;

  @NonNull
  public final TextView postalCodeLabel;

  @NonNull
  public final TextView saveAddressBtn;

  /**
   * The constructor only stores references; no text is read from the EditText fields here, so
   * their contents are whatever the caller or user puts in later.
   */
  private AddressInfoLayoutBinding(@NonNull CardView rootView, @NonNull TextView addressLabel,
      @NonNull EditText addressOptionalEt, @NonNull TextView addressOptionalLabel,
      @NonNull TextView addressTitle, @NonNull EditText addressTypeEt, @NonNull EditText cityEt,
      @NonNull TextView cityLabel, @NonNull TextView closeAddressBtn, @NonNull Guideline guideline5,
      @NonNull EditText postalCodeEt, @NonNull TextView postalCodeLabel,
      @NonNull TextView saveAddressBtn) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.addressOptionalEt = addressOptionalEt;
    this.addressOptionalLabel = addressOptionalLabel;
    this.addressTitle = addressTitle;
    this.addressTypeEt = addressTypeEt;
    this.cityEt = cityEt;
    this.cityLabel = cityLabel;
    this.closeAddressBtn = closeAddressBtn;
    this.guideline5 = guideline5;
    this.postalCodeEt = postalCodeEt;
    this.postalCodeLabel = postalCodeLabel;
    this.saveAddressBtn = saveAddressBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the binding always wraps the inflated root, and then attaches it
    // by hand only on request.
    View root = inflater.inflate(R.layout.address_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups sets which id is reported. For example, if cityEt and saveAddressBtn
    // were both absent, the message names cityEt, because it is checked first.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.addressOptionalEt;
      EditText addressOptionalEt = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionalEt == null) {
        break missingId;
      }

      id = R.id.addressOptionalLabel;
      TextView addressOptionalLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressOptionalLabel == null) {
        break missingId;
      }

      // The id is address_title, with an underscore, unlike the field addressTitle; the address
      // list layout uses the same id.
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.addressTypeEt;
      EditText addressTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeEt == null) {
        break missingId;
      }

      id = R.id.cityEt;
      EditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.cityLabel;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      // The close and save controls are TextViews, so only TextView methods are available on these
      // fields.
      id = R.id.closeAddressBtn;
      TextView closeAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeAddressBtn == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.postalCodeEt;
      EditText postalCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEt == null) {
        break missingId;
      }

      id = R.id.postalCodeLabel;
      TextView postalCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postalCodeLabel == null) {
        break missingId;
      }

      id = R.id.saveAddressBtn;
      TextView saveAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressBtn == null) {
        break missingId;
      }

      // Casting requires the root to be a CardView; any other root type throws ClassCastException
      // here.
      return new AddressInfoLayoutBinding((CardView) rootView, addressLabel, addressOptionalEt,
          addressOptionalLabel, addressTitle, addressTypeEt, cityEt, cityLabel, closeAddressBtn,
          guideline5, postalCodeEt, postalCodeLabel, saveAddressBtn);
    }
    // Turns the last id tried into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
