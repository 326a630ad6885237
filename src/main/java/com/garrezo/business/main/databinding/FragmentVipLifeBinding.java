/*
 * Binds the VIP life fragment layout, a ConstraintLayout root containing a refresh layout, a
 * NestedScrollView, an AutoScrollViewPager, an indicator, a horizontal frame layout, two text
 * views, a RecyclerView and a FrameLayout. inflate produces the tree and passes it to bind. bind
 * resolves nine children by id and returns a holder, or throws NullPointerException naming the
 * first id not found.
 */
package com.garrezo.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrezo.business.main.R;
import com.garrezo.insuarce.ui.AutoScrollViewPager;
import com.garrezo.insuarce.ui.FacegooIndicator;
import com.garrezo.insuarce.ui.view.DefaultHorizontalFrameLayout;
import com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout;

public final class FragmentVipLifeBinding implements ViewBinding {
  /**
   * Root for getRoot; the trailing underscore keeps it apart from the public rootView field, which
   * is a FrameLayout child.
   */
  private final ConstraintLayout rootView_;

  public final AppCompatTextView atvCommoditiesInfo;

  public final AppCompatTextView atvPointCenter;

  public final AutoScrollViewPager banner;

  public final DefaultHorizontalFrameLayout dflBanner;

  public final FacegooIndicator indicator;

  /**
   * Found by id below the root, so here it is a separate object from rootView_.
   */
  public final DefaultRefreshLayout refreshLayout;

  /**
   * Child FrameLayout with the id rootView, filled from the local rootView1 in bind.
   */
  public final FrameLayout rootView;

  public final RecyclerView rvCommodityBrief;

  public final NestedScrollView scrollView;

  private FragmentVipLifeBinding(ConstraintLayout rootView_, AppCompatTextView atvCommoditiesInfo,
      AppCompatTextView atvPointCenter, AutoScrollViewPager banner,
      DefaultHorizontalFrameLayout dflBanner, FacegooIndicator indicator,
      DefaultRefreshLayout refreshLayout, FrameLayout rootView, RecyclerView rvCommodityBrief,
      NestedScrollView scrollView) {
    this.rootView_ = rootView_;
    this.atvCommoditiesInfo = atvCommoditiesInfo;
    this.atvPointCenter = atvPointCenter;
    this.banner = banner;
    this.dflBanner = dflBanner;
    this.indicator = indicator;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvCommodityBrief = rvCommodityBrief;
    this.scrollView = scrollView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  public static FragmentVipLifeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVipLifeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the ConstraintLayout root, which bind then
    // casts; attaching, if requested, follows by hand.
    View root = inflater.inflate(R.layout.fragment_vip_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVipLifeBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the shared throw, skipping the constructor, so
    // no instance exists with a null field.
    missingId: {
      id = R.id.atvCommoditiesInfo;
      AppCompatTextView atvCommoditiesInfo = ViewBindings.findChildViewById(rootView, id);
      if (atvCommoditiesInfo == null) {
        break missingId;
      }

      id = R.id.atvPointCenter;
      AppCompatTextView atvPointCenter = ViewBindings.findChildViewById(rootView, id);
      if (atvPointCenter == null) {
        break missingId;
      }

      id = R.id.banner;
      AutoScrollViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.dflBanner;
      DefaultHorizontalFrameLayout dflBanner = ViewBindings.findChildViewById(rootView, id);
      if (dflBanner == null) {
        break missingId;
      }

      id = R.id.indicator;
      FacegooIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      DefaultRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView1 because the parameter rootView already refers to the layout root; this is
      // the FrameLayout with the id rootView.
      FrameLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.rvCommodityBrief;
      RecyclerView rvCommodityBrief = ViewBindings.findChildViewById(rootView, id);
      if (rvCommodityBrief == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all nine children were found.
      return new FragmentVipLifeBinding((ConstraintLayout) rootView, atvCommoditiesInfo,
          atvPointCenter, banner, dflBanner, indicator, refreshLayout, rootView1, rvCommodityBrief,
          scrollView);
    }
    // If banner is absent and scrollView is also absent, the lookups stop at banner, the third
    // one, so only the banner id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
