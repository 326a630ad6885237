package com.nortevio.chart.util;

import com.nortevio.chart.entity.MagicTdData;
import com.nortevio.chart.model.QuoteData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The nine-turn count: a bar closing above the close four bars before it continues (or starts) a
 * rising count, one closing below continues a falling count, anything else ends the count. Only
 * runs that reach 9 are tagged, 1 to 9; a tenth bar starts counting again.
 */
public class MagicTdCaculator {

    private static final int COMPARE_DISTANCE = 4;
    private static final int TURN = 9;

    /**
     * One item per quote: its tag, or null.
     */
    public List<MagicTdData> caculateKline(List<QuoteData> quotes) {
        MagicTdData[] tags = new MagicTdData[quotes.size()];
        int count = 0;
        boolean up = false;
        for (int i = COMPARE_DISTANCE; i < quotes.size(); i++) {
            float close = quotes.get(i).getClose();
            float compare = quotes.get(i - COMPARE_DISTANCE).getClose();
            if (close == compare) {
                count = 0;
                continue;
            }
            boolean barUp = close > compare;
            count = (count > 0 && barUp == up && count < TURN) ? count + 1 : 1;
            up = barUp;
            if (count == TURN) {
                for (int k = 0; k < TURN; k++) {
                    QuoteData quote = quotes.get(i - TURN + 1 + k);
                    tags[i - TURN + 1 + k] = new MagicTdData(k + 1, up, quote.getLow(), quote.getHigh());
                }
            }
        }
        return new ArrayList<>(Arrays.asList(tags));
    }
}
