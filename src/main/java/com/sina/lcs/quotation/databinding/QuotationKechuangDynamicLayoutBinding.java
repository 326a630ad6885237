/*
 * Binding that maps the layout's root and one list view into fields, stores a KeChuangQuoteVm, and
 * applies no expressions. The public constructor runs mapBindings with two slots. The private one
 * casts slot 0 to the progress layout and slot 1 to the paged list. invalidateAll only requests a
 * rebind and hasPendingBindings always answers false, so executeBindings has nothing to do. getVm
 * returns whatever setVm or setVariable last stored.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.KeChuangQuoteVm;
import com.sina.lcs.baseui.recycleview.LoadMoreRecycleView;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

/**
 * Binding for quotation_kechuang_dynamic_layout (the STAR listing-progress list): the progress
 * layout at its root around the paged list, plus a KeChuangQuoteVm.
 */
public class QuotationKechuangDynamicLayoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Index 1 is the slot mapBindings fills for this id; slot 0 is the root.
        sViewsWithIds.put(R.id.quotation_recycler_kecheng_dynamic, 1);
    }

    @NonNull
    public final ProgressLayout progress;
    @NonNull
    public final LoadMoreRecycleView quotationKechengDynamicRecycler;
    @Nullable
    protected KeChuangQuoteVm mVm;

    public QuotationKechuangDynamicLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root slot plus the one id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private QuotationKechuangDynamicLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        progress = (ProgressLayout) bindings[0];
        quotationKechengDynamicRecycler = (LoadMoreRecycleView) bindings[1];
        // Clears the tag the root carried for mapBindings once the views are mapped.
        progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVm(@Nullable KeChuangQuoteVm vm) {
        mVm = vm;
    }

    @Nullable
    public KeChuangQuoteVm getVm() {
        return mVm;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            // A null variable passes the cast and clears mVm; any other type throws
            // ClassCastException.
            setVm((KeChuangQuoteVm) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
