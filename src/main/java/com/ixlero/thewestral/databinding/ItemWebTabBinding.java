/*
 * Wraps one item_web_tab row. inflate builds the views and hands the root to bind, which looks up
 * a RecyclerView, a divider, an image and a label in a fixed order. bind returns a binding only
 * when all four are found; otherwise it throws NullPointerException naming the first one absent.
 * getRoot returns the ConstraintLayout that callers add to a list or screen.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

/**
 * Binds one row of the More tab list, R.layout.item_web_tab.
 */
public final class ItemWebTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView mediaList;

  /**
   * Typed as plain View, so any view class carrying id moreDivider satisfies the lookup.
   */
  @NonNull
  public final View moreDivider;

  @NonNull
  public final ImageView tabImage;

  @NonNull
  public final TextView tabName;

  private ItemWebTabBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView mediaList,
      @NonNull View moreDivider, @NonNull ImageView tabImage, @NonNull TextView tabName) {
    this.rootView = rootView;
    this.mediaList = mediaList;
    this.moreDivider = moreDivider;
    this.tabImage = tabImage;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root itself, which is what bind requires.
    View root = inflater.inflate(R.layout.item_web_tab, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run as mediaList, moreDivider, tabImage, tabName. If tabImage and tabName are
    // both absent, the break leaves id at tabImage, so only that one is reported.
    missingId: {
      id = R.id.mediaList;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has this id.
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.moreDivider;
      View moreDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreDivider == null) {
        break missingId;
      }

      id = R.id.tabImage;
      ImageView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tabName;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row's root is not a ConstraintLayout, even
      // though every lookup passed.
      return new ItemWebTabBinding((ConstraintLayout) rootView, mediaList, moreDivider, tabImage,
          tabName);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
