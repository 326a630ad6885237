package com.nortevio.chart.entity;

import org.joda.time.DateTime;

/**
 * The chip distribution at one bar: the volume held at each price level, the average cost, the
 * close, the share of chips in profit (held below the close) and the price ranges holding 90% and
 * 70% of the chips.
 */
public class CYQData {

    public Jetton[] jettonArr;
    public double avgCost;
    public double closePrice;
    public double profitRatio;
    public JettonRange[] jettonRangeArr;
    public DateTime lastTime;

    public static class Jetton {
        public double price;
        public double volume;

        public Jetton(double price, double volume) {
            this.price = price;
            this.volume = volume;
        }
    }

    /**
     * centerRatio: (max - min) / (max + min), how tightly the chips gather.
     */
    public static class JettonRange {
        public double minPrice;
        public double maxPrice;
        public double centerRatio;

        public JettonRange(double minPrice, double maxPrice) {
            this.minPrice = minPrice;
            this.maxPrice = maxPrice;
            this.centerRatio = minPrice + maxPrice == 0 ? 0 : (maxPrice - minPrice) / (maxPrice + minPrice);
        }
    }
}
