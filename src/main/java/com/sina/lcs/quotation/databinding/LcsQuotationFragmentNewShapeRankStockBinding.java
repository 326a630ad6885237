/*
 * Exposes the eight views of layout lcs_quotation_fragment_new_shape_rank_stock: a description
 * header with four text views, a progress layout, a refresh layout and a list. It also holds a
 * bindable ShapeNewStockVm. The static inflate and bind methods create instances by passing this
 * layout's id to ViewDataBinding. The concrete subclass supplies every view through the protected
 * constructor and implements setVm. The root view is not among these fields; the subclass keeps it
 * privately. View references stay fixed, and the view model can be set, replaced or cleared to
 * null.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.ShapeNewStockVm;
import com.sina.lcs.baseui.dx_recyclerview.FcRecycleView;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class LcsQuotationFragmentNewShapeRankStockBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout llDescription;
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final FcRecycleView recyclerView;
    @NonNull
    public final LcsRefreshLayout swipeContainerView;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRate;
    /**
     * The view model last passed to setVm; getVm returns it and it is null before any set.
     */
    @Bindable
    protected ShapeNewStockVm mVm;

    protected LcsQuotationFragmentNewShapeRankStockBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout llDescription, ProgressLayout progressWidget, FcRecycleView recyclerView, LcsRefreshLayout swipeContainerView, TextView tvDescription, TextView tvPercent, TextView tvPrice, TextView tvRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llDescription = llDescription;
        this.progressWidget = progressWidget;
        this.recyclerView = recyclerView;
        this.swipeContainerView = swipeContainerView;
        this.tvDescription = tvDescription;
        this.tvPercent = tvPercent;
        this.tvPrice = tvPrice;
        this.tvRate = tvRate;
    }

    /**
     * Abstract so the implementation defines what storing a view model does; here it only assigns
     * the field.
     */
    public abstract void setVm(@Nullable ShapeNewStockVm vm);

    @Nullable
    public ShapeNewStockVm getVm() {
        return mVm;
    }

    @NonNull
    public static LcsQuotationFragmentNewShapeRankStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. If attachToRoot is false, root only provides layout
        // parameters for the inflated root view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcsQuotationFragmentNewShapeRankStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with this layout id, so the returned object is always
        // this binding type for the inflated views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.lcs_quotation_fragment_new_shape_rank_stock, root, attachToRoot, component);
    }

    @NonNull
    public static LcsQuotationFragmentNewShapeRankStockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root view has no parent layout parameters
        // until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcsQuotationFragmentNewShapeRankStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lcs_quotation_fragment_new_shape_rank_stock, null, false, component);
    }

    public static LcsQuotationFragmentNewShapeRankStockBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout rather than inflating another copy, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LcsQuotationFragmentNewShapeRankStockBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general binding returned for the layout id to the typed class so the view
        // fields are reachable.
        return (LcsQuotationFragmentNewShapeRankStockBinding) bind(component, view, R.layout.lcs_quotation_fragment_new_shape_rank_stock);
    }
}
