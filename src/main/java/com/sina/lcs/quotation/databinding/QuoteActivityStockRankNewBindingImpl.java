/*
 * Connects the stock rank layout to a StockRankVm and to the views handed up to
 * QuoteActivityStockRankNewBinding. The layout has a LinearLayout root, price, percent and rate
 * labels, a progress widget, a refresh layout and a recycler view. The public constructor maps the
 * view tree into an array, and the private one passes six entries to the base, tags the root and
 * calls invalidateAll. That queues a rebind whose executeBindings only clears mDirtyFlags, because
 * no view reads the vm. mDirtyFlags is the only mutable state, and it is read and written under
 * this object's lock.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;

public class QuoteActivityStockRankNewBindingImpl extends QuoteActivityStockRankNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids take 1 to 6, and these numbers must match the indices cast in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_price, 1);
        sViewsWithIds.put(R.id.tv_percent, 2);
        sViewsWithIds.put(R.id.tv_rate, 3);
        sViewsWithIds.put(R.id.progress_widget, 4);
        sViewsWithIds.put(R.id.swipe_container_view, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public QuoteActivityStockRankNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the root in slot 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QuoteActivityStockRankNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sina.licaishi.commonuilib.view.ProgressLayout) bindings[4]
            , (com.sina.lcs.baseui.dx_recyclerview.FcRecycleView) bindings[6]
            , (com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is not a parameter of the base constructor, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2, the full-invalidation bit, is ever set in this class.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.sina.lcs.aquote.viewmodel.StockRankVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sina.lcs.aquote.viewmodel.StockRankVm Vm) {
        // Only the field is stored; no dirty bit is set and no rebind is requested, since no
        // binding expression reads the vm.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
