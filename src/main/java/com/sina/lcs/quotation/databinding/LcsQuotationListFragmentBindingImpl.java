/*
 * Concrete binding for the list fragment layout. Two view ids map to slots 1 and 2, and
 * mapBindings adds the root refresh layout at slot 0. The constructor casts the three slots into
 * the base fields. A lock-guarded dirty-flag word marks pending bindings: invalidateAll sets it
 * and executeBindings clears it.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.HkUsQuoteVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.view.QuoteProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public class LcsQuotationListFragmentBindingImpl extends LcsQuotationListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // refreshLayout has no entry here because it is the root and lands in slot 0.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_widget, 1);
        sViewsWithIds.put(R.id.rc, 2);
    }

    /**
     * Any nonzero value means pending. It is overwritten by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    public LcsQuotationListFragmentBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots: the two table ids plus the root.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private LcsQuotationListFragmentBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] mapBindings) {
        // progressWidget comes from slot 1, rc from slot 2 and refreshLayout from slot 0. Passing
        // 0 local fields means nothing is observed.
        super(_bindingComponent, _root, 0,
                (QuoteProgressLayout) mapBindings[1],
                (RecyclerView) mapBindings[2],
                (LcsRefreshLayout) mapBindings[0]
        );
        // Clears the tag on the root refresh layout after mapBindings has found it.
        this.refreshLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, so hasPendingBindings returns true until the next
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.vm is handled. The cast throws on a value of another type, and null clears the
        // model.
        if (BR.vm == variableId) {
            setVm((HkUsQuoteVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable HkUsQuoteVm Vm) {

        // Only stores the reference, which getVm returns.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads the model, so executing the bindings only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
}
