/*
 * Exposes the refresh layout and the list from quote_fragment_plate as public final fields and
 * holds a PlateQuoteVm for a subclass to assign. Instances come from inflate, which builds the
 * layout, or bind, which attaches to a view inflated from it. Overloads without a component
 * forward DataBindingUtil's default component to the deprecated overloads, which call into
 * ViewDataBinding.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.PlateQuoteVm;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class QuoteFragmentPlateBinding extends ViewDataBinding {
    /**
     * The refresh layout is also the layout's root view, as the concrete binding takes it from
     * slot 0.
     */
    @NonNull
    public final LcsRefreshLayout lcsRefreshLayout;
    @NonNull
    public final RecyclerView rcList;
    @Bindable
    protected PlateQuoteVm mVm;

    /**
     * Subclasses must pass the refresh layout first and the list second; each is stored as given.
     */
    protected QuoteFragmentPlateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LcsRefreshLayout lcsRefreshLayout
        , RecyclerView rcList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lcsRefreshLayout = lcsRefreshLayout;
        this.rcList = rcList;
    }

    public abstract void setVm(@Nullable PlateQuoteVm Vm);

    @Nullable
    public PlateQuoteVm getVm() {
        return mVm;
    }

    @NonNull
    public static QuoteFragmentPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the new tree is not
        // added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuoteFragmentPlateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.quote_fragment_plate and casts the binding created for that layout to
        // this type.
        return (QuoteFragmentPlateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quote_fragment_plate, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentPlateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (QuoteFragmentPlateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quote_fragment_plate, null, false, component);
    }
    @NonNull
    public static QuoteFragmentPlateBinding bind(@NonNull View view) {
        // The view must have been inflated from quote_fragment_plate for a binding of this type to
        // be returned.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentPlateBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuoteFragmentPlateBinding)bind(component, view, R.layout.quote_fragment_plate);
    }
}
