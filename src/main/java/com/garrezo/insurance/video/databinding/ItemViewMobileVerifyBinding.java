/*
 * Binds the item_view_mobile_verify layout, whose root must be a RelativeLayout, to a text view
 * and a plain view. inflate builds the tree and passes its root to bind. bind checks tv_number and
 * then view_cursor by id before calling the private constructor, so a returned binding never holds
 * a null field.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class ItemViewMobileVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final View viewCursor;

  private ItemViewMobileVerifyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvNumber, @NonNull View viewCursor) {
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.viewCursor = viewCursor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewMobileVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_mobile_verify, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added here by hand
    // after inflating.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewMobileVerifyBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.tv_number;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.view_cursor;
      // Reached only once tv_number is found, so a miss here reports view_cursor.
      View viewCursor = ViewBindings.findChildViewById(rootView, id);
      if (viewCursor == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after both
      // children were found.
      return new ItemViewMobileVerifyBinding((RelativeLayout) rootView, tvNumber, viewCursor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
