/*
 * Exposes each view with an id in quote_fragment_funds_list as a public final field and holds a
 * FundsListVm for a subclass to assign. Callers get an instance from inflate, which builds the
 * view tree from the layout, or from bind, which attaches to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default component on to the deprecated
 * overloads. Views arrive through the protected constructor in a fixed parameter order, and a
 * subclass must pass them in exactly that order, or each field would hold the wrong view or fail
 * its cast.
 */
package com.sina.lcs.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.FundsListVm;
import com.sina.lcs.aquote.widgets.LinkageContentLinearLayout;
import com.sina.lcs.aquote.widgets.LinkageHorizontalScrollView;
import com.sina.lcs.aquote.widgets.PartialLoadRecyclerView;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

public abstract class QuoteFragmentFundsListBinding extends ViewDataBinding {
    /**
     * The public view fields are assigned once in the constructor and cannot be replaced, so
     * callers can hold on to them for the binding's lifetime.
     */
    @NonNull
    public final RelativeLayout fundsContentRl;
    @NonNull
    public final ImageView fundsEmptyView;
    @NonNull
    public final TextView fundsLspri;
    @NonNull
    public final TextView fundsMainIn;
    @NonNull
    public final TextView fundsMainOut;
    @NonNull
    public final TextView fundsNetMainIn;
    @NonNull
    public final TextView fundsNetMaxOrd;
    @NonNull
    public final TextView fundsRate;
    @NonNull
    public final TextView fundsTitleMain;
    @NonNull
    public final LinkageContentLinearLayout header;
    @NonNull
    public final LinkageHorizontalScrollView mHSContent;
    @NonNull
    public final LinkageHorizontalScrollView mHSTitle;
    @NonNull
    public final PartialLoadRecyclerView mRvContent;
    @NonNull
    public final PartialLoadRecyclerView mRvName;
    @NonNull
    public final LinearLayout mTitleLayout;
    @NonNull
    public final ProgressLayout progressWidget;
    @Bindable
    protected FundsListVm mVm;

    protected QuoteFragmentFundsListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout fundsContentRl
        , ImageView fundsEmptyView
        , TextView fundsLspri
        , TextView fundsMainIn
        , TextView fundsMainOut
        , TextView fundsNetMainIn
        , TextView fundsNetMaxOrd
        , TextView fundsRate
        , TextView fundsTitleMain
        , LinkageContentLinearLayout header
        , LinkageHorizontalScrollView mHSContent
        , LinkageHorizontalScrollView mHSTitle
        , PartialLoadRecyclerView mRvContent
        , PartialLoadRecyclerView mRvName
        , LinearLayout mTitleLayout
        , ProgressLayout progressWidget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fundsContentRl = fundsContentRl;
        this.fundsEmptyView = fundsEmptyView;
        this.fundsLspri = fundsLspri;
        this.fundsMainIn = fundsMainIn;
        this.fundsMainOut = fundsMainOut;
        this.fundsNetMainIn = fundsNetMainIn;
        this.fundsNetMaxOrd = fundsNetMaxOrd;
        this.fundsRate = fundsRate;
        this.fundsTitleMain = fundsTitleMain;
        this.header = header;
        this.mHSContent = mHSContent;
        this.mHSTitle = mHSTitle;
        this.mRvContent = mRvContent;
        this.mRvName = mRvName;
        this.mTitleLayout = mTitleLayout;
        this.progressWidget = progressWidget;
    }

    /**
     * Abstract so the concrete binding decides what happens on assignment beyond storing the
     * value.
     */
    public abstract void setVm(@Nullable FundsListVm Vm);

    @Nullable
    public FundsListVm getVm() {
        // Null until setVm has been called with a value.
        return mVm;
    }

    @NonNull
    public static QuoteFragmentFundsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuoteFragmentFundsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root view gets no parent-based layout
        // parameters.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentFundsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.quote_fragment_funds_list and returns the binding
        // created for that layout; the cast relies on the layout mapping to this binding type.
        return (QuoteFragmentFundsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quote_fragment_funds_list, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentFundsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above with a null parent and attachToRoot false.
        return (QuoteFragmentFundsListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.quote_fragment_funds_list, null, false, component);
    }
    @NonNull
    public static QuoteFragmentFundsListBinding bind(@NonNull View view) {
        // The view must have been inflated from quote_fragment_funds_list, or no binding of this
        // type can be produced for it.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuoteFragmentFundsListBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view from the layout id and casts it to this type.
        return (QuoteFragmentFundsListBinding)bind(component, view, R.layout.quote_fragment_funds_list);
    }
}
