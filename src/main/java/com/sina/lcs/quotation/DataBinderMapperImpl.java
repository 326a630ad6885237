package com.sina.lcs.quotation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lcs.quotation.databinding.ActivityHandicapChangeBindingImpl;
import com.sina.lcs.quotation.databinding.ActivityKeChuangFileBindingImpl;
import com.sina.lcs.quotation.databinding.ActivityTdquotationDetailBindingImpl;
import com.sina.lcs.quotation.databinding.FragmentPlateFragment2BindingImpl;
import com.sina.lcs.quotation.databinding.FragmentTdquotationBindingImpl;
import com.sina.lcs.quotation.databinding.LcsQuotationFragmentNewShapeRankStockBindingImpl;
import com.sina.lcs.quotation.databinding.LcsQuotationFragmentQuoteHstBindingImpl;
import com.sina.lcs.quotation.databinding.LcsQuotationLayoutQuoteHgtBindingImpl;
import com.sina.lcs.quotation.databinding.LcsQuotationListDetailFragmentBindingImpl;
import com.sina.lcs.quotation.databinding.LcsQuotationListFragmentBindingImpl;
import com.sina.lcs.quotation.databinding.QuoteFragmentFundsListBindingImpl;
import com.sina.lcs.quotation.databinding.QuoteFragmentPlateBindingImpl;
import com.sina.lcs.quotation.databinding.QuoteFragmentPlateRankBindingImpl;

import java.util.HashMap;

/**
 * The data-binding mapper of this package, as the data-binding processor would generate it: it turns a layout
 * inflated from one of the DataBinding layouts below (root tagged "layout/NAME_0") into its *BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int[] LAYOUTS = {
            R.layout.activity_handicap_change,
            R.layout.activity_ke_chuang_file,
            R.layout.activity_tdquotation_detail,
            R.layout.fragment_plate_fragment2,
            R.layout.fragment_tdquotation,
            R.layout.lcs_quotation_fragment_new_shape_rank_stock,
            R.layout.lcs_quotation_fragment_quote_hst,
            R.layout.lcs_quotation_layout_quote_hgt,
            R.layout.lcs_quotation_list_detail_fragment,
            R.layout.lcs_quotation_list_fragment,
            R.layout.quote_fragment_funds_list,
            R.layout.quote_fragment_plate,
            R.layout.quote_fragment_plate_rank,
    };

    private static final String[] TAGS = {
            "layout/activity_handicap_change_0",
            "layout/activity_ke_chuang_file_0",
            "layout/activity_tdquotation_detail_0",
            "layout/fragment_plate_fragment2_0",
            "layout/fragment_tdquotation_0",
            "layout/lcs_quotation_fragment_new_shape_rank_stock_0",
            "layout/lcs_quotation_fragment_quote_hst_0",
            "layout/lcs_quotation_layout_quote_hgt_0",
            "layout/lcs_quotation_list_detail_fragment_0",
            "layout/lcs_quotation_list_fragment_0",
            "layout/quote_fragment_funds_list_0",
            "layout/quote_fragment_plate_0",
            "layout/quote_fragment_plate_rank_0",
    };

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(LAYOUTS.length);
    private static final HashMap<String, Integer> TAG_TO_LAYOUT = new HashMap<>();
    private static final SparseArray<String> BR_KEYS = new SparseArray<>();

    static {
        for (int i = 0; i < LAYOUTS.length; i++) {
            INTERNAL_LAYOUT_ID_LOOKUP.put(LAYOUTS[i], i + 1);
            TAG_TO_LAYOUT.put(TAGS[i], LAYOUTS[i]);
        }
        BR_KEYS.put(BR._all, "_all");
        BR_KEYS.put(BR.vm, "vm");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId == 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAGS[localizedLayoutId - 1].equals(tag)) {
            throw new IllegalArgumentException("The tag for " + TAGS[localizedLayoutId - 1] + " is invalid. Received: " + tag);
        }
        switch (localizedLayoutId) {
            case 1: return new ActivityHandicapChangeBindingImpl(component, view);
            case 2: return new ActivityKeChuangFileBindingImpl(component, view);
            case 3: return new ActivityTdquotationDetailBindingImpl(component, view);
            case 4: return new FragmentPlateFragment2BindingImpl(component, view);
            case 5: return new FragmentTdquotationBindingImpl(component, view);
            case 6: return new LcsQuotationFragmentNewShapeRankStockBindingImpl(component, view);
            case 7: return new LcsQuotationFragmentQuoteHstBindingImpl(component, view);
            case 8: return new LcsQuotationLayoutQuoteHgtBindingImpl(component, view);
            case 9: return new LcsQuotationListDetailFragmentBindingImpl(component, view);
            case 10: return new LcsQuotationListFragmentBindingImpl(component, view);
            case 11: return new QuoteFragmentFundsListBindingImpl(component, view);
            case 12: return new QuoteFragmentPlateBindingImpl(component, view);
            default: return new QuoteFragmentPlateRankBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // none of these layouts has a merge root
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : TAG_TO_LAYOUT.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return BR_KEYS.get(localId);
    }
}
