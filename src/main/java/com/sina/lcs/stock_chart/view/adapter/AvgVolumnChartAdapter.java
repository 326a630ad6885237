package com.sina.lcs.stock_chart.view.adapter;

/**
 * The volume of each minute of the day, each bar coloured by whether its price rose against the
 * minute before (the first minute against the day's open).
 */
public class AvgVolumnChartAdapter extends ChartAdapter {
    private float openPrice = Float.NaN;

    public void setOpenPrice(float openPrice) {
        this.openPrice = openPrice;
        notifyDataSetChanged();
    }

    /** 1 rose, -1 fell, 0 level; against the previous minute's price, the first minute against the open. */
    public int getDirection(int index) {
        float now = data.get(index).close;
        float before = index > 0 ? data.get(index - 1).close : openPrice;
        if (Float.isNaN(before) || now == before) {
            return 0;
        }
        return now > before ? 1 : -1;
    }
}
