/*
 * Exposes the progress widget, RecyclerView and refresh layout of the lcs_quotation_list_fragment
 * layout as typed fields, together with a bindable HkUsQuoteVm slot. The static inflate and bind
 * factories all pass this one layout id to ViewDataBinding, and a subclass constructor fills the
 * three view fields. The model is written through the abstract setVm and read through getVm, both
 * using mVm.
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

import com.sina.lcs.aquote.viewmodel.HkUsQuoteVm;
import com.sina.lcs.quotation.R;
import com.sina.lcs.view.QuoteProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class LcsQuotationListFragmentBinding extends ViewDataBinding {
    /**
     * The type here is QuoteProgressLayout, unlike the ProgressLayout used by the other bindings
     * in this package. Code that treats the two the same must not rely on either type.
     */
    @NonNull
    public final QuoteProgressLayout progressWidget;
    @NonNull
    public final RecyclerView rc;
    @NonNull
    public final LcsRefreshLayout refreshLayout;
    /**
     * Null until the subclass setVm stores a model.
     */
    @Bindable
    protected HkUsQuoteVm mVm;

    /**
     * The three views have distinct types, so a wrong argument order fails to compile instead of
     * misassigning a field.
     */
    protected LcsQuotationListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              QuoteProgressLayout progressWidget,
                                              RecyclerView rc,
                                              LcsRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressWidget = progressWidget;
        this.rc = rc;
        this.refreshLayout = refreshLayout;

    }

    /**
     * The subclass supplies the body. A null argument clears the model.
     */
    public abstract void setVm(@Nullable HkUsQuoteVm vm);

    public HkUsQuoteVm getVm() {
        return mVm;
    }

    @NonNull
    public static LcsQuotationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is returned
        // unattached.
        return ViewDataBinding.<LcsQuotationListFragmentBinding>inflateInternal(inflater, R.layout.lcs_quotation_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LcsQuotationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The caller must add the root view to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent means the XML root's layout parameters are not applied.
        return ViewDataBinding.<LcsQuotationListFragmentBinding>inflateInternal(inflater, R.layout.lcs_quotation_list_fragment, null, false, component);
    }

    public static LcsQuotationListFragmentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #bind(View)}.
     */
    @Deprecated
    public static LcsQuotationListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding resolved for this view and layout id is of this type.
        return (LcsQuotationListFragmentBinding) bind(component, view, R.layout.lcs_quotation_list_fragment);
    }
}
