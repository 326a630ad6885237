/*
 * Builds three lookups once, when the class loads, from the layout/class pairs: layout id to
 * expected root tag, layout id to binding constructor, and tag back to layout id. getDataBinder
 * checks a view's tag against the first lookup, then calls the constructor from the second.
 * getLayoutId reads the third, and convertBrIdToString names the two known variable ids. A pair
 * whose layout field or class can't be resolved leaves no entry in any lookup, so every method
 * treats that layout as unknown.
 */
package com.sina.lcs.quotation;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * The data-binding mapper of this package, as the data-binding processor would generate it: it turns a layout
 * inflated from one of the DataBinding layouts below (root tagged "layout/NAME_0") into its *BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Each DataBinding layout with the binding class made for it. A layout or class not in this build is
     * left out: both are looked up by name.
     */
    private static final String[][] BINDINGS = {
            {"activity_handicap_change", "ActivityHandicapChangeBindingImpl"},
            {"activity_ke_chuang_file", "ActivityKeChuangFileBindingImpl"},
            {"activity_tdquotation_detail", "ActivityTdquotationDetailBindingImpl"},
            {"fragment_plate_fragment2", "FragmentPlateFragment2BindingImpl"},
            {"fragment_tdquotation", "FragmentTdquotationBindingImpl"},
            {"lcs_quotation_fragment_new_shape_rank_stock", "LcsQuotationFragmentNewShapeRankStockBindingImpl"},
            {"lcs_quotation_fragment_quote_hst", "LcsQuotationFragmentQuoteHstBindingImpl"},
            {"lcs_quotation_layout_quote_hgt", "LcsQuotationLayoutQuoteHgtBindingImpl"},
            {"lcs_quotation_list_detail_fragment", "LcsQuotationListDetailFragmentBindingImpl"},
            {"lcs_quotation_list_fragment", "LcsQuotationListFragmentBindingImpl"},
            {"lcs_quotation_single_stock_recyclerview", "LcsQuotationSingleStockRecyclerviewBindingImpl"},
            {"quote_fragment_funds_list", "QuoteFragmentFundsListBindingImpl"},
            {"quote_fragment_plate", "QuoteFragmentPlateBindingImpl"},
            {"quote_fragment_plate_rank", "QuoteFragmentPlateRankBindingImpl"},
            {"quote_lcs_fragment_quote", "QuoteLcsFragmentQuoteBinding"},
            {"quote_kechuang_layout", "QuoteKechuangLayoutBinding"},
            {"quotation_kechuang_dynamic_layout", "QuotationKechuangDynamicLayoutBinding"},
            {"quote_activity_in_plate_rank", "QuoteActivityInPlateRankBinding"},
            {"quote_fragment_stock_cloud_layout", "QuoteFragmentStockCloudLayoutBinding"},
            {"quote_activity_stock_rank", "QuoteActivityStockRankBinding"},
            {"quote_fragment_stockrate", "QuoteFragmentStockrateBinding"},
            {"quote_activity_stock_rank_new", "QuoteActivityStockRankNewBindingImpl"},
    };

    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();
    private static final SparseArray<Constructor<?>> IMPLS = new SparseArray<>();
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();

    static {
        // For {"fragment_tdquotation", "FragmentTdquotationBindingImpl"}, this reads
        // R.layout.fragment_tdquotation, loads
        // com.sina.lcs.quotation.databinding.FragmentTdquotationBindingImpl, and stores the tag
        // "layout/fragment_tdquotation_0" under that id.
        for (String[] binding : BINDINGS) {
            try {
                int layoutId = R.layout.class.getField(binding[0]).getInt(null);
                Constructor<?> impl = Class.forName("com.sina.lcs.quotation.databinding." + binding[1])
                        .getConstructor(DataBindingComponent.class, View.class);
                String tag = "layout/" + binding[0] + "_0";
                // The three puts run only after both lookups succeeded, so the maps stay in step:
                // a layout id has a tag exactly when IMPLS holds its constructor.
                LAYOUT_TAGS.put(layoutId, tag);
                IMPLS.put(layoutId, impl);
                TAG_TO_LAYOUT.put(tag, layoutId);
            } catch (ReflectiveOperationException e) {
                // not in this build
            }
        }
        // Only the _all and vm ids are named; convertBrIdToString returns null for any other id.
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.vm, "vm");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id with no entry gives null rather than an error, whether it is some other layout or
        // a pair that failed to resolve.
        String expected = LAYOUT_TAGS.get(layoutId);
        if (expected == null) {
            return null;
        }
        // A view without a tag, or with another layout's tag, throws here instead of being bound
        // to the wrong binding class.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        try {
            // An exception thrown inside the binding's constructor is unwrapped so the caller sees
            // its cause; any other reflection failure surfaces as IllegalStateException.
            return (ViewDataBinding) IMPLS.get(layoutId).newInstance(component, view);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of these layouts has a merge root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0.
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_KEYS.get(localId);
    }
}
