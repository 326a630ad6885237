/*
 * Binds the item_institute_banner layout, rooted at a ConstraintLayout, to eleven typed child
 * views: three AppCompatImageViews, a ShapeableImageView, three AppCompatTextViews, a FrameLayout,
 * a LottieAnimationView, a LinearLayout and a plain View. Both inflate overloads create the tree
 * and pass it to bind, which resolves every child in the order the fields are declared and builds
 * the binding only if none is missing. Because the fields are final and set once, a binding stays
 * tied to the one root it was built from.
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

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemInstituteBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionBtn;

  @NonNull
  public final AppCompatImageView aivLiveState;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final ShapeableImageView aivTeacherPic;

  @NonNull
  public final AppCompatTextView atvLiveState;

  @NonNull
  public final AppCompatTextView atvTeacherName;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final FrameLayout flState;

  /**
   * Found with the same generic lookup as the platform views; the expected type comes from the
   * variable it is assigned to, so a view of another class under this id fails with
   * ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final LinearLayout llLiveState;

  /**
   * vTBg is typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vTBg;

  /**
   * Parameters follow the field order and are stored unchanged; no child is checked again here,
   * since bind has already rejected nulls.
   */
  private ItemInstituteBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionBtn, @NonNull AppCompatImageView aivLiveState,
      @NonNull AppCompatImageView aivPic, @NonNull ShapeableImageView aivTeacherPic,
      @NonNull AppCompatTextView atvLiveState, @NonNull AppCompatTextView atvTeacherName,
      @NonNull AppCompatTextView atvTitle, @NonNull FrameLayout flState,
      @NonNull LottieAnimationView lavLiveState, @NonNull LinearLayout llLiveState,
      @NonNull View vTBg) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.aivLiveState = aivLiveState;
    this.aivPic = aivPic;
    this.aivTeacherPic = aivTeacherPic;
    this.atvLiveState = atvLiveState;
    this.atvTeacherName = atvTeacherName;
    this.atvTitle = atvTitle;
    this.flState = flState;
    this.lavLiveState = lavLiveState;
    this.llLiveState = llLiveState;
    this.vTBg = vTBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInstituteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInstituteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root; attaching is done separately so
    // the returned binding always wraps the item root.
    View root = inflater.inflate(R.layout.item_institute_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInstituteBannerBinding bind(@NonNull View rootView) {
    int id;
    // The first absent id wins: if flState and vTBg are both missing, the checks stop at flState,
    // the eighth lookup, and the message names it.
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

      id = R.id.atvTeacherName;
      AppCompatTextView atvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (atvTeacherName == null) {
        break missingId;
      }

      id = R.id.atvTitle;
      AppCompatTextView atvTitle = ViewBindings.findChildViewById(rootView, id);
      if (atvTitle == null) {
        break missingId;
      }

      id = R.id.flState;
      FrameLayout flState = ViewBindings.findChildViewById(rootView, id);
      if (flState == null) {
        break missingId;
      }

      id = R.id.lavLiveState;
      LottieAnimationView lavLiveState = ViewBindings.findChildViewById(rootView, id);
      if (lavLiveState == null) {
        break missingId;
      }

      id = R.id.llLiveState;
      LinearLayout llLiveState = ViewBindings.findChildViewById(rootView, id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.vTBg;
      View vTBg = ViewBindings.findChildViewById(rootView, id);
      if (vTBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root cast still throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemInstituteBannerBinding((ConstraintLayout) rootView, actionBtn, aivLiveState,
          aivPic, aivTeacherPic, atvLiveState, atvTeacherName, atvTitle, flState, lavLiveState,
          llLiveState, vTBg);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message reads like
    // id/flState rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
