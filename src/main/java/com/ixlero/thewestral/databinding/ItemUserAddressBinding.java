/*
 * Binds the item_user_address layout, whose root is a CardView, to two TextViews and two
 * ImageViews held in public final fields. inflate creates the tree and defers to bind. bind finds
 * the four children by id in order, and throws NullPointerException naming the first one missing.
 * A binding that is returned therefore has every field set.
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

public final class ItemUserAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field names mirror the layout ids, so address2Tv matches R.id.address2Tv.
   */
  @NonNull
  public final TextView address2Tv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView deleteAddressIv;

  @NonNull
  public final ImageView updateAddressIv;

  private ItemUserAddressBinding(@NonNull CardView rootView, @NonNull TextView address2Tv,
      @NonNull TextView addressTv, @NonNull ImageView deleteAddressIv,
      @NonNull ImageView updateAddressIv) {
    this.rootView = rootView;
    this.address2Tv = address2Tv;
    this.addressTv = addressTv;
    this.deleteAddressIv = deleteAddressIv;
    this.updateAddressIv = updateAddressIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the CardView root, which bind needs.
    // Attaching is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup exits the block with id still set to that view's id. For example, if
    // deleteAddressIv is missing, the message names it and updateAddressIv is never searched for.
    missingId: {
      id = R.id.address2Tv;
      TextView address2Tv = ViewBindings.findChildViewById(rootView, id);
      if (address2Tv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.deleteAddressIv;
      ImageView deleteAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteAddressIv == null) {
        break missingId;
      }

      id = R.id.updateAddressIv;
      ImageView updateAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (updateAddressIv == null) {
        break missingId;
      }

      // The root must be a CardView here, or the cast throws ClassCastException.
      return new ItemUserAddressBinding((CardView) rootView, address2Tv, addressTv, deleteAddressIv,
          updateAddressIv);
    }
    // Resolves the int id from the failed lookup into a resource name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
