/*
 * Gives typed access to the five views of layout fragment_tdquotation: a banner image, a linear
 * container, a refresh layout, a RecyclerView and a scroll view that observes a child. It also
 * carries one bindable TdQuoteVm. The static inflate and bind methods create instances by passing
 * this layout's id to ViewDataBinding. The concrete subclass fills the final view fields through
 * the protected constructor and implements setVm. Views are fixed once bound, and the view model
 * may be null or replaced later.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.TdQuoteVm;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.AutoScaleRoundImageView;
import com.sina.licaishi.commonuilib.view.ScrollViewObservingChildView;

public abstract class FragmentTdquotationBinding extends ViewDataBinding {
    @NonNull
    public final AutoScaleRoundImageView ivBanner;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LcsRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final ScrollViewObservingChildView sv;
    /**
     * Holds the current view model for getVm; it is written only through the subclass's setVm and
     * is null until one is set.
     */
    @Bindable
    protected TdQuoteVm mVm;

    protected FragmentTdquotationBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoScaleRoundImageView ivBanner, LinearLayout llContainer, LcsRefreshLayout refreshLayout, RecyclerView rv, ScrollViewObservingChildView sv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
        this.llContainer = llContainer;
        this.refreshLayout = refreshLayout;
        this.rv = rv;
        this.sv = sv;
    }

    /**
     * Abstract so each implementation decides the effect of a new view model; here it is only
     * stored.
     */
    public abstract void setVm(@Nullable TdQuoteVm vm);

    @Nullable
    public TdQuoteVm getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentTdquotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Resolves the default component and delegates. With attachToRoot false, root lends layout
        // parameters but does not receive the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTdquotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tdquotation, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTdquotationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTdquotationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tdquotation, null, false, component);
    }

    public static FragmentTdquotationBinding bind(@NonNull View view) {
        // Builds a binding around a view already inflated from fragment_tdquotation rather than
        // inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTdquotationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding returned for this layout id to the typed class.
        return (FragmentTdquotationBinding) bind(component, view, R.layout.fragment_tdquotation);
    }
}
