/*
 * Binds the item_faq layout, whose root is a CardView holding a TextView, a RecyclerView and an
 * ImageView. inflate creates the layout and forwards the root to bind, which resolves
 * applyTextView, detailRecyclerView and plus_btn in that order and wraps them together with the
 * root. The views are held in final fields, so a binding stays tied to the one view tree it was
 * created for.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView applyTextView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  @NonNull
  public final ImageView plusBtn;

  private ItemFaqBinding(@NonNull CardView rootView, @NonNull TextView applyTextView,
      @NonNull RecyclerView detailRecyclerView, @NonNull ImageView plusBtn) {
    this.rootView = rootView;
    this.applyTextView = applyTextView;
    this.detailRecyclerView = detailRecyclerView;
    this.plusBtn = plusBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView type itself rather than View, as the covariant return of
    // ViewBinding.getRoot allows.
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applyTextView;
      TextView applyTextView = ViewBindings.findChildViewById(rootView, id);
      // A null result breaks out of the labeled block, skipping every later lookup and the
      // constructor.
      if (applyTextView == null) {
        break missingId;
      }

      id = R.id.detailRecyclerView;
      RecyclerView detailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerView == null) {
        break missingId;
      }

      id = R.id.plus_btn;
      ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      return new ItemFaqBinding((CardView) rootView, applyTextView, detailRecyclerView, plusBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
