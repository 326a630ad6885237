/*
 * Binds the activity_vip_upgrade layout: a ConstraintLayout root holding a ViewPager2, two image
 * views, a SafeArea and a TabLayout. bind checks five ids, throws with the first one absent, and
 * builds the instance. The public rootView field is the layout root itself, so rootView and
 * getRoot() return the same object.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;

public final class ActivityVipUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ViewPager2 NSVPContainer;

  @NonNull
  public final AppCompatImageView atvService;

  @NonNull
  public final AppCompatImageView back;

  /**
   * Same object as rootView_ and getRoot(); bind sets it from the root view rather than from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final TabLayout tlContainer;

  /**
   * rootView and rootView2 receive the same view from bind, filling rootView_ and the public
   * rootView field respectively.
   */
  private ActivityVipUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 NSVPContainer, @NonNull AppCompatImageView atvService,
      @NonNull AppCompatImageView back, @NonNull ConstraintLayout rootView2, @NonNull SafeArea safe,
      @NonNull TabLayout tlContainer) {
    this.rootView_ = rootView;
    this.NSVPContainer = NSVPContainer;
    this.atvService = atvService;
    this.back = back;
    this.rootView = rootView2;
    this.safe = safe;
    this.tlContainer = tlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vip_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.NSVPContainer;
      ViewPager2 NSVPContainer = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer == null) {
        break missingId;
      }

      id = R.id.atvService;
      AppCompatImageView atvService = ViewBindings.findChildViewById(rootView, id);
      if (atvService == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, so no missing-view error can arise for it.
      // A root that is not a ConstraintLayout throws ClassCastException here, before safe and
      // tlContainer are checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.tlContainer;
      // The lookup result is assigned to TabLayout, so a view of another class under tlContainer
      // fails with ClassCastException.
      TabLayout tlContainer = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer == null) {
        break missingId;
      }

      return new ActivityVipUpgradeBinding((ConstraintLayout) rootView, NSVPContainer, atvService,
          back, rootView2, safe, tlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
