/*
 * Builds the row of sub-chart indicator tabs and the settings adapters behind them.
 * addIndexSettingAdapters creates one adapter per indicator, connects each to the shared
 * indexSettingChangedListener and stores it under the indicator's name. addIndexes rebuilds the
 * visible row through addViewBySort, then maps every sub-chart indicator name to its view.
 * setCurrentIndex picks the selected tab from that map. setCurrentIndex reads llIndexContainer,
 * which only addViewBySort assigns, so addIndexes must run before it.
 */
package com.nortevio.chart.widget.indexTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.BiasIndexSettingAdapter;
import com.nortevio.chart.adapter.CciIndexSettingAdapter;
import com.nortevio.chart.adapter.IndexSettingBaseAdapter;
import com.nortevio.chart.adapter.KDJIndexSettingAdapter;
import com.nortevio.chart.adapter.MacdIndexSettingAdapter;
import com.nortevio.chart.adapter.ObvIndexSettingAdapter;
import com.nortevio.chart.adapter.RsiIndexSettingAdapter;
import com.nortevio.chart.adapter.VolumeIndexSettingAdapter;
import com.nortevio.chart.adapter.WrIndexSettingAdapter;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.util.IndexHelper;

import java.util.List;
import java.util.Map;

public class SubKlineIndexContainer extends AbsKlineIndexContainer {
    /**
     * Row inside the inflated layout that holds the visible tabs; it stays null until
     * addViewBySort runs.
     */
    private LinearLayout llIndexContainer;

    public SubKlineIndexContainer(Context context) {
        this(context, null);
    }

    public SubKlineIndexContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubKlineIndexContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加指标
     *
     * @param context         上下文
     * @param indexSettingMap 指标适配器集合
     */
    @Override
    protected void addIndexSettingAdapters(Context context, Map<String, IndexSettingBaseAdapter> indexSettingMap) {
        // Every adapter gets the same inherited listener field, so a settings change in any
        // indicator reaches a single handler.
        VolumeIndexSettingAdapter volumeAdapter = new VolumeIndexSettingAdapter(context);
        volumeAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        MacdIndexSettingAdapter macdAdapter = new MacdIndexSettingAdapter(context);
        macdAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        KDJIndexSettingAdapter kdjAdapter = new KDJIndexSettingAdapter(context);
        kdjAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        RsiIndexSettingAdapter rsiAdapter = new RsiIndexSettingAdapter(context);
        rsiAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        BiasIndexSettingAdapter biasAdapter = new BiasIndexSettingAdapter(context);
        biasAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        CciIndexSettingAdapter cciAdapter = new CciIndexSettingAdapter(context);
        cciAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        WrIndexSettingAdapter wrAdapter = new WrIndexSettingAdapter(context);
        wrAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        ObvIndexSettingAdapter obvIndexSettingAdapter = new ObvIndexSettingAdapter(context);
        obvIndexSettingAdapter.setOnIndexSettingChangedListener(indexSettingChangedListener);
        // This escaped key is the one addViewBySort and setCurrentIndex use to find the volume
        // tab, so all three strings must stay identical.
        indexSettingMap.put("\u6210\u4ea4\u91cf", volumeAdapter);
        indexSettingMap.put("MACD", macdAdapter);
        indexSettingMap.put("KDJ", kdjAdapter);
        indexSettingMap.put("RSI", rsiAdapter);
        indexSettingMap.put("BIAS", biasAdapter);
        indexSettingMap.put("CCI", cciAdapter);
        indexSettingMap.put("WR", wrAdapter);
        indexSettingMap.put("OBV", obvIndexSettingAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.widget_kline_index_container;
    }

    /**
     * 添加指标
     *
     * @param indexes custom indexes
     */
    @Override
    protected void addIndexes(Map<String, IndexTab> indexes) {
        //按排序重新添加指标视图
        addViewBySort();
        //添加所有指标
        for (String index : ChartConstants.ALL_SUB_KLINE_INDEX) {
            // Lookups go through findViewById, so a tab is found only while it is attached under
            // this view. An indicator left out of the row can therefore map to null, and the null
            // check in setCurrentIndex allows for that.
            indexes.put(index, findViewById(IndexHelper.getAllIndexIdByIndexName(index)));
        }
    }


    /**
     * Fills the row in the order returned by IndexFactory.getSubKlineIndex and leaves out any name
     * listed by getCloseKlineIndex. When nothing is left, it falls back to the full
     * ALL_SUB_KLINE_INDEX list.
     */
    public void addViewBySort() {
        llIndexContainer = findViewById(R.id.ll_kline_index_container);
        // Every tab is detached from the volume tab's parent and from the container before
        // re-adding, which avoids addView throwing on a child that already has a parent.
        IndexTab volumeTab = IndexTabFactory.getIndexTab(mContext, "\u6210\u4ea4\u91cf");
        if (volumeTab != null) {
            LinearLayout parent = (LinearLayout) volumeTab.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
        llIndexContainer.removeAllViews();
        //子图指标
        List<String> subKlineIndex = IndexFactory.getSubKlineIndex(mContext);

        // Closed indicators are subtracted only when a stored order exists; removeAll edits the
        // list returned by getSubKlineIndex in place.
        if (!ArrayUtils.isEmpty(subKlineIndex)) {
            List<String> closeKlineIndex = IndexFactory.getCloseKlineIndex(mContext);
            if (!ArrayUtils.isEmpty(closeKlineIndex)) {
                subKlineIndex.removeAll(closeKlineIndex);
            }
        }
        // Example: a stored order [MACD, KDJ] with KDJ closed leaves [MACD]. If both were closed,
        // the list empties and every name in ALL_SUB_KLINE_INDEX is shown, the closed ones
        // included.
        List<String> indexes = ArrayUtils.isEmpty(subKlineIndex) ? ChartConstants.ALL_SUB_KLINE_INDEX : subKlineIndex;

        for (String index : indexes) {
            // Names the factory cannot resolve come back null and are skipped rather than added.
            IndexTab indexTab = IndexTabFactory.getIndexTab(mContext, index);
            if (indexTab != null) {
                // Each re-added tab is cleared of earlier selection state, so no stale highlight
                // survives the rebuild.
                indexTab.setSelected(false);
                llIndexContainer.addView(indexTab);
            }
        }
    }

    @Override
    protected void setCurrentIndex() {
        //当前选中指标为最后一次选中的指标,如果最后一次选中的指标在可选指标中没有,那么取成交量
        String indexName = IndexFactory.getDefaultIndexName(mContext, 0, null, 2);
        IndexTab indexTab = indexes.get(indexName);
        // Falls back to the volume entry when the remembered name has no map entry or its tab is
        // not in the current row. For example, a remembered KDJ that the user has since closed
        // yields the volume tab.
        currentIndex = indexTab == null || llIndexContainer.findViewById(indexTab.getId()) == null ? indexes.get("\u6210\u4ea4\u91cf") : indexTab;
    }

}
