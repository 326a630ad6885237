/*
 * Turns numbers, strings and dates into display text and writes it into a TextView. Most public
 * setters fill in defaults and delegate to the nine-argument setNum. That method parses the value
 * into a BigDecimal, rounds it half-up to numType decimals and picks a layout by formatType. It
 * can also colour the text red or green against a reference number. A value that is missing or
 * cannot be parsed shows the placeholder chosen by noDataStatus, or hides the view. Resolved
 * colours are cached in a static map shared by all callers.
 */
package com.nortevio.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortevio.chart.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import org.joda.time.DateTime;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static java.lang.Math.abs;

public class DataHelper {
    /**
     * Values for formatType in setNum; each selects a case of its layout switch.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MONEY = 1;//元
    public static final int TYPE_NUM = 2;
    public static final int TYPE_PERCENET = 3;//%
    public static final int TYPE_WAN_NUM = 4;//万
    public static final int TYPE_NUM_WITH_SYMBOL = 6;//+ -
    public static final int TYPE_NUM_WITH_STOCK = 5;//股
    public static final int TYPE_PERCENET_WITH_SYMBOL = 7;//+ -
    public static final int TYPE_DEFAULT_WITH_SYMBOL = 8;//+ -
    public static final int TYPE_WAN_NUM_WITH_UNIT = 9;//带单位的万 例如：2.67万

    /**
     * Values for noDataStatus, chosen when there is no usable value: an empty string, "--", the
     * no-data text, or hiding the view.
     */
    public static final int NODATA_GONE = -1;
    public static final int NODATA_BLANK = 0;
    public static final int NODATA__ = 1;
    public static final int NODATA_NODATA = 2;

    private static final int DECIMAL_NUM = 2;
    private static final RoundingMode ROUND_HU = RoundingMode.HALF_UP;

    private static final String NODATA_TEXT_BLANK = "";
    private static final String NODATA_TEXT__ = "--";
    private static final String NODATA_TEXT_NODATA = "暂无数据";

    /**
     * Cache from colour resource id to resolved colour, filled lazily by getColor.
     */
    private final static SparseIntArray colorMap = new SparseIntArray();

    public static int getColor(Context context, int colorResId) {
        // SparseIntArray returns 0 for a missing key, so a colour that resolves to 0 is looked up
        // again on every call rather than served from the cache.
        int color = colorMap.get(colorResId);
        if (color == 0) {
            color = ContextCompat.getColor(context, colorResId);
            colorMap.put(colorResId, color);
        }
        return color;
    }

    /**
     * Percent change of dividend over divisor, rounded half-up to two decimals: (11 - 10) * 100 /
     * 10 gives "10.00". Zero in either argument returns "", which setNum shows as no data.
     */
    private static String calculatePercent(double dividend, double divisor) {
        if (dividend == 0 || divisor == 0) {
            return "";
        } else {
            BigDecimal dividendBig = BigDecimal.valueOf(dividend);
            BigDecimal divisorBig = BigDecimal.valueOf(divisor);
            return dividendBig.subtract(divisorBig).multiply(new BigDecimal("100")).divide(divisorBig, DECIMAL_NUM, ROUND_HU).toString();
        }
    }


    public static String setDate(TextView textview, DateTime dateTime, String formatStr) {
        String str = "";
        if (dateTime != null) {
            // A null dateTime leaves the string empty, so setText shows "--".
            str = dateTime.toString(formatStr);
        }
        return setText(textview, str);
    }

    public static String setText(TextView dataValue, Object numValue, int noDataStatus) {
        return setText(dataValue, dataValue, numValue, noDataStatus);
    }

    public static String setText(TextView dataValue, Object numValue) {
        return setText(dataValue, dataValue, numValue, NODATA__);
    }

    /**
     * Only a Number or a String produces text; any other type, and an empty string, falls through
     * to the noDataStatus placeholder.
     */
    public static String setText(TextView dataValue, View dataView, Object numValue, int noDataStatus) {
        String str = null;
        if (numValue instanceof Number) {
            str = String.valueOf(numValue);
        } else if (numValue instanceof String) {
            str = String.valueOf(numValue);
        }

        // The view is made visible first, so a view hidden by an earlier NODATA_GONE call
        // reappears once data arrives.
        ViewUtils.setVisibility(dataView, VISIBLE);
        if (TextUtils.isEmpty(str)) {
            switch (noDataStatus) {
                case NODATA_BLANK:
                    str = NODATA_TEXT_BLANK;
                    break;
                case NODATA__:
                    str = NODATA_TEXT__;
                    break;
                case NODATA_NODATA:
                    str = NODATA_TEXT_NODATA;
                    break;
                case NODATA_GONE:
                    ViewUtils.setVisibility(dataView, GONE);
                    break;
            }
        }
        if (dataValue != null) {
            dataValue.setText(str);
        }
        return str;
    }

