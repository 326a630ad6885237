/*
 * Holds typed references to the views with ids in the activity_ke_chuang_file layout, plus a slot
 * for its view model, and supplies static factories that inflate that layout or bind a root that
 * already exists. The overloads without a component forward the library's default component to the
 * deprecated overloads, which pass the layout id to ViewDataBinding and return a concrete
 * subclass. setVm is left to that subclass, and getVm returns whatever it last stored.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.KeChuangFileVm;
import com.sina.lcs.baseui.recycleview.LoadMoreRecycleView;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class ActivityKeChuangFileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView divider;

  @NonNull
  public final LinearLayout emptyLl;

  /**
   * The binding sets nothing on this list or on the refresh layout; setting up adapters and
   * listeners is up to the caller.
   */
  @NonNull
  public final LoadMoreRecycleView fileRecycler;

  @NonNull
  public final Toolbar quotaKechuangToolbar;

  @NonNull
  public final LcsRefreshLayout refreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvEmptyView;

  /**
   * Bindable assigns the vm property its BR id, which setVariable matches on; the field is null
   * until a view model is set.
   */
  @Bindable
  protected KeChuangFileVm mVm;

  /**
   * The subclass supplies each view already cast to its type; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  protected ActivityKeChuangFileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, TextView divider, LinearLayout emptyLl,
      LoadMoreRecycleView fileRecycler, Toolbar quotaKechuangToolbar, LcsRefreshLayout refreshLayout,
      TextView title, TextView tvEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.divider = divider;
    this.emptyLl = emptyLl;
    this.fileRecycler = fileRecycler;
    this.quotaKechuangToolbar = quotaKechuangToolbar;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.tvEmptyView = tvEmptyView;
  }

  public abstract void setVm(@Nullable KeChuangFileVm vm);

  @Nullable
  public KeChuangFileVm getVm() {
    return mVm;
  }

  /**
   * A null root leaves the layout detached and ignores attachToRoot; otherwise attachToRoot
   * decides whether the layout is added to root.
   */
  @NonNull
  public static ActivityKeChuangFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityKeChuangFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityKeChuangFileBinding>inflateInternal(inflater, R.layout.activity_ke_chuang_file, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add getRoot() to a window or parent itself.
   */
  @NonNull
  public static ActivityKeChuangFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityKeChuangFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityKeChuangFileBinding>inflateInternal(inflater, R.layout.activity_ke_chuang_file, null, false, component);
  }

  /**
   * The view must be a root inflated from activity_ke_chuang_file, carrying that layout's binding
   * tag, or the library cannot build this binding.
   */
  public static ActivityKeChuangFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityKeChuangFileBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityKeChuangFileBinding)bind(component, view, R.layout.activity_ke_chuang_file);
  }
}
