/*
 * Holds typed references to the views of the layout_learn_noob_practice layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an existing root to bind, and both paths end in bind. bind looks up the nine child ids in a
 * fixed order and builds the immutable holder only when every one is found. Otherwise it stops at
 * the first missing view and throws a NullPointerException naming that id, so a partly filled
 * instance is never returned.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class LayoutLearnNoobPracticeBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; every public field below is a view that bind found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View Vbg;

  @NonNull
  public final View Vbg1;

  @NonNull
  public final AppCompatImageView aivTeacherPic;

  @NonNull
  public final AppCompatImageView aivTeacherTypePic;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvClassTitle;

  @NonNull
  public final AppCompatTextView atvTeacherName;

  @NonNull
  public final FrameLayout llConsult;

  @NonNull
  public final LinearLayout llPracticeClass;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check; the constructor itself checks nothing.
   */
  private LayoutLearnNoobPracticeBinding(@NonNull ConstraintLayout rootView, @NonNull View Vbg,
      @NonNull View Vbg1, @NonNull AppCompatImageView aivTeacherPic,
      @NonNull AppCompatImageView aivTeacherTypePic, @NonNull AppCompatTextView atvBrief,
      @NonNull AppCompatTextView atvClassTitle, @NonNull AppCompatTextView atvTeacherName,
      @NonNull FrameLayout llConsult, @NonNull LinearLayout llPracticeClass) {
    this.rootView = rootView;
    this.Vbg = Vbg;
    this.Vbg1 = Vbg1;
    this.aivTeacherPic = aivTeacherPic;
    this.aivTeacherTypePic = aivTeacherTypePic;
    this.atvBrief = atvBrief;
    this.atvClassTitle = atvClassTitle;
    this.atvTeacherName = atvTeacherName;
    this.llConsult = llConsult;
    this.llPracticeClass = llPracticeClass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLearnNoobPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLearnNoobPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so LayoutInflater returns the inflated root rather than
    // the parent, while a given parent still supplies the root's layout params; the manual addView
    // below then does the attaching.
    View root = inflater.inflate(R.layout.layout_learn_noob_practice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLearnNoobPracticeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break leaves id
    // holding that view's id; if several views are absent, only the first in this order is
    // reported.
    missingId: {
      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.Vbg1;
      View Vbg1 = ViewBindings.findChildViewById(rootView, id);
      if (Vbg1 == null) {
        break missingId;
      }

      id = R.id.aivTeacherPic;
      AppCompatImageView aivTeacherPic = ViewBindings.findChildViewById(rootView, id);
      if (aivTeacherPic == null) {
        break missingId;
      }

      id = R.id.aivTeacherTypePic;
      AppCompatImageView aivTeacherTypePic = ViewBindings.findChildViewById(rootView, id);
      if (aivTeacherTypePic == null) {
        break missingId;
      }

      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvClassTitle;
      AppCompatTextView atvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvClassTitle == null) {
        break missingId;
      }

      id = R.id.atvTeacherName;
      AppCompatTextView atvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (atvTeacherName == null) {
        break missingId;
      }

      id = R.id.llConsult;
      FrameLayout llConsult = ViewBindings.findChildViewById(rootView, id);
      if (llConsult == null) {
        break missingId;
      }

      id = R.id.llPracticeClass;
      LinearLayout llPracticeClass = ViewBindings.findChildViewById(rootView, id);
      if (llPracticeClass == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all nine children were found.
      return new LayoutLearnNoobPracticeBinding((ConstraintLayout) rootView, Vbg, Vbg1,
          aivTeacherPic, aivTeacherTypePic, atvBrief, atvClassTitle, atvTeacherName, llConsult,
          llPracticeClass);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing llConsult is reported by its resource name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
