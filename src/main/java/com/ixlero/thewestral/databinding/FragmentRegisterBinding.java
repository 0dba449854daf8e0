/*
 * Collects the views of the fragment_register layout into final, typed fields, so callers reach
 * the form inputs and labels without their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind, which finds all seventeen child views by id and only then
 * calls the private constructor. bind may also be called on a tree inflated elsewhere. A binding
 * thus either holds every view or is never created, because the first missing id ends bind with an
 * exception.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * The tree's root, typed as ConstraintLayout because bind casts the view it is given to that
   * class before passing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backInfoIv;

  /**
   * The five EditText fields are only references; nothing in this class reads or sets their text.
   */
  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView loginHereTV;

  @NonNull
  public final ConstraintLayout registerHeader;

  @NonNull
  public final TextView registerTab;

  @NonNull
  public final CardView signUpCard;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private, so instances come only from bind, which has already checked each child view for null;
   * the constructor itself only stores what it gets.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backInfoIv,
      @NonNull EditText editEmail, @NonNull EditText editFirstName, @NonNull EditText editLastName,
      @NonNull EditText editNumber, @NonNull EditText editPassword,
      @NonNull TextView loginHereTV, @NonNull ConstraintLayout registerHeader,
      @NonNull TextView registerTab, @NonNull CardView signUpCard, @NonNull TextView textView10,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.backInfoIv = backInfoIv;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editNumber = editNumber;
    this.editPassword = editPassword;
    this.loginHereTV = loginHereTV;
    this.registerHeader = registerHeader;
    this.registerTab = registerTab;
    this.signUpCard = signUpCard;
    this.textView10 = textView10;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the root gets no layout parameters from
   * a container and stays detached.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, because when LayoutInflater attaches it returns the
   * parent rather than the inflated layout, and bind needs the layout's own root. Passing parent
   * still lets the inflater build fitting layout parameters.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // With attachToParent true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, so the return inside
    // it runs only when all seventeen views are found. Lookups follow the field names in string
    // order, textView10 before textView4, and when several views are absent only the first in that
    // order is reported.
    missingId: {
      id = R.id.backInfoIv;
      ImageView backInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (backInfoIv == null) {
        break missingId;
      }

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editFirstName;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.editLastName;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.editNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.editPassword;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.loginHereTV;
      TextView loginHereTV = ViewBindings.findChildViewById(rootView, id);
      if (loginHereTV == null) {
        break missingId;
      }

      id = R.id.registerHeader;
      ConstraintLayout registerHeader = ViewBindings.findChildViewById(rootView, id);
      if (registerHeader == null) {
        break missingId;
      }

      id = R.id.registerTab;
      TextView registerTab = ViewBindings.findChildViewById(rootView, id);
      if (registerTab == null) {
        break missingId;
      }

      id = R.id.signUpCard;
      CardView signUpCard = ViewBindings.findChildViewById(rootView, id);
      if (signUpCard == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after every child id
      // was found.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, backInfoIv, editEmail,
          editFirstName, editLastName, editNumber, editPassword, loginHereTV, registerHeader,
          registerTab, signUpCard, textView10, textView4, textView5, textView6, textView7,
          textView8, textView9);
    }
    // id still holds the id that failed: if only editEmail is absent, id was set to
    // R.id.editEmail, its lookup returned null and no later assignment ran. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource in package:type/entry form, for example
    // "com.ixlero.thewestral:id/editEmail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
