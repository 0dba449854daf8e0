/*
 * Typed access to the item_add_layout layout, a CardView root holding a label and a tick image.
 * Unlike the other fields, popWindowCv is not searched for: the root itself serves as that view.
 * inflate builds the tree and calls bind, which requires both children and throws
 * NullPointerException naming the first missing one.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemAddLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final CardView popWindowCv;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final ImageView tickIV;

  private ItemAddLayoutBinding(@NonNull CardView rootView, @NonNull CardView popWindowCv,
      @NonNull TextView textLabel, @NonNull ImageView tickIV) {
    this.rootView = rootView;
    this.popWindowCv = popWindowCv;
    this.textLabel = textLabel;
    this.tickIV = tickIV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddLayoutBinding bind(@NonNull View rootView) {
    // The root is taken as popWindowCv because child lookups never match the root's own id; a
    // non-CardView root throws ClassCastException here before any search.
    CardView popWindowCv = (CardView) rootView;

    int id;
    // Only textLabel and tickIV are searched; a break leaves id on the one that was not found.
    missingId: {
      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.tickIV;
      ImageView tickIV = ViewBindings.findChildViewById(rootView, id);
      if (tickIV == null) {
        break missingId;
      }

      // The same CardView is passed twice, as root and as popWindowCv.
      return new ItemAddLayoutBinding((CardView) rootView, popWindowCv, textLabel, tickIV);
    }
    // Turns the missing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
