/*
 * Concrete binding for activity_tdquotation_detail: mapBindings fills a 21-slot array, the views
 * are cast for the parent constructor, and the two ViewStub slots are wrapped in ViewStubProxy
 * objects linked back to this binding. A dirty-flag field marks a pending rebind. executeBindings
 * clears it and then runs the nested binding of each stub that is already inflated, because the
 * layout's own views get no values. setVm only stores the view model.
 */
package com.sina.lcs.quotation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;

public class ActivityTdquotationDetailBindingImpl extends ActivityTdquotationDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 20 come from these ids, and slot 0 is the RelativeLayout root, which gives
        // the size of 21 below; slots 18 and 19 hold the ViewStubs themselves.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title_name, 2);
        sViewsWithIds.put(R.id.tv_sub_title, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.sv, 5);
        sViewsWithIds.put(R.id.pankou_container, 6);
        sViewsWithIds.put(R.id.fl_td_chart_fragment_container, 7);
        sViewsWithIds.put(R.id.tv_jump_route, 8);
        sViewsWithIds.put(R.id.ll_td_trade_container, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
        sViewsWithIds.put(R.id.rl_add_to_collections_list, 11);
        sViewsWithIds.put(R.id.tv_add, 12);
        sViewsWithIds.put(R.id.rl_duokong, 13);
        sViewsWithIds.put(R.id.iv_duokong, 14);
        sViewsWithIds.put(R.id.iv_duokong_vip, 15);
        sViewsWithIds.put(R.id.rl_open_account, 16);
        sViewsWithIds.put(R.id.tv_open_account, 17);
        sViewsWithIds.put(R.id.vs_duokong_tips, 18);
        sViewsWithIds.put(R.id.vs_float_adv, 19);
        sViewsWithIds.put(R.id.v_frame, 20);
    }

    public ActivityTdquotationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example R.id.vs_float_adv maps to 19, so bindings[19] is the ViewStub wrapped into
        // vsFloatAdv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityTdquotationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 goes to the parent as the rootView field instead of a private field,
        // so the tag is cleared through rootView below.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (com.sina.licaishi.commonuilib.view.NumberTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[20]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[18])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            );
        // Clears the tag that mapBindings used to find the root; setRootTag below then attaches
        // this binding to it.
        this.rootView.setTag(null);
        // The proxy uses the containing binding when its stub inflates, binding the inflated
        // content with this binding's component.
        this.vsDuokongTips.setContainingBinding(this);
        this.vsFloatAdv.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a rebind is pending; only executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag is checked; pending work inside inflated stub bindings
            // is not reported here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing; a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel Vm) {
        // Stores the reference only: the flags are not set, so no rebind follows, and the view
        // model is not passed on to the stub bindings.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested bindings run, so a rebind requested while
            // they run stays pending.
            mDirtyFlags = 0;
        }
        // stubs that are not inflated yet have no binding to run
        if (vsDuokongTips.getBinding() != null) {
            // executeBindingsOn runs the inflated stub's pending bindings right away, as part of
            // this pass.
            executeBindingsOn(vsDuokongTips.getBinding());
        }
        if (vsFloatAdv.getBinding() != null) {
            executeBindingsOn(vsFloatAdv.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
