/*
 * Holds two static tables, filled once when the class loads: one maps an index name to the view id
 * of its tab, the other maps a VIP index name to the permission function that opens it. Every
 * lookup reads only these tables. A null name is checked before any map lookup, and a name missing
 * from a table falls back to false, null or 0. getFuncNameByIndexId goes from a tab id back to the
 * name through the first table, then on to the function through the second.
 */
package com.nortevio.chart.util;

import com.belromex.library.provider.UserPermissionApi;
import com.belromex.library.provider.pageConfig.PageDomainType;
import com.nortevio.chart.R;
import com.nortevio.chart.index.IndexFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * What the charts know of each index beyond its maths: its tab id, whether it is a VIP strategy,
 * and the permission function that opens it.
 */
public class IndexHelper {

    /**
     * Each name maps to a different id, so the reverse search in getFuncNameByIndexId matches at
     * most one entry.
     */
    private static final Map<String, Integer> INDEX_IDS = new HashMap<>();
    /**
     * A key here need not have a tab id: INDEX_HJTD is listed here but not in INDEX_IDS, so it
     * counts as VIP while getAllIndexIdByIndexName gives 0 for it. Several names share one
     * function, e.g. the three HJTD entries.
     */
    private static final Map<String, String> VIP_FUNC_NAMES = new HashMap<>();

    static {
        INDEX_IDS.put(IndexFactory.INDEX_MA, R.id.index_ma);
        INDEX_IDS.put(IndexFactory.INDEX_BOLL, R.id.index_boll);
        INDEX_IDS.put(IndexFactory.INDEX_ENE, R.id.index_ene);
        INDEX_IDS.put(IndexFactory.INDEX_VOLUME, R.id.index_volume);
        INDEX_IDS.put(IndexFactory.INDEX_MACD, R.id.index_macd);
        INDEX_IDS.put(IndexFactory.INDEX_KDJ, R.id.index_kdj);
        INDEX_IDS.put(IndexFactory.INDEX_RSI, R.id.index_rsi);
        INDEX_IDS.put(IndexFactory.INDEX_BIAS, R.id.index_bias);
        INDEX_IDS.put(IndexFactory.INDEX_CCI, R.id.index_cci);
        INDEX_IDS.put(IndexFactory.INDEX_WR, R.id.index_wr);
        INDEX_IDS.put(IndexFactory.INDEX_OBV, R.id.index_obv);
        INDEX_IDS.put(IndexFactory.INDEX_QFQ, R.id.index_qfq);
        INDEX_IDS.put(IndexFactory.INDEX_BFQ, R.id.index_bfq);
        INDEX_IDS.put(IndexFactory.INDEX_HJBS, R.id.index_hjbs);
        INDEX_IDS.put(IndexFactory.INDEX_SQJZ, R.id.index_sqjz);
        INDEX_IDS.put(IndexFactory.INDEX_DKQS, R.id.index_dkqs);
        INDEX_IDS.put(IndexFactory.INDEX_BDW, R.id.index_bdw);
        INDEX_IDS.put(IndexFactory.INDEX_PRICE_RANGE, R.id.index_hlcd);
        INDEX_IDS.put(IndexFactory.INDEX_CMFB, R.id.index_cmfb);
        INDEX_IDS.put(IndexFactory.INDEX_HJTD_TREND, R.id.index_hjtd_qs);
        INDEX_IDS.put(IndexFactory.INDEX_HJTD_SPEED, R.id.index_hjtd_js);

        VIP_FUNC_NAMES.put(IndexFactory.INDEX_HJBS, UserPermissionApi.FUNC_HJBS);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_SQJZ, UserPermissionApi.FUNC_SQJZ);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_DKQS, UserPermissionApi.FUNC_DKQS);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_BDW, UserPermissionApi.FUNC_BDW);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_PRICE_RANGE, UserPermissionApi.FUNC_DKQS);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_CMFB, UserPermissionApi.FUNC_CMFB);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_HJTD, UserPermissionApi.FUNC_HJTD);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_HJTD_TREND, UserPermissionApi.FUNC_HJTD);
        VIP_FUNC_NAMES.put(IndexFactory.INDEX_HJTD_SPEED, UserPermissionApi.FUNC_HJTD);
    }

    public static boolean isVipIndex(String indexName) {
        // Being a key of VIP_FUNC_NAMES is all that makes an index VIP; the null check is needed
        // because a HashMap accepts a null key.
        return indexName != null && VIP_FUNC_NAMES.containsKey(indexName);
    }

    /**
     * VIP indexes show the VIP mark on their tab, except the chip distribution, which is free.
     */
    public static boolean isVipIndexAndShowIcon(String indexName) {
        return isVipIndex(indexName) && !IndexFactory.INDEX_CMFB.equals(indexName);
    }

    /**
     * The permission function of a VIP index; null for the others.
     */
    public static String getFuncNameByIndexName(String indexName) {
        return indexName == null ? null : VIP_FUNC_NAMES.get(indexName);
    }

    public static String getFuncNameByIndexId(int indexId) {
        // A linear scan, since no reverse map exists; an id missing from the table, or one whose
        // index is not VIP, yields null.
        for (Map.Entry<String, Integer> entry : INDEX_IDS.entrySet()) {
            if (entry.getValue() == indexId) {
                return getFuncNameByIndexName(entry.getKey());
            }
        }
        return null;
    }

    /**
     * The id of the index's tab; 0 for an unknown name.
     */
    public static int getAllIndexIdByIndexName(String indexName) {
        Integer id = indexName == null ? null : INDEX_IDS.get(indexName);
        // The value is unboxed only after the null check, so an unknown name gives 0 rather than a
        // NullPointerException.
        return id == null ? 0 : id;
    }

    /**
     * No VIP index ships a marketing image in this app.
     */
    public static boolean hasMarketingImage(String indexName) {
        return false;
    }

    public static boolean isHjbsPageDomainType(PageDomainType pageDomainType) {
        return pageDomainType == PageDomainType.HJBS_INFO;
    }
}
