/*
 * Binds the fragment_learn_annuity layout, a FrameLayout root. Its descendants include a
 * coordinator and app bar, a tab strip with a ViewPager2, a refresh layout, and three parallel
 * sets of title, notice count, service icon and SafeArea views. inflate builds the tree from the
 * resource and hands the root to bind, which resolves 24 child views in a fixed order and only
 * then constructs the holder. If any one is absent, binding ends with a NullPointerException
 * naming that ID, so an instance always has every field set.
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
import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentLearnAnnuityBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is a different view from the public rootView field,
   * which is a descendant found by ID.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ViewPager2 NSVPContainer;

  @NonNull
  public final AppBarLayout ablCoun;

  @NonNull
  public final AppCompatImageView aivTabBg;

  /**
   * The NoticeNum, Service, safe and title fields come in three numbered sets (none, 1, 2). Each
   * view is bound on its own, and all three of each set must exist in the layout.
   */
  @NonNull
  public final AppCompatTextView atvIMNoticeNum;

  @NonNull
  public final AppCompatTextView atvIMNoticeNum1;

  @NonNull
  public final AppCompatTextView atvIMNoticeNum2;

  @NonNull
  public final AppCompatImageView atvService;

  @NonNull
  public final AppCompatImageView atvService1;

  @NonNull
  public final AppCompatImageView atvService2;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clTop2;

  @NonNull
  public final CoordinatorLayout colCoun;

  @NonNull
  public final CollapsingToolbarLayout ctlCoun;

  @NonNull
  public final ConstraintLayout flTab;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * Found under R.id.rootView among the root's descendants, so it never refers to the root itself.
   * Code that wants the outermost view must use getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final SafeArea safe1;

  @NonNull
  public final SafeArea safe2;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final TabLayout tlContainer;

  /**
   * Private so that instances come only from bind, after every argument has been found. The
   * argument order must match the call in bind: swapping two views of the same type, such as title
   * and title1, would compile but bind the wrong widgets.
   */
  private FragmentLearnAnnuityBinding(@NonNull FrameLayout rootLayout,
      @NonNull ViewPager2 NSVPContainer, @NonNull AppBarLayout ablCoun,
      @NonNull AppCompatImageView aivTabBg, @NonNull AppCompatTextView atvIMNoticeNum,
      @NonNull AppCompatTextView atvIMNoticeNum1, @NonNull AppCompatTextView atvIMNoticeNum2,
      @NonNull AppCompatImageView atvService, @NonNull AppCompatImageView atvService1,
      @NonNull AppCompatImageView atvService2, @NonNull ConstraintLayout clTop,
      @NonNull ConstraintLayout clTop2, @NonNull CoordinatorLayout colCoun,
      @NonNull CollapsingToolbarLayout ctlCoun, @NonNull ConstraintLayout flTab,
      @NonNull LinearLayout llHeader, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull FrameLayout rootView, @NonNull SafeArea safe, @NonNull SafeArea safe1,
      @NonNull SafeArea safe2, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView title2,
      @NonNull TabLayout tlContainer) {
    this.rootLayout = rootLayout;
    this.NSVPContainer = NSVPContainer;
    this.ablCoun = ablCoun;
    this.aivTabBg = aivTabBg;
    this.atvIMNoticeNum = atvIMNoticeNum;
    this.atvIMNoticeNum1 = atvIMNoticeNum1;
    this.atvIMNoticeNum2 = atvIMNoticeNum2;
    this.atvService = atvService;
    this.atvService1 = atvService1;
    this.atvService2 = atvService2;
    this.clTop = clTop;
    this.clTop2 = clTop2;
    this.colCoun = colCoun;
    this.ctlCoun = ctlCoun;
    this.flTab = flTab;
    this.llHeader = llHeader;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.safe = safe;
    this.safe1 = safe1;
    this.safe2 = safe2;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.tlContainer = tlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for the three-argument form with no parent, so the root gets no parent-derived layout
   * params and is not attached.
   */
  @NonNull
  public static FragmentLearnAnnuityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnAnnuityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets layout params be resolved against parent,
    // leaving the single addView below to do the attaching. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_learn_annuity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnAnnuityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so breaking out of this labeled block leaves id
    // set to the first missing child, and all later lookups are skipped.
    missingId: {
      // Lookups follow the constructor's parameter order, and that order decides which ID is
      // reported when several are missing. For example, with both ablCoun and tlContainer absent,
      // the message names ablCoun.
      id = R.id.NSVPContainer;
      ViewPager2 NSVPContainer = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer == null) {
        break missingId;
      }

      id = R.id.ablCoun;
      AppBarLayout ablCoun = ViewBindings.findChildViewById(rootView, id);
      if (ablCoun == null) {
        break missingId;
      }

      id = R.id.aivTabBg;
      AppCompatImageView aivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (aivTabBg == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNum;
      AppCompatTextView atvIMNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNum1;
      AppCompatTextView atvIMNoticeNum1 = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum1 == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNum2;
      AppCompatTextView atvIMNoticeNum2 = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum2 == null) {
        break missingId;
      }

      id = R.id.atvService;
      AppCompatImageView atvService = ViewBindings.findChildViewById(rootView, id);
      if (atvService == null) {
        break missingId;
      }

      id = R.id.atvService1;
      AppCompatImageView atvService1 = ViewBindings.findChildViewById(rootView, id);
      if (atvService1 == null) {
        break missingId;
      }

      id = R.id.atvService2;
      AppCompatImageView atvService2 = ViewBindings.findChildViewById(rootView, id);
      if (atvService2 == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clTop2;
      ConstraintLayout clTop2 = ViewBindings.findChildViewById(rootView, id);
      if (clTop2 == null) {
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

      // findChildViewById searches only below the passed root, so this matches a descendant with
      // the ID rootView, not the root. The local is named rootViewLayout because Java forbids a
      // local reusing the parameter name rootView.
      id = R.id.rootView;
      FrameLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.safe1;
      SafeArea safe1 = ViewBindings.findChildViewById(rootView, id);
      if (safe1 == null) {
        break missingId;
      }

      id = R.id.safe2;
      SafeArea safe2 = ViewBindings.findChildViewById(rootView, id);
      if (safe2 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tlContainer;
      TabLayout tlContainer = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer == null) {
        break missingId;
      }

      // The first argument is the root cast to FrameLayout, which throws ClassCastException if the
      // layout's root is another type. rootViewLayout fills the public rootView field.
      return new FragmentLearnAnnuityBinding((FrameLayout) rootView, NSVPContainer, ablCoun,
          aivTabBg, atvIMNoticeNum, atvIMNoticeNum1, atvIMNoticeNum2, atvService, atvService1,
          atvService2, clTop, clTop2, colCoun, ctlCoun, flTab, llHeader, refreshLayout,
          rootViewLayout, safe, safe1, safe2, title, title1, title2, tlContainer);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
