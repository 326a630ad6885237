/*
 * Gives typed access to the views with ids in the activity_tdquotation_detail layout, including
 * two deferred sections wrapped as ViewStubProxy, plus a slot for the view model. The static
 * factories inflate that layout or wrap a root that is already inflated. The overloads without a
 * component forward the library's default component to the deprecated ones, which hand the layout
 * id to ViewDataBinding. The concrete subclass builds the stub proxies and runs their nested
 * bindings once the stubs are inflated; setVm is implemented there, and getVm returns what it
 * stored.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel;

public abstract class ActivityTdquotationDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTdChartFragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDuokong;

  @NonNull
  public final ImageView ivDuokongVip;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llTdTradeContainer;

  @NonNull
  public final FrameLayout pankouContainer;

  @NonNull
  public final RelativeLayout rlAddToCollectionsList;

  @NonNull
  public final RelativeLayout rlDuokong;

  @NonNull
  public final RelativeLayout rlOpenAccount;

  /**
   * rootView is the view in slot 0 of the subclass's bindings array, which is the root passed to
   * mapBindings, not a child of it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvJumpRoute;

  @NonNull
  public final TextView tvOpenAccount;

  @NonNull
  public final NumberTextView tvSubTitle;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final View vFrame;

  /**
   * The proxy wraps a ViewStub, so the real content exists only after the stub inflates; before
   * that, the proxy's getRoot and getBinding return null.
   */
  @NonNull
  public final ViewStubProxy vsDuokongTips;

  /**
   * Deferred in the same way as vsDuokongTips; inflating one stub does not inflate the other.
   */
  @NonNull
  public final ViewStubProxy vsFloatAdv;

  /**
   * Bindable assigns the vm property its BR id, which setVariable matches on; the field is null
   * until setVm runs.
   */
  @Bindable
  protected QuotationDetailViewModel mVm;

  /**
   * Expects the subclass to have already wrapped each ViewStub in its proxy; _localFieldCount is
   * forwarded unchanged.
   */
  protected ActivityTdquotationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flTdChartFragmentContainer, ImageView ivBack,
      ImageView ivDuokong, ImageView ivDuokongVip, ImageView ivSearch, LinearLayout llBottom,
      LinearLayout llTdTradeContainer, FrameLayout pankouContainer,
      RelativeLayout rlAddToCollectionsList, RelativeLayout rlDuokong, RelativeLayout rlOpenAccount,
      RelativeLayout rootView, NestedScrollView sv, TextView tvAdd, TextView tvJumpRoute,
      TextView tvOpenAccount, NumberTextView tvSubTitle, TextView tvTitleName, View vFrame,
      ViewStubProxy vsDuokongTips, ViewStubProxy vsFloatAdv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTdChartFragmentContainer = flTdChartFragmentContainer;
    this.ivBack = ivBack;
    this.ivDuokong = ivDuokong;
    this.ivDuokongVip = ivDuokongVip;
    this.ivSearch = ivSearch;
    this.llBottom = llBottom;
    this.llTdTradeContainer = llTdTradeContainer;
    this.pankouContainer = pankouContainer;
    this.rlAddToCollectionsList = rlAddToCollectionsList;
    this.rlDuokong = rlDuokong;
    this.rlOpenAccount = rlOpenAccount;
    this.rootView = rootView;
    this.sv = sv;
    this.tvAdd = tvAdd;
    this.tvJumpRoute = tvJumpRoute;
    this.tvOpenAccount = tvOpenAccount;
    this.tvSubTitle = tvSubTitle;
    this.tvTitleName = tvTitleName;
    this.vFrame = vFrame;
    this.vsDuokongTips = vsDuokongTips;
    this.vsFloatAdv = vsFloatAdv;
  }

  public abstract void setVm(@Nullable QuotationDetailViewModel vm);

  @Nullable
  public QuotationDetailViewModel getVm() {
    return mVm;
  }

  /**
   * A null root ignores attachToRoot and leaves the layout detached.
   */
  @NonNull
  public static ActivityTdquotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTdquotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTdquotationDetailBinding>inflateInternal(inflater, R.layout.activity_tdquotation_detail, root, attachToRoot, component);
  }

  /**
   * Returns a detached layout; the caller adds getRoot() to its parent or window.
   */
  @NonNull
  public static ActivityTdquotationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityTdquotationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTdquotationDetailBinding>inflateInternal(inflater, R.layout.activity_tdquotation_detail, null, false, component);
  }

  /**
   * Works only on a root inflated from activity_tdquotation_detail, whose binding tag matches this
   * layout.
   */
  public static ActivityTdquotationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityTdquotationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityTdquotationDetailBinding)bind(component, view, R.layout.activity_tdquotation_detail);
  }
}
