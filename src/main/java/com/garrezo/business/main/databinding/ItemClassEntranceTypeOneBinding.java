/*
 * Binds the item_class_entrance_type_one layout, whose root is a FrameLayout. inflate creates the
 * tree and hands the root to bind, which requires aivActivity, atvTitle and pic1 by ID. bind
 * reuses the root itself as flActivity, so flActivity and getRoot() are one object. The first
 * missing child, in that lookup order, is reported through a NullPointerException.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemClassEntranceTypeOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aivActivity;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Set to the root view in bind rather than found by ID, so it always equals getRoot().
   */
  @NonNull
  public final FrameLayout flActivity;

  @NonNull
  public final AppCompatImageView pic1;

  private ItemClassEntranceTypeOneBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivActivity, @NonNull AppCompatTextView atvTitle,
      @NonNull FrameLayout flActivity, @NonNull AppCompatImageView pic1) {
    this.rootView = rootView;
    this.aivActivity = aivActivity;
    this.atvTitle = atvTitle;
    this.flActivity = flActivity;
    this.pic1 = pic1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassEntranceTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassEntranceTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the FrameLayout root as the result; attaching is done below, only when requested
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_class_entrance_type_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassEntranceTypeOneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress; if aivActivity and pic1 are both missing,
    // the message names aivActivity.
    missingId: {
      id = R.id.aivActivity;
      AppCompatImageView aivActivity = ViewBindings.findChildViewById(rootView, id);
      if (aivActivity == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      // The cast here throws ClassCastException, before pic1 is looked up, when the root is not a
      // FrameLayout.
      FrameLayout flActivity = (FrameLayout) rootView;

      id = R.id.pic1;
      AppCompatImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      return new ItemClassEntranceTypeOneBinding((FrameLayout) rootView, aivActivity, atvTitle,
          flActivity, pic1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
