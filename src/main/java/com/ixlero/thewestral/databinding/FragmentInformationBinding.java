/*
 * Gives typed access to the views of the fragment_information layout, which holds address, contact
 * and shipping form fields. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind directly on a view that already exists. bind looks up every
 * child once, up front, and passes them to the private constructor, which stores them in public
 * final fields. After that, code reads fields instead of repeating lookups. If any child is
 * absent, no binding is created and a NullPointerException names the first missing view.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps the same view objects
 * for its whole life. Inflating again yields a new binding with new views.
 */
public final class FragmentInformationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the ConstraintLayout that bind casts the
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final EditText addressEt;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final EditText addressOptionalEt;

  @NonNull
  public final TextView addressOptionalLabel;

  @NonNull
  public final ImageView backInfoIv;

  @NonNull
  public final EditText cityEt;

  @NonNull
  public final TextView cityLabel;

  @NonNull
  public final ConstraintLayout contactInfoLayout;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final EditText contactPhoneEt;

  @NonNull
  public final TextView continueShoppingBtn;

  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countryTv;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View dividerInfo;

  @NonNull
  public final ImageView dropCityIconIv;

  @NonNull
  public final ImageView dropIconIv;

  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final ImageView emailCheckIv;

  @NonNull
  public final EditText firstNameEt;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ConstraintLayout informationHeader;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final TextView loginLabel;

  @NonNull
  public final TextView numberLabel;

  @NonNull
  public final EditText postalCodeEt;

  @NonNull
  public final TextView postalCodeLabel;

  /**
   * Typed TextView rather than EditText, so bind accepts any TextView with this id, and callers
   * get only TextView methods through this field.
   */
  @NonNull
  public final TextView recentAddressEt;

  @NonNull
  public final TextView recentAddressTv;

  @NonNull
  public final ConstraintLayout shippingInfoLayout;

  @NonNull
  public final TextView shippingLabel;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so bind is the only way to build a binding, and each argument has already passed
   * bind's null check. The parameter order must match the argument order in bind's constructor
   * call: many parameters share the type TextView or EditText, so a swapped pair would still
   * compile but would bind the wrong view to a field.
   */
  private FragmentInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountLabel, @NonNull EditText addressEt, @NonNull TextView addressLabel,
      @NonNull EditText addressOptionalEt, @NonNull TextView addressOptionalLabel,
      @NonNull ImageView backInfoIv, @NonNull EditText cityEt, @NonNull TextView cityLabel,
      @NonNull ConstraintLayout contactInfoLayout, @NonNull TextView contactLabel,
      @NonNull EditText contactPhoneEt, @NonNull TextView continueShoppingBtn,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull TextView countryLabel,
      @NonNull TextView countryTv, @NonNull View dividerInfo, @NonNull ImageView dropCityIconIv,
      @NonNull ImageView dropIconIv, @NonNull EditText emailAddressEt,
      @NonNull ImageView emailCheckIv, @NonNull EditText firstNameEt,
      @NonNull TextView firstNameLabel, @NonNull Guideline guideline3, @NonNull TextView infoTv,
      @NonNull ConstraintLayout informationHeader, @NonNull EditText lastNameEt,
      @NonNull TextView lastNameLabel, @NonNull TextView loginLabel, @NonNull TextView numberLabel,
      @NonNull EditText postalCodeEt, @NonNull TextView postalCodeLabel,
      @NonNull TextView recentAddressEt, @NonNull TextView recentAddressTv,
      @NonNull ConstraintLayout shippingInfoLayout, @NonNull TextView shippingLabel,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.accountLabel = accountLabel;
    this.addressEt = addressEt;
    this.addressLabel = addressLabel;
    this.addressOptionalEt = addressOptionalEt;
    this.addressOptionalLabel = addressOptionalLabel;
    this.backInfoIv = backInfoIv;
    this.cityEt = cityEt;
    this.cityLabel = cityLabel;
    this.contactInfoLayout = contactInfoLayout;
    this.contactLabel = contactLabel;
    this.contactPhoneEt = contactPhoneEt;
    this.continueShoppingBtn = continueShoppingBtn;
    this.coordinateLayout = coordinateLayout;
    this.countryLabel = countryLabel;
    this.countryTv = countryTv;
    this.dividerInfo = dividerInfo;
    this.dropCityIconIv = dropCityIconIv;
    this.dropIconIv = dropIconIv;
    this.emailAddressEt = emailAddressEt;
    this.emailCheckIv = emailCheckIv;
    this.firstNameEt = firstNameEt;
    this.firstNameLabel = firstNameLabel;
    this.guideline3 = guideline3;
    this.infoTv = infoTv;
    this.informationHeader = informationHeader;
    this.lastNameEt = lastNameEt;
    this.lastNameLabel = lastNameLabel;
    this.loginLabel = loginLabel;
    this.numberLabel = numberLabel;
    this.postalCodeEt = postalCodeEt;
    this.postalCodeLabel = postalCodeLabel;
    this.recentAddressEt = recentAddressEt;
    this.recentAddressTv = recentAddressTv;
    this.shippingInfoLayout = shippingInfoLayout;
    this.shippingLabel = shippingLabel;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot turn the root's layout attributes into layout
    // parameters, so the caller must attach the returned root itself with suitable parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters from it, but
    // attach is always false. With attach true, the inflater would return the parent instead of
    // the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives every failed check one shared exit. The code after the block runs
    // only through a break, because the success path returns from inside the block.
    missingId: {
      id = R.id.accountLabel;
      // The lookup's result type is inferred from the variable, so a view that has the right id
      // but an unrelated class fails here with a ClassCastException instead of producing null.
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.addressEt;
      EditText addressEt = ViewBindings.findChildViewById(rootView, id);
      if (addressEt == null) {
        break missingId;
      }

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

      id = R.id.backInfoIv;
      ImageView backInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (backInfoIv == null) {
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

      id = R.id.contactInfoLayout;
      ConstraintLayout contactInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoLayout == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      id = R.id.contactPhoneEt;
      EditText contactPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneEt == null) {
        break missingId;
      }

      id = R.id.continueShoppingBtn;
      TextView continueShoppingBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingBtn == null) {
        break missingId;
      }

      id = R.id.coordinateLayout;
      CoordinatorLayout coordinateLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinateLayout == null) {
        break missingId;
      }

      id = R.id.countryLabel;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.countryTv;
      TextView countryTv = ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.dividerInfo;
      View dividerInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerInfo == null) {
        break missingId;
      }

      id = R.id.dropCityIconIv;
      ImageView dropCityIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dropCityIconIv == null) {
        break missingId;
      }

      id = R.id.dropIconIv;
      ImageView dropIconIv = ViewBindings.findChildViewById(rootView, id);
      if (dropIconIv == null) {
        break missingId;
      }

      id = R.id.emailAddressEt;
      EditText emailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEt == null) {
        break missingId;
      }

      id = R.id.emailCheckIv;
      ImageView emailCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (emailCheckIv == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      EditText firstNameEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameLabel;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.informationHeader;
      ConstraintLayout informationHeader = ViewBindings.findChildViewById(rootView, id);
      if (informationHeader == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      EditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameLabel;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.loginLabel;
      TextView loginLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginLabel == null) {
        break missingId;
      }

      id = R.id.numberLabel;
      TextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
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

      id = R.id.recentAddressEt;
      TextView recentAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (recentAddressEt == null) {
        break missingId;
      }

      id = R.id.recentAddressTv;
      TextView recentAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (recentAddressTv == null) {
        break missingId;
      }

      id = R.id.shippingInfoLayout;
      ConstraintLayout shippingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingInfoLayout == null) {
        break missingId;
      }

      id = R.id.shippingLabel;
      TextView shippingLabel = ViewBindings.findChildViewById(rootView, id);
      if (shippingLabel == null) {
        break missingId;
      }

      // Checked last, so a missing textView6 is reported only when all 35 earlier lookups
      // succeeded. If cityEt and textView6 are both absent, the message names cityEt, because the
      // lookups stop at the first failure.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws a
      // ClassCastException here, after every child has been found.
      return new FragmentInformationBinding((ConstraintLayout) rootView, accountLabel, addressEt,
          addressLabel, addressOptionalEt, addressOptionalLabel, backInfoIv, cityEt, cityLabel,
          contactInfoLayout, contactLabel, contactPhoneEt, continueShoppingBtn, coordinateLayout,
          countryLabel, countryTv, dividerInfo, dropCityIconIv, dropIconIv, emailAddressEt,
          emailCheckIv, firstNameEt, firstNameLabel, guideline3, infoTv, informationHeader,
          lastNameEt, lastNameLabel, loginLabel, numberLabel, postalCodeEt, postalCodeLabel,
          recentAddressEt, recentAddressTv, shippingInfoLayout, shippingLabel, textView6);
    }
    // getResourceName gives the full name, so a missing account label yields "Missing required
    // view with ID: com.ixlero.thewestral:id/accountLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // that wants to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
