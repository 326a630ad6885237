package com.sina.lcs.quotation.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.sina.lcs.lcs_quote_service.fd.DynaQuotation;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.fd.StockDetail;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.util.QuoteUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Texts and colours of a Stock's quote on the detail pages, the handicaps and the HK/US lists. A value the stock
 * does not have shows as "--". Prices have three places for HK stocks and two elsewhere, unless the caller asks
 * for two (hsPrecision, the landscape chart of every market). status picks the session of a US stock: 0 the
 * regular one, 1 the pre-market quote (dynaQuotation.preData), 2 the after-hours one (postData).
 */
public class FdStockUtils {
    private static final String EMPTY = "--";

    // ---- numbers

    /**
     * value with digits places, with 万/亿 when withUnit: 12345.6 with 2 gives "1.23万"; NaN gives "--".
     */
    public static String formatNum(double value, boolean withUnit, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        return withUnit ? QuoteUtil.formatCommitNumber(value, digits, null) : scale(value, digits);
    }

    /**
     * As formatNum, with "+" before a positive value when withSign.
     */
    public static String formatNumber(double value, boolean withUnit, int digits, boolean withSign) {
        String text = formatNum(value, withUnit, digits);
        return withSign && value > 0 && !EMPTY.equals(text) && new BigDecimal(scale(value, digits)).signum() > 0
                ? "+" + text : text;
    }

