/*
 * Fixed lists of index names and the period tabs for each chart variant, built once when the class
 * loads. The index lists are unmodifiable. Every tab array is built by tabs(), which gives a
 * pop-up list only to the mm and mp periods.
 */
package com.nortevio.chart.config;

import android.util.Pair;

import com.nortevio.chart.index.IndexFactory;
import com.nortevio.chart.model.LineType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The index lists and the period tab sets of the charts. A tab pair is a period and, for the
 * minute ("mm") and more ("mp") tabs, the periods of its pop-up list.
 */
public class ChartConstants {

    /**
     * Seven main-chart indexes; the DK default list below puts DKQS first, and DKQS is not in this
     * list.
     */
    public static final List<String> ALL_MAIN_KLINE_INDEX = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_MA, IndexFactory.INDEX_BOLL, IndexFactory.INDEX_ENE,
            IndexFactory.INDEX_HJTD_TREND, IndexFactory.INDEX_HJTD_SPEED,
            IndexFactory.INDEX_SQJZ, IndexFactory.INDEX_CMFB));

    public static final List<String> ALL_MAIN_KLINE_DEFAULT_INDEX = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_MA, IndexFactory.INDEX_BOLL, IndexFactory.INDEX_ENE));

    public static final List<String> ALL_MAIN_KLINE_DEFAULT_DK_INDEX = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_DKQS, IndexFactory.INDEX_MA, IndexFactory.INDEX_BOLL, IndexFactory.INDEX_ENE));

    /**
     * Eight sub-chart indexes, VOLUME first.
     */
    public static final List<String> ALL_SUB_KLINE_INDEX = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_VOLUME, IndexFactory.INDEX_MACD, IndexFactory.INDEX_KDJ, IndexFactory.INDEX_RSI,
            IndexFactory.INDEX_BIAS, IndexFactory.INDEX_CCI, IndexFactory.INDEX_WR, IndexFactory.INDEX_OBV));

    /** Indexes shown for common stocks only. */
    public static final List<String> ONLY_COMMON_STOCK_HAVE = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_HJTD_TREND, IndexFactory.INDEX_HJTD_SPEED, IndexFactory.INDEX_SQJZ,
            IndexFactory.INDEX_CMFB, IndexFactory.INDEX_DKQS));

    /** Indexes that cannot be collapsed in the index list. */
    public static final List<String> NO_CLOSE_ARR = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_MA, IndexFactory.INDEX_VOLUME));

    /** Indexes without parameters to set. */
    public static final List<String> NO_CONFIG_ARR = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_SQJZ, IndexFactory.INDEX_CMFB, IndexFactory.INDEX_HJBS, IndexFactory.INDEX_BDW));

    /**
     * HJBS and BDW are in this list and in NO_CONFIG_ARR but in neither the main nor the sub index
     * list above.
     */
    public static final List<String> VIP_INDEX_LIST = Collections.unmodifiableList(Arrays.asList(
            IndexFactory.INDEX_HJTD_TREND, IndexFactory.INDEX_HJTD_SPEED, IndexFactory.INDEX_SQJZ,
            IndexFactory.INDEX_CMFB, IndexFactory.INDEX_HJBS, IndexFactory.INDEX_BDW));

    /**
     * Periods of the mm pop-up, shortest first; MORE holds the weekly and monthly periods for mp.
     */
    private static final LineType[] MINUTES = {LineType.k1m, LineType.k5m, LineType.k15m, LineType.k30m, LineType.k60m};
    private static final LineType[] MORE = {LineType.k1w, LineType.k1M};

    /**
     * Six tabs, with mm last carrying the minute pop-up.
     */
    public static final Pair<LineType, LineType[]>[] TABS_CN = tabs(
            LineType.avg, LineType.avg5d, LineType.k1d, LineType.k1w, LineType.k1M, LineType.mm);
    public static final Pair<LineType, LineType[]>[] TABS_AVG = tabs(LineType.avg, LineType.avg5d);
    public static final Pair<LineType, LineType[]>[] TABS_TD_CN = tabs(
            LineType.avg, LineType.k1d, LineType.k1w, LineType.k1M, LineType.mm);
    /**
     * The only tab set with an mp tab, so the only one whose pairs use MORE.
     */
    public static final Pair<LineType, LineType[]>[] TABS_TD_PORT = tabs(
            LineType.avg, LineType.avg5d, LineType.dkk1d, LineType.k1d, LineType.mm, LineType.mp);
    public static final Pair<LineType, LineType[]>[] TABS_HKUS_INDEX = tabs(
            LineType.avg, LineType.avg5d, LineType.k1d, LineType.k1w, LineType.k1M);
    /**
     * Same order as TABS_AVG5_DK_LAND and, without dkk1d, as TABS_AVG5_LAND and TABS_CN; each is
     * still its own array.
     */
    public static final Pair<LineType, LineType[]>[] TABS_LAND = tabs(
            LineType.avg, LineType.avg5d, LineType.dkk1d, LineType.k1d, LineType.k1w, LineType.k1M, LineType.mm);
    public static final Pair<LineType, LineType[]>[] TABS_AVG5_LAND = tabs(
            LineType.avg, LineType.avg5d, LineType.k1d, LineType.k1w, LineType.k1M, LineType.mm);
    public static final Pair<LineType, LineType[]>[] TABS_AVG5_DK_LAND = tabs(
            LineType.avg, LineType.avg5d, LineType.dkk1d, LineType.k1d, LineType.k1w, LineType.k1M, LineType.mm);

    /**
     * The unchecked cast is needed because Java cannot create an array of a generic type directly.
     */
    @SuppressWarnings("unchecked")
    private static Pair<LineType, LineType[]>[] tabs(LineType... lineTypes) {
        Pair<LineType, LineType[]>[] tabs = new Pair[lineTypes.length];
        for (int i = 0; i < lineTypes.length; i++) {
            LineType lineType = lineTypes[i];
            // Any period other than mm or mp gets a null list, so readers must check the second
            // value before use; every mm pair holds the MINUTES array itself and every mp pair
            // MORE.
            tabs[i] = new Pair<>(lineType, lineType == LineType.mm ? MINUTES : lineType == LineType.mp ? MORE : null);
        }
        return tabs;
    }
}
