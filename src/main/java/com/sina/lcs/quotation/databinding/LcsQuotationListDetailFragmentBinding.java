/*
 * Holds typed references to the title bar, back and search icons, title text, list head wrapper,
 * progress widget, refresh layout and RecyclerView of the lcs_quotation_list_detail_fragment
 * layout. It also has a bindable FhsQuoteListDetailVm slot. Each static inflate and bind method
 * resolves to that one layout id, and a subclass constructor supplies every view before the
 * instance is returned. The model goes in through the abstract setVm and comes out through getVm,
 * both using the protected mVm field.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.aquote.viewmodel.FhsQuoteListDetailVm;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.widget.OpticalStockListHeadWrap;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;

public abstract class LcsQuotationListDetailFragmentBinding extends ViewDataBinding {
    /**
     * icBack and icSearch are both ImageView, so swapping their constructor arguments would
     * compile and cross the two icons. The subclass reads them from slots 2 and 4.
     */
    @NonNull
    public final ImageView icBack;
    @NonNull
    public final ImageView icSearch;
    @NonNull
    public final TextView lcsTitle;
    @NonNull
    public final OpticalStockListHeadWrap oshw;
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final RecyclerView rc;
    @NonNull
    public final LcsRefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout titleBar;
    /**
     * Stays null until the subclass setVm stores a model. It is protected so only the class
     * hierarchy can write it.
     */
    @Bindable
    protected FhsQuoteListDetailVm mVm;

    /**
     * The eight view arguments come in alphabetical field order, and a caller must keep that order
     * because two of them share a type. _localFieldCount goes straight to the base class.
     */
    protected LcsQuotationListDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    ImageView icBack,
                                                    ImageView icSearch,
                                                    TextView lcsTitle,
                                                    OpticalStockListHeadWrap oshw,
                                                    ProgressLayout progressWidget,
                                                    RecyclerView rc,
                                                    LcsRefreshLayout refreshLayout,
                                                    RelativeLayout titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icBack = icBack;
        this.icSearch = icSearch;
        this.lcsTitle = lcsTitle;
        this.oshw = oshw;
        this.progressWidget = progressWidget;
        this.rc = rc;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;

    }

    /**
     * The subclass supplies the body. A null argument clears the model.
     */
    public abstract void setVm(@Nullable FhsQuoteListDetailVm vm);

    public FhsQuoteListDetailVm getVm() {
        // Returns the stored model as is, and null before any setVm call.
        return mVm;
    }

    @NonNull
    public static LcsQuotationListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which may be null when none has been
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot pass straight through. With attachToRoot false, the returned root
        // is not added to root.
        return ViewDataBinding.<LcsQuotationListDetailFragmentBinding>inflateInternal(inflater, R.layout.lcs_quotation_list_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LcsQuotationListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached. The caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #inflate(LayoutInflater)}.
     */
    @NonNull
    @Deprecated
    public static LcsQuotationListDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the XML root's layout parameters are not applied to
        // the returned view.
        return ViewDataBinding.<LcsQuotationListDetailFragmentBinding>inflateInternal(inflater, R.layout.lcs_quotation_list_detail_fragment, null, false, component);
    }

    public static LcsQuotationListDetailFragmentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object.
     *
     * @deprecated use {@link #bind(View)}.
     */
    @Deprecated
    public static LcsQuotationListDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding resolved for this view and layout id is of this type.
        return (LcsQuotationListDetailFragmentBinding) bind(component, view, R.layout.lcs_quotation_list_detail_fragment);
    }
}
