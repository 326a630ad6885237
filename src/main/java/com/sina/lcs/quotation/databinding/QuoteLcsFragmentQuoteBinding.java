/*
 * Binding that maps the search icon, the tab strip and the pager by id and stores a
 * QuoteActivityViewModel, which getVm returns again. The public constructor asks mapBindings for
 * four slots: the root in slot 0 and the three ids in slots 1 to 3. The private constructor casts
 * them into fields in that order. No expressions run, so any link between the tab strip and the
 * pager has to be made outside this class.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sina.lcs.aquote.viewmodel.QuoteActivityViewModel;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.indicator.MagicIndicator;

/**
 * Binding for quote_lcs_fragment_quote (the quotes home): search icon, tab strip and pager, plus a
 * QuoteActivityViewModel.
 */
public class QuoteLcsFragmentQuoteBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_circle_toolbar_search, 1);
        sViewsWithIds.put(R.id.tl_tabs, 2);
        // vp2Viewpager is read as an androidx ViewPager; the cast fails if the layout holds
        // another pager type under this id.
        sViewsWithIds.put(R.id.vp2_viewpager, 3);
    }

    @NonNull
    public final ImageView ivCircleToolbarSearch;
    @NonNull
    public final MagicIndicator tlTabs;
    @NonNull
    public final ViewPager vp2Viewpager;
    @Nullable
    protected QuoteActivityViewModel mVm;

    public QuoteLcsFragmentQuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuoteLcsFragmentQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ivCircleToolbarSearch = (ImageView) bindings[1];
        tlTabs = (MagicIndicator) bindings[2];
        vp2Viewpager = (ViewPager) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setVm(@Nullable QuoteActivityViewModel vm) {
        mVm = vm;
    }

    @Nullable
    public QuoteActivityViewModel getVm() {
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
            setVm((QuoteActivityViewModel) variable);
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
