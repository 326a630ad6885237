/*
 * Exposes the progress widget, recycler view, refresh layout and two labels from
 * quote_fragment_plate_rank as public final fields, and holds a PlateRankVm for a subclass to
 * assign. Instances come from inflate, which builds the layout, or bind, which attaches to a view
 * inflated from it. Overloads without a component hand DataBindingUtil's default component to the
 * deprecated ones, which call into ViewDataBinding. Views arrive through the protected constructor
 * in a fixed order that the concrete subclass must follow.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.PlateRankVm;
import com.sina.lcs.baseui.dx_recyclerview.FcRecycleView;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class QuoteFragmentPlateRankBinding extends ViewDataBinding {
    /**
     * Fields are set once in the constructor, so callers can keep references to them for as long
     * as the binding lives.
     */
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final FcRecycleView recyclerView;
    @NonNull
    public final LcsRefreshLayout swipeContainerView;
    @NonNull
    public final TextView tvProfit;
    @NonNull
    public final TextView tvRankName;
    @Bindable
    protected PlateRankVm mVm;

    /**
     * _localFieldCount is the number of observed fields passed to ViewDataBinding, 0 from the
     * subclass. Arguments are stored as given, so their order must match the parameter list
     * exactly.
     */
    protected QuoteFragmentPlateRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressLayout progressWidget
        , FcRecycleView recyclerView
        , LcsRefreshLayout swipeContainerView
        , TextView tvProfit
        , TextView tvRankName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressWidget = progressWidget;
        this.recyclerView = recyclerView;
        this.swipeContainerView = swipeContainerView;
        this.tvProfit = tvProfit;
        this.tvRankName = tvRankName;
    }

    public abstract void setVm(@Nullable PlateRankVm Vm);

    @Nullable
    public PlateRankVm getVm() {
        return mVm;
    }

    @NonNull
    public static QuoteFragmentPlateRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root supplies only layout parameters and the new tree is not
        // attached to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuoteFragmentPlateRankBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root view's layout attributes are not turned into parent layout
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentPlateRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.quote_fragment_plate_rank and casts the binding created for that
        // layout to this type.
        return (QuoteFragmentPlateRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quote_fragment_plate_rank, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentPlateRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with no parent and no attachment.
        return (QuoteFragmentPlateRankBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quote_fragment_plate_rank, null, false, component);
    }
    @NonNull
    public static QuoteFragmentPlateRankBinding bind(@NonNull View view) {
        // The view must come from quote_fragment_plate_rank, or no binding of this type can be
        // returned.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentPlateRankBinding bind(@NonNull View view, @Nullable Object component) {
        return (QuoteFragmentPlateRankBinding)bind(component, view, R.layout.quote_fragment_plate_rank);
    }
}
