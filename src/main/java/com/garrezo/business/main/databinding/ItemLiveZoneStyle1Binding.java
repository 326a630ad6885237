/*
 * Binds the item_live_zone_style_1 layout, whose root is a FrameLayout, to ten required child
 * views. The inflate overloads create the tree and pass it to bind, which can also be called
 * directly on an existing tree. bind looks up each id in field order and passes the views, with
 * the root cast to FrameLayout, to the private constructor. A binding is only ever created with
 * every field non-null. Otherwise bind throws a NullPointerException naming the first missing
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.garrezo.business.main.R;

public final class ItemLiveZoneStyle1Binding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout. bind casts the root to FrameLayout only after all
   * ten child lookups succeed, so a root of another class throws ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * A child FrameLayout found under R.id.flState, distinct from the root field even though both
   * share the FrameLayout type.
   */
  @NonNull
  public final FrameLayout flState;

  @NonNull
  public final LottieAnimationView lavLiveState;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final View vTBg;

  /**
   * Private, so instances come only from bind, and each view has already passed a null check.
   */
  private ItemLiveZoneStyle1Binding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aivLiveState, @NonNull AppCompatImageView aivPic,
      @NonNull ShapeableImageView aivTeacherPic, @NonNull AppCompatTextView atvLiveState,
      @NonNull AppCompatTextView atvTeacherName, @NonNull AppCompatTextView atvTitle,
      @NonNull FrameLayout flState, @NonNull LottieAnimationView lavLiveState,
      @NonNull LinearLayout llLiveState, @NonNull View vTBg) {
    this.rootView = rootView;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveZoneStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout_ attributes on the XML root yield no LayoutParams
    // until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveZoneStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the item root rather than parent, while a
    // non-null parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_live_zone_style_1, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveZoneStyle1Binding bind(@NonNull View rootView) {
    // Each lookup that finds no view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.aivLiveState;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead.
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

      // Runs only after all ten lookups returned non-null views.
      return new ItemLiveZoneStyle1Binding((FrameLayout) rootView, aivLiveState, aivPic,
          aivTeacherPic, atvLiveState, atvTeacherName, atvTitle, flState, lavLiveState, llLiveState,
          vTBg);
    }
    // id still holds the id of the failed lookup; getResourceName gives its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
