/*
 * Gives typed access to the fifteen named child views of the activity_class_zone layout plus its
 * root, which must be a ConstraintLayout. inflate creates the tree without attaching it and
 * optionally adds it to a parent. It then calls bind, which looks up each required child by ID in
 * a fixed order. bind hands them to the private constructor once all are found, and otherwise
 * stops at the first missing one and throws with its resource name. Every field is final, so a
 * binding stays tied to the tree it was built from.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.flowlayout.TagFlowLayout;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class ActivityClassZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ViewPager2 NSVPContainer;

  @NonNull
  public final View Vbg;

  @NonNull
  public final AppBarLayout ablCoun;

  @NonNull
  public final AppCompatImageView aivPack;

  @NonNull
  public final AppCompatTextView atvService;

  @NonNull
  public final CoordinatorLayout colCoun;

  @NonNull
  public final CollapsingToolbarLayout ctlCoun;

  @NonNull
  public final ConstraintLayout flTab;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * This FrameLayout is found below the root by the ID rootView, so it is separate from getRoot(),
   * which returns the ConstraintLayout root.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final TagFlowLayout tfl;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private so every instance passes through bind's null checks first. The
   * argument order must match the call at the end of bind.
   */
  private ActivityClassZoneBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ViewPager2 NSVPContainer, @NonNull View Vbg, @NonNull AppBarLayout ablCoun,
      @NonNull AppCompatImageView aivPack, @NonNull AppCompatTextView atvService,
      @NonNull CoordinatorLayout colCoun, @NonNull CollapsingToolbarLayout ctlCoun,
      @NonNull ConstraintLayout flTab, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llHeader, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull SafeArea safe, @NonNull TagFlowLayout tfl,
      @NonNull AppCompatTextView title) {
    this.rootView_ = rootView_;
    this.NSVPContainer = NSVPContainer;
    this.Vbg = Vbg;
    this.ablCoun = ablCoun;
    this.aivPack = aivPack;
    this.atvService = atvService;
    this.colCoun = colCoun;
    this.ctlCoun = ctlCoun;
    this.flTab = flTab;
    this.ivBack = ivBack;
    this.llHeader = llHeader;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.safe = safe;
    this.tfl = tfl;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityClassZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The root view then has no parent until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflated view, not parent, is what bind receives.
    // Attaching is done separately and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_class_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassZoneBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The lookups run in declaration order and stop at the first null. For example, if
    // NSVPContainer, Vbg and ablCoun exist but aivPack does not, none of the later IDs are checked
    // and the message names R.id.aivPack.
    missingId: {
      id = R.id.NSVPContainer;
      ViewPager2 NSVPContainer = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer == null) {
        break missingId;
      }

      id = R.id.Vbg;
      View Vbg = ViewBindings.findChildViewById(rootView, id);
      if (Vbg == null) {
        break missingId;
      }

      id = R.id.ablCoun;
      AppBarLayout ablCoun = ViewBindings.findChildViewById(rootView, id);
      if (ablCoun == null) {
        break missingId;
      }

      id = R.id.aivPack;
      AppCompatImageView aivPack = ViewBindings.findChildViewById(rootView, id);
      if (aivPack == null) {
        break missingId;
      }

      id = R.id.atvService;
      AppCompatTextView atvService = ViewBindings.findChildViewById(rootView, id);
      if (atvService == null) {
        break missingId;
      }

      id = R.id.colCoun;
      CoordinatorLayout colCoun = ViewBindings.findChildViewById(rootView, id);
      if (colCoun == null) {
        break missingId;
      }

      id = R.id.ctlCoun;
      CollapsingToolbarLayout ctlCoun = ViewBindings.findChildViewById(rootView, id);
      if (ctlCoun == null) {
        break missingId;
      }

      id = R.id.flTab;
      ConstraintLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // This lookup is stored as rootViewFrame because the parameter rootView is still needed for
      // the remaining lookups.
      FrameLayout rootViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootViewFrame == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.tfl;
      TagFlowLayout tfl = ViewBindings.findChildViewById(rootView, id);
      if (tfl == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups. A wrong root type raises
      // ClassCastException only when every child was found.
      return new ActivityClassZoneBinding((ConstraintLayout) rootView, NSVPContainer, Vbg, ablCoun,
          aivPack, atvService, colCoun, ctlCoun, flTab, ivBack, llHeader, refreshLayout, rootViewFrame,
          safe, tfl, title);
    }
    // id still holds the ID from the branch that broke out, so the message always names the
    // missing view rather than the last one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
