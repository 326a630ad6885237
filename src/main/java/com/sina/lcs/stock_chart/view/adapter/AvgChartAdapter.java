package com.sina.lcs.stock_chart.view.adapter;

import android.graphics.drawable.Drawable;

/**
 * The intraday price line and its average price line (the running amount over the running volume),
 * optionally with a fill drawable under the price line.
 */
public class AvgChartAdapter extends ChartAdapter {
    private final Drawable lineBG;

    public AvgChartAdapter() {
        this(null);
    }

    public AvgChartAdapter(Drawable lineBG) {
        this.lineBG = lineBG;
    }

    public Drawable getLineBG() {
        return lineBG;
    }

    /** The average price up to each minute; the price itself where no volume has traded yet. */
    public float[] getAvgPrices() {
        float[] avg = new float[data.size()];
        double amount = 0;
        double volume = 0;
        for (int i = 0; i < data.size(); i++) {
            amount += data.get(i).amount;
            volume += data.get(i).volume;
            avg[i] = volume > 0 ? (float) (amount / volume) : data.get(i).close;
        }
        return avg;
    }
}
