package com.nortevio.chart.util;

import com.nortevio.chart.entity.CYQData;
import com.nortevio.chart.model.QuoteData;

import java.util.List;

/**
 * Works out the chip distribution of the given bars: each bar's volume is spread evenly over the
 * price levels between its low and high (PRICE_LEVELS levels from the lowest low to the highest
 * high), and older chips fade by DECAY per bar as they are traded away.
 */
public class CYQCaculator {

    private static final int PRICE_LEVELS = 200;
    private static final double DECAY = 0.97;

    public CYQData caculate(List<QuoteData> quotes) {
        if (quotes == null || quotes.isEmpty()) {
            return null;
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (QuoteData quote : quotes) {
            min = Math.min(min, quote.getLow());
            max = Math.max(max, quote.getHigh());
        }
        double step = max > min ? (max - min) / (PRICE_LEVELS - 1) : 1;
        int levels = max > min ? PRICE_LEVELS : 1;
        double[] volumes = new double[levels];
        for (QuoteData quote : quotes) {
            for (int i = 0; i < levels; i++) {
                volumes[i] *= DECAY;
            }
            int from = (int) Math.round((quote.getLow() - min) / step);
            int to = (int) Math.round((quote.getHigh() - min) / step);
            for (int i = from; i <= to; i++) {
                volumes[i] += (double) quote.getVolume() / (to - from + 1);
            }
        }
        CYQData data = new CYQData();
        data.jettonArr = new CYQData.Jetton[levels];
        double total = 0;
        double weighted = 0;
        QuoteData last = quotes.get(quotes.size() - 1);
        double profit = 0;
        for (int i = 0; i < levels; i++) {
            double price = min + step * i;
            data.jettonArr[i] = new CYQData.Jetton(price, volumes[i]);
            total += volumes[i];
            weighted += price * volumes[i];
            if (price <= last.getClose()) {
                profit += volumes[i];
            }
        }
        data.avgCost = total == 0 ? last.getClose() : weighted / total;
        data.closePrice = last.getClose();
        data.profitRatio = total == 0 ? 0 : profit / total;
        data.jettonRangeArr = new CYQData.JettonRange[]{range(data.jettonArr, total, 0.9), range(data.jettonArr, total, 0.7)};
        data.lastTime = last.getTime();
        return data;
    }

    /**
     * The price range holding share of the chips, leaving (1 - share) / 2 of them on each side.
     */
    private static CYQData.JettonRange range(CYQData.Jetton[] jettons, double total, double share) {
        double tail = total * (1 - share) / 2;
        double sum = 0;
        int low = 0;
        while (low < jettons.length - 1 && sum + jettons[low].volume <= tail) {
            sum += jettons[low++].volume;
        }
        sum = 0;
        int high = jettons.length - 1;
        while (high > low && sum + jettons[high].volume <= tail) {
            sum += jettons[high--].volume;
        }
        return new CYQData.JettonRange(jettons[low].price, jettons[high].price);
    }

    /**
     * The index of the price level closest to price, as {index}.
     */
    public static int[] searchClosestJettonIndex(CYQData data, double price) {
        int closest = 0;
        for (int i = 1; i < data.jettonArr.length; i++) {
            if (Math.abs(data.jettonArr[i].price - price) < Math.abs(data.jettonArr[closest].price - price)) {
                closest = i;
            }
        }
        return new int[]{closest};
    }
}
