/*
 * Concrete binding for fragment_tdquotation. The constructor locates five views through the id
 * table, passes them to the parent, tags the root and requests a first rebind. A synchronized long
 * of dirty flags tracks whether a rebind is pending; executeBindings only resets it and writes
 * nothing to the views. setVm and setVariable store the TdQuoteVm, but no code here reads it, so
 * the views never change with it.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.TdQuoteVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.sina.licaishi.commonuilib.view.AutoScaleRoundImageView;
import com.sina.licaishi.commonuilib.view.ScrollViewObservingChildView;

public class FragmentTdquotationBindingImpl extends FragmentTdquotationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because bindings[0] is the root view: sv goes to 1, ll_container to 2,
        // iv_banner to 3 and rv to 4.
        sViewsWithIds.put(R.id.sv, 1);
        sViewsWithIds.put(R.id.ll_container, 2);
        sViewsWithIds.put(R.id.iv_banner, 3);
        sViewsWithIds.put(R.id.rv, 4);
    }

    public FragmentTdquotationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids in sViewsWithIds and sizes the array that mapBindings
        // fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTdquotationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not the slot numbers: banner from
        // slot 3, container 2, root refresh layout 0, rv 4, sv 1.
        super(bindingComponent, root, 0
            , (AutoScaleRoundImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LcsRefreshLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (ScrollViewObservingChildView) bindings[1]
            );
        // Clears the root refresh layout's tag before setRootTag records this binding on the root
        // view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit in use, replacing the all-ones start value, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // Only BR.vm is accepted and forwarded to setVm; other ids return false with no effect. A
        // non-null object of another type throws a ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((TdQuoteVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable TdQuoteVm Vm) {
        // Stores without marking dirty or notifying, so assigning a view model schedules no rebind
        // and updates no view.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered with the local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset is the entire rebind; with no bound expressions there is nothing to write
            // to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
