/*
 * Builds the K-line row of price-adjustment tabs and picks the current one from the stored
 * adjustment setting. The overrides give the base container its layout, one setting adapter stored
 * under INDEX_FQ, the two tabs keyed by their type strings, and the current tab.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevio.chart.R;
import com.nortevio.chart.adapter.FqIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.index.FqConfig;
import com.nortevio.chart.index.IndexFactory;

import java.util.Map;

/**
 * The price adjustment tabs of the K-line chart: forward-adjusted ("前复权") and unadjusted
 * ("不复权"), the current one read from the adjustment config.
 */
public class KlineDataTypeContainer extends AbsKlineIndexContainer {

    /**
     * The order here is the order in which the tabs are added to the row, so forward-adjusted
     * comes first.
     */
    private static final String[] DATA_TYPES = {IndexFactory.INDEX_QFQ, IndexFactory.INDEX_BFQ};

    public KlineDataTypeContainer(Context context) {
        super(context);
    }

    public KlineDataTypeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KlineDataTypeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> map) {
        FqIndexSettingAdapter fqIndexSettingAdapter = new FqIndexSettingAdapter(context);
        // The adapter reports setting changes through the listener held by the base container.
        fqIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        map.put(IndexFactory.INDEX_FQ, fqIndexSettingAdapter);
    }

    @Override
    protected void addIndexes(Map<String, IndexTab> indexTabsMap) {
        LinearLayout container = findViewById(R.id.ll_kline_index_container);
        // The row is cleared first, so a repeated call to addIndexes does not leave duplicate tabs
        // in it.
        container.removeAllViews();
        for (String type : DATA_TYPES) {
            IndexTab tab = IndexTabFactory.getIndexTab(mContext, type);
            // cached tabs may still sit in another container
            if (tab.getParent() != null) {
                ((ViewGroup) tab.getParent()).removeView(tab);
            }
            // Every tab starts unselected, and setCurrentIndex decides which one is current.
            tab.setSelected(false);
            container.addView(tab);
            indexTabsMap.put(type, tab);
        }
    }

    @Override
    protected void setCurrentIndex() {
        // Only the first value of the INDEX_FQ config is read. If it equals BFQ_VALUE, the
        // unadjusted tab is current; any other value falls back to forward-adjusted.
        boolean unadjusted = IndexFactory.getIndexConfig(IndexFactory.INDEX_FQ).getIndexValues()[0].value == FqConfig.BFQ_VALUE;
        currentIndex = indexes.get(unadjusted ? IndexFactory.INDEX_BFQ : IndexFactory.INDEX_QFQ);
    }
}
