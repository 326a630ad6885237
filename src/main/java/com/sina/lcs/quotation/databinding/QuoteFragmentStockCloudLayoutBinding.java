/*
 * Binding that maps sixteen views of the cloud-map screen by id into public fields and stores a
 * StockCloudPlateVm, with no binding expressions. mapBindings fills seventeen slots, slot 0 being
 * the root. The private constructor casts slots 1 to 16 in the same order sViewsWithIds registers
 * them. The three filter groups each come as a layout, a title and an arrow in consecutive slots:
 * 2 to 4, 5 to 7 and 8 to 10. setVm and setVariable only store the model, and invalidateAll,
 * hasPendingBindings and executeBindings do no binding work.
 */
package com.sina.lcs.quotation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.aquote.viewmodel.StockCloudPlateVm;
import com.sina.lcs.aquote.widgets.TreeMapLegendView;
import com.sina.lcs.quotation.BR;
import com.sina.lcs.quotation.R;
import com.sina.licaishi.commonuilib.view.ProgressLayout;

/**
 * Binding for quote_fragment_stock_cloud_layout (a cloud map of plates or of one plate's stocks):
 * the filter bar (span, value shown, count), the map, its legend, plus a StockCloudPlateVm.
 */
public class QuoteFragmentStockCloudLayoutBinding extends ViewDataBinding {
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id's slot is its position in this list. Inserting an id means renumbering every
        // later put and cast and raising the 17 in the public constructor.
        sViewsWithIds.put(R.id.tab_bar, 1);
        sViewsWithIds.put(R.id.time_layout, 2);
        sViewsWithIds.put(R.id.time_title, 3);
        sViewsWithIds.put(R.id.time_arrow, 4);
        sViewsWithIds.put(R.id.percent_layout, 5);
        sViewsWithIds.put(R.id.percent_title, 6);
        sViewsWithIds.put(R.id.percent_arrow, 7);
        sViewsWithIds.put(R.id.count_layout, 8);
        sViewsWithIds.put(R.id.count_title, 9);
        sViewsWithIds.put(R.id.count_arrow, 10);
        sViewsWithIds.put(R.id.progress_widget, 11);
        sViewsWithIds.put(R.id.treemap_container, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
        sViewsWithIds.put(R.id.legee_desc, 14);
        sViewsWithIds.put(R.id.legend, 15);
        sViewsWithIds.put(R.id.popublackbg, 16);
    }

    @NonNull
    public final LinearLayout tabBar;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final TextView timeTitle;
    @NonNull
    public final ImageView timeArrow;
    @NonNull
    public final LinearLayout percentLayout;
    @NonNull
    public final TextView percentTitle;
    @NonNull
    public final ImageView percentArrow;
    @NonNull
    public final LinearLayout countLayout;
    @NonNull
    public final TextView countTitle;
    @NonNull
    public final ImageView countArrow;
    @NonNull
    public final ProgressLayout progressWidget;
    @NonNull
    public final FrameLayout treemapContainer;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView legeeDesc;
    @NonNull
    public final TreeMapLegendView legend;
    @NonNull
    public final View popublackbg;
    @Nullable
    protected StockCloudPlateVm mVm;

    public QuoteFragmentStockCloudLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus sixteen ids, so the highest slot, 16, fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private QuoteFragmentStockCloudLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        tabBar = (LinearLayout) bindings[1];
        timeLayout = (LinearLayout) bindings[2];
        timeTitle = (TextView) bindings[3];
        timeArrow = (ImageView) bindings[4];
        percentLayout = (LinearLayout) bindings[5];
        percentTitle = (TextView) bindings[6];
        percentArrow = (ImageView) bindings[7];
        countLayout = (LinearLayout) bindings[8];
        countTitle = (TextView) bindings[9];
        countArrow = (ImageView) bindings[10];
        progressWidget = (ProgressLayout) bindings[11];
        treemapContainer = (FrameLayout) bindings[12];
        bottomBar = (LinearLayout) bindings[13];
        legeeDesc = (TextView) bindings[14];
        // legend is cast to TreeMapLegendView; if the layout holds another view type under that
        // id, building the binding throws ClassCastException.
        legend = (TreeMapLegendView) bindings[15];
        popublackbg = (View) bindings[16];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // With no expressions, this only requests a rebind that changes nothing.
        invalidateAll();
    }

    public void setVm(@Nullable StockCloudPlateVm vm) {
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
            // Null is accepted and clears mVm; a value of the wrong type throws ClassCastException
            // here.
            setVm((StockCloudPlateVm) variable);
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
