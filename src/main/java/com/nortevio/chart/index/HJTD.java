/*
 * Builds five bands around a trend line. The trend is a moving average from MA over the first
 * setting, and the four outer lines scale it above and below by fixed ratios. Only the
 * five-argument computeIndexData does work; the incremental hooks are empty. As a result,
 * updateLatest and updateLatestQuotePrice add nothing, and getLine returns the stored lines until
 * a full recompute. Colours come from LINE_COLORS rather than getLineColors.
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

public class HJTD extends BaseIndexLine {
  public static final String Q2_NAME = "U2";
  public static final String Q1_NAME = "U1";//前高1
  public static final String QSX_NAME = "趋势线";//趋势线
  public static final String K1_NAME = "L1";//后低1
  public static final String K2_NAME = "L2";
  private static final int Q2_INDEX = 0;
  private static final int Q1_INDEX = 1;//前高1
  private static final int QSX_INDEX = 2;//趋势
  private static final int K1_INDEX = 3;//后低1
  private static final int K2_INDEX = 4;
  private static final int[] LINE_COLORS = new int[]{
      Color.parseColor("#2FA931"),
      Color.parseColor("#97E298"),
      Color.parseColor("#1C2D3F"),
      Color.parseColor("#FF9FA5"),
      Color.parseColor("#EB2D2D"),
  };

  private static final String[] LINE_NAMES = {
      Q2_NAME, Q1_NAME, QSX_NAME, K1_NAME, K2_NAME
  };

  /**
   * Read by position: entries 0 and 1 set the band offsets, and entries 2 and 3 are their
   * divisors.
   */
  private static final double[] STOCK_RATIO = new double[]{0.0618, 0.0382, 1.0, 1.0};

  public HJTD() {
    super(HjtdConfig.getInstance());
  }

  @Override
  public void computeIndexData(List<QuoteData> quotes, String market, String contractCode, LineType lineType, KlineServiceType klineServiceType) {
    if (ArrayUtils.isEmpty(quotes)) {
      return;
    }

    IndexSetting[] settings = getIndexValues();
    HjtdConfig hjtdConfig = (HjtdConfig) indexConfig;
    // Replaces the ratio on the config object given to the constructor on every call, so any other
    // value set there is overwritten before use.
    hjtdConfig.ratio = STOCK_RATIO;
    double[] ratio = hjtdConfig.ratio;
    int qsxPeriod = settings[0].value;//趋势周期
    double Q1Percent = ratio[Q2_INDEX];
    double Q2Percent = ratio[Q1_INDEX];
    double KsxPercent = ratio[QSX_INDEX];
    double K2Percent = ratio[K1_INDEX];

    int size = quotes.size();
    float[] q2 = new float[size];
    float[] q1 = new float[size];
    float[] qsx = new float[size];
    float[] k1 = new float[size];
    float[] k2 = new float[size];
    // With fewer quotes than the period, all five lines are NaN and the trend keeps its NaN-filled
    // array instead of MA's output.
    if (size < qsxPeriod) {
      IndexUtil.setNaN(q2, 0, size);
      IndexUtil.setNaN(q1, 0, size);
      IndexUtil.setNaN(qsx, 0, size);
      IndexUtil.setNaN(k1, 0, size);
      IndexUtil.setNaN(k2, 0, size);
    } else {
      IndexUtil.setNaN(q2, 0, qsxPeriod);
      IndexUtil.setNaN(q1, 0, qsxPeriod);
      qsx = MA.computeIndexData(quotes, qsxPeriod);//趋势 = ma (日结束价求均值)
      IndexUtil.setNaN(k1, 0, qsxPeriod);
      IndexUtil.setNaN(k2, 0, qsxPeriod);
      // With STOCK_RATIO, q1Ratio is 0.0618 and q2Ratio is 0.0382; a trend of 10 gives U2 11.618,
      // U1 11.382, L1 8.618 and L2 8.382.
      float q1Ratio = (float) (Q1Percent / KsxPercent);
      float q2Ratio = (float) (Q2Percent / K2Percent);
      // Starts at period - 1, the first bar whose window is full, overwriting the last NaN slot
      // set above.
      for (int i = qsxPeriod - 1; i < size; i++) {
        float sx = qsx[i];
        q1[i] = sx * (1 + 0.1f + q2Ratio);
        q2[i] = sx * (1 + 0.1f + q1Ratio);//大波段阻力线
        k1[i] = sx * (1 - 0.1f - q2Ratio);
        k2[i] = sx * (1 - 0.1f - q1Ratio);//大波段支撑线
      }
    }
    List<IndexLineData> newIndexData = new ArrayList<>();
    // Order matches the index constants, so each line takes the name and colour at the same
    // position.
    newIndexData.add(new IndexLineData(LINE_NAMES[Q2_INDEX], q2, LINE_COLORS[Q2_INDEX]));
    newIndexData.add(new IndexLineData(LINE_NAMES[Q1_INDEX], q1, LINE_COLORS[Q1_INDEX]));
    newIndexData.add(new IndexLineData(LINE_NAMES[QSX_INDEX], qsx, LINE_COLORS[QSX_INDEX]));
    newIndexData.add(new IndexLineData(LINE_NAMES[K1_INDEX], k1, LINE_COLORS[K1_INDEX]));
    newIndexData.add(new IndexLineData(LINE_NAMES[K2_INDEX], k2, LINE_COLORS[K2_INDEX]));
    this.market = market;
    this.contractCode = contractCode;
    this.lineType = lineType;
    this.klineServiceType = klineServiceType;
    this.indexData = newIndexData;
  }

  @Override
  protected int[] getLineColors() {
    return new int[]{
        ThemeConfig.themeConfig.kline.index_a,
    };
  }

  @Override
  protected void computeIndexData(List<QuoteData> quotes, int fromIndex, int toIndex) {
  }

  @Override
  public void computeIndexDataOfQuotePrice(List<QuoteData> quotes, int fromIndex, int toIndex) {

  }
}
