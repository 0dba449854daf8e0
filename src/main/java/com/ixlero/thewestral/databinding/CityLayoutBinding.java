/*
 * Provides typed access to the city_layout tree: a CardView root holding a RecyclerView, an
 * EditText inside a search ConstraintLayout, a title, two images and a next TextView. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up all eight children by ID
 * in a fixed order and builds the object only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class CityLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it is obtained by casting the view passed to bind, not
   * by an ID lookup.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView cityRv;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Bound from the snake_case ID R.id.exit_dialog_btn; likewise R.id.dialog_title becomes
   * dialogTitle.
   */
  @NonNull
  public final ImageView exitDialogBtn;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView nextBtn;

  @NonNull
  public final ConstraintLayout searchCityCl;

  @NonNull
  public final EditText searchCityEt;

  /**
   * The constructor is private, so bind is the only place instances are created and every field is
   * non-null once an object exists.
   */
  private CityLayoutBinding(@NonNull CardView rootView, @NonNull RecyclerView cityRv,
      @NonNull ConstraintLayout constraintLayout4, @NonNull TextView dialogTitle,
      @NonNull ImageView exitDialogBtn, @NonNull ImageView imageView4, @NonNull TextView nextBtn,
      @NonNull ConstraintLayout searchCityCl, @NonNull EditText searchCityEt) {
    this.rootView = rootView;
    this.cityRv = cityRv;
    this.constraintLayout4 = constraintLayout4;
    this.dialogTitle = dialogTitle;
    this.exitDialogBtn = exitDialogBtn;
    this.imageView4 = imageView4;
    this.nextBtn = nextBtn;
    this.searchCityCl = searchCityCl;
    this.searchCityEt = searchCityEt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent, if given, only supplies layout parameters, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.city_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this labelled block skips the return and goes straight to the throw, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.cityRv;
      RecyclerView cityRv = ViewBindings.findChildViewById(rootView, id);
      if (cityRv == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.exit_dialog_btn;
      ImageView exitDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitDialogBtn == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.searchCityCl;
      ConstraintLayout searchCityCl = ViewBindings.findChildViewById(rootView, id);
      if (searchCityCl == null) {
        break missingId;
      }

      // This is the last lookup; for example, if only searchCityEt is absent, the seven earlier
      // lookups pass, id stays R.id.searchCityEt, and the message ends in "id/searchCityEt".
      id = R.id.searchCityEt;
      EditText searchCityEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCityEt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a CardView.
      return new CityLayoutBinding((CardView) rootView, cityRv, constraintLayout4, dialogTitle,
          exitDialogBtn, imageView4, nextBtn, searchCityCl, searchCityEt);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
