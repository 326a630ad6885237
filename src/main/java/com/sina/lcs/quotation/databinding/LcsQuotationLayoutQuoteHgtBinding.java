/*
 * Exposes the views of the lcs_quotation_layout_quote_hgt layout as typed final fields, plus one
 * bindable slot for an HgtListDataVm. Callers get an instance only through the static inflate and
 * bind factories. These all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id, so a subclass constructor has filled every view field before the caller sees
 * the object. The model is written through the abstract setVm and read back through getVm, and
 * both work on the protected mVm field.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.sina.lcs.aquote.viewmodel.HgtListDataVm;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.widget.HGTHeaderView;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.indicator.TabIndicator;

public abstract class LcsQuotationLayoutQuoteHgtBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarlayout;
    /**
     * Four fields share the HGTHeaderView type (ggthView, ggtsView, hgtView, sgtView), so swapping
     * two of their constructor arguments would still compile and would silently point a field at
     * the wrong header.
     */
    @NonNull
    public final HGTHeaderView ggthView;
    @NonNull
    public final HGTHeaderView ggtsView;
    @NonNull
    public final HGTHeaderView hgtView;
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final CoordinatorLayout mCoordinatorLayout;
    @NonNull
    public final TabIndicator mIndicator;
    @NonNull
    public final ViewPager mViewPager;
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final HGTHeaderView sgtView;
    @Bindable
    protected HgtListDataVm mVm;

    /**
     * Takes views that were already located in the inflated tree. The ten view arguments follow
     * alphabetical field order, not their order in the layout, so a caller must pass them in
     * exactly this sequence. _localFieldCount tells the base class how many observable fields it
     * must track.
     */
    protected LcsQuotationLayoutQuoteHgtBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                AppBarLayout appbarlayout,
                                                HGTHeaderView ggthView,
                                                HGTHeaderView ggtsView,
                                                HGTHeaderView hgtView,
                                                LinearLayout line1,
                                                CoordinatorLayout mCoordinatorLayout,
                                                TabIndicator mIndicator,
                                                ViewPager mViewPager,
                                                ProgressLayout progressWidget,
                                                HGTHeaderView sgtView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.ggthView = ggthView;
        this.ggtsView = ggtsView;
        this.hgtView = hgtView;
        this.line1 = line1;
        this.mCoordinatorLayout = mCoordinatorLayout;
        this.mIndicator = mIndicator;
        this.mViewPager = mViewPager;
        this.progressWidget = progressWidget;
        this.sgtView = sgtView;

    }

    /**
     * The subclass supplies the body. A null argument is allowed and clears the model.
     */
    public abstract void setVm(@Nullable HgtListDataVm vm);

    public HgtListDataVm getVm() {
        // Returns the last value given to setVm, or null if none was given.
        return mVm;
    }

    @NonNull
    public static LcsQuotationLayoutQuoteHgtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component, which is null unless one was installed
        // through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationLayoutQuoteHgtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters. A null root leaves the XML root's parameters unapplied.
        return ViewDataBinding.<LcsQuotationLayoutQuoteHgtBinding>inflateInternal(inflater, R.layout.lcs_quotation_layout_quote_hgt, root, attachToRoot, component);
    }

    @NonNull
    public static LcsQuotationLayoutQuoteHgtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationLayoutQuoteHgtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LcsQuotationLayoutQuoteHgtBinding>inflateInternal(inflater, R.layout.lcs_quotation_layout_quote_hgt, null, false, component);
    }

    public static LcsQuotationLayoutQuoteHgtBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #bind(View)}.
     */
    @Deprecated
    public static LcsQuotationLayoutQuoteHgtBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding resolved for this view and layout id is of this type.
        return (LcsQuotationLayoutQuoteHgtBinding) bind(component, view, R.layout.lcs_quotation_layout_quote_hgt);
    }
}
