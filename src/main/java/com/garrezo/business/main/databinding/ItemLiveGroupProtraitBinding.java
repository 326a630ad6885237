/*
 * Binds the item_live_group_protrait layout to its ConstraintLayout root and three required
 * children: aivPlay, atvTitle and iv. Either inflate overload inflates the tree and calls bind,
 * which verifies each id in that order. bind returns a fully populated binding or throws a
 * NullPointerException with the first missing resource name.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemLiveGroupProtraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivPlay;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final ShapeableImageView iv;

  /**
   * Private, so bind is the only caller, and every view it passes has already passed a null check.
   */
  private ItemLiveGroupProtraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivPlay, @NonNull AppCompatTextView atvTitle,
      @NonNull ShapeableImageView iv) {
    this.rootView = rootView;
    this.aivPlay = aivPlay;
    this.atvTitle = atvTitle;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGroupProtraitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes produce no LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGroupProtraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root that bind needs; attaching happens
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_group_protrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGroupProtraitBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.aivPlay;
      AppCompatImageView aivPlay = ViewBindings.findChildViewById(rootView, id);
      if (aivPlay == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      return new ItemLiveGroupProtraitBinding((ConstraintLayout) rootView, aivPlay, atvTitle, iv);
    }
    // Turns the id from the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
