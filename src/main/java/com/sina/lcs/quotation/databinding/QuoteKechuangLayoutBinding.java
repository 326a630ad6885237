/*
 * Binding whose root view is itself the refresh layout. It maps that root and the list into fields
 * and stores a KcQuoteVm, which the screen can read back through getVm. mapBindings fills two
 * slots: slot 0 is the root, cast straight to LcsRefreshLayout, and slot 1 is the list from
 * sViewsWithIds. No expressions are bound, so changing the model redraws nothing.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.KcQuoteVm;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

/**
 * Binding for quote_kechuang_layout (the STAR tab): a refresh layout around the list, plus a
 * KcQuoteVm.
 */
public class QuoteKechuangLayoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only the list needs an id; the refresh layout is reached as slot 0, the root.
        sViewsWithIds.put(R.id.kc_list, 1);
    }

    @NonNull
    public final LcsRefreshLayout lcsRefreshLayout;
    @NonNull
    public final RecyclerView kcList;
    @Nullable
    protected KcQuoteVm mVm;

    public QuoteKechuangLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private QuoteKechuangLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This cast requires the layout's top-level view to be an LcsRefreshLayout; any other root
        // type throws ClassCastException.
        lcsRefreshLayout = (LcsRefreshLayout) bindings[0];
        kcList = (RecyclerView) bindings[1];
        // The field and bindings[0] are the same object, so this clears the root's tag.
        lcsRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVm(@Nullable KcQuoteVm vm) {
        mVm = vm;
    }

    @Nullable
    public KcQuoteVm getVm() {
        // Null until setVm or setVariable stores a model.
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
            setVm((KcQuoteVm) variable);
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
