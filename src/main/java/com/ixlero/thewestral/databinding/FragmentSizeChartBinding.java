/*
 * Binds the fragment_size_chart layout's root and four children, one of them a WebView, to final
 * typed fields. An inflate overload builds the tree and calls bind, which looks up exit_btn,
 * screen_title, secondConstraint and size_html in that order and constructs the binding only when
 * all four are present.
 */
package com.ixlero.thewestral.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlero.thewestral.R;

public final class FragmentSizeChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exitBtn;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ConstraintLayout secondConstraint;

  /**
   * The WebView is passed on as found; this class loads no page or HTML into it.
   */
  @NonNull
  public final WebView sizeHtml;

  private FragmentSizeChartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView exitBtn,
      @NonNull TextView screenTitle, @NonNull ConstraintLayout secondConstraint,
      @NonNull WebView sizeHtml) {
    this.rootView = rootView;
    this.exitBtn = exitBtn;
    this.screenTitle = screenTitle;
    this.secondConstraint = secondConstraint;
    this.sizeHtml = sizeHtml;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSizeChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and adds the root itself, so the value passed to bind is the
   * layout's root rather than the parent. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentSizeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_size_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSizeChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // If only secondConstraint is absent, two lookups succeed, the third leaves id at
    // R.id.secondConstraint and breaks, and size_html is never looked up.
    missingId: {
      id = R.id.exit_btn;
      ImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.secondConstraint;
      ConstraintLayout secondConstraint = ViewBindings.findChildViewById(rootView, id);
      if (secondConstraint == null) {
        break missingId;
      }

      id = R.id.size_html;
      WebView sizeHtml = ViewBindings.findChildViewById(rootView, id);
      if (sizeHtml == null) {
        break missingId;
      }

      return new FragmentSizeChartBinding((ConstraintLayout) rootView, exitBtn, screenTitle,
          secondConstraint, sizeHtml);
    }
    // Names the missing view in package:type/entry form, for example
    // "com.ixlero.thewestral:id/size_html". An id unknown to the resources makes getResourceName
    // throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
