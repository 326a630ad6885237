/*
 * Computes the five lines of the channel indicator registered as INDEX_HJTD_SPEED: a moving
 * average over the first configured period as the trend line, two bands above it and two below it.
 * The bands are fixed multiples of the trend value. The shared HjtdJsConfig singleton supplies the
 * period and has its ratio replaced on each computation. computeIndexData fills one float array
 * per line and wraps them as IndexLineData in the order U2, U1, trend, L1, L2. It then stores
 * them, with the market, contract and line type, on the inherited fields used later for drawing.
 */
package com.nortevio.chart.index;

import android.graphics.Color;

import com.nortevio.base.utils.ArrayUtils;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.util.IndexUtil;

import java.util.ArrayList;
import java.util.List;

public class HJTDJS extends BaseIndexLine {

    public static final String Q1_NAME = "U1", Q2_NAME = "U2", QSX_NAME = "趋势线", K1_NAME = "L1", K2_NAME = "L2";
    private static final int Q2_INDEX = 0, Q1_INDEX = 1, QSX_INDEX = 2, K1_INDEX = 3, K2_INDEX = 4;
    private static final int LINE_COLORS[] = {Color.parseColor("#2FA931"), Color.parseColor("#97E298"),
            Color.parseColor("#1C2D3F"), Color.parseColor("#FF9FA5"), Color.parseColor("#EB2D2D")};
    private static final String LINE_NAMES[] = {Q2_NAME, Q1_NAME, QSX_NAME, K1_NAME, K2_NAME};
    /**
     * The first two values are upper offsets and the last two are their divisors; dividing by 0.4
     * gives multipliers of 1.1545, 1.0955, 0.9045 and 0.8455 of the trend value.
     */
    private static final double STOCK_RATIO[] = {0.0618, 0.0382, 0.4, 0.4};


    public HJTDJS() {
        super(HjtdJsConfig.getInstance());
    }

    @Override
    protected int[] getLineColors() {
        // Returns just the theme's single index colour; the five lines built below take their own
        // colours from LINE_COLORS.
        return new int[] { ThemeConfig.themeConfig.kline.index_a };
    }

    @Override
    public void computeIndexData(List<QuoteData> quoteDatas, String market, String contractCode, LineType type, KlineServiceType klineServiceType) {
        // An empty list returns early, so the previously stored indexData and context fields stay
        // as they were.
        if (ArrayUtils.isEmpty(quoteDatas)) {
            return;
        }
        IndexSetting[] maDays = getIndexValues();

        final HjtdJsConfig indexConfig = (HjtdJsConfig) this.indexConfig;
        // Overwrites the singleton config's ratio with STOCK_RATIO, so the factors read next are
        // always these constants and never the config's defaults.
        indexConfig.ratio = STOCK_RATIO;
        double[] factors = indexConfig.ratio;
        int jcjs = maDays[0].value;
        double ratioOfU2 = factors[0], ratioOfU1 = factors[1], ratioOfL1 = factors[2], ratioOfL2 = factors[3];
        int len = quoteDatas.size();
        float[] lineDataQs2 = new float[len], lineDataQs1 = new float[len], lineDataQs0 = new float[len], lineDataK1 = new float[len], lineDataK2 = new float[len];
        // With fewer bars than one full window, every point of all five lines becomes NaN and
        // nothing is plotted.
        if (len < jcjs) {
            IndexUtil.setNaN(lineDataQs2, 0, len);
            IndexUtil.setNaN(lineDataQs1, 0, len);
            IndexUtil.setNaN(lineDataQs0, 0, len);
            IndexUtil.setNaN(lineDataK1, 0, len);
            IndexUtil.setNaN(lineDataK2, 0, len);
        } else {
            IndexUtil.setNaN(lineDataQs2, 0, jcjs);
            IndexUtil.setNaN(lineDataQs1, 0, jcjs);
            // Replaces the preallocated trend array with the moving-average result; each band
            // below is scaled from it point by point.
            lineDataQs0 = MA.computeIndexData(quoteDatas, jcjs);
            IndexUtil.setNaN(lineDataK1, 0, jcjs);
            IndexUtil.setNaN(lineDataK2, 0, jcjs);
            float ratio1 = (float) (ratioOfU2 / ratioOfL1);
            float ratio2 = (float) (ratioOfU1 / ratioOfL2);
            // Starts at the first bar with a full window; with a trend value of 10, U2 = 1.1545 ×
            // 10 = 11.545, U1 = 10.955, L1 = 9.045 and L2 = 8.455.
            for (int i = jcjs - 1; i < len; i++) {
                float q0Value = lineDataQs0[i];
                lineDataQs2[i] = (1 + ratio1) * q0Value;
                lineDataQs1[i] = (1 + ratio2) * q0Value;
                lineDataK1[i] = (1 - ratio2) * q0Value;
                lineDataK2[i] = (1 - ratio1) * q0Value;
            }
        }

        List<IndexLineData> indexLineDatas = new ArrayList<>();
        indexLineDatas.add(new IndexLineData(LINE_NAMES[Q2_INDEX], lineDataQs2, LINE_COLORS[Q2_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[Q1_INDEX], lineDataQs1, LINE_COLORS[Q1_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[QSX_INDEX], lineDataQs0, LINE_COLORS[QSX_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[K1_INDEX], lineDataK1, LINE_COLORS[K1_INDEX]));
        indexLineDatas.add(new IndexLineData(LINE_NAMES[K2_INDEX], lineDataK2, LINE_COLORS[K2_INDEX]));

        // The instance keeps only the context of its latest call, so each computation replaces the
        // previous lines and identifiers.
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = type;
        this.klineServiceType = klineServiceType;
        this.indexData = indexLineDatas;
    }

    @Override
    protected void computeIndexData(List<QuoteData> quoteDatas, int fromIndex, int len) {

    }

    @Override
    public void computeIndexDataOfQuotePrice(List<QuoteData> quoteDatas, int fromIndex, int len) {

    }
}
