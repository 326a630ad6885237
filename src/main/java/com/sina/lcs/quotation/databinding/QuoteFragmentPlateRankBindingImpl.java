/*
 * Fills QuoteFragmentPlateRankBinding's five view fields from a 6-slot array built by mapBindings
 * and stores a PlateRankVm. The private constructor casts slots in the base parameter order, keeps
 * the LinearLayout root from slot 0, tags it and calls invalidateAll. No view reads the vm, so the
 * rebind that follows only clears mDirtyFlags. The flags are the only mutable state and are
 * guarded by this object's lock.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;

public class QuoteFragmentPlateRankBindingImpl extends QuoteFragmentPlateRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 1 to 5 and the root takes slot 0; these numbers must match the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.tv_rank_name, 1);
        sViewsWithIds.put(R.id.tv_profit, 2);
        sViewsWithIds.put(R.id.progress_widget, 3);
        sViewsWithIds.put(R.id.swipe_container_view, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public QuoteFragmentPlateRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuoteFragmentPlateRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base parameter order, not slot order: progressWidget is slot 3 and
        // tvRankName is slot 1.
        super(bindingComponent, root, 0
            , (com.sina.licaishi.commonuilib.view.ProgressLayout) bindings[3]
            , (com.sina.lcs.baseui.dx_recyclerview.FcRecycleView) bindings[5]
            , (com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root has no base field, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit 0x2 is used.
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
            setVm((com.sina.lcs.aquote.viewmodel.PlateRankVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sina.lcs.aquote.viewmodel.PlateRankVm Vm) {
        // Stores the vm without setting a dirty bit, so no rebind follows.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags ends the pending rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
