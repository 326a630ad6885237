/*
 * Gives typed access to the two views of layout lcs_quotation_fragment_quote_hst, a progress
 * layout and a RecyclerView, plus one bindable FhsQuoteListVm. The static inflate and bind methods
 * create instances by passing this layout's id to ViewDataBinding. The concrete subclass supplies
 * the views through the protected constructor and implements setVm. View references do not change
 * after construction, while the view model may be null or swapped.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.FhsQuoteListVm;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

public abstract class LcsQuotationFragmentQuoteHstBinding extends ViewDataBinding {
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final RecyclerView rc;
    /**
     * Stores the view model for getVm; it is assigned by the subclass's setVm and starts as null.
     */
    @Bindable
    protected FhsQuoteListVm mVm;

    protected LcsQuotationFragmentQuoteHstBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressLayout progressWidget, RecyclerView rc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressWidget = progressWidget;
        this.rc = rc;
    }

    /**
     * Abstract so the subclass chooses what assigning a view model triggers; the implementation
     * for this layout only stores it.
     */
    public abstract void setVm(@Nullable FhsQuoteListVm vm);

    @Nullable
    public FhsQuoteListVm getVm() {
        return mVm;
    }

    @NonNull
    public static LcsQuotationFragmentQuoteHstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot false, the view is not added to
        // root, and root only gives layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcsQuotationFragmentQuoteHstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lcs_quotation_fragment_quote_hst, root, attachToRoot, component);
    }

    @NonNull
    public static LcsQuotationFragmentQuoteHstBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller places the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LcsQuotationFragmentQuoteHstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.lcs_quotation_fragment_quote_hst, null, false, component);
    }

    public static LcsQuotationFragmentQuoteHstBinding bind(@NonNull View view) {
        // Binds to a view already inflated from lcs_quotation_fragment_quote_hst instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LcsQuotationFragmentQuoteHstBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast gives callers the typed fields for the binding found or created for this layout
        // id.
        return (LcsQuotationFragmentQuoteHstBinding) bind(component, view, R.layout.lcs_quotation_fragment_quote_hst);
    }
}
