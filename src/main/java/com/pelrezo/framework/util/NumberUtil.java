/*
 * Static helpers turn numeric text and values into display forms: lenient parsing to float or
 * double, two-decimal and digit-grouped strings, half-up rounding to int, a 万 abbreviation, a
 * half-width text length, and percent strings colored by sign through Html or spans. The two
 * shared DecimalFormat fields back most string outputs. The String overloads check for empty text
 * and then hand the value to the numeric ones.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.pelrezo.framework.R;

import java.text.DecimalFormat;

public class NumberUtil {
    public static final double INTERVAL_VALUE = 0.5D;
    /** 保留两位小数 */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /** 保留两位小数 数字分组 */
    private static final DecimalFormat decimalFormatDG = new DecimalFormat(",##0.00");

    /**
     * Any failure, including null or non-numeric text, is swallowed and yields 0, so callers
     * cannot tell a real "0" from bad input.
     */
    public static float string2float(String data) {
        float b = 0;
        try {
            b = Float.valueOf(data);
        } catch (Throwable tr) {
        }
        return b;
    }

    /**
     * Same lenient rule as string2float but with double precision;
     * formatDigitGroupingWithTwoDecimal(String) relies on it.
     */
    public static double string2double(String data) {
        double b = 0;
        try {
            b = Double.valueOf(data);
        } catch (Throwable tr) {
        }
        return b;
    }

    /**
     * 格式化小数点两位后的百分比，并染成红色或绿色
     */
    public static Spanned formatStockData(Context mContext, float price, int resourced) {
        // Zero counts as non-negative and takes the first color; resourced is a string resource
        // whose format argument receives the colored HTML, e.g. 1.5f supplies "1.50%".
        if (price >= 0) {
            return Html
                    .fromHtml(mContext.getString(resourced, StringUtil.stringToColor(decimalFormat.format(price) + "%", "#ea5a3d")));
        } else {
            return Html
                    .fromHtml(mContext.getString(resourced, StringUtil.stringToColor(decimalFormat.format(price) + "%", "#08c991")));
        }
    }

    /**
     * 格式化小数点两位后的百分比，并染成红色或绿色
     */
    public static Spanned formatStockData(float price) {
        // Same sign split as the Context overload but returns the colored percent alone, e.g.
        // -0.3f gives "-0.30%" in the second color.
        if (price >= 0) {
            return Html
                    .fromHtml(StringUtil.stringToColor(decimalFormat.format(price) + "%", "#ea5a3d"));
        } else {
            return Html
                    .fromHtml(StringUtil.stringToColor(decimalFormat.format(price) + "%", "#08c991"));
        }
    }

    /**
     * 格式化小数点两位后的百分比，并染成红色、绿色或黑色，同时设置百分号大小
     */
    public static Spanned formatStockDataWithPercentSize(Context context, float price, int percentSize) {
        SpannableString str = new SpannableString(decimalFormat.format(price) + "%");
        // Unlike formatStockData, zero gets its own neutral color here, so the three branches are
        // positive, negative and exactly zero.
        if (price > 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_lcs_red));
            str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (price < 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_lcs_green));
            str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.lcs_black));
            str.setSpan(span, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //百分号大小
        AbsoluteSizeSpan sizeSpanSign = new AbsoluteSizeSpan(percentSize, true);//true dp
        //使用这个span
        str.setSpan(sizeSpanSign, str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size span covers only the final character, which is always the appended "%", e.g.
        // "2.35%" sizes index 4 to 5.
        return str;
    }

    /**
     * 格式化 小数点后两位
     */
    public static String formatWithTwoDecimal(float data) {
        // Zero, including negative zero, returns a literal so -0f does not come out as "-0.00".
        if (data == 0f) {
            return "0.00";
        }
        // DecimalFormat rounds HALF_EVEN by default, so the last digit can differ from half-up
        // rounding.
        return decimalFormat.format(data);
    }

    /**
     * 格式化 小数点后两位
     */
    public static String formatWithTwoDecimal(String data) {
        if (!TextUtils.isEmpty(data)) {
            // A NumberFormatException from non-numeric text reaches the caller; null and empty
            // text return an empty string.
            return formatWithTwoDecimal(Float.valueOf(data));
        }
        return "";
    }

    /**
     * 格式化 小数点后两位， 数字分组（3位一组）
     */
    public static String formatDigitGroupingWithTwoDecimal(float data) {
        // Groups thousands and keeps two decimals, e.g. 1234567.5f gives "1,234,567.50"; the float
        // widens to double, so float rounding error can show.
        return decimalFormatDG.format(data);
    }

    /**
     * 格式化 小数点后两位， 数字分组（3位一组）
     */
    public static String formatDigitGroupingWithTwoDecimal(double data) {
        return decimalFormatDG.format(data);
    }

    /**
     * 格式化 小数点后两位， 数字分组（3位一组）
     */
    public static String formatDigitGroupingWithTwoDecimal(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Unparseable text becomes 0 through string2double and formats as "0.00", while empty
            // text gives "".
            return formatDigitGroupingWithTwoDecimal(string2double(data));
        }
        return "";
    }

    /**
     * 小数点四舍五入
     *
     * @return int
     */
    public static int formatFloatToInt(String data) {
        int intPrice = 0;
        try {
            if (!TextUtils.isEmpty(data)) {
                // Parse failures are caught, so null, empty or non-numeric text all give 0.
                intPrice = formatFloatToInt(Float.valueOf(data));
            }
        } catch (Exception e) {

        }
        return intPrice;
    }

    /**
     * 小数点四舍五入
     *
     * @return int
     */
    public static int formatFloatToInt(float data) {
        // Adding 0.5 then flooring rounds halves upward: 2.5 gives 3, -2.5 gives -2, -2.6 gives
        // -3; values beyond int range clamp under Java's cast rules.
        return (int) Math.floor(data + 0.5);
    }

    /**
     * 格式化数字，大于等于1万要转成x万，其中一位小数
     */
    public static String numberFormat(int data) {
        String fixedPrice = "";
        // Only values of 10000 and up are scaled, so negatives stay plain digits; 12345 gives
        // "1.2万", and 10000 gives "1万" because "#.#" drops a zero decimal.
        if (data >= 10000) {
            fixedPrice = new DecimalFormat("#.#").format(data / 10000.0) + "万";
        } else {
            fixedPrice = String.valueOf(data);
        }
        return fixedPrice;
    }

    /**
     * 计算长度（ASCII 字符算半个，其他字符算一个，四舍五入）
     */
    public static long calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            // Codes 1 to 126 count as half and everything else, including 0 and 127, as one; "ab中"
            // gives 0.5+0.5+1 = 2, and "abc" gives 1.5, which Math.round lifts to 2.
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    /**
     * Empty or null text gives 0; any other non-integer text throws NumberFormatException to the
     * caller.
     */
    public static int getLegitNumber(String countStr) {
        if (!TextUtils.isEmpty(countStr)) {
            return Integer.parseInt(countStr);
        }
        return 0;
    }

    public static SpannableString formatNumberToSign(String format_number, int number_sp, int sign_sp, Context context) {
        // The whole text including "%" is colored, then the number and sign get separate dp sizes,
        // e.g. "12.34" sizes index 0 to 5 with number_sp and 5 to 6 with sign_sp.
        if (!TextUtils.isEmpty(format_number)) {
            SpannableString str = new SpannableString(format_number + "%");
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_lcs_red));
            str.setSpan(span, 0, (format_number + "%").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //大小
            AbsoluteSizeSpan numberSizeSpan = new AbsoluteSizeSpan(number_sp, true);//true dp
            //使用这个span
            str.setSpan(numberSizeSpan, 0, format_number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan signSizeSpan = new AbsoluteSizeSpan(sign_sp, true);//true dp
            //使用这个span
            str.setSpan(signSizeSpan, format_number.length(), (format_number + "%").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        }
        // Empty or null input yields an empty SpannableString rather than null.
        return new SpannableString("");
    }
}
