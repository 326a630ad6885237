/*
 * Binding that looks up five views of the layout by id, stores a StrongStockRankVm, and applies no
 * expressions. The public constructor has mapBindings fill six slots, the root plus five ids. The
 * private one casts each numbered slot into its public field, so each number in sViewsWithIds and
 * the index in its cast must stay paired. Setting the vm only stores it, and views change only
 * through these fields.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.StrongStockRankVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

/**
 * Binding for quote_activity_stock_rank (five-day strong stocks): the sortable rate header, the
 * list in its refresh and progress frames, plus a StrongStockRankVm.
 */
public class QuoteActivityStockRankBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids take slots 1 to 5 in this order; if one of these ids is missing from the inflated
        // layout, its slot stays null.
        sViewsWithIds.put(R.id.tv_rate_ll, 1);
        sViewsWithIds.put(R.id.tv_rate_iv, 2);
        sViewsWithIds.put(R.id.progress_widget, 3);
        sViewsWithIds.put(R.id.swipe_container_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    @NonNull
    public final View tvRateLl;
    @NonNull
    public final ImageView tvRateIv;
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final LcsRefreshLayout swipeContainerView;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected StrongStockRankVm mVm;

    public QuoteActivityStockRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 must equal the highest slot in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuoteActivityStockRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // tvRateLl is kept as a plain View, so a view of any type with that id fits.
        tvRateLl = (View) bindings[1];
        tvRateIv = (ImageView) bindings[2];
        progressWidget = (ProgressLayout) bindings[3];
        swipeContainerView = (LcsRefreshLayout) bindings[4];
        recyclerView = (RecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Only requests a rebind, and executeBindings below has nothing to apply.
        invalidateAll();
    }

    public void setVm(@Nullable StrongStockRankVm vm) {
        mVm = vm;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((StrongStockRankVm) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
