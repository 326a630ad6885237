/*
 * Concrete binding for lcs_quotation_fragment_new_shape_rank_stock. The constructor finds eight
 * views plus the root by id, passes the eight to the parent and keeps the root LinearLayout
 * itself. It then tags the root and requests a first rebind. A long of dirty flags under
 * synchronized(this) tracks pending rebinds. executeBindings clears the flags and touches no view,
 * and the stored ShapeNewStockVm is never read, so setting it changes nothing on screen.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.ShapeNewStockVm;
import com.sina.lcs.baseui.dx_recyclerview.FcRecycleView;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public class LcsQuotationFragmentNewShapeRankStockBindingImpl extends LcsQuotationFragmentNewShapeRankStockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the ids take slots 1 to 8 in this order:
        // ll_description, tv_description, tv_price, tv_percent, tv_rate, progress_widget,
        // swipe_container_view, recycler_view.
        sViewsWithIds.put(R.id.ll_description, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.tv_price, 3);
        sViewsWithIds.put(R.id.tv_percent, 4);
        sViewsWithIds.put(R.id.tv_rate, 5);
        sViewsWithIds.put(R.id.progress_widget, 6);
        sViewsWithIds.put(R.id.swipe_container_view, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public LcsQuotationFragmentNewShapeRankStockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LcsQuotationFragmentNewShapeRankStockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, so the slots are out of sequence. For
        // example, tvPercent reads slot 4 and tvPrice slot 3, matching the order tv_price 3 and
        // tv_percent 4 in the id table.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ProgressLayout) bindings[6]
            , (FcRecycleView) bindings[8]
            , (LcsRefreshLayout) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag value used, so any nonzero state means pending. It replaces
                // the all-ones start value while the constructor runs.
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
        // Handles only BR.vm by passing it to setVm; other ids return false and change nothing. A
        // non-null argument that is not a ShapeNewStockVm throws a ClassCastException.
        if (BR.vm == variableId) {
            setVm((ShapeNewStockVm) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ShapeNewStockVm Vm) {
        // Assigns without setting a dirty bit or notifying a change, so no rebind follows a new
        // view model.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is watched, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the full rebind here, and afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
