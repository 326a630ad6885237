/*
 * Binds the item_course_detail layout to typed fields for its eight required views, including a
 * ProgressBar and two AppCompatImageView fields. Callers get a binding either from an inflate
 * overload, which creates the root and defers to bind, or by passing an existing root to bind
 * directly. bind returns only when all eight ids resolve, so code holding an instance can use any
 * field without a null check.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemCourseDetailBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView actionBtn;

  public final AppCompatTextView atvProgress;

  public final ShapeableImageView iv;

  public final AppCompatImageView lockBtn;

  public final ProgressBar progress;

  public final AppCompatImageView tagIv;

  public final TextView timeTv;

  public final TextView title;

  private ItemCourseDetailBinding(ConstraintLayout rootView, TextView actionBtn,
      AppCompatTextView atvProgress, ShapeableImageView iv, AppCompatImageView lockBtn,
      ProgressBar progress, AppCompatImageView tagIv, TextView timeTv, TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.atvProgress = atvProgress;
    this.iv = iv;
    this.lockBtn = lockBtn;
    this.progress = progress;
    this.tagIv = tagIv;
    this.timeTv = timeTv;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCourseDetailBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is unattached and gets no layout params from
    // a container. The caller then adds it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  public static ItemCourseDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When a parent is given, it is used here only for layout params. Attaching is done below with
    // addView, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCourseDetailBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. If lockBtn is missing while progress
    // and tagIv exist, the later lookups never run and the message names lockBtn.
    missingId: {
      id = R.id.actionBtn;
      // The lookup is generic and takes its type from the variable. A view whose id matches but
      // whose class is not a TextView throws ClassCastException on this assignment instead of
      // reaching the null check.
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.atvProgress;
      AppCompatTextView atvProgress = ViewBindings.findChildViewById(rootView, id);
      if (atvProgress == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.lockBtn;
      AppCompatImageView lockBtn = ViewBindings.findChildViewById(rootView, id);
      if (lockBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tagIv;
      AppCompatImageView tagIv = ViewBindings.findChildViewById(rootView, id);
      if (tagIv == null) {
        break missingId;
      }

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type makes this
      // line throw ClassCastException.
      return new ItemCourseDetailBinding((ConstraintLayout) rootView, actionBtn, atvProgress, iv,
          lockBtn, progress, tagIv, timeTv, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
