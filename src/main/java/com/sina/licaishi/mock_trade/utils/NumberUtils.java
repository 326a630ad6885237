package com.sina.licaishi.mock_trade.utils;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sina.licaishi.mock_trade.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number parsing and formatting of the mock-trade screens; the quote texts are red for a rise,
 * green for a fall and dark for none.
 */
public class NumberUtils {

    public static boolean divisible(int value, int divisor) {
        return value % divisor == 0;
    }

    public static String formatNumber(double value) {
        return formatWithTwoDecimal(value);
    }

    public static float formatStringToFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    public static int formatStringToInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatWithTwoDecimal(double value) {
        return format(value, 2);
    }

    public static String formatWithTwoDecimal(String value) {
        try {
            return format(Double.parseDouble(value.trim()), 2);
        } catch (Exception e) {
            return "--";
        }
    }

    public static String formatWithZeroDecimal(double value) {
        return format(value, 0);
    }

    private static String format(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "--";
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The value with two decimals, in the plain text colour. */
    public static void setQuoteOnlyText(TextView textView, double value) {
        textView.setText(formatWithTwoDecimal(value));
    }

    /** The change with two decimals (a plain decimal: callers read it back), coloured by its sign. */
    public static void setQuoteText(TextView textView, double value) {
        textView.setText(formatWithTwoDecimal(value));
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), quoteColor(value)));
    }

    /** The rate in percent with two decimals, coloured by its sign. */
    public static void setQuoteRateText(TextView textView, double value) {
        textView.setText(formatWithTwoDecimal(value) + "%");
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), quoteColor(value)));
    }

    public static int quoteColor(double value) {
        return value > 0 ? R.color.mock_trade_color_red_ff484a : value < 0 ? R.color.mock_trade_color_green_08c991 : R.color.mock_trade_color_292929;
    }
}
