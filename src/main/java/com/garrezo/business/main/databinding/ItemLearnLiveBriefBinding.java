/*
 * Holds typed references to the child views of the item_learn_live_brief layout, whose root is a
 * ConstraintLayout. Both inflate overloads turn the layout into a view tree and pass its root to
 * bind. bind looks up each required child by id in a fixed order and hands the results to the
 * private constructor. A missing child makes bind throw a NullPointerException naming that id, so
 * a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemLearnLiveBriefBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; bind stores the view it was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final AppCompatImageView aivLiveState;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final AppCompatTextView aivTeacherName;

  @NonNull
  public final ShapeableImageView aivTeacherPic;

  @NonNull
  public final AppCompatTextView atvLiveState;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final LinearLayout llState;

  @NonNull
  public final View vTBg;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the fields are
   * never reassigned afterwards.
   */
  private ItemLearnLiveBriefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull AppCompatImageView aivLiveState,
      @NonNull AppCompatImageView aivPic, @NonNull AppCompatTextView aivTeacherName,
      @NonNull ShapeableImageView aivTeacherPic, @NonNull AppCompatTextView atvLiveState,
      @NonNull AppCompatTextView atvTitle, @NonNull LottieAnimationView lavLiveState,
      @NonNull LinearLayout llState, @NonNull View vTBg) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.aivLiveState = aivLiveState;
    this.aivPic = aivPic;
    this.aivTeacherName = aivTeacherName;
    this.aivTeacherPic = aivTeacherPic;
    this.atvLiveState = atvLiveState;
    this.atvTitle = atvTitle;
    this.lavLiveState = lavLiveState;
    this.llState = llState;
    this.vTBg = vTBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_* attributes on the layout's root element cannot be resolved
   * against one, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ItemLearnLiveBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemLearnLiveBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the root yet, so the add below happens only on request.
    View root = inflater.inflate(R.layout.item_learn_live_brief, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: it is cast to ConstraintLayout, so any other view type
   * throws ClassCastException.
   */
  @NonNull
  public static ItemLearnLiveBriefBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // For example, if actionBtn is found but aivLiveState is not, id still holds R.id.aivLiveState
    // and the eight lookups after it never run.
    missingId: {
      id = R.id.actionBtn;
      AppCompatImageView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.aivLiveState;
      AppCompatImageView aivLiveState = ViewBindings.findChildViewById(rootView, id);
      if (aivLiveState == null) {
        break missingId;
      }

      id = R.id.aivPic;
      AppCompatImageView aivPic = ViewBindings.findChildViewById(rootView, id);
      if (aivPic == null) {
        break missingId;
      }

      id = R.id.aivTeacherName;
      AppCompatTextView aivTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (aivTeacherName == null) {
        break missingId;
      }

      id = R.id.aivTeacherPic;
      ShapeableImageView aivTeacherPic = ViewBindings.findChildViewById(rootView, id);
      if (aivTeacherPic == null) {
        break missingId;
      }

      id = R.id.atvLiveState;
      AppCompatTextView atvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (atvLiveState == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.lavLiveState;
      LottieAnimationView lavLiveState = ViewBindings.findChildViewById(rootView, id);
      if (lavLiveState == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.vTBg;
      View vTBg = ViewBindings.findChildViewById(rootView, id);
      if (vTBg == null) {
        break missingId;
      }

      return new ItemLearnLiveBriefBinding((ConstraintLayout) rootView, actionBtn, aivLiveState,
          aivPic, aivTeacherName, aivTeacherPic, atvLiveState, atvTitle, lavLiveState, llState,
          vTBg);
    }
    // Runs only after a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
