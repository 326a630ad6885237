/*
 * Abstract base binding that receives views already found and keeps them in public final fields,
 * leaving the lookup and setVm to a subclass. The subclass must pass the views in the parameter
 * order shown. Swapping two of the same-typed TextViews would compile and silently swap the column
 * titles.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.StockRankVm;
import com.sina.lcs.baseui.dx_recyclerview.FcRecycleView;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

/**
 * Binding for quote_activity_stock_rank_new (one stock rank list): the column titles, the list in
 * its refresh and progress frames, plus a StockRankVm.
 */
public abstract class QuoteActivityStockRankNewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final FcRecycleView recyclerView;
    @NonNull
    public final LcsRefreshLayout swipeContainerView;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRate;
    @Bindable
    protected StockRankVm mVm;

    protected QuoteActivityStockRankNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ProgressLayout progressWidget, FcRecycleView recyclerView,
                                               LcsRefreshLayout swipeContainerView, TextView tvPercent,
                                               TextView tvPrice, TextView tvRate) {
        // _localFieldCount is the number of observable fields the subclass tracks, handed straight
        // to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.progressWidget = progressWidget;
        this.recyclerView = recyclerView;
        this.swipeContainerView = swipeContainerView;
        this.tvPercent = tvPercent;
        this.tvPrice = tvPrice;
        this.tvRate = tvRate;
    }

    public abstract void setVm(@Nullable StockRankVm vm);
}