    public static String setNum(TextView dataValue, Object numValue) {
        return setNum(dataValue, numValue, 0d, false);
    }

    public static String setNum(TextView dataValue, Object numValue, int numType) {
        return setNum(dataValue, numValue, numType, 0d, false);
    }

    public static String setValueNum(TextView textView, double value) {
        // Zero becomes "", so a zero value shows "--" instead of "0.00".
        return setNum(textView, value == 0 ? "" : value, 0d, false);
    }

    public static String setValueNum(TextView textView, double value, int numType) {
        return setNum(textView, textView, value == 0 ? "" : value, numType, 0d, false, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    public static String setNum(TextView dataValue, Object numValue, double referNum, boolean isColorNeedInstead) {
        // DECIMAL_NUM is passed as numType here, so the value is rounded to two decimals.
        return setNum(dataValue, dataValue, numValue, DECIMAL_NUM, referNum, isColorNeedInstead, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    public static String setNum(TextView dataValue, Object numValue, int numType, double referNum, boolean isColorNeedInstead) {
        return setNum(dataValue, dataValue, numValue, numType, referNum, isColorNeedInstead, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    public static String setValueNum(TextView textView, double value, int numType, double referNum, boolean isColorNeedInstead) {
        return setNum(textView, textView, value == 0 ? "" : value, numType, referNum, isColorNeedInstead, NODATA__, TYPE_DEFAULT, DECIMAL_NUM);
    }

    public static String setRate(TextView dataValue, Object numValue) {
        return setNum(dataValue, dataValue, numValue, DECIMAL_NUM, 0d, false, NODATA__, TYPE_PERCENET, DECIMAL_NUM);
    }

    public static String setRate(TextView dataValue, Object numValue, int numType) {
        return setNum(dataValue, dataValue, numValue, numType, 0d, false, NODATA__, TYPE_PERCENET, DECIMAL_NUM);
    }

    public static String setRate(TextView dataValue, Object numValue, double referNum, boolean isColorNeedInstead) {
        return setNum(dataValue, dataValue, numValue, DECIMAL_NUM, referNum, isColorNeedInstead, NODATA__, TYPE_PERCENET, DECIMAL_NUM);
    }

    public static String setWanNum(TextView dataValue, Object numValue, double referNum, boolean isColorNeedInstead) {
        return setNum(dataValue, dataValue, numValue, DECIMAL_NUM, referNum, isColorNeedInstead, NODATA__, TYPE_WAN_NUM, DECIMAL_NUM);
    }

    public static String setFormatBigNum(TextView dataValue, Object numValue, int numType) {
        return setNum(dataValue, dataValue, numValue, numType, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM);
    }

    public static String setFormatBigNum(TextView dataValue, Object numValue) {
        return setNum(dataValue, dataValue, numValue, DECIMAL_NUM, 0d, false, NODATA__, TYPE_NUM, DECIMAL_NUM);
    }

    /**
     * Central formatter. numType is the rounding scale, formatType the layout, and formatTypeNum
     * the unit mode for formatNum. Every caller in this class passes DECIMAL_NUM as formatTypeNum,
     * which equals TYPE_NUM, so large values can reach the 亿 unit. Text is set only when dataValue
     * is non-null, and the string is returned in every case.
     */
    public static String setNum(TextView dataValue, View dataView, Object numValue, int numType, double referNum, boolean isColorNeedInstead, int noDataStatus, int formatType, int formatTypeNum) {
        BigDecimal numDecimal = null;
        String str = null;
        try {
            //价格 默认 不用元
            if (!"".equals(numValue)) {
                // NaN floats and doubles leave numDecimal null and show as no data.
                if (numValue instanceof Float && Float.isNaN((Float) numValue)) {
                } else if (numValue instanceof Double && Double.isNaN((Double) numValue)) {
                } else if (numValue instanceof BigDecimal) {
                    numDecimal = (BigDecimal) numValue;
                } else if (numValue instanceof Number) {
                    // Going through String.valueOf keeps the value's printed decimal form, so 0.1
                    // parses as exactly 0.1.
                    numDecimal = new BigDecimal(String.valueOf(numValue));
                } else if (numValue instanceof String) {
                    // An unparsable string throws NumberFormatException, which the catch below
                    // swallows, leaving numDecimal null so the placeholder is shown.
                    numDecimal = new BigDecimal((String) numValue);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewUtils.setVisibility(dataView, VISIBLE);
        if (numDecimal == null) {
            switch (noDataStatus) {
                case NODATA_BLANK:
                    str = NODATA_TEXT_BLANK;
                    break;
                case NODATA__:
                    str = NODATA_TEXT__;
                    break;
                case NODATA_NODATA:
                    str = NODATA_TEXT_NODATA;
                    break;
                case NODATA_GONE:
                    ViewUtils.setVisibility(dataView, GONE);
                    break;
            }
        } else {
            // Rounds half-up before any layout: "1.005" with numType 2 becomes 1.01.
            numDecimal = numDecimal.setScale(numType, ROUND_HU);
            switch (formatType) {
                case TYPE_MONEY:
                    str = formatNum((numDecimal.floatValue()), formatTypeNum, numType) + "元";
                    break;
                case TYPE_NUM:
                    str = formatNum((numDecimal.doubleValue()), formatTypeNum, numType);
                    break;
                case TYPE_PERCENET:
                    str = formatF(numDecimal.doubleValue(), numType) + "%";
                    break;
                case TYPE_WAN_NUM:
                    // Divides by ten thousand without a unit suffix: 25000 with numType 2 shows
                    // "2.50".
                    str = formatF(numDecimal.doubleValue() / 10000d, numType);
                    break;
                case TYPE_WAN_NUM_WITH_UNIT:
                    // Ignores numType and always uses two decimals with 万 or 亿.
                    str = formatMinWanNum((numDecimal.doubleValue()));
                    break;
                case TYPE_NUM_WITH_STOCK:
                    str = formatNum((numDecimal.doubleValue()), formatTypeNum, numType) + "股";
                    break;
                case TYPE_NUM_WITH_SYMBOL:
                    str = formatNum((numDecimal.doubleValue()), formatTypeNum, numType);
                    // Only strictly positive values get "+"; negative values already print "-",
                    // and zero stays unsigned.
                    if (numDecimal.compareTo(BigDecimal.ZERO) > 0) {
                        str = "+" + str;
                    }
                    break;
                case TYPE_PERCENET_WITH_SYMBOL:
                    str = formatF(numDecimal.doubleValue(), numType) + "%";
                    if (numDecimal.compareTo(BigDecimal.ZERO) > 0) {
                        str = "+" + str;
                    }
                    break;
                case TYPE_DEFAULT_WITH_SYMBOL:
                    str = formatF(numDecimal.doubleValue(), numType);
                    if (numDecimal.compareTo(BigDecimal.ZERO) > 0) {
                        str = "+" + str;
                    }
                    break;
                default:
                    str = formatF(numDecimal.doubleValue(), numType);
                    break;
            }
        }

        // Colouring runs only on request and also applies when numDecimal is null; in that case
        // neither comparison holds and the default colour is used.
        if (dataValue != null && isColorNeedInstead) {
            if (Double.isNaN(referNum)) {
                dataValue.setTextColor(getColor(dataValue.getContext(), R.color.common_quote_default));
            } else {
                // new BigDecimal(double) keeps the exact binary value (0.1 becomes
                // 0.1000000000000000055...). Rescaling to numType removes that tail, so 0.10
                // compares equal to 0.1.
                BigDecimal referDecimal = new BigDecimal(referNum).setScale(numType, ROUND_HU);//先设置和当前小数位相同，避免比较大小出现问题

                // Above the reference shows red, below shows green, and equal shows the default:
                // 10.004 against 10.0 at two decimals compares 10.00 to 10.00 and stays default.
                boolean isHead = (numDecimal != null && numDecimal.compareTo(referDecimal) > 0);
                boolean isDown = (numDecimal != null && numDecimal.compareTo(referDecimal) < 0);
                int color = R.color.common_quote_default;
                if (isHead) {
                    color = R.color.common_quote_red;
                } else if (isDown) {
                    color = R.color.common_quote_green;
                }

                dataValue.setTextColor(getColor(dataValue.getContext(), color));
            }
        }

        if (dataValue != null) {
            dataValue.setText(str);
        }
        return str;
    }

    /**
     * With formatTypeNum equal to TYPE_NUM, 123456789 becomes 12345.68万 and then 1.23亿, while
     * 56789 becomes 5.68万. Below ten thousand it keeps formatNum decimals. Unit values always use
     * two decimals.
     */
    public static String formatNum(double num, int formatTypeNum, int formatNum) {
        if (formatTypeNum == TYPE_NUM) {
            if (abs(num) >= 100000000) {
                double v = num / 10000;
                if (abs(v) >= 10000) {
                    num = v / 10000;
                    return formatF(num, 2) + "亿";
                } else {
                    return formatF(v, 2) + "万";
                }
            } else if (abs(num) >= 10000) {
                num = num / 10000;
                return formatF(num, 2) + "万";
            } else {
                return formatF(num, formatNum);
            }
        } else {
            // Any other mode never uses 亿: 123456789 shows 12345.68万.
            if (abs(num) >= 10000) {
                num = num / 10000;
                return formatF(num, 2) + "万";
            } else {
                return formatF(num, formatNum);
            }
        }
    }

    /**
     * Always expressed in a unit, even for small values: 500 shows "0.05万".
     */
    public static String formatMinWanNum(double num) {
        if (abs(num) >= 100000000) {
            double v = num / 10000;
            if (abs(v) >= 10000) {
                num = v / 10000;
                return formatF(num, 2) + "亿";
            } else {
                return formatF(v, 2) + "万";
            }
        } else {
            num = num / 10000;
            return formatF(num, 2) + "万";
        }
    }

    private static String formatF(double num, int numTypeNum) {
        String retStr = "";
        try {
            // Builds a pattern such as "%1$.2f". The decimal separator follows the default locale,
            // and a failed format returns "".
            String formatStr = "%1$.#f".replace("#", numTypeNum + "");
            retStr = String.format(Locale.getDefault(), formatStr, num);
        } catch (Exception e) {
        }

        return retStr;
    }

    public static void setTextColorResId(TextView dataValue, int colorResId) {
        if (dataValue == null) {
            return;
        }

        dataValue.setTextColor(getColor(dataValue.getContext(), colorResId));
    }

    public static void setTextColor(TextView dataValue, int colorId) {
        if (dataValue == null) {
            return;
        }

        dataValue.setTextColor(colorId);
    }

    public static void setTextSize(TextView dataValue, float size) {
        if (dataValue == null) {
            return;
        }

        dataValue.setTextSize(size);
    }

    /**
     * The difference is passed as String.valueOf(double), so 12.3 - 10.0 arrives as
     * "2.3000000000000007". It is then rounded to "+2.30". A zero price or cost shows "--".
     */
    public static String setProfitLoss(TextView dataValue, double currentPrice, double cost, double referNum, boolean isColorNeedInstead) {
        String s = "";
        if (currentPrice != 0 && cost != 0) {
            s = String.valueOf(currentPrice - cost);
        }

        return setNum(dataValue, dataValue, s, DECIMAL_NUM, referNum, isColorNeedInstead, NODATA__, TYPE_NUM_WITH_SYMBOL, DECIMAL_NUM);
    }

    public static String setProfitLossPercent(TextView dataValue, double currentPrice, double cost, double referNum, boolean isColorNeedInstead) {
        String s = "";
        if (currentPrice != 0 && cost != 0) {
            s = calculatePercent(currentPrice, cost);
        }
        // Reference-based colouring compares the rounded percentage, not the prices, with
        // referNum.
        return setNum(dataValue, dataValue, s, DECIMAL_NUM, referNum, isColorNeedInstead, NODATA__, TYPE_PERCENET_WITH_SYMBOL, DECIMAL_NUM);
    }

    public static String setVolume(TextView dataValue, long volume) {
        return setVolume(dataValue, volume, true);
    }

    public static String setVolume(TextView dataValue, long volume, boolean isNeedTransfer) {

        if (isNeedTransfer) {
            // Integer division truncates: 12345 becomes 123 before the unit is chosen.
            volume = volume / 100;
        }

        String str = "";
        if (abs(volume) < 10000) {
            str = String.valueOf(volume);
        } else if (abs(volume) < 100000000) {
            // With the default transfer, a raw 2500000 becomes 25000 and shows "2.50万".
            str = formatF((volume / 10000f), 2) + "万";
        } else {
            str = formatF((volume / 100000000f), 2) + "亿";
        }

        if (dataValue != null) {
            ViewUtils.setVisibility(dataValue, VISIBLE);
            dataValue.setText(str);
        }

        return str;
    }

    public static String setAmount(TextView dataValue, double amount) {
        String str = "";
        if (Double.isNaN(amount)) {
            str = "--";
        } else if (abs(amount) < 10000) {
            // Small amounts are printed unrounded, so 1234.5 shows "1234.5" and 100.0 shows
            // "100.0".
            str = String.valueOf(amount);
        } else if (abs(amount) < 100000000) {
            str = formatF((amount / 10000), 2) + "万";
        } else {
            str = formatF((amount / 100000000), 2) + "亿";
        }

        if (dataValue != null) {
            ViewUtils.setVisibility(dataValue, VISIBLE);
            dataValue.setText(str);
        }

        return str;
    }

    public static String format(String format, Object... args) {
        String str = "";
        try {
            // A malformed pattern or mismatched arguments yields "" after the trace is printed.
            str = String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
