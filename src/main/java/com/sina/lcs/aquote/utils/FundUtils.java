/*
 * Recognizes fund symbols, an "of" or "cf" prefix followed by exactly six digits in any letter
 * case. That check is then used to spot one specific cash-plus symbol and to trim fund titles.
 */
package com.sina.lcs.aquote.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FundUtils {

    /**
     * Whole-string match after lowercasing: "OF002324" passes, while "of00232" and "xof002324"
     * fail. A null symbol throws inside the try and yields false.
     */
    public static boolean isFund(String symbol) {
        boolean isFound = false;
        try {
            symbol = symbol.toLowerCase();
            Pattern pattern = Pattern.compile("(of|cf)[0-9]{6}");
            Matcher matcher = pattern.matcher(symbol);
            isFound = matcher.matches();
        } catch (Throwable e) {
        }
        return isFound;
    }

    // 判断是否是基金,并能取出基金代码
    public static boolean turn2FundDetailActivity(Context context, String symbol) {
        // Returns true for any fund symbol; the extracted code only decides the result, and no
        // screen is opened here.
        if (!isFund(symbol))
            return false;

        String codeString = null;
        try {
            Pattern pattern = Pattern.compile("(of|cf)[0-9]{6}");
            Matcher matcher = pattern.matcher(symbol.toLowerCase());
            if (matcher.matches()) {
                // Characters 2 to 8 are the six digits after the prefix, e.g. "cf123456" yields
                // "123456".
                codeString = symbol.substring(2, 8);
            }
        } catch (Throwable e) {
        }

        if (!TextUtils.isEmpty(codeString)) {
            return true;
        }
        return false;
    }

    /**
     * For other funds the title is cut at its first "--", so "Fund A--x" gives "Fund A". A title
     * made only of dashes splits to an empty array, and the caught exception leaves it unchanged.
     */
    public static String getSearchResultTitle(String symbol, String defaultTitle) {
        String title = defaultTitle;
        if (isCashPlus(symbol)) {
            title = "私房宝+";
        } else if (isFund(symbol)) {
            if (!TextUtils.isEmpty(title) && title.contains("--")) {
                try {
                    String[] split = title.split("--");
                    title = split[0];
                } catch (Throwable e) {
                }
            }
        }
        return title;
    }

    /**
     * True only for of002324, in any letter case.
     */
    public static boolean isCashPlus(String stock) {
        return isFund(stock, "of", "002324");
    }

    private static boolean isFund(String stock, String exchange, String code) {
        if (!isFund(stock)) {
            return false;
        }

        boolean result = false;
        try {
            result = stock.toLowerCase().equals(exchange + code);
        } catch (Throwable e) {
        }
        return result;
    }
}
