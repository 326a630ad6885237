package com.nortevio.chart.base.data;

/**
 * One candle: high, low, open and close, with the bar's volume and amount. Its value is the
 * middle of high and low.
 */
public class CandleEntry extends Entry {

    private final float high;
    private final float low;
    private final float open;
    private final float close;
    private final long volume;
    private final float amount;

    public CandleEntry(int xIndex, float high, float low, float open, float close, long time, Object data,
                       long volume, float amount) {
        super((high + low) / 2f, xIndex, data);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
        this.volume = volume;
        this.amount = amount;
        setDateTime(time);
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getOpen() {
        return open;
    }

    public float getClose() {
        return close;
    }

    public long getVolume() {
        return volume;
    }

    public float getAmount() {
        return amount;
    }
}
