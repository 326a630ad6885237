/*
 * Binding that holds only a PlateRankVm. It maps no views, never marks itself dirty and has
 * nothing to execute, so setVm and setVariable merely store the model for subclasses or the screen
 * to read.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.PlateRankVm;
import com.sina.lcs.quotation.BR;

/**
 * Binding for quote_activity_in_plate_rank (stocks of one plate): only the PlateRankVm; the screen
 * finds its views by id.
 */
public class QuoteActivityInPlateRankBinding extends ViewDataBinding {
    @Nullable
    protected PlateRankVm mVm;

    public QuoteActivityInPlateRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No mapBindings call: with no ids to look up, only the root is untagged and registered so
        // the binding can be found from it.
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    public void setVm(@Nullable PlateRankVm vm) {
        mVm = vm;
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
            // Null passes the cast and clears the model; a value of another type throws
            // ClassCastException.
            setVm((PlateRankVm) variable);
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
