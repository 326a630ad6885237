package com.nortevio.chart.util;

import com.nortevio.chart.model.QuoteData;

import java.util.Arrays;
import java.util.List;

/**
 * The series functions the indicators are written with. Every function returns one value per
 * input value; a value without enough history before it is NaN.
 */
public class IndexUtil {

    public static void setNaN(float[] data, int from, int to) {
        Arrays.fill(data, from, to, Float.NaN);
    }

    public static float[] closes(List<QuoteData> quotes, int to) {
        float[] output = new float[to];
        for (int i = 0; i < to; i++) {
            output[i] = quotes.get(i).getClose();
        }
        return output;
    }

    /**
     * Simple moving average over n values; NaN until n values have been seen.
     */
    public static float[] ma(float[] data, int n) {
        float[] output = new float[data.length];
        setNaN(output, 0, data.length);
        double sum = 0;
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            if (Float.isNaN(data[i])) {
                sum = 0;
                count = 0;
                continue;
            }
            sum += data[i];
            count++;
            if (count > n) {
                sum -= data[i - n];
                count = n;
            }
            if (count == n && n > 0) {
                output[i] = (float) (sum / n);
            }
        }
        return output;
    }

    /**
     * Exponential average: y = (2 * x + (n - 1) * y') / (n + 1), starting from the first value.
     */
    public static float[] ema(float[] data, int n) {
        return sma(data, n + 1, 2);
    }

    /**
     * Weighted average: y = (m * x + (n - m) * y') / n, starting from the first value that is not
     * NaN.
     */
    public static float[] sma(float[] data, int n, int m) {
        float[] output = new float[data.length];
        double last = Double.NaN;
        for (int i = 0; i < data.length; i++) {
            if (Float.isNaN(data[i])) {
                output[i] = Float.NaN;
                continue;
            }
            last = Double.isNaN(last) ? data[i] : (m * data[i] + (n - m) * last) / n;
            output[i] = (float) last;
        }
        return output;
    }

    /**
     * Standard deviation over the last n values (sample estimate, divided by n - 1).
     */
    public static float[] std(float[] data, int n) {
        float[] output = new float[data.length];
        setNaN(output, 0, data.length);
        for (int i = n - 1; i < data.length && n > 1; i++) {
            double sum = 0;
            for (int j = i - n + 1; j <= i; j++) {
                sum += data[j];
            }
            double mean = sum / n;
            double squares = 0;
            for (int j = i - n + 1; j <= i; j++) {
                squares += (data[j] - mean) * (data[j] - mean);
            }
            output[i] = (float) Math.sqrt(squares / (n - 1));
        }
        return output;
    }

    /**
     * The values of from (inclusive) to to (exclusive).
     */
    public static float[] slice(float[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
}
