/*
 * Builds coloured stock labels: a name followed by a signed change percent or a price, with the
 * value part coloured by its sign and an optional tag suffix in grey. Each setter hides the
 * TextView and stops when the name is empty. The two-decimal text comes from NumberUtil, and the
 * string-price variant takes its colour from QuoteUtil.
 */
package com.sina.lcs.aquote.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sina.lcs.aquote.quote.QuoteUtil;

public class StockUtils {
    public static final int COLOR_RISE = 0xFFF22121;
    public static final int COLOR_FALL = 0xFF19BD7A;
    public static final int COLOR_EQUAL = 0xFF333333;//股票相等红涨绿跌的颜色
    public static final int COLOR_GREY_EQUAL = 0xFF666666;


    public static int getStockColor(String stockValue) {
        return QuoteUtil.getStockColor(stockValue);
    }

    /**
     * Zero and NaN fall through to COLOR_GREY_EQUAL, since both comparisons are false for NaN.
     */
    public static int getStockColor(double stockValue) {
        if (stockValue > 0) {
            return COLOR_RISE;
        } else if (stockValue < 0) {
            return COLOR_FALL;
        }
        return COLOR_GREY_EQUAL;
    }


    public static void setStockTextView(TextView tv, String pre, double value) {
        // Visibility is set before the early return, so an empty name hides the view.
        tv.setVisibility(TextUtils.isEmpty(pre) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(pre)) {
            return;
        }
        int length = pre.length();
        String val = "" + value;
        // Goes through the String overload, so the double is parsed back as a float: 1.234 gives
        // "1.23".
        val = NumberUtil.formatWithTwoDecimal(val);
        String value2 = "";
        // Only positive values get an explicit "+", and negatives keep the minus from formatting.
        // For example, name "A" with 1.234 gives "A +1.23%".
        if (value > 0) {
            value2 = pre + " +" + val + "%";
        } else if (value < 0) {
            value2 = pre + " " + val + "%";
        } else {
            value2 = pre + " " + val + "%";
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(value2);
        // The colour starts at the end of the name, so the space and the value are coloured and
        // the name is not.
        sp.setSpan(new ForegroundColorSpan(getStockColor(value)), length, value2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    /**
     * 设置股票涨跌幅的方法和后缀
     *
     * @param tv
     * @param pre    股票名称
     * @param value  涨跌幅
     * @param suffix 股票标签
     */
    public static void setStockTextView(TextView tv, String pre, double value, String suffix) {
        if (TextUtils.isEmpty(suffix)) {
            setStockTextView(tv, pre, value);
            return;
        }
        tv.setVisibility(TextUtils.isEmpty(pre) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(pre)) {
            return;
        }
        int length = pre.length();
        String val = "" + value;
        val = NumberUtil.formatWithTwoDecimal(val);
        String value2 = "";
        if (value > 0) {
            value2 = pre + " +" + val + "%";
        } else if (value < 0) {
            value2 = pre + " " + val + "%";
        } else {
            value2 = pre + " " + val + "%";
        }
        // Marks the end of the percent part before the suffix is appended, so the sign colour
        // stops there.
        int length2 = value2.length();
        if (!TextUtils.isEmpty(value2)) {
            value2 += " " + suffix;
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(value2);
        sp.setSpan(new ForegroundColorSpan(getStockColor(value)), length, length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Covers the last suffix.length() characters, which are the suffix itself: "A +1.23% T"
        // greys only "T".
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), value2.length() - suffix.length(), value2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

    /**
     * 设置股票最新价的方法和后缀，名称、最新价红涨绿跌
     *
     * @param tv     文本控件
     * @param pre    股票名称
     * @param value  最新价
     * @param suffix 股票标签
     */
    public static void setStockTextView(TextView tv, String pre, String value, String suffix) {
        tv.setVisibility(TextUtils.isEmpty(pre) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(pre)) {
            return;
        }
        int length = pre.length();

        String value2 = pre + " " + value;
        int length2 = value2.length();
        // With no suffix, length4 stays 0 and the grey span below is empty at the end of the text.
        int length4 = 0;
        if (!TextUtils.isEmpty(suffix)) {
            value2 += " " + suffix;
            length4 = suffix.length();
        }
        SpannableStringBuilder sp = new SpannableStringBuilder(value2);
        // Colour comes from the price string through QuoteUtil rather than from a numeric sign.
        sp.setSpan(new ForegroundColorSpan(getStockColor(value)), length, length2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), value2.length() - length4, value2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(sp);
    }

}
