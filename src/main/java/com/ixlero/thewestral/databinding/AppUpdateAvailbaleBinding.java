/*
 * Binds the app_update_availbale layout, whose root is a CardView, to typed fields: four TextViews
 * for labels and choices, a title TextView, a header ConstraintLayout, a Guideline and the card
 * itself. The inflate overloads create the tree and pass it to bind. bind resolves the seven
 * children by ID and then reuses the root as the card field. The first missing ID aborts binding
 * with a NullPointerException.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class AppUpdateAvailbaleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The capitalised field names NoTV, UpdateForceTV and YesTV match their layout IDs exactly.
   */
  @NonNull
  public final TextView NoTV;

  @NonNull
  public final TextView UpdateForceTV;

  @NonNull
  public final TextView YesTV;

  @NonNull
  public final TextView appVersionTV;

  @NonNull
  public final ConstraintLayout exitHeader;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView titleTV;

  /**
   * Refers to the same object as rootView; bind assigns both from the root rather than looking
   * this card up by ID.
   */
  @NonNull
  public final CardView updateAlertCV;

  private AppUpdateAvailbaleBinding(@NonNull CardView rootView, @NonNull TextView NoTV,
      @NonNull TextView UpdateForceTV, @NonNull TextView YesTV, @NonNull TextView appVersionTV,
      @NonNull ConstraintLayout exitHeader, @NonNull Guideline guideline3,
      @NonNull TextView titleTV, @NonNull CardView updateAlertCV) {
    this.rootView = rootView;
    this.NoTV = NoTV;
    this.UpdateForceTV = UpdateForceTV;
    this.YesTV = YesTV;
    this.appVersionTV = appVersionTV;
    this.exitHeader = exitHeader;
    this.guideline3 = guideline3;
    this.titleTV = titleTV;
    this.updateAlertCV = updateAlertCV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateAvailbaleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached view without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateAvailbaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters; attaching happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.app_update_availbale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateAvailbaleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so a break reports the first view that was
    // not found.
    missingId: {
      id = R.id.NoTV;
      TextView NoTV = ViewBindings.findChildViewById(rootView, id);
      if (NoTV == null) {
        break missingId;
      }

      id = R.id.UpdateForceTV;
      TextView UpdateForceTV = ViewBindings.findChildViewById(rootView, id);
      if (UpdateForceTV == null) {
        break missingId;
      }

      id = R.id.YesTV;
      TextView YesTV = ViewBindings.findChildViewById(rootView, id);
      if (YesTV == null) {
        break missingId;
      }

      id = R.id.appVersionTV;
      TextView appVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTV == null) {
        break missingId;
      }

      // The snake_case ID R.id.exit_header is bound to the camelCase field exitHeader.
      id = R.id.exit_header;
      ConstraintLayout exitHeader = ViewBindings.findChildViewById(rootView, id);
      if (exitHeader == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // No lookup is needed here because the card is the root itself; the cast throws
      // ClassCastException if bind was given a view that is not a CardView.
      CardView updateAlertCV = (CardView) rootView;

      // Passing the root twice makes getRoot() and updateAlertCV return the same CardView.
      return new AppUpdateAvailbaleBinding((CardView) rootView, NoTV, UpdateForceTV, YesTV,
          appVersionTV, exitHeader, guideline3, titleTV, updateAlertCV);
    }
    // Reached only by a break; for example, if titleTV alone is absent, id is R.id.titleTV and the
    // message ends in "id/titleTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
