/*
 * Exposes the three views of layout fragment_plate_fragment2 as final fields: a TextView, a
 * refresh layout and a RecyclerView. It also holds one bindable HsQuoteVm. Instances come only
 * from the static inflate and bind methods, which pass this layout's id to ViewDataBinding. The
 * concrete subclass receives the found views through the protected constructor and implements
 * setVm. The view fields never change after construction, while the view model can be replaced at
 * any time.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.HsQuoteVm;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class FragmentPlateFragment2Binding extends ViewDataBinding {
    @NonNull
    public final TextView heGui;
    @NonNull
    public final LcsRefreshLayout lcsRefreshLayout;
    @NonNull
    public final RecyclerView rcList;
    /**
     * Read through getVm and written by the subclass's setVm; stays null until a view model is
     * set.
     */
    @Bindable
    protected HsQuoteVm mVm;

    protected FragmentPlateFragment2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView heGui, LcsRefreshLayout lcsRefreshLayout, RecyclerView rcList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.heGui = heGui;
        this.lcsRefreshLayout = lcsRefreshLayout;
        this.rcList = rcList;
    }

    /**
     * Left abstract so the subclass decides what storing a view model triggers; the implementation
     * for this layout only keeps the reference.
     */
    public abstract void setVm(@Nullable HsQuoteVm vm);

    @Nullable
    public HsQuoteVm getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentPlateFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, root only supplies layout
        // parameters and the returned root view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlateFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plate_fragment2, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPlateFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root view has no parent layout
        // parameters until it is added to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPlateFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plate_fragment2, null, false, component);
    }

    public static FragmentPlateFragment2Binding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_plate_fragment2 instead of inflating a new
        // one, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPlateFragment2Binding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPlateFragment2Binding) bind(component, view, R.layout.fragment_plate_fragment2);
    }
}
