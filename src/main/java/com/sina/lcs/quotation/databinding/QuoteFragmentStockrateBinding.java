/*
 * Binding that maps the third column's title and the list by id, stores a StockRateVm, and applies
 * no expressions. The public constructor asks mapBindings for three slots. The private one reads
 * slot 1 as the title and slot 2 as the list before registering the root. Everything after
 * construction either stores the model or reports that there is no pending work.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.StockRateVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;

/**
 * Binding for quote_fragment_stockrate (one list of yesterday's limit-up stocks): the third
 * column's title and the list, plus a StockRateVm.
 */
public class QuoteFragmentStockrateBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 and 2 must match the indexes cast in the private constructor.
        sViewsWithIds.put(R.id.tv_indicator3, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    public final TextView tvIndicator3;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected StockRateVm mVm;

    public QuoteFragmentStockrateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private QuoteFragmentStockrateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tvIndicator3 = (TextView) bindings[1];
        // Slot 0, the root, is not kept in a field; it is used only to clear its tag below.
        recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVm(@Nullable StockRateVm vm) {
        mVm = vm;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because this class keeps no dirty flags at all.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((StockRateVm) variable);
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
