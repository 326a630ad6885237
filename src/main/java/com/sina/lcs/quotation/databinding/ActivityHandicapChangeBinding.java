/*
 * Exposes typed references to the views with ids in the activity_handicap_change layout, plus a
 * slot for the view model, and offers static factories that either inflate that layout or wrap a
 * root that is already inflated. The factories without a component pass the library's default
 * component to the deprecated overloads, which hand the layout id to ViewDataBinding and get a
 * concrete subclass back. That subclass implements setVm, and getVm returns whatever it last
 * stored.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sina.lcs.aquote.viewmodel.HandicapChangeVm;
import com.sina.lcs.aquote.widgets.NoScrollViewPager;
import com.sina.lcs.chart_views.PlateChartView;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

/**
 * Every view field is final and NonNull, so each id must be present in the layout; storing the
 * view model and rebinding are left to the subclass.
 */
public abstract class ActivityHandicapChangeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final PlateChartView chart;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final RecyclerView lvPlates;

  @NonNull
  public final LcsRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvUdr;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Bindable gives the vm property its BR id, the key that setVariable matches on; the field stays
   * null until a view model is set.
   */
  @Bindable
  protected HandicapChangeVm mVm;

  /**
   * Receives views the subclass has already looked up and cast; _localFieldCount, the number of
   * observable fields the binding watches, goes to ViewDataBinding unchanged.
   */
  protected ActivityHandicapChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, PlateChartView chart, CoordinatorLayout coordinator,
      View divider, View divider2, RecyclerView lvPlates, LcsRefreshLayout refreshLayout,
      TabLayout tabLayout, Toolbar toolbar, TextView tvName, TextView tvPrice, TextView tvUdr,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.chart = chart;
    this.coordinator = coordinator;
    this.divider = divider;
    this.divider2 = divider2;
    this.lvPlates = lvPlates;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvUdr = tvUdr;
    this.viewPager = viewPager;
  }

  public abstract void setVm(@Nullable HandicapChangeVm vm);

  @Nullable
  public HandicapChangeVm getVm() {
    return mVm;
  }

  /**
   * With a null root the layout stays detached whatever attachToRoot says; otherwise attachToRoot
   * decides whether the layout is added to root.
   */
  @NonNull
  public static ActivityHandicapChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHandicapChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHandicapChangeBinding>inflateInternal(inflater, R.layout.activity_handicap_change, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must place getRoot() itself,
   * for example as the activity content.
   */
  @NonNull
  public static ActivityHandicapChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHandicapChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHandicapChangeBinding>inflateInternal(inflater, R.layout.activity_handicap_change, null, false, component);
  }

  /**
   * The view must be a root inflated from activity_handicap_change, carrying that layout's binding
   * tag, or the library cannot build this binding from it.
   */
  public static ActivityHandicapChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHandicapChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ActivityHandicapChangeBinding)bind(component, view, R.layout.activity_handicap_change);
  }
}
