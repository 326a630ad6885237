/*
 * Gives typed access to the ten child views of the item_chief_meet_banner layout, including image
 * views, text views, a frame, a linear container and a Lottie animation view. Both inflate
 * overloads hand the tree to bind, which resolves the ten ids in declaration order. Only a full
 * set of non-null views yields a binding; the first missing id ends the search with a
 * NullPointerException that names it.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class ItemChiefMeetBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivGo;

  @NonNull
  public final AppCompatImageView aivLiveState;

  @NonNull
  public final AppCompatImageView aivPic;

  /**
   * Typed as a plain TextView although it shares its prefix with image fields, so image methods do
   * not apply to it.
   */
  @NonNull
  public final TextView aivTeacherName;

  @NonNull
  public final ShapeableImageView aivTeacherPic;

  @NonNull
  public final AppCompatTextView atvLiveState;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final FrameLayout flState;

  /**
   * Typed as LottieAnimationView from the Lottie library, which plays vector animations; callers
   * start and stop it through that class.
   */
  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final LinearLayout llLiveState;

  private ItemChiefMeetBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivGo, @NonNull AppCompatImageView aivLiveState,
      @NonNull AppCompatImageView aivPic, @NonNull TextView aivTeacherName,
      @NonNull ShapeableImageView aivTeacherPic, @NonNull AppCompatTextView atvLiveState,
      @NonNull AppCompatTextView atvTitle, @NonNull FrameLayout flState,
      @NonNull LottieAnimationView lavLiveState, @NonNull LinearLayout llLiveState) {
    this.rootView = rootView;
    this.aivGo = aivGo;
    this.aivLiveState = aivLiveState;
    this.aivPic = aivPic;
    this.aivTeacherName = aivTeacherName;
    this.aivTeacherPic = aivTeacherPic;
    this.atvLiveState = atvLiveState;
    this.atvTitle = atvTitle;
    this.flState = flState;
    this.lavLiveState = lavLiveState;
    this.llLiveState = llLiveState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChiefMeetBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so XML layout params on the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChiefMeetBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView sends both paths through bind the same way; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_chief_meet_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChiefMeetBannerBinding bind(@NonNull View rootView) {
    int id;
    // Ten sequential lookups share one id variable, and each assignment comes before its search,
    // so a break carries the failing id out of the block. For example, if the first seven lookups
    // succeed and flState is missing, id is left at R.id.flState.
    missingId: {
      id = R.id.aivGo;
      AppCompatImageView aivGo = ViewBindings.findChildViewById(rootView, id);
      if (aivGo == null) {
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
      TextView aivTeacherName = ViewBindings.findChildViewById(rootView, id);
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

      // Arguments follow the constructor's order. aivGo, aivLiveState and aivPic are all
      // AppCompatImageView, and atvLiveState and atvTitle are both AppCompatTextView, so those
      // positions are told apart only by order and not by type.
      return new ItemChiefMeetBannerBinding((ConstraintLayout) rootView, aivGo, aivLiveState,
          aivPic, aivTeacherName, aivTeacherPic, atvLiveState, atvTitle, flState, lavLiveState,
          llLiveState);
    }
    // Reached only after a break; getResourceName maps the failing int id back to a name ending in
    // id/flState, for example, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
