package com.pelrezo.framework.util;

import com.nortevio.base.utils.DataHelper;

public class NumberFormatUtil {

    /**
     * Market value in yuan as 万 or 亿 with two decimals; non-numeric text throws.
     */
    public static String formatMarketValue(String marketValue) {
        return DataHelper.formatMinWanNum(Double.parseDouble(marketValue));
    }
}
