/*
 * Gives typed access to the three views of the item_course_lock layout: two AppCompatTextView
 * fields and a ShapeableImageView under a ConstraintLayout root. The inflate overloads only
 * produce the root view; all lookups and checks happen in bind.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemCourseLockBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView atvUnlockTip;

  public final ShapeableImageView iv;

  public final AppCompatTextView title;

  private ItemCourseLockBinding(ConstraintLayout rootView, AppCompatTextView atvUnlockTip,
      ShapeableImageView iv, AppCompatTextView title) {
    this.rootView = rootView;
    this.atvUnlockTip = atvUnlockTip;
    this.iv = iv;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCourseLockBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and its layout size attributes are not
    // applied until something adds it.
    return inflate(inflater, null, false);
  }

  public static ItemCourseLockBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_course_lock, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true. In that case parent must be
      // non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCourseLockBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Checks run in the order atvUnlockTip, iv, then title. If only title is missing, the first
    // two pass and the exception names title.
    missingId: {
      id = R.id.atvUnlockTip;
      AppCompatTextView atvUnlockTip = ViewBindings.findChildViewById(rootView, id);
      if (atvUnlockTip == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.title;
      // The variable is typed as AppCompatTextView, so a plain TextView carrying this id fails the
      // implicit cast with ClassCastException.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCourseLockBinding((ConstraintLayout) rootView, atvUnlockTip, iv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
