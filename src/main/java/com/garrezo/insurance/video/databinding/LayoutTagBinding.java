/*
 * Binds the layout_tag layout, an image view and a text view under a ConstraintLayout root.
 * inflate builds the tree and hands the root to bind. bind requires ivTag and then tvTag, and
 * builds the binding only when both exist.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

public final class LayoutTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTag;

  /**
   * Same object as getRoot(): bind takes it by casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootTag;

  @NonNull
  public final TextView tvTag;

  private LayoutTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTag,
      @NonNull ConstraintLayout rootTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.rootTag = rootTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so it can supply layout params; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root is reused here; the cast fails if
      // the root is not a ConstraintLayout.
      ConstraintLayout rootTag = (ConstraintLayout) rootView;

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new LayoutTagBinding((ConstraintLayout) rootView, ivTag, rootTag, tvTag);
    }
    // id still holds the id of the first lookup that failed, ivTag before tvTag, and
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
