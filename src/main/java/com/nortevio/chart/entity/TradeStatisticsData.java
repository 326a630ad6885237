package com.nortevio.chart.entity;

import java.util.List;

/**
 * The day's trade statistics of a contract: hands traded at the bid (inner) and at the ask
 * (outer), and the volume traded at each price.
 */
public class TradeStatisticsData {

    public double InHands;
    public double OutHands;
    public List<PricePoint> PricePoints;

    public static class PricePoint {
        public float Price;
        public long InDirection;
        public long OutDirection;
        public long Total;
        public float HoldRate;
        public float PupilRate;
    }
}
