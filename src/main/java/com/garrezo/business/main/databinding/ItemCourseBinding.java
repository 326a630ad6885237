/*
 * Holds typed references to the eight views that the item_course layout must contain, so callers
 * reach them without doing their own id lookups. Both inflate overloads create the root view and
 * pass it to bind, which finds each view under that root and builds the holder. bind also works on
 * a root inflated elsewhere. Every field is final, so a binding stays tied to the one view tree it
 * was bound from.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemCourseBinding implements ViewBinding {
  /**
   * This field is private and is returned only by getRoot. getRoot narrows the return type from
   * View to ConstraintLayout, so callers need no cast.
   */
  private final ConstraintLayout rootView;

  public final TextView actionBtn;

  public final TextView introTv;

  public final ShapeableImageView iv;

  public final TextView originalPriceTv;

  public final TextView payTv;

  public final TextView progressTv;

  public final TextView realPriceTv;

  public final TextView title;

  private ItemCourseBinding(ConstraintLayout rootView, TextView actionBtn, TextView introTv,
      ShapeableImageView iv, TextView originalPriceTv, TextView payTv, TextView progressTv,
      TextView realPriceTv, TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.introTv = introTv;
    this.iv = iv;
    this.originalPriceTv = originalPriceTv;
    this.payTv = payTv;
    this.progressTv = progressTv;
    this.realPriceTv = realPriceTv;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCourseBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static ItemCourseBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, but it returns the new root.
    // Passing true would return parent instead, which bind cannot read. If attachToParent is true
    // and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCourseBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The first failing check breaks out with id still naming that view, so only the earliest
    // missing view is reported. For example, if introTv and payTv are both absent, actionBtn
    // passes, introTv fails, and the message names introTv.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.introTv;
      TextView introTv = ViewBindings.findChildViewById(rootView, id);
      if (introTv == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.originalPriceTv;
      TextView originalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTv == null) {
        break missingId;
      }

      id = R.id.payTv;
      TextView payTv = ViewBindings.findChildViewById(rootView, id);
      if (payTv == null) {
        break missingId;
      }

      id = R.id.progressTv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.realPriceTv;
      TextView realPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (realPriceTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCourseBinding((ConstraintLayout) rootView, actionBtn, introTv, iv,
          originalPriceTv, payTv, progressTv, realPriceTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
