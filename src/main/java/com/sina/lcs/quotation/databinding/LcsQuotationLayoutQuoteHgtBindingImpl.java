/*
 * Concrete binding for the HGT quote layout. A static table maps nine view ids to slots 1 to 9.
 * mapBindings walks the root to fill a ten-slot array, with slot 0 holding the root itself, and
 * the private constructor hands those slots to the base class fields. A dirty-flag word, read and
 * written here only under the instance lock, records whether a rebind is pending: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.sina.lcs.aquote.viewmodel.HgtListDataVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.widget.HGTHeaderView;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.indicator.TabIndicator;

public class LcsQuotationLayoutQuoteHgtBindingImpl extends LcsQuotationLayoutQuoteHgtBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Any nonzero value means bindings are pending. It starts with all bits set, and the
     * constructor's call to invalidateAll then replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mCoordinatorLayout, 1);
        sViewsWithIds.put(R.id.appbarlayout, 2);
        sViewsWithIds.put(R.id.line1, 3);
        sViewsWithIds.put(R.id.hgtView, 4);
        sViewsWithIds.put(R.id.sgtView, 5);
        sViewsWithIds.put(R.id.ggthView, 6);
        sViewsWithIds.put(R.id.ggtsView, 7);
        sViewsWithIds.put(R.id.mIndicator, 8);
        sViewsWithIds.put(R.id.mViewPager, 9);
    }

    public LcsQuotationLayoutQuoteHgtBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The count of 10 must equal the highest slot in sViewsWithIds plus one (9 + 1), or the
        // array will be too short for the slot reads in the private constructor.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 10, sIncludes, sViewsWithIds));
    }


    private LcsQuotationLayoutQuoteHgtBindingImpl(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, @NonNull Object[] mapBindings) {
        // Slot numbers come from the static table, so ggthView, the second view argument, reads
        // mapBindings[6]. The root is a ProgressLayout at slot 0 and becomes progressWidget.
        // Passing 0 local fields means no observable is watched.
        super(_bindingComponent, _root, 0,
                (AppBarLayout) mapBindings[2],
                (HGTHeaderView) mapBindings[6],
                (HGTHeaderView) mapBindings[7],
                (HGTHeaderView) mapBindings[4],
                (LinearLayout) mapBindings[3],
                (CoordinatorLayout) mapBindings[1],
                (TabIndicator) mapBindings[8],
                (ViewPager) mapBindings[9],
                (ProgressLayout) mapBindings[0],
                (HGTHeaderView) mapBindings[5]
        );
        // Clears the tag on the root, which has no entry in sViewsWithIds and was found at slot 0
        // instead.
        this.progressWidget.setTag(null);


        // Attaches this binding to the root view, so later binding lookups on that view can find
        // this instance.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2. Any nonzero value makes hasPendingBindings return true until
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
        // Only BR.vm is handled, and every other id returns false. A non-null value of another
        // type makes the cast throw ClassCastException, while null passes through and clears the
        // model.
        if (BR.vm == variableId) {
            setVm((HgtListDataVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable HgtListDataVm Vm) {

        // Only stores the reference. getVm in the base class returns it unchanged.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered, so no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view reads the model, so executing the bindings only clears the flags, which ends
            // the pending state.
            mDirtyFlags = 0;
        }
    }
}
