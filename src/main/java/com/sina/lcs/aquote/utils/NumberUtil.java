/*
 * Formats numbers with two decimals: doubles go through BigDecimalUtil, while floats and numeric
 * strings go through one shared "0.00" DecimalFormat.
 */
package com.sina.lcs.aquote.utils;

import android.text.TextUtils;

import com.sina.lcs.stock_chart.util.BigDecimalUtil;

import java.text.DecimalFormat;

public class NumberUtil {
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static String formatWithTwoDecimal(double value) {
        return BigDecimalUtil.format(value, 2);
    }

    public static String formatWithTwoDecimal(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Resolves to the float overload. An empty or null string gives "", and a non-numeric
            // one throws.
            return formatWithTwoDecimal(Float.valueOf(value));
        }
        return "";
    }

    public static String formatWithTwoDecimal(float value){
        return decimalFormat.format(value);
    }
}
