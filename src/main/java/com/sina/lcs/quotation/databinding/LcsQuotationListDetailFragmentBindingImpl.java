/*
 * Concrete binding for the list detail fragment layout. The static table gives eight view ids the
 * slots 1 to 8. mapBindings fills a nine-slot array with the root LinearLayout at slot 0, and the
 * private constructor passes the slots to the base class and keeps the root privately. A
 * dirty-flag word, guarded by the instance lock, marks pending bindings: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.FhsQuoteListDetailVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.widget.OpticalStockListHeadWrap;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public class LcsQuotationListDetailFragmentBindingImpl extends LcsQuotationListDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set. Any nonzero value reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left out of this table because mapBindings always places the root there.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.ic_back, 2);
        sViewsWithIds.put(R.id.lcs_title, 3);
        sViewsWithIds.put(R.id.ic_search, 4);
        sViewsWithIds.put(R.id.oshw, 5);
        sViewsWithIds.put(R.id.progress_widget, 6);
        sViewsWithIds.put(R.id.refreshLayout, 7);
        sViewsWithIds.put(R.id.rc, 8);
    }

    public LcsQuotationListDetailFragmentBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Nine slots: the eight ids in the table plus the root.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }


    private LcsQuotationListDetailFragmentBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] mapBindings) {
        // The argument order follows the base constructor, while each slot follows the static
        // table. For example, refreshLayout reads slot 7 and rc reads slot 8.
        super(_bindingComponent, _root, 0,
                (ImageView) mapBindings[2],
                (ImageView) mapBindings[4],
                (TextView) mapBindings[3],
                (OpticalStockListHeadWrap) mapBindings[5],
                (ProgressLayout) mapBindings[6],
                (RecyclerView) mapBindings[8],
                (LcsRefreshLayout) mapBindings[7],
                (RelativeLayout) mapBindings[1]
        );
        // The root LinearLayout has no public field in the base class, so this class keeps it in a
        // private field.
        this.mboundView0 = (LinearLayout) mapBindings[0];
        // Clears the root's tag now that mapBindings has located the view.
        this.mboundView0.setTag(null);


        // Attaches this binding to the root, so later lookups on that view return this instance.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. Any nonzero value keeps hasPendingBindings true until
            // executeBindings runs.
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
        // Only BR.vm is accepted. A value of the wrong type makes the cast throw, and null clears
        // the model.
        if (BR.vm == variableId) {
            setVm((FhsQuoteListDetailVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable FhsQuoteListDetailVm Vm) {

        // Only stores the reference, which getVm returns.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no field change arrives to handle.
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
