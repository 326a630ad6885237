/*
 * Gives typed access to the five child views of the item_attention_live layout: two
 * ShapeableImageViews, a button and two text views. The inflate overloads delegate to bind, which
 * checks each id in turn. bind either constructs the binding with every view found or throws a
 * NullPointerException for the first missing id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemAttentionLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * avatarIv and iv share the ShapeableImageView type, so they are told apart only by their ids.
   */
  @NonNull
  public final ShapeableImageView avatarIv;

  @NonNull
  public final AppCompatButton followBtn;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView titleTv;

  private ItemAttentionLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarIv, @NonNull AppCompatButton followBtn,
      @NonNull ShapeableImageView iv, @NonNull TextView nameTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.followBtn = followBtn;
    this.iv = iv;
    this.nameTv = nameTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttentionLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttentionLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView adds the root to
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_attention_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttentionLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides which id is reported: if both avatarIv and nameTv were absent,
      // the error would name avatarIv, since its lookup comes first and breaks out immediately.
      id = R.id.avatarIv;
      ShapeableImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.followBtn;
      AppCompatButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemAttentionLiveBinding((ConstraintLayout) rootView, avatarIv, followBtn, iv,
          nameTv, titleTv);
    }
    // Only reached through a break, so id here is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
