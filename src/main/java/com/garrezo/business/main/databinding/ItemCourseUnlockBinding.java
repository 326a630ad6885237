/*
 * Binds the item_course_unlock layout's ConstraintLayout root to its three required children: the
 * TextView actionBtn, a ShapeableImageView and a title TextView. bind is the only place where ids
 * are resolved, and both inflate methods end in it.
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

public final class ItemCourseUnlockBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionBtn;

  public final ShapeableImageView iv;

  public final TextView title;

  private ItemCourseUnlockBinding(ConstraintLayout rootView, TextView actionBtn,
      ShapeableImageView iv, TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.iv = iv;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCourseUnlockBinding inflate(LayoutInflater inflater) {
    // Suited to callers that add the root themselves. With no parent, no layout params are built
    // from the layout root's attributes.
    return inflate(inflater, null, false);
  }

  public static ItemCourseUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing true to the inflater would make it return parent instead of the new root. Attaching
    // is therefore done separately, and bind always receives the item's own root.
    View root = inflater.inflate(R.layout.item_course_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCourseUnlockBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A null for actionBtn, iv or title exits this block with id left on that view. On success the
    // return leaves the method, so the throwing code after the block never runs.
    missingId: {
      id = R.id.actionBtn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCourseUnlockBinding((ConstraintLayout) rootView, actionBtn, iv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
