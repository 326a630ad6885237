/*
 * Concrete binding that maps the layout's three views into slots, hands them to the parent
 * binding's constructor, and keeps a dirty flag that only invalidateAll sets and only
 * executeBindings clears. mapBindings fills an array by slot, with the root in slot 0 and the ids
 * listed in sViewsWithIds in their numbered slots. The private constructor casts those slots into
 * the parent's fields. Setting the vm only stores it, and executeBindings just resets the flag, so
 * binding never changes a view.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;

/**
 * Binding for lcs_quotation_single_stock_recyclerview, a layout with no binding expressions: it only collects the
 * views (the root is the progress layout) and keeps the model reference.
 */
public class LcsQuotationSingleStockRecyclerviewBindingImpl extends LcsQuotationSingleStockRecyclerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes cast in the private constructor; slot 0 belongs to
        // the root, so ids start at 1.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public LcsQuotationSingleStockRecyclerviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count, the root plus the two ids above, and must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LcsQuotationSingleStockRecyclerviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order (progress, list, refresh), not
        // slot order, which is why slot 2 comes before slot 1.
        super(bindingComponent, root, 0
            , (com.sina.licaishi.commonuilib.view.ProgressLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout) bindings[1]
            );
        this.progressLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it replaces the all-ones start value of
        // mDirtyFlags with 0x2, and hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((com.sina.lcs.aquote.viewmodel.StockChangeVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.sina.lcs.aquote.viewmodel.StockChangeVm Vm) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
