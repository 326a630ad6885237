/*
 * Concrete binding for fragment_plate_fragment2. The constructor finds the views by id, passes
 * them to the parent's fields, tags the root with this binding and requests a first rebind. One
 * long of dirty flags, guarded by synchronized(this), records whether a rebind is pending:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it. The view
 * model is stored but never read, so setting it changes no view.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.HsQuoteVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public class FragmentPlateFragment2BindingImpl extends FragmentPlateFragment2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings. Slot 0 is taken by the root
        // view, so rc_list lands in bindings[1] and heGui in bindings[2].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rc_list, 1);
        sViewsWithIds.put(R.id.heGui, 2);
    }

    public FragmentPlateFragment2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two mapped ids and sizes the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPlateFragment2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LcsRefreshLayout) bindings[0]
            , (RecyclerView) bindings[1]
            );
        // Clears the root refresh layout's existing tag before setRootTag stores this binding on
        // the root view.
        this.lcsRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set, so any nonzero value means a rebind is pending.
                // The all-ones start value is replaced here while the constructor runs.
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
        // Returns true only for BR.vm, which is routed to setVm; any other id is ignored and
        // reported as false. A non-null value of the wrong type fails the cast with a
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((HsQuoteVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable HsQuoteVm Vm) {
        // Only keeps the reference; it sets no dirty bit and sends no change notice, so a new view
        // model does not schedule a rebind.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view reads the model; afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
