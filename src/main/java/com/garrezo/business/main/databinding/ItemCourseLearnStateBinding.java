/*
 * Wraps the item_course_learn_state layout, whose root is a LinearLayoutCompat, and exposes its
 * MarqueeTextView and tip TextView as final fields. inflate creates the root and calls bind, which
 * either resolves both ids or throws.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.business.main.home.ui.MarqueeTextView;

public final class ItemCourseLearnStateBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final MarqueeTextView atvMarqueeTitle;

  public final TextView tvTip;

  private ItemCourseLearnStateBinding(LinearLayoutCompat rootView,
      MarqueeTextView atvMarqueeTitle, TextView tvTip) {
    this.rootView = rootView;
    this.atvMarqueeTitle = atvMarqueeTitle;
    this.tvTip = tvTip;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemCourseLearnStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCourseLearnStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here parent supplies layout params only. Adding is left to the attachToParent check, so the
    // inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.item_course_learn_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCourseLearnStateBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The two ids are checked in turn. If atvMarqueeTitle is absent, the block exits at once and
    // tvTip is never looked up, so the message names atvMarqueeTitle even when both views are
    // missing.
    missingId: {
      id = R.id.atvMarqueeTitle;
      MarqueeTextView atvMarqueeTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvMarqueeTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ItemCourseLearnStateBinding((LinearLayoutCompat) rootView, atvMarqueeTitle, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
