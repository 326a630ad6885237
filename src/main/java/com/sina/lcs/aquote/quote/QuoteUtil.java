package com.sina.lcs.aquote.quote;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrezo.framework.FrameworkApp;
import com.sina.lcs.quotation.R;

import java.util.Locale;

/**
 * Quote colours: red for a rise, green for a fall, gray for no change.
 */
public class QuoteUtil {

    public static int getStockColor(double change) {
        int color = change > 0 ? R.color.quote_lcs_red : change < 0 ? R.color.quote_lcs_green : R.color.quote_lcs_gray;
        return ContextCompat.getColor(FrameworkApp.getInstance(), color);
    }

    /**
     * Colour of a change given as text; text that is no number counts as no change.
     */
    public static int getStockColor(String change) {
        try {
            return getStockColor(Double.parseDouble(change));
        } catch (NumberFormatException | NullPointerException e) {
            return getStockColor(0);
        }
    }

    public static void setStockColor(TextView textView, float change) {
        textView.setTextColor(getStockColor(change));
    }

    /**
     * Shows a change such as "+1.23%" in the colour of its sign.
     */
    public static void setStockColor(TextView textView, String change) {
        textView.setText(change);
        textView.setTextColor(getStockColor(change == null ? null : change.replace("%", "")));
    }

    /**
     * Shows a price and its change, both in the colour of the change's sign.
     */
    public static void setStockColor(TextView priceView, TextView percentView, String price, String percent) {
        priceView.setText(price);
        setStockColor(percentView, percent);
        priceView.setTextColor(percentView.getCurrentTextColor());
    }

    /** The value rounded half up to scale places, e.g. 7.526 to 7.53. */
    public static double scale(double value, int scale) {
        return java.math.BigDecimal.valueOf(value).setScale(scale, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public static String format(double value, int scale) {
        return String.format(Locale.US, "%." + scale + "f", value);
    }

    /**
     * A percentage, e.g. 1.234 as "1.23%".
     */
    public static String formatPercent(double percent, int scale) {
        return format(percent, scale) + "%";
    }

    /**
     * A percentage with its sign, e.g. "+1.23%", "-0.50%".
     */
    public static String formatPercentWithSymbol(double percent, int scale) {
        return (percent > 0 ? "+" : "") + formatPercent(percent, scale);
    }

    /**
     * The value with the given number of decimals; "--" for no value.
     */
    public static String formatWithDefault(Double value, int decimalDigits) {
        if (value == null || value.isNaN()) {
            return "--";
        }
        return String.format(Locale.US, "%." + decimalDigits + "f", value);
    }
}
