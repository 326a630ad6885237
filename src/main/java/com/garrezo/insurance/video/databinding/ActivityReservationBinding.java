/*
 * Binds the activity_reservation layout to typed fields. Both inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up each required child by ID in a
 * fixed order and hands the results, with the root, to the private constructor. Calling bind
 * directly on an already inflated tree gives the same result. If any child is absent, bind throws
 * a NullPointerException naming that ID, so a caller never holds an instance with a null field.
 */
package com.garrezo.insurance.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.insurance.video.R;

/**
 * Every field is final and set once by the constructor. bind reaches the constructor only after
 * each lookup has returned a view, so no field is null in a built instance.
 */
public final class ActivityReservationBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns exactly the view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final AppCompatTextView atvLiveState;

  @NonNull
  public final ConstraintLayout ctlUserInfoView;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivFans;

  @NonNull
  public final AppCompatImageView ivLiveReserveBg;

  @NonNull
  public final ImageView ivPlayBack;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final ConstraintLayout llReplay;

  @NonNull
  public final AppCompatTextView tvReserve;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private ActivityReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attention, @NonNull AppCompatTextView atvLiveState,
      @NonNull ConstraintLayout ctlUserInfoView, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivFans, @NonNull AppCompatImageView ivLiveReserveBg,
      @NonNull ImageView ivPlayBack, @NonNull ImageView ivUserIcon,
      @NonNull LinearLayout llLiveState, @NonNull ConstraintLayout llReplay,
      @NonNull AppCompatTextView tvReserve, @NonNull TextView tvTitle,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.attention = attention;
    this.atvLiveState = atvLiveState;
    this.ctlUserInfoView = ctlUserInfoView;
    this.icBack = icBack;
    this.ivBg = ivBg;
    this.ivFans = ivFans;
    this.ivLiveReserveBg = ivLiveReserveBg;
    this.ivPlayBack = ivPlayBack;
    this.ivUserIcon = ivUserIcon;
    this.llLiveState = llLiveState;
    this.llReplay = llReplay;
    this.tvReserve = tvReserve;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the narrower ConstraintLayout type that the ViewBinding override allows, so callers
   * need no cast for layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_width and layout_height are not turned into LayoutParams;
   * whoever later adds getRoot to a container has to supply them.
   */
  @NonNull
  public static ActivityReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's root
    // rather than the parent. The parent only provides LayoutParams here, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.activity_reservation, parent, false);
    // Attaching requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityReservationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Only the first gap is reported: if both attention and tvTitle were absent, the exception
      // would name attention alone.
      id = R.id.attention;
      // findChildViewById searches the children of rootView, not rootView itself, and casts the
      // match to the declared type. A view of another class under this ID fails here with
      // ClassCastException instead of the missing-ID error.
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.atvLiveState;
      AppCompatTextView atvLiveState = ViewBindings.findChildViewById(rootView, id);
      if (atvLiveState == null) {
        break missingId;
      }

      id = R.id.ctlUserInfoView;
      ConstraintLayout ctlUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ctlUserInfoView == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFans;
      AppCompatImageView ivFans = ViewBindings.findChildViewById(rootView, id);
      if (ivFans == null) {
        break missingId;
      }

      id = R.id.ivLiveReserveBg;
      AppCompatImageView ivLiveReserveBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveReserveBg == null) {
        break missingId;
      }

      id = R.id.ivPlayBack;
      ImageView ivPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBack == null) {
        break missingId;
      }

      id = R.id.ivUserIcon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.llLiveState;
      LinearLayout llLiveState = ViewBindings.findChildViewById(rootView, id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.llReplay;
      ConstraintLayout llReplay = ViewBindings.findChildViewById(rootView, id);
      if (llReplay == null) {
        break missingId;
      }

      id = R.id.tvReserve;
      AppCompatTextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass. A root that is not a
      // ConstraintLayout but lacks a child reports the missing ID first, and otherwise throws
      // ClassCastException.
      return new ActivityReservationBinding((ConstraintLayout) rootView, attention, atvLiveState,
          ctlUserInfoView, icBack, ivBg, ivFans, ivLiveReserveBg, ivPlayBack, ivUserIcon, llLiveState,
          llReplay, tvReserve, tvTitle, tvUserName);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so a missing
    // tvUserName is reported as "Missing required view with ID: <package>:id/tvUserName" instead
    // of as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
