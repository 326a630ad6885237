/*
 * Holds typed references to the eighteen required child views of the item_learn_teacher_story
 * layout, whose root is a ConstraintLayout. Both inflate overloads inflate that layout and give
 * its root to bind. bind finds each child by id, in the order the fields are declared, and passes
 * them to the private constructor. If any child is absent, bind stops there and throws a
 * NullPointerException naming that id. Because construction is all-or-nothing, every public field
 * is non-null once a binding exists.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemLearnTeacherStoryBinding implements ViewBinding {
  /**
   * Outer root returned by getRoot; this is a different view from clPdf, which is a
   * ConstraintLayout found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView aivClass;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatImageView atvAuthorHead;

  @NonNull
  public final AppCompatTextView atvBrief;

  @NonNull
  public final AppCompatTextView atvCheck;

  @NonNull
  public final AppCompatTextView atvContent;

  @NonNull
  public final AppCompatTextView atvName;

  @NonNull
  public final AppCompatTextView atvPdfSize;

  @NonNull
  public final AppCompatTextView atvPdfTitle;

  @NonNull
  public final AppCompatTextView atvRecordTime;

  @NonNull
  public final AppCompatTextView atvTime;

  @NonNull
  public final AppCompatTextView atvTitle;

  /**
   * Nested ConstraintLayout found by id under the root, held separately from rootView.
   */
  @NonNull
  public final ConstraintLayout clPdf;

  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vNo;

  /**
   * Private; bind calls it only after all eighteen lookups succeed, and it takes the views in
   * lookup order.
   */
  private ItemLearnTeacherStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView aivClass, @NonNull AppCompatImageView aivPic,
      @NonNull AppCompatImageView atvAuthorHead, @NonNull AppCompatTextView atvBrief,
      @NonNull AppCompatTextView atvCheck, @NonNull AppCompatTextView atvContent,
      @NonNull AppCompatTextView atvName, @NonNull AppCompatTextView atvPdfSize,
      @NonNull AppCompatTextView atvPdfTitle, @NonNull AppCompatTextView atvRecordTime,
      @NonNull AppCompatTextView atvTime, @NonNull AppCompatTextView atvTitle,
      @NonNull ConstraintLayout clPdf, @NonNull FrameLayout flPic, @NonNull AppCompatImageView ivPic,
      @NonNull LinearLayout llRecord, @NonNull View vLine, @NonNull View vNo) {
    this.rootView = rootView;
    this.aivClass = aivClass;
    this.aivPic = aivPic;
    this.atvAuthorHead = atvAuthorHead;
    this.atvBrief = atvBrief;
    this.atvCheck = atvCheck;
    this.atvContent = atvContent;
    this.atvName = atvName;
    this.atvPdfSize = atvPdfSize;
    this.atvPdfTitle = atvPdfTitle;
    this.atvRecordTime = atvRecordTime;
    this.atvTime = atvTime;
    this.atvTitle = atvTitle;
    this.clPdf = clPdf;
    this.flPic = flPic;
    this.ivPic = ivPic;
    this.llRecord = llRecord;
    this.vLine = vLine;
    this.vNo = vNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnTeacherStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_* attributes on the layout's root element are not
    // applied against one, and the caller must attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnTeacherStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so that the parent supplies layout params but
    // nothing is added yet; the optional add follows, and bind then runs on the same root.
    View root = inflater.inflate(R.layout.item_learn_teacher_story, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: the cast below throws ClassCastException for a
   * non-ConstraintLayout root, and each child is searched for by id under it.
   */
  @NonNull
  public static ItemLearnTeacherStoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The first null ends the block; for example, if clPdf is missing, id holds R.id.clPdf and the
    // five lookups after it, flPic through vNo, never run.
    missingId: {
      id = R.id.aivClass;
      ShapeableImageView aivClass = ViewBindings.findChildViewById(rootView, id);
      if (aivClass == null) {
        break missingId;
      }

      id = R.id.aivPic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.atvAuthorHead;
      AppCompatImageView atvAuthorHead = ViewBindings.findChildViewById(rootView, id);
      if (atvAuthorHead == null) {
        break missingId;
      }

      id = R.id.atvBrief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      id = R.id.atvCheck;
      AppCompatTextView atvCheck = ViewBindings.findChildViewById(rootView, id);
      if (atvCheck == null) {
        break missingId;
      }

      id = R.id.atvContent;
      AppCompatTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      id = R.id.atvName;
      AppCompatTextView atvName = ViewBindings.findChildViewById(rootView, id);
      if (atvName == null) {
        break missingId;
      }

      id = R.id.atvPdfSize;
      AppCompatTextView atvPdfSize = ViewBindings.findChildViewById(rootView, id);
      if (atvPdfSize == null) {
        break missingId;
      }

      id = R.id.atvPdfTitle;
      AppCompatTextView atvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvPdfTitle == null) {
        break missingId;
      }

      id = R.id.atvRecordTime;
      AppCompatTextView atvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (atvRecordTime == null) {
        break missingId;
      }

      id = R.id.atvTime;
      AppCompatTextView atvTime = ViewBindings.findChildViewById(rootView, id);
      if (atvTime == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.clPdf;
      ConstraintLayout clPdf = ViewBindings.findChildViewById(rootView, id);
      if (clPdf == null) {
        break missingId;
      }

      id = R.id.flPic;
      FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      id = R.id.ivPic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vNo;
      View vNo = ViewBindings.findChildViewById(rootView, id);
      if (vNo == null) {
        break missingId;
      }

      // Sole normal exit, reached only when none of the eighteen lookups returned null.
      return new ItemLearnTeacherStoryBinding((ConstraintLayout) rootView, aivClass, aivPic,
          atvAuthorHead, atvBrief, atvCheck, atvContent, atvName, atvPdfSize, atvPdfTitle,
          atvRecordTime, atvTime, atvTitle, clPdf, flPic, ivPic, llRecord, vLine, vNo);
    }
    // For example, a missing vNo yields "Missing required view with ID:
    // com.garrezo.business.main:id/vNo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
