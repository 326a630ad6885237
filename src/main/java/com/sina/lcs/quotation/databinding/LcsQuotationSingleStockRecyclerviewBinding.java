/*
 * Exposes the progress layout, RecyclerView and refresh layout of the
 * lcs_quotation_single_stock_recyclerview layout as typed fields, along with a bindable
 * StockChangeVm slot. Each static inflate and bind method passes that layout id to
 * ViewDataBinding, which returns the binding registered for it. The three view fields are filled
 * by a subclass constructor before the instance reaches the caller. The model goes in through the
 * abstract setVm and comes back through getVm via mVm.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.StockChangeVm;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

public abstract class LcsQuotationSingleStockRecyclerviewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressLayout progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LcsRefreshLayout smartRefreshLayout;
    @Bindable
    protected StockChangeVm mVm;

    /**
     * The three view types differ, so passing them in the wrong order fails to compile.
     * _localFieldCount goes straight to the base class.
     */
    protected LcsQuotationSingleStockRecyclerviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                         ProgressLayout progressLayout,
                                                         RecyclerView recyclerView,
                                                         LcsRefreshLayout smartRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;

    }

    /**
     * A null argument is allowed and clears the model.
     */
    public abstract void setVm(@Nullable StockChangeVm vm);

    public StockChangeVm getVm() {
        // Returns the stored model unchanged, or null before any setVm call.
        return mVm;
    }

    @NonNull
    public static LcsQuotationSingleStockRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationSingleStockRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root. With false, root only supplies
        // layout parameters.
        return ViewDataBinding.<LcsQuotationSingleStockRecyclerviewBinding>inflateInternal(inflater, R.layout.lcs_quotation_single_stock_recyclerview, root, attachToRoot, component);
    }

    @NonNull
    public static LcsQuotationSingleStockRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationSingleStockRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the view is returned detached and the XML root's
        // layout parameters are not applied.
        return ViewDataBinding.<LcsQuotationSingleStockRecyclerviewBinding>inflateInternal(inflater, R.layout.lcs_quotation_single_stock_recyclerview, null, false, component);
    }

    public static LcsQuotationSingleStockRecyclerviewBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #bind(View)}.
     */
    @Deprecated
    public static LcsQuotationSingleStockRecyclerviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding resolved for this view and layout id is of this type.
        return (LcsQuotationSingleStockRecyclerviewBinding) bind(component, view, R.layout.lcs_quotation_single_stock_recyclerview);
    }
}
