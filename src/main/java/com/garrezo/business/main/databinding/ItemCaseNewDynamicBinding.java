/*
 * Gives typed access to the seven AppCompatTextViews of the item_case_new_dynamic layout, so a
 * caller can set each text without its own lookups. bind resolves them in declaration order and
 * builds the binding only when all seven exist. The first absent view ends the search and raises a
 * NullPointerException that names its id.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemCaseNewDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cdnCancelReason;

  @NonNull
  public final AppCompatTextView cdnCancelTime;

  @NonNull
  public final AppCompatTextView cdnHeGui;

  @NonNull
  public final AppCompatTextView cdnStock;

  @NonNull
  public final AppCompatTextView cdnTitle;

  /**
   * The prefix is cnd for cndTag and cndTime but cdn for the other five; callers must use these
   * exact field names, which match the ids used in bind.
   */
  @NonNull
  public final AppCompatTextView cndTag;

  @NonNull
  public final AppCompatTextView cndTime;

  private ItemCaseNewDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cdnCancelReason, @NonNull AppCompatTextView cdnCancelTime,
      @NonNull AppCompatTextView cdnHeGui, @NonNull AppCompatTextView cdnStock,
      @NonNull AppCompatTextView cdnTitle, @NonNull AppCompatTextView cndTag,
      @NonNull AppCompatTextView cndTime) {
    this.rootView = rootView;
    this.cdnCancelReason = cdnCancelReason;
    this.cdnCancelTime = cdnCancelTime;
    this.cdnHeGui = cdnHeGui;
    this.cdnStock = cdnStock;
    this.cdnTitle = cdnTitle;
    this.cndTag = cndTag;
    this.cndTime = cndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaseNewDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaseNewDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because attaching is done by
    // addView below; parent must then be non-null.
    View root = inflater.inflate(R.layout.item_case_new_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaseNewDynamicBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if the first four lookups succeed and cdnTitle is missing, id was last set to
    // R.id.cdnTitle, the break skips cndTag and cndTime, and the error names cdnTitle.
    missingId: {
      id = R.id.cdnCancelReason;
      AppCompatTextView cdnCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (cdnCancelReason == null) {
        break missingId;
      }

      id = R.id.cdnCancelTime;
      AppCompatTextView cdnCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (cdnCancelTime == null) {
        break missingId;
      }

      id = R.id.cdnHeGui;
      AppCompatTextView cdnHeGui = ViewBindings.findChildViewById(rootView, id);
      if (cdnHeGui == null) {
        break missingId;
      }

      id = R.id.cdnStock;
      AppCompatTextView cdnStock = ViewBindings.findChildViewById(rootView, id);
      if (cdnStock == null) {
        break missingId;
      }

      id = R.id.cdnTitle;
      AppCompatTextView cdnTitle = ViewBindings.findChildViewById(rootView, id);
      if (cdnTitle == null) {
        break missingId;
      }

      id = R.id.cndTag;
      AppCompatTextView cndTag = ViewBindings.findChildViewById(rootView, id);
      if (cndTag == null) {
        break missingId;
      }

      id = R.id.cndTime;
      AppCompatTextView cndTime = ViewBindings.findChildViewById(rootView, id);
      if (cndTime == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ItemCaseNewDynamicBinding((ConstraintLayout) rootView, cdnCancelReason,
          cdnCancelTime, cdnHeGui, cdnStock, cdnTitle, cndTag, cndTime);
    }
    // Resolves the int id to its resource name through the root's Resources, giving a readable
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
