/*
 * Binds the item_home_tech_find layout, rooted at a FrameLayout, to fields for its shaped image
 * and two text views, title and tvGet. The inflate overloads create the tree and pass it to bind,
 * which resolves the three children in order and builds the binding only if all exist.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemHomeTechFindBinding implements ViewBinding {
  /**
   * getRoot returns this same FrameLayout on every call; bind sets it from the view passed in,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvGet;

  private ItemHomeTechFindBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView iv,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView tvGet) {
    this.rootView = rootView;
    this.iv = iv;
    this.title = title;
    this.tvGet = tvGet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTechFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTechFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params, while adding
    // is left to the branch below.
    View root = inflater.inflate(R.layout.item_home_tech_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTechFindBinding bind(@NonNull View rootView) {
    int id;
    // A missing child stops the block at its check; with the image present but title absent, the
    // message names title and tvGet is never looked up.
    missingId: {
      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvGet;
      AppCompatTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      return new ItemHomeTechFindBinding((FrameLayout) rootView, iv, title, tvGet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
