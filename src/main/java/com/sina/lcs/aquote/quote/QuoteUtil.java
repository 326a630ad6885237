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

    public static void setStockColor(TextView textView, float change) {
        textView.setTextColor(getStockColor(change));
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
