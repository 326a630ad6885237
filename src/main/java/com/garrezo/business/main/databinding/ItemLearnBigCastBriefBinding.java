/*
 * Holds typed references to the views of the item_learn_big_cast_brief layout: a LinearLayout
 * root, two image views and two text views. Both inflate overloads end in bind. bind looks up each
 * child once and either returns an instance with every field set or throws, so code holding an
 * instance needs no null checks.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;

public final class ItemLearnBigCastBriefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatImageView aivType;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final AppCompatTextView atvBrief;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ItemLearnBigCastBriefBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView aivPic, @NonNull AppCompatImageView aivType, @NonNull AppCompatTextView atvTitle, @NonNull AppCompatTextView atvBrief) {
    this.rootView = rootView;
    this.aivPic = aivPic;
    this.aivType = aivType;
    this.atvTitle = atvTitle;
    this.atvBrief = atvBrief;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnBigCastBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnBigCastBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added by hand, so the returned root is the
    // inflated layout rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_learn_big_cast_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnBigCastBriefBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last looked-up id, so breaking out on the first null lookup leaves it naming
    // that view and skips the rest.
    missingId: {
      id = R.id.aiv_pic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.aiv_type;
      AppCompatImageView aivType = ViewBindings.findChildViewById(rootView, id);
      if (aivType == null) {
        break missingId;
      }

      id = R.id.atv_title;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.atv_brief;
      AppCompatTextView atvBrief = ViewBindings.findChildViewById(rootView, id);
      if (atvBrief == null) {
        break missingId;
      }

      return new ItemLearnBigCastBriefBinding((LinearLayout) rootView, aivPic, aivType, atvTitle, atvBrief);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