    /**
     * A percent that is already ×100: 1.234 with 2 gives "1.23%", "+1.23%" when withSign.
     */
    public static String formatPercent(double value, boolean withSign, int digits) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return EMPTY;
        }
        return formatNumber(value, false, digits, withSign) + "%";
    }

    /**
     * An amount with 万/亿 and two places: 123456789 gives "1.23亿".
     */
    public static String formatNumWithUnit(double value) {
        return formatNum(value, true, 2);
    }

    /**
     * The change of price against the previous close as a signed percent, "+5.00%" for 10.5 on 10; "--" without a
     * previous close.
     */
    public static String getUpDropPercent(float price, float preClose, int digits) {
        if (preClose == 0 || Float.isNaN(preClose) || Float.isNaN(price)) {
            return EMPTY;
        }
        return formatPercent(((double) price - preClose) / preClose * 100, true, digits);
    }

    // ---- colours

    public static int getPriceColor(Context context, double changeRate) {
        return ColorValue.countColor(changeRate, 0);
    }

    /**
     * The tile background of an index by its change; the same rise/fall/equal colours as the prices.
     */
    public static Drawable getPriceBackgroundColor(Context context, float upDrop) {
        return new ColorDrawable(ColorValue.countColor(upDrop, 0));
    }

    public static int getPriceColor(Context context, Stock stock) {
        return getPriceColor(context, stock, 0);
    }

    public static int getPriceColor(Context context, Stock stock, int status) {
        DynaQuotation dyna = session(stock, status);
        double pre = preClose(stock, status);
        if (dyna == null || !valid(pre)) {
            return ColorValue.COLOR_EQUAL;
        }
        return ColorValue.countColor(dyna.lastPrice, pre);
    }

    public static int getOpenPriceColor(Context context, Stock stock) {
        return stock == null || stock.statistics == null ? ColorValue.COLOR_EQUAL
                : colorAgainstPreClose(stock, stock.statistics.openPrice);
    }

    public static int getHighPriceColor(Context context, Stock stock) {
        return stock == null || stock.dynaQuotation == null ? ColorValue.COLOR_EQUAL
                : colorAgainstPreClose(stock, stock.dynaQuotation.highestPrice);
    }

    public static int getLowPriceColor(Context context, Stock stock) {
        return stock == null || stock.dynaQuotation == null ? ColorValue.COLOR_EQUAL
                : colorAgainstPreClose(stock, stock.dynaQuotation.lowestPrice);
    }

    // ---- prices of the day

    public static String formatClosePrice(Stock stock, boolean hsPrecision, int status) {
        DynaQuotation dyna = session(stock, status);
        return dyna == null ? EMPTY : price(stock, dyna.lastPrice, hsPrecision);
    }

    /**
     * The change against the previous close (the regular close for pre-market and after-hours), "+" on a rise.
     */
    public static String formatUpDrop(Stock stock, boolean hsPrecision, int status) {
        DynaQuotation dyna = session(stock, status);
        double pre = preClose(stock, status);
        if (dyna == null || !valid(pre) || !valid(dyna.lastPrice)) {
            return EMPTY;
        }
        return formatNumber(dyna.lastPrice - pre, false, digits(stock, hsPrecision), true);
    }

    public static String formatUpDropPercent(Stock stock, boolean hsPrecision, int status) {
        DynaQuotation dyna = session(stock, status);
        double pre = preClose(stock, status);
        if (dyna == null || !valid(pre) || !valid(dyna.lastPrice)) {
            return EMPTY;
        }
        return formatPercent((dyna.lastPrice - pre) / pre * 100, true, 2);
    }

    public static String formatOpenPrice(Stock stock, boolean hsPrecision) {
        return stock == null || stock.statistics == null ? EMPTY : price(stock, stock.statistics.openPrice, hsPrecision);
    }

    public static String formatPreClose(Stock stock) {
        return stock == null || stock.statistics == null ? EMPTY : price(stock, stock.statistics.preClosePrice, false);
    }

    public static String formatHightest(Stock stock, boolean hsPrecision) {
        return stock == null || stock.dynaQuotation == null ? EMPTY
                : price(stock, stock.dynaQuotation.highestPrice, hsPrecision);
    }

    public static String formatLowest(Stock stock, boolean hsPrecision) {
        return stock == null || stock.dynaQuotation == null ? EMPTY
                : price(stock, stock.dynaQuotation.lowestPrice, hsPrecision);
    }

    /**
     * The day's range against the previous close: high 11, low 10 on 10 gives "10.00%".
     */
    public static String formatAmplitude(Stock stock) {
        if (stock == null || stock.dynaQuotation == null || stock.statistics == null
                || !valid(stock.statistics.preClosePrice) || !valid(stock.dynaQuotation.highestPrice)) {
            return EMPTY;
        }
        DynaQuotation dyna = stock.dynaQuotation;
        return formatPercent((dyna.highestPrice - dyna.lowestPrice) / stock.statistics.preClosePrice * 100, false, 2);
    }

    // ---- volume and amount

    /**
     * Shares traded, with 万/亿 and 股: 1234567 gives "123.46万股".
     */
    public static String formatVolumn(Stock stock) {
        return stock == null || stock.dynaQuotation == null ? EMPTY
                : QuoteUtil.formatCommitNumber(stock.dynaQuotation.volume, 2, "股");
    }

    /**
     * The volume divided by scale (100 shares a hand gives 手; 0 keeps shares), with 万/亿 when withUnit.
     */
    public static String formatVolum(Stock stock, int scale, boolean withUnit) {
        if (stock == null || stock.dynaQuotation == null) {
            return EMPTY;
        }
        double volume = scale > 0 ? stock.dynaQuotation.volume / (double) scale : stock.dynaQuotation.volume;
        String unit = scale > 0 ? "手" : "股";
        return withUnit ? QuoteUtil.formatCommitNumber(volume, 2, unit) : scale(volume, 0) + unit;
    }

    public static String formatAmount(Stock stock) {
        return stock == null || stock.dynaQuotation == null ? EMPTY : formatNumWithUnit(stock.dynaQuotation.amount);
    }

    /**
     * The volume against the shares out, as a percent.
     */
    public static String formatTurnoverRate(Stock stock) {
        StockDetail detail = detail(stock);
        if (detail == null || stock.dynaQuotation == null || !valid(detail.sharesOut)) {
            return EMPTY;
        }
        return formatPercent(stock.dynaQuotation.volume / detail.sharesOut * 100, false, 2);
    }

    // ---- the company (from StockDetail)

    /**
     * Shares out times the last price, with 万/亿.
     */
    public static String formatTotalMarketPrice(Stock stock) {
        StockDetail detail = detail(stock);
        if (detail == null || stock.dynaQuotation == null || !valid(detail.sharesOut) || !valid(stock.dynaQuotation.lastPrice)) {
            return EMPTY;
        }
        return formatNumWithUnit(detail.sharesOut * stock.dynaQuotation.lastPrice);
    }

    public static String formatSharesOut(Stock stock) {
        StockDetail detail = detail(stock);
        return detail == null || !valid(detail.sharesOut) ? EMPTY : formatNumWithUnit(detail.sharesOut);
    }

    public static String formatPeRatio(Stock stock) {
        StockDetail detail = detail(stock);
        return detail == null || Double.isNaN(detail.peRatio) || detail.peRatio == 0 ? EMPTY : scale(detail.peRatio, 2);
    }

    /**
     * Earnings per share over the last twelve months.
     */
    public static String formatTtmepsxclx(Stock stock) {
        StockDetail detail = detail(stock);
        return detail == null || Double.isNaN(detail.ttmepsxclx) ? EMPTY : scale(detail.ttmepsxclx, 3);
    }

    /**
     * Dividend per share over the last twelve months.
     */
    public static String formatTtmdivshr(Stock stock) {
        StockDetail detail = detail(stock);
        return detail == null || Double.isNaN(detail.ttmdivshr) ? EMPTY : scale(detail.ttmdivshr, 3);
    }

    /**
     * The dividend yield: the dividend per share against the last price, as a percent.
     */
    public static String formatGuxiProfit(Stock stock) {
        StockDetail detail = detail(stock);
        if (detail == null || Double.isNaN(detail.ttmdivshr) || stock.dynaQuotation == null
                || !valid(stock.dynaQuotation.lastPrice)) {
            return EMPTY;
        }
        return formatPercent(detail.ttmdivshr / stock.dynaQuotation.lastPrice * 100, false, 2);
    }

    public static String format52Hightest(Stock stock) {
        StockDetail detail = detail(stock);
        return detail == null || !valid(detail.high52Week) ? EMPTY : price(stock, detail.high52Week, false);
    }

    public static String format52Lowest(Stock stock) {
        StockDetail detail = detail(stock);
        return detail == null || !valid(detail.low52Week) ? EMPTY : price(stock, detail.low52Week, false);
    }

    /**
     * Shares a lot, e.g. "100股".
     */
    public static String formatTradingUnit(Stock stock) {
        return stock == null || stock.tradingUnit <= 0 ? EMPTY : stock.tradingUnit + "股";
    }

    /**
     * The time of the session's quote in US Eastern time, in pattern.
     */
    public static String formatTime(Stock stock, String pattern, int status) {
        DynaQuotation dyna = session(stock, status);
        if (dyna == null || dyna.time <= 0) {
            return EMPTY;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        return format.format(new Date(dyna.time));
    }

    // ---- helpers

    private static DynaQuotation session(Stock stock, int status) {
        if (stock == null || stock.dynaQuotation == null) {
            return null;
        }
        if (status == 1) {
            return stock.dynaQuotation.preData;
        }
        if (status == 2) {
            return stock.dynaQuotation.postData;
        }
        return stock.dynaQuotation;
    }

    /**
     * Pre-market and after-hours quotes are measured against the regular session's last price.
     */
    private static double preClose(Stock stock, int status) {
        if (stock == null) {
            return Double.NaN;
        }
        if (status > 0) {
            return stock.dynaQuotation == null ? Double.NaN : stock.dynaQuotation.lastPrice;
        }
        return stock.statistics == null ? Double.NaN : stock.statistics.preClosePrice;
    }

    private static int colorAgainstPreClose(Stock stock, double price) {
        double pre = preClose(stock, 0);
        return valid(pre) && valid(price) ? ColorValue.countColor(price, pre) : ColorValue.COLOR_EQUAL;
    }

    private static StockDetail detail(Stock stock) {
        return stock == null ? null : stock.getStockDetail();
    }

    private static int digits(Stock stock, boolean hsPrecision) {
        return !hsPrecision && stock != null && stock.isHkExchange() ? 3 : 2;
    }

    private static String price(Stock stock, double value, boolean hsPrecision) {
        return valid(value) ? scale(value, digits(stock, hsPrecision)) : EMPTY;
    }

    private static boolean valid(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != 0;
    }

    private static String scale(double value, int digits) {
        return BigDecimal.valueOf(value).setScale(Math.max(digits, 0), RoundingMode.HALF_UP).toPlainString();
    }
}
