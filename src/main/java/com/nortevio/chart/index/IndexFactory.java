/*
 * Maps index names to their configuration singletons and to single shared IndexLine instances. It
 * also builds the ordered index lists shown for the main and sub charts. Those lists merge the
 * order saved in preferences with the full lists from ChartConstants and drop indexes the user has
 * collapsed. getDefaultIndexName picks a fallback index per chart mode. It depends on the line
 * type set earlier through setLineType, and saveDefaultIndexName persists a choice under a
 * per-mode key.
 */
package com.nortevio.chart.index;

import android.content.Context;
import android.text.TextUtils;

import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.config.ChartConstants;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.util.PreferencesUtil;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class IndexFactory {

    public static final String INDEX_MA = "MA";
    public static final String INDEX_BOLL = "BOLL";
    public static final String INDEX_ENE = "ENE";
    public static final String INDEX_MACD = "MACD";
    public static final String INDEX_KDJ = "KDJ";
    public static final String INDEX_RSI = "RSI";
    public static final String INDEX_CCI = "CCI";
    public static final String INDEX_WR = "WR";
    public static final String INDEX_VOLUME = "成交量";
    public static final String INDEX_VIP_STRATEGY = "VIP策略";
    public static final String INDEX_FQ = "复权";
    public static final String INDEX_DKQS = "多空";
    public static final String INDEX_BIAS = "BIAS";
    public static final String INDEX_OBV = "OBV";
    public static final String INDEX_EMPTY = "EMPTY";
    public static final String INDEX_PRICE_RANGE = "蓝粉彩带";
    public static final String INDEX_SQJZ = "神奇九转";
    public static final String INDEX_CMFB = "筹码分布";
    public static final String INDEX_HJBS = "黄金BS点";
    public static final String INDEX_HJTD = "黄金通道";
    public static final String INDEX_HJTD_TREND = "黄金通道-趋势版";
    public static final String INDEX_HJTD_SPEED = "黄金通道-加速版";
    public static final String INDEX_BFQ = "不复权";
    public static final String INDEX_QFQ = "前复权";
    public static final String INDEX_BDW = "波段王";


    /**
     * Not every line has a config: for example INDEX_DKQS and INDEX_EMPTY appear only among the
     * lines, and INDEX_FQ only here.
     */
    private static final ImmutableMap<String, IndexConfig> indexConfigs = new ImmutableMap.Builder<String, IndexConfig>()
            .put(INDEX_FQ, FqConfig.getInstance())
            .put(INDEX_PRICE_RANGE, PriceChangeConfig.getInstance())
            .put(INDEX_MA, MaConfig.getInstance())
            .put(INDEX_BOLL, BollConfig.getInstance())
            .put(INDEX_ENE, EneConfig.getInstance())
            .put(INDEX_VOLUME, VolumeConfig.getInstance())
            .put(INDEX_MACD, MacdConfig.getInstance())
            .put(INDEX_KDJ, KdjConfig.getInstance())
            .put(INDEX_RSI, RsiConfig.getInstance())
            .put(INDEX_BIAS, BiasConfig.getInstance())
            .put(INDEX_CCI, CciConfig.getInstance())
            .put(INDEX_WR, WrConfig.getInstance())
            .put(INDEX_OBV, ObvConfig.getInstance())
            .put(INDEX_HJTD_TREND, HjtdQsConfig.getInstance())
            .put(INDEX_HJTD_SPEED, HjtdJsConfig.getInstance())
            .build();

    /**
     * Each name maps to one shared instance, so every caller computing that index writes into the
     * same object's stored data and context.
     */
    public static final ImmutableMap<String, IndexLine> indexLines = new ImmutableMap.Builder<String, IndexLine>()
            .put(INDEX_PRICE_RANGE, new PriceRange())
            .put(INDEX_MA, new MA())
            .put(INDEX_DKQS, new DkqsMA())
            .put(INDEX_BOLL, new BOLL())
            .put(INDEX_ENE, new ENE())
            .put(INDEX_VOLUME, new VOLUME())
            .put(INDEX_MACD, new MACD())
            .put(INDEX_KDJ, new KDJ())
            .put(INDEX_RSI, new RSI())
            .put(INDEX_BIAS, new BIAS())
            .put(INDEX_CCI, new CCI())
            .put(INDEX_WR, new WR())
            .put(INDEX_OBV, new OBV())
            .put(INDEX_EMPTY, new EmptyIndexLine())
            .put(INDEX_HJTD_TREND, new HJTDQS())
            .put(INDEX_HJTD_SPEED, new HJTDJS())
            .build();

    /**
     * Only two names have aliases; getIndexAlias returns every other name unchanged.
     */
    private static final ImmutableMap<String, String> indexAlias = new ImmutableMap.Builder<String, String>()
            .put(INDEX_MA, "均线")
            .put(INDEX_FQ, "复权类型")
            .build();


    /**
     * Set through setLineType; getDefaultIndexName reads it to pick the main-chart default list,
     * so it must be set before that call.
     */
    private static LineType curLineType;

    public static IndexConfig getIndexConfig(String type) {
        return indexConfigs.get(type);
    }

    public static IndexLine getIndexLine(String type) {
        return indexLines.get(type);
    }

    public static boolean isValidIndexConfig(String type) {
        return indexConfigs.containsKey(type);
    }

    public static boolean isValidIndexLine(String type) {
        return indexLines.containsKey(type);
    }

    public static Set<String> getLineIndexNames() {
        return indexLines.keySet();
    }

    public static String getIndexAlias(String index) {
        if (indexAlias.containsKey(index)) {
            return indexAlias.get(index);
        }
        return index;
    }

    public static List<String> getMainKlineIndex(Context context) {
        return getKlineIndex(context, "key_main_kline_index_list", ChartConstants.ALL_MAIN_KLINE_INDEX);
    }

    public static List<String> getSubKlineIndex(Context context) {
        return getKlineIndex(context, "key_sub_kline_index_list", ChartConstants.ALL_SUB_KLINE_INDEX);
    }

    /**
     * Returns the names saved as collapsed, or an empty list when nothing is stored.
     */
    public static List<String> getCloseKlineIndex(Context context) {
        String[] preList = PreferencesUtil.getStringArray(context, "key_close_kline_index_list");
        List<String> indexNameList = new ArrayList<>();
        if (!ArrayUtils.isEmpty(preList)) {
            Collections.addAll(indexNameList, preList);
        }
        return indexNameList;
    }

    /**
     * Without a context or key, or with nothing saved, this returns a fresh copy of the full list,
     * so callers can modify the result freely.
     */
    private static List<String> getKlineIndex(Context context, final String spKey, final List<String> realKlineIndex) {
        if (context == null || TextUtils.isEmpty(spKey)) {
            return realKlineIndex == null ? new ArrayList<String>() : new ArrayList<>(realKlineIndex);
        }
        String[] preList = PreferencesUtil.getStringArray(context, spKey);
        //没有保存过的话使用默认的顺序和预设配置
        if (ArrayUtils.isEmpty(preList)) {
            return realKlineIndex == null ? new ArrayList<String>() : new ArrayList<>(realKlineIndex);
        }
        List<String> indexNameList = new ArrayList<>();
        // Saved names come first, in their saved order, and names no longer in the full list are
        // dropped; for saved [B, X, A] and full [A, B, C] this gives [B, A].
        for (String indexName : preList) {
            if (realKlineIndex.contains(indexName)) {
                indexNameList.add(indexName);
            }
        }
        List<String> preKlineIndex = Arrays.asList(preList);
        // Names added to the full list since the last save go at the end, so [B, A] becomes [B, A,
        // C].
        for (String indexName : realKlineIndex) {
            if (!preKlineIndex.contains(indexName)) {
                indexNameList.add(indexName);
            }
        }
        return indexNameList;
    }


    public static void setLineType(LineType lineType) {
        curLineType = lineType;
    }

    /**
     * Mode 1 is the main chart and modes 2 and 3 the two sub charts. For any other mode, and
     * whenever before is non-empty, before is returned unchanged.
     */
    public static String getDefaultIndexName(Context context, int def, String before, int mode) {
        String indexName = before;

        //收起的指标列表
        List<String> closeKlineIndexNameList = IndexFactory.getCloseKlineIndex(context);


        switch (mode) {
            case 1:
                List<String> indexNameList;
                // The dkk1d line type uses its own main-chart default list.
                if (curLineType == LineType.dkk1d) {
                    indexNameList = new ArrayList<>(ChartConstants.ALL_MAIN_KLINE_DEFAULT_DK_INDEX);
                } else {
                    indexNameList = new ArrayList<>(ChartConstants.ALL_MAIN_KLINE_DEFAULT_INDEX);
                }
                // Collapsed indexes are removed before choosing, so the position def counts only
                // the visible ones.
                indexNameList.removeAll(closeKlineIndexNameList);
                // Clamps def to the last position; with 4 names left and def 6, def becomes 3.
                if (def >= ArrayUtils.getSize(indexNameList)) {
                    //当def超过上限的时候取最后一个默认值。
                    def = ArrayUtils.getSize(indexNameList) - 1;
                }
                if (TextUtils.isEmpty(indexName)) {
                    indexName = ArrayUtils.getItem(indexNameList, def);
                }
                break;
            case 2:
            // Both sub charts choose from the same full sub-chart list.
            case 3:
                indexNameList = new ArrayList<>(ChartConstants.ALL_SUB_KLINE_INDEX);
                indexNameList.removeAll(closeKlineIndexNameList);
                if (def >= ArrayUtils.getSize(indexNameList)) {
                    def = ArrayUtils.getSize(indexNameList) - 1;
                }
                if (TextUtils.isEmpty(indexName)) {
                    indexName = ArrayUtils.getItem(indexNameList, def);
                }
                break;
        }
        return indexName;
    }

    /**
     * Each mode writes under its own preference key; any other mode saves nothing.
     */
    public static void saveDefaultIndexName(Context context, String indexName, int mode) {
        switch (mode) {
            case 1:
                PreferencesUtil.saveString(context, "key_main_kline_index_defvalue", indexName);
                break;
            case 2:
                PreferencesUtil.saveString(context, "key_sub_kline1_index_defvalue", indexName);
                break;
            case 3:
                PreferencesUtil.saveString(context, "key_sub_kline2_index_defvalue", indexName);
                break;
        }
    }
}
