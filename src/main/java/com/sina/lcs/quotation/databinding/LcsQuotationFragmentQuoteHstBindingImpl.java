/*
 * Concrete binding for lcs_quotation_fragment_quote_hst. The constructor collects the root and the
 * RecyclerView by id, passes them to the parent, tags the root and requests a first rebind. A
 * synchronized long of dirty flags marks pending work; executeBindings just clears it. The
 * FhsQuoteListVm passed to setVm is kept but not read, so no view depends on it.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.FhsQuoteListVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

public class LcsQuotationFragmentQuoteHstBindingImpl extends LcsQuotationFragmentQuoteHstBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only rc needs an id; it takes slot 1 because slot 0 holds the root view.
        sViewsWithIds.put(R.id.rc, 1);
    }

    public LcsQuotationFragmentQuoteHstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 sizes the bindings array: the root plus rc.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LcsQuotationFragmentQuoteHstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view in bindings[0] is the progress layout, so progressWidget is the layout's
        // top-level view.
        super(bindingComponent, root, 0
            , (ProgressLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // Clears the root progress layout's tag before setRootTag stores this binding on it.
        this.progressWidget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit in use; setting it marks a rebind as pending until
                // executeBindings clears it.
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
        // Accepts only BR.vm and forwards it to setVm; any other id returns false. A non-null
        // value of another type fails the cast with a ClassCastException.
        if (BR.vm == variableId) {
            setVm((FhsQuoteListVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable FhsQuoteListVm Vm) {
        // Plain assignment with no dirty bit or change notice, so a new view model triggers no
        // rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole rebind, because no expression in this binding writes
            // to a view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
