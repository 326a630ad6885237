package com.nortevio.chart.util;

import java.util.Arrays;

public class ArrayUtil {

    /**
     * A new array holding data followed by item.
     */
    public static float[] copyAndAdd(float[] data, float item) {
        float[] output = Arrays.copyOf(data, data.length + 1);
        output[data.length] = item;
        return output;
    }
}
