/*
 * Fills QuoteFragmentFundsListBinding's sixteen view fields from the funds list layout and stores
 * a FundsListVm. The public constructor walks the view tree once through mapBindings, which
 * collects the views into a 17-slot array. The private constructor casts slots out of that array
 * in the order the base constructor declares its parameters, tags the root and calls
 * invalidateAll. No view reads the vm, so the rebind that follows only clears mDirtyFlags. Every
 * access to the flags happens under this object's lock.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;

public class QuoteFragmentFundsListBindingImpl extends QuoteFragmentFundsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives each id a slot from 1 to 16, with slot 0 reserved for the FrameLayout root;
        // changing a number here requires changing the matching cast below.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.mTitleLayout, 2);
        sViewsWithIds.put(R.id.funds_title_main, 3);
        sViewsWithIds.put(R.id.mHSTitle, 4);
        sViewsWithIds.put(R.id.funds_net_max_ord, 5);
        sViewsWithIds.put(R.id.funds_lspri, 6);
        sViewsWithIds.put(R.id.funds_rate, 7);
        sViewsWithIds.put(R.id.funds_net_main_in, 8);
        sViewsWithIds.put(R.id.funds_main_in, 9);
        sViewsWithIds.put(R.id.funds_main_out, 10);
        sViewsWithIds.put(R.id.progress_widget, 11);
        sViewsWithIds.put(R.id.funds_content_rl, 12);
        sViewsWithIds.put(R.id.mRvName, 13);
        sViewsWithIds.put(R.id.mHSContent, 14);
        sViewsWithIds.put(R.id.mRvContent, 15);
        sViewsWithIds.put(R.id.funds_empty_view, 16);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public QuoteFragmentFundsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the sixteen ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private QuoteFragmentFundsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base parameters: fundsContentRl comes from slot
        // 12, fundsEmptyView from 16, and header from 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.sina.lcs.aquote.widgets.LinkageContentLinearLayout) bindings[1]
            , (com.sina.lcs.aquote.widgets.LinkageHorizontalScrollView) bindings[14]
            , (com.sina.lcs.aquote.widgets.LinkageHorizontalScrollView) bindings[4]
            , (com.sina.lcs.aquote.widgets.PartialLoadRecyclerView) bindings[15]
            , (com.sina.lcs.aquote.widgets.PartialLoadRecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sina.licaishi.commonuilib.view.ProgressLayout) bindings[11]
            );
        // The FrameLayout root has no field in the base class, so it is held here from slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets.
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
            setVm((com.sina.lcs.aquote.viewmodel.FundsListVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sina.lcs.aquote.viewmodel.FundsListVm Vm) {
        // Only stores the reference; no dirty bit is set and no rebind is scheduled.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no view depends on the vm.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
