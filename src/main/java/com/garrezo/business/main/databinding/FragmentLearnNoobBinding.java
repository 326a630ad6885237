/*
 * Inflates fragment_learn_noob, or wraps a view that is already inflated, and finds eight
 * descendants by id before it builds the binding. The constraint layout root stays private behind
 * getRoot. The inflate overloads only create the view and may attach it. bind does every lookup
 * and either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.SafeArea;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentLearnNoobBinding implements ViewBinding {
  /**
   * Given out only through getRoot; bind fills it by casting the incoming view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ViewPager2 NSVPContainer;

  @NonNull
  public final AppCompatImageView aivService;

  @NonNull
  public final AppCompatTextView atvIMNoticeNum;

  @NonNull
  public final DefaultRefreshLayout refreshLayout;

  /**
   * Holds the view found under R.id.rootView among the root's descendants. It is a separate object
   * from rootView_, the view getRoot returns, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SafeArea safe;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TabLayout tlContainer;

  private FragmentLearnNoobBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ViewPager2 NSVPContainer, @NonNull AppCompatImageView aivService,
      @NonNull AppCompatTextView atvIMNoticeNum, @NonNull DefaultRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootView, @NonNull SafeArea safe, @NonNull AppCompatTextView title,
      @NonNull TabLayout tlContainer) {
    this.rootView_ = rootView_;
    this.NSVPContainer = NSVPContainer;
    this.aivService = aivService;
    this.atvIMNoticeNum = atvIMNoticeNum;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.safe = safe;
    this.title = title;
    this.tlContainer = tlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentLearnNoobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLearnNoobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than parent, which is the
    // view bind must search and cast; attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_learn_noob, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLearnNoobBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after any break it identifies the missing view.
    int id;
    // With NSVPContainer, aivService and atvIMNoticeNum found but refreshLayout absent, the block
    // is left with id equal to R.id.refreshLayout, and the remaining four lookups are skipped.
    missingId: {
      id = R.id.NSVPContainer;
      ViewPager2 NSVPContainer = ViewBindings.findChildViewById(rootView, id);
      if (NSVPContainer == null) {
        break missingId;
      }

      id = R.id.aivService;
      AppCompatImageView aivService = ViewBindings.findChildViewById(rootView, id);
      if (aivService == null) {
        break missingId;
      }

      id = R.id.atvIMNoticeNum;
      AppCompatTextView atvIMNoticeNum = ViewBindings.findChildViewById(rootView, id);
      if (atvIMNoticeNum == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView1 because the parameter rootView already means the layout root in this
      // method.
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.safe;
      SafeArea safe = ViewBindings.findChildViewById(rootView, id);
      if (safe == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tlContainer;
      TabLayout tlContainer = ViewBindings.findChildViewById(rootView, id);
      if (tlContainer == null) {
        break missingId;
      }

      // Reached only when all eight views exist; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentLearnNoobBinding((ConstraintLayout) rootView, NSVPContainer, aivService,
          atvIMNoticeNum, refreshLayout, rootView1, safe, title, tlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
