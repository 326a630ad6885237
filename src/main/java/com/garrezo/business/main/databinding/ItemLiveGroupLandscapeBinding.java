/*
 * Binds the item_live_group_landscape layout, a ConstraintLayout root with three required
 * children: aivPlay, atvTitle and iv. The inflate overloads create the tree and pass it to bind.
 * bind checks each id in that order and either builds the binding or throws a NullPointerException
 * naming the first missing resource.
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

public final class ItemLiveGroupLandscapeBinding implements ViewBinding {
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
  private ItemLiveGroupLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLiveGroupLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes get no LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGroupLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so that the inflated root, not parent, comes back for bind; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_live_group_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveGroupLandscapeBinding bind(@NonNull View rootView) {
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

      return new ItemLiveGroupLandscapeBinding((ConstraintLayout) rootView, aivPlay, atvTitle, iv);
    }
    // The message uses the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
