/*
 * Binds the item_live_calendar_brief layout to typed fields. The inflate overloads create the view
 * tree and pass its root to bind, which can also be used directly on a tree inflated elsewhere.
 * bind looks up thirteen required child views by id, including atvLiveTime and vBt, and hands them
 * with the root to the private constructor. A binding therefore exists only when every view was
 * found. Otherwise bind throws a NullPointerException carrying the resource name of the first
 * missing view.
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

public final class ItemLiveCalendarBriefBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout. bind casts the root only after all thirteen lookups
   * succeed, so a root of another class throws ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivLiveState;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final ShapeableImageView aivTeacherPic;

  @NonNull
  public final AppCompatTextView atvLiveState;

  /**
   * Unlike the other image and text fields, this one is a text view under an atv-prefixed id. The
   * layout must place an AppCompatTextView or subclass under R.id.atvLiveTime, or the cast in bind
   * fails.
   */
  @NonNull
  public final AppCompatTextView atvLiveTime;

  @NonNull
  public final AppCompatTextView atvReserve;

  @NonNull
  public final AppCompatTextView atvTeacherName;

  @NonNull
  public final AppCompatTextView atvTitle;

  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final View vBt;

  @NonNull
  public final View vTBg;

  /**
   * Private, so bind is the only way to build an instance, and each argument arrives already
   * checked for null.
   */
  private ItemLiveCalendarBriefBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivLiveState, @NonNull AppCompatImageView aivPic,
      @NonNull ShapeableImageView aivTeacherPic, @NonNull AppCompatTextView atvLiveState,
      @NonNull AppCompatTextView atvLiveTime, @NonNull AppCompatTextView atvReserve,
      @NonNull AppCompatTextView atvTeacherName, @NonNull AppCompatTextView atvTitle,
      @NonNull FrameLayout flState, @NonNull LottieAnimationView lavLiveState,
      @NonNull LinearLayout llLiveState, @NonNull View vBt, @NonNull View vTBg) {
    this.rootView = rootView;
    this.aivLiveState = aivLiveState;
    this.aivPic = aivPic;
    this.aivTeacherPic = aivTeacherPic;
    this.atvLiveState = atvLiveState;
    this.atvLiveTime = atvLiveTime;
    this.atvReserve = atvReserve;
    this.atvTeacherName = atvTeacherName;
    this.atvTitle = atvTitle;
    this.flState = flState;
    this.lavLiveState = lavLiveState;
    this.llLiveState = llLiveState;
    this.vBt = vBt;
    this.vTBg = vTBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCalendarBriefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCalendarBriefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the item root instead of parent, while
    // a non-null parent still supplies the right LayoutParams type.
    View root = inflater.inflate(R.layout.item_live_calendar_brief, parent, false);
    // A true attachToParent with a null parent fails on this addView call, so callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCalendarBriefBinding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.aivLiveState;
      // The generic lookup is cast to the declared field type on assignment, so a wrong view class
      // under this id surfaces as ClassCastException.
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

      id = R.id.atvLiveTime;
      AppCompatTextView atvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (atvLiveTime == null) {
        break missingId;
      }

      id = R.id.atvReserve;
      AppCompatTextView atvReserve = ViewBindings.findChildViewById(rootView, id);
      if (atvReserve == null) {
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

      id = R.id.vBt;
      View vBt = ViewBindings.findChildViewById(rootView, id);
      if (vBt == null) {
        break missingId;
      }

      id = R.id.vTBg;
      View vTBg = ViewBindings.findChildViewById(rootView, id);
      if (vTBg == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups return views, so every field of the new binding is
      // non-null.
      return new ItemLiveCalendarBriefBinding((ConstraintLayout) rootView, aivLiveState, aivPic,
          aivTeacherPic, atvLiveState, atvLiveTime, atvReserve, atvTeacherName, atvTitle, flState,
          lavLiveState, llLiveState, vBt, vTBg);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
