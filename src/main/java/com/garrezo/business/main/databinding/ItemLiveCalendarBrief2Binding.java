/*
 * Binds the item_live_calendar_brief_2 layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind, which can also be called on its own for a tree inflated
 * elsewhere. bind looks up twelve required child views by id and gives them, with the root cast to
 * ConstraintLayout, to the private constructor. The result is that a binding holds every view or
 * is never created. If a lookup fails, bind throws a NullPointerException that names the missing
 * resource.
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

public final class ItemLiveCalendarBrief2Binding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot. bind casts the root to ConstraintLayout only after
   * every child lookup succeeds, so a root of another type fails with ClassCastException rather
   * than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivLiveState;

  /**
   * Holds a text view. The view under R.id.aivLiveTime must be an AppCompatTextView or a subclass,
   * because bind's generic lookup is cast on assignment and throws ClassCastException for any
   * other class.
   */
  @NonNull
  public final AppCompatTextView aivLiveTime;

  @NonNull
  public final AppCompatImageView aivPic;

  @NonNull
  public final ShapeableImageView aivTeacherPic;

  @NonNull
  public final AppCompatTextView atvLiveState;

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
  public final View vTBg;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private ItemLiveCalendarBrief2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivLiveState, @NonNull AppCompatTextView aivLiveTime,
      @NonNull AppCompatImageView aivPic, @NonNull ShapeableImageView aivTeacherPic,
      @NonNull AppCompatTextView atvLiveState, @NonNull AppCompatTextView atvReserve,
      @NonNull AppCompatTextView atvTeacherName, @NonNull AppCompatTextView atvTitle,
      @NonNull FrameLayout flState, @NonNull LottieAnimationView lavLiveState,
      @NonNull LinearLayout llLiveState, @NonNull View vTBg) {
    this.rootView = rootView;
    this.aivLiveState = aivLiveState;
    this.aivLiveTime = aivLiveTime;
    this.aivPic = aivPic;
    this.aivTeacherPic = aivTeacherPic;
    this.atvLiveState = atvLiveState;
    this.atvReserve = atvReserve;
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
  public static ItemLiveCalendarBrief2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCalendarBrief2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false. That way the inflater uses parent only to build LayoutParams for the
    // root, and it returns the item root itself rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_live_calendar_brief_2, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCalendarBrief2Binding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.aivLiveState;
      // findChildViewById is generic, so its result is cast to the declared type here. A view of
      // another class under this id throws ClassCastException, not the missing-view error.
      AppCompatImageView aivLiveState = ViewBindings.findChildViewById(rootView, id);
      if (aivLiveState == null) {
        break missingId;
      }

      id = R.id.aivLiveTime;
      AppCompatTextView aivLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (aivLiveTime == null) {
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

      id = R.id.vTBg;
      View vTBg = ViewBindings.findChildViewById(rootView, id);
      if (vTBg == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ItemLiveCalendarBrief2Binding((ConstraintLayout) rootView, aivLiveState,
          aivLiveTime, aivPic, aivTeacherPic, atvLiveState, atvReserve, atvTeacherName, atvTitle,
          flState, lavLiveState, llLiveState, vTBg);
    }
    // id still holds the failing lookup's id. getResourceName turns it into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
