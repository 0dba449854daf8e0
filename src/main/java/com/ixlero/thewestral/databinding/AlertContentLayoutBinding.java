/*
 * Binds the alert_content_layout tree, whose root is a CardView, to one final field for each of
 * its five named children: a Guideline and four TextViews. Both inflate overloads end in bind, so
 * inflating a new tree and binding an existing one share one lookup path. That path stops at the
 * first absent ID.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class AlertContentLayoutBinding implements ViewBinding {
  /**
   * The inflated CardView itself, which is never looked up by ID; getRoot returns this object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline guideline2;

  /**
   * Snake_case layout IDs map to camelCase fields: R.id.no_btn becomes noBtn and R.id.yes_btn
   * becomes yesBtn.
   */
  @NonNull
  public final TextView noBtn;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView yesBtn;

  private AlertContentLayoutBinding(@NonNull CardView rootView, @NonNull Guideline guideline2,
      @NonNull TextView noBtn, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView yesBtn) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.noBtn = noBtn;
    this.textView = textView;
    this.textView2 = textView2;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view gets no parent layout parameters and is not attached; the caller
    // adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertContentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: guideline2, no_btn, textView, textView2, yes_btn. For example,
    // if only yes_btn is absent, the first four lookups succeed, id ends as R.id.yes_btn, and the
    // message ends in "id/yes_btn".
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.no_btn;
      TextView noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      TextView yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new AlertContentLayoutBinding((CardView) rootView, guideline2, noBtn, textView,
          textView2, yesBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
