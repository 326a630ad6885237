/*
 * Holds typed references to six children of an inflated item_tab_teacher layout under a
 * ConstraintLayout root: two plain image views, one shapeable image, two text views and the
 * indicator view. Both inflate overloads end in bind, which finds each child by ID and builds the
 * object only when all six are present.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemTabTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, while iv uses ShapeableImageView, so each field exposes a
   * different image view API.
   */
  @NonNull
  public final AppCompatImageView arrowTop;

  @NonNull
  public final View indicator;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView positionTv;

  @NonNull
  public final AppCompatImageView tagIv;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private ItemTabTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowTop, @NonNull View indicator,
      @NonNull ShapeableImageView iv, @NonNull TextView nameTv, @NonNull TextView positionTv,
      @NonNull AppCompatImageView tagIv) {
    this.rootView = rootView;
    this.arrowTop = arrowTop;
    this.indicator = indicator;
    this.iv = iv;
    this.nameTv = nameTv;
    this.positionTv = positionTv;
    this.tagIv = tagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params for the root; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tab_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabTeacherBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each lookup, so after a break it names the first failure. For example,
    // if arrowTop, indicator and iv are found but nameTv is not, the message names nameTv and
    // positionTv and tagIv go unchecked.
    missingId: {
      id = R.id.arrowTop;
      AppCompatImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
      if (arrowTop == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.positionTv;
      TextView positionTv = ViewBindings.findChildViewById(rootView, id);
      if (positionTv == null) {
        break missingId;
      }

      id = R.id.tagIv;
      AppCompatImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemTabTeacherBinding((ConstraintLayout) rootView, arrowTop, indicator, iv,
          nameTv, positionTv, tagIv);
    }
    // Converts the failing ID to its full package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
