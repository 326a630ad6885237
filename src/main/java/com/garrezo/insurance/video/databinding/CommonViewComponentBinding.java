/*
 * Binds the common_view_component layout, whose root is a LinearLayout, to a like icon, a
 * TagFlowLayout and four text views. bind resolves the children by ID in order and throws a
 * NullPointerException naming the first one missing. llOtherContent is not looked up at all; it is
 * the root itself, so it and getRoot always refer to the same view.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insuarce.ui.view.flowlayout.TagFlowLayout;
import com.garrezo.insurance.video.R;

public final class CommonViewComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivLike;

  /**
   * Same object as the root view. bind assigns it by cast, so it has no missing-ID check.
   */
  @NonNull
  public final LinearLayout llOtherContent;

  @NonNull
  public final TagFlowLayout tfl;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  private CommonViewComponentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView aivLike, @NonNull LinearLayout llOtherContent,
      @NonNull TagFlowLayout tfl, @NonNull TextView tvComment, @NonNull TextView tvLike,
      @NonNull TextView tvShare, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.aivLike = aivLike;
    this.llOtherContent = llOtherContent;
    this.tfl = tfl;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the LinearLayout root, which bind needs for both
    // casts.
    View root = inflater.inflate(R.layout.common_view_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aivLike;
      AppCompatImageView aivLike = ViewBindings.findChildViewById(rootView, id);
      if (aivLike == null) {
        break missingId;
      }

      // findChildViewById never matches rootView itself, so the root is taken by cast instead.
      // This cast follows the aivLike lookup: a missing aivLike is reported first, and otherwise a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llOtherContent = (LinearLayout) rootView;

      // From here on, a failure names tfl, tvComment, tvLike, tvShare or tvTitle, whichever is
      // missing first.
      id = R.id.tfl;
      TagFlowLayout tfl = ViewBindings.findChildViewById(rootView, id);
      if (tfl == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and llOtherContent receive the same reference.
      return new CommonViewComponentBinding((LinearLayout) rootView, aivLike, llOtherContent, tfl,
          tvComment, tvLike, tvShare, tvTitle);
    }
    // The name comes from the ID last assigned, such as <package>:id/tvShare if that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
