/*
 * Base fragment for quote pages that turns each pushed QuoteWrap into separate posted tasks, one
 * per non-null part, in the order static, statistics, dyna. Each task calls a no-op hook that
 * subclasses override; AbsQuoteChartFrag stores the data and redraws. The gesture codes group
 * kline taps under 10x and avg taps under 20x.
 */
package com.nortevio.chart.fragment;

import com.nortevio.base.base.AbsFrag;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;

public abstract class AbsQuoteFrag extends AbsFrag {
    public static final int GUESTURE_CODE_KLINE_DOUBLE_TAP = 101;
    public static final int GUESTURE_CODE_KLINE_SINGLE_TAP = 102;
    public static final int GUESTURE_CODE_MAIN_KLINE_SINGLE_TAP = 103;
    public static final int GUESTURE_CODE_SUB_KLINE_SINGLE_TAP1 = 104;
    public static final int GUESTURE_CODE_SUB_KLINE_SINGLE_TAP2 = 105;
    public static final int GUESTURE_CODE_AVG_DOUBLE_TAP = 201;
    public static final int GUESTURE_CODE_AVG_SINGLE_TAP = 202;

    public AbstractQuoteListener quoteListener = new AbstractQuoteListener() {
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            // Each part is copied into a local so the posted lambda uses this packet's value.
            StaticProto.Static staticData = quoteWrap.staticData;
            if (staticData != null) {
                post(() -> updateStatic(staticData));
            }
            StatisticsProto.Statistics statistics = quoteWrap.statistics;
            if (statistics != null) {
                post(() -> updateStatistics(statistics));
            }
            DynaProto.Dyna dyna = quoteWrap.dyna;
            if (dyna != null) {
                post(() -> updateDyna(dyna));
            }
        }
    };

    /**
     * The default hooks do nothing, so a subclass ignores any part it does not override.
     */
    protected void updateDyna(DynaProto.Dyna dynaData) {
    }

    protected void updateStatistics(StatisticsProto.Statistics staticData) {

    }

    protected void updateStatic(StaticProto.Static staticData) {

    }
}
