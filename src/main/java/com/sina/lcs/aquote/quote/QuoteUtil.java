package com.sina.lcs.aquote.quote;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrezo.framework.FrameworkApp;
import com.sina.lcs.quotation.R;

/**
 * Quote colours: red for a rise, green for a fall, gray for no change.
 */
public class QuoteUtil {

    public static int getStockColor(double change) {
        int color = change > 0 ? R.color.quote_lcs_red : change < 0 ? R.color.quote_lcs_green : R.color.quote_lcs_gray;
        return ContextCompat.getColor(FrameworkApp.getInstance(), color);
    }

    public static void setStockColor(TextView textView, float change) {
        textView.setTextColor(getStockColor(change));
    }

    /** The percentage [value] with [scale] decimals and its sign: 12.5 gives "+12.50%", -3.2 gives "-3.20%". */
    public static String formatPercentWithSymbol(double value, int scale) {
        return (value > 0 ? "+" : "") + String.format(java.util.Locale.US, "%." + scale + "f%%", value);
    }
}
