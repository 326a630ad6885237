package com.sina.lcs.stock_chart.util;

import android.widget.TextView;

import com.sina.lcs.stock_chart.constant.ColorValue;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The quote screens' number formatter: the chart library's DataHelper with the percent, colour
 * and unit forms the handicap, fund and rank screens add.
 */
public class DataHelper extends com.nortevio.base.utils.DataHelper {

    /**
     * A volume in shares, as formatNum(double, ...) gives it.
     */
    public static String formatNum(long num, int formatTypeNum, int formatNum) {
        return formatNum((double) num, formatTypeNum, formatNum);
    }

    /**
     * change over base in percent, two places half-up: 0.5 over 10 gives "5.00". "" when the base
     * is 0 or either value is not a number.
     */
    public static String calculatePercent(double change, double base) {
        if (base == 0 || Double.isNaN(change) || Double.isNaN(base) || Double.isInfinite(change) || Double.isInfinite(base)) {
            return "";
        }
        return BigDecimal.valueOf(change).multiply(new BigDecimal("100"))
                .divide(BigDecimal.valueOf(base), 2, RoundingMode.HALF_UP).toString();
    }

    /**
     * A ratio as a signed percent: 0.0123 gives "+1.23%", -0.01 "-1.00%", 0 "0.00%"; "--" for no number.
     */
    public static String formatPercent(double ratio) {
        if (Double.isNaN(ratio) || Double.isInfinite(ratio)) {
            return "--";
        }
        BigDecimal value = BigDecimal.valueOf(ratio * 100).setScale(2, RoundingMode.HALF_UP);
        return (value.signum() > 0 ? "+" : "") + value.toPlainString() + "%";
    }

    /**
     * Rise colour above 0, fall colour below, the even colour at 0.
     */
    public static int getTextColor(double value) {
        return value > 0 ? ColorValue.COLOR_RISE : value < 0 ? ColorValue.COLOR_FALL : ColorValue.COLOR_EQUAL;
    }

    /**
     * A share count in 万/亿 with the share unit: 1234567 with 0 places gives "123.46万股".
     */
    public static String setFormatBigStockNum(TextView dataValue, Object numValue, int numType) {
        return setNum(dataValue, dataValue, numValue, numType, 0d, false, NODATA__, TYPE_NUM_WITH_STOCK, TYPE_NUM);
    }

    public static String setFormatBigNum(TextView dataValue, Object numValue, int numType, boolean isColorNeedInstead) {
        return setNum(dataValue, dataValue, numValue, numType, 0d, isColorNeedInstead, NODATA__, TYPE_NUM, TYPE_NUM);
    }

    public static String setFormatBigNum(TextView dataValue, Object numValue, boolean isColorNeedInstead, int numType) {
        return setFormatBigNum(dataValue, numValue, numType, isColorNeedInstead);
    }

    /**
     * A number with two places, "--" when there is none.
     */
    public static String setFormatNum(TextView dataValue, Object numValue) {
        return setNum(dataValue, numValue);
    }

    /**
     * An amount in yuan with two places: "1.25" gives "1.25元".
     */
    public static String setMoney(TextView dataValue, Object numValue) {
        return setNum(dataValue, dataValue, numValue, 2, 0d, false, NODATA__, TYPE_MONEY, TYPE_NUM);
    }

    /**
     * A number with two places in the given colour.
     */
    public static String setNumColor(TextView dataValue, Object numValue, int color) {
        String str = setNum(dataValue, numValue);
        setTextColor(dataValue, color);
        return str;
    }

    /**
     * A number with numType places.
     */
    public static String setTextNum(TextView dataValue, double value, int numType) {
        return setNum(dataValue, value, numType);
    }

    public static String setRate(TextView dataValue, Object numValue, int numType, double referNum, boolean isColorNeedInstead) {
        return setNum(dataValue, dataValue, numValue, numType, referNum, isColorNeedInstead, NODATA__, TYPE_PERCENET, TYPE_NUM);
    }
}
