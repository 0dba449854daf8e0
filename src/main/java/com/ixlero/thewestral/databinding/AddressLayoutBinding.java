/*
 * Holds the address list screen's views in typed fields: a RecyclerView, a title, a create button,
 * an exit image and a text label, all under a CardView root. inflate creates the layout and passes
 * the root to bind. bind checks five children in order and returns a binding only when all of them
 * exist. The first missing child ends the search with a NullPointerException naming its resource.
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

public final class AddressLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only the RecyclerView is stored here; attaching an adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView addressRecyclerView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView createAddressBtn;

  @NonNull
  public final ImageView exitAddress;

  @NonNull
  public final TextView textView3;

  private AddressLayoutBinding(@NonNull CardView rootView,
      @NonNull RecyclerView addressRecyclerView, @NonNull TextView addressTitle,
      @NonNull TextView createAddressBtn, @NonNull ImageView exitAddress,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.addressRecyclerView = addressRecyclerView;
    this.addressTitle = addressTitle;
    this.createAddressBtn = createAddressBtn;
    this.exitAddress = exitAddress;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, and parent.addView runs only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.address_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and goes to the error path, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.addressRecyclerView;
      RecyclerView addressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addressRecyclerView == null) {
        break missingId;
      }

      // Uses R.id.address_title, the same id as the address form layout, while the field is named
      // addressTitle.
      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.createAddressBtn;
      TextView createAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (createAddressBtn == null) {
        break missingId;
      }

      id = R.id.exitAddress;
      ImageView exitAddress = ViewBindings.findChildViewById(rootView, id);
      if (exitAddress == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // If the root is not a CardView, this cast throws ClassCastException.
      return new AddressLayoutBinding((CardView) rootView, addressRecyclerView, addressTitle,
          createAddressBtn, exitAddress, textView3);
    }
    // Turns the failing id into its full resource name, for example
    // com.ixlero.thewestral:id/exitAddress, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
