/*
 * Fills a strip of four text fields with price, change percent, change amount and volume for the
 * crossed point of an intraday chart. refreshContent passes an AvgChartView entry either to a
 * registered ICrossListener or to refreshByAvgChartView. refreshByAvgChartView reads the close
 * line's quote at the entry's x index. The reference price is looked up per trading day from
 * PrePriceManager and falls back to the value set through setPrePrice. Market, code and price
 * decimals should be set before refreshes, since they feed the lookup key and the formatting.
 */
package com.nortevio.chart.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.SysUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.base.data.Entry;
import com.sina.lcs.stock_chart.theme.ThemeConfig;
import com.nortevio.chart.dataCenter.PrePriceManager;
import com.nortevio.chart.listener.ICrossListener;
import com.nortevio.chart.model.AvgLineChartData;
import com.nortevio.chart.model.DataEntry;
import com.nortevio.chart.model.Label;
import com.nortevio.chart.model.Line;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.AvgChartView;
import com.nortevio.chart.view.AvgVolumeChartView;
import com.nortevio.chart.view.ChartView;
import com.pelrezo.framework.util.DateUtils;

import java.util.Date;

import org.joda.time.DateTime;

/**
 * 十字光标交错时，顶部平铺展示的数字信息之分时图
 */

public class AvgTopInfoView extends RelativeLayout {
    /**
     * Combined with the trading day to form the PrePriceManager key.
     */
    public String market;
    public String code;
    private AppCompatTextView tvAvgTopPriceValue;
    private TextView tvAvgTopProfitLossPercentValue;
    private AppCompatTextView tvAvgTopAmountValue;
    private AppCompatTextView tvAvgTopVolume;

    /**
     * Fallback reference price, used when no valid per-day value is stored.
     */
    private double prePrice;
    /**
     * Appended to the formatted volume text on each refresh.
     */
    public String volumeUnit = "手";
    private int priceDecimalBitNum;
    private long tradeUnit;

    /**
     * When set, it takes over AvgChartView refreshes entirely, and the text fields here are not
     * updated.
     */
    private ICrossListener crossListener;

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }


    public AvgTopInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    public void setMarketAndCode(String market, String code) {
        this.market = market;
        this.code = code;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public void setTradeUnit(long tradeUnit) {
        this.tradeUnit = tradeUnit;
    }

    public void setCrossListener(ICrossListener crossListener) {
        this.crossListener = crossListener;
    }

    public AvgTopInfoView(Context context) {
        this(context, null);
    }

    public AvgTopInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Inflates the layout into this view, caches the four text fields, then installs the bordered
     * background.
     */
    public void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_avg_top_info, this);
        tvAvgTopPriceValue = (AppCompatTextView) findViewById(R.id.tv_avg_top_price_value);
        tvAvgTopProfitLossPercentValue = (TextView) findViewById(R.id.tv_avg_top_profit_loss_percent_value);
        tvAvgTopAmountValue = (AppCompatTextView) findViewById(R.id.tv_avg_top_avg_amount);
        tvAvgTopVolume = (AppCompatTextView) findViewById(R.id.tv_avg_top_volume);

        drawBorder();
    }

    public void setVolumeUnit(boolean isFuture) {
    }

    public void refreshContent(Entry entry, ChartView avgChartView) {
        // Other chart types are ignored.
        if (avgChartView instanceof AvgChartView) {
            if (crossListener != null) {
                crossListener.onShowCross();
                crossListener.showAvgQuote(entry, avgChartView);
            } else {
                refreshByAvgChartView(entry, (AvgChartView) avgChartView);
            }
        } else if (avgChartView instanceof AvgVolumeChartView) {
            refreshByAvgVolumeChartView(entry, (AvgVolumeChartView) avgChartView);
        }
    }

    private void refreshByAvgVolumeChartView(Entry entry, AvgVolumeChartView avgChartView) {
    }

    /**
     * The entry's x index selects the point in the close line. The volume shown is this point's
     * volume minus the previous point's when both share a trading day. For example, previous 12000
     * and current 12500 on the same day show 500, while the first point of a new day shows its own
     * volume.
     */
    private void refreshByAvgChartView(Entry entry, AvgChartView avgChartView) {
        int index = entry.getXIndex();
        Line line = ((AvgLineChartData) avgChartView.getData()).getLineByLabel(Label.CLOSE);
        QuoteData quoteData = (QuoteData) ((DataEntry) line.getPoints().get(index)).data;
        long preVolume = 0;
        if (index != 0) {
            DataEntry preDataEntry = ((DataEntry) line.getPoints().get(index - 1));
            QuoteData preData = (QuoteData) (preDataEntry.data);

            // Trading days are compared as yyyyMMdd strings, so the time of day is ignored.
            String tradingDay = preData.getTradingDay().toString("yyyyMMdd");
            String today = quoteData.getTradingDay().toString("yyyyMMdd");
            if (tradingDay.equals(today)) {
                preVolume = preData.getVolume();
            }
        }

        // Price, percent and amount are all measured against the same day's reference price.
        double prePrice = getAvgPrePrice(quoteData.getTradingDay());
        DataHelper.setValueNum(tvAvgTopPriceValue, quoteData.getPrice(), priceDecimalBitNum, prePrice, true);
        DataHelper.setProfitLossPercent(tvAvgTopProfitLossPercentValue, quoteData.getPrice(), prePrice, 0, true);
        DataHelper.setProfitLoss(tvAvgTopAmountValue, quoteData.getPrice(), prePrice, 0, true);
        DataHelper.setVolume(tvAvgTopVolume, quoteData.getVolume() - preVolume);
        tvAvgTopVolume.setText(tvAvgTopVolume.getText() + volumeUnit);

        // Volume color follows price against the reference: above uses the red resource, below the
        // green one, and equal the default.
        int volumeColor = R.color.common_quote_default;
        if (quoteData.getPrice() > prePrice) {
            volumeColor = R.color.common_quote_red;
        } else if (quoteData.getPrice() < prePrice) {
            volumeColor = R.color.common_quote_green;
        }
        tvAvgTopVolume.setTextColor(ContextCompat.getColor(getContext(), volumeColor));


    }

    /**
     * Looks up the price stored for the trading day's date, market and code. A null day, or a
     * stored value that fails isValidPrice, falls back to the field; a stored 0, for example,
     * yields the setPrePrice value.
     */
    private double getAvgPrePrice(DateTime tradingDay) {
        double prePrice = 0;
        if (tradingDay != null) {
            String key = PrePriceManager.combineKey(DateUtils.Y_M_D.format(new Date(tradingDay.getMillis())), market, code);
            prePrice = PrePriceManager.getInstance().getTradeDayPrePrice(key);
        }
        if (isValidPrice(prePrice)) {
            return prePrice;
        } else {
            return this.prePrice;
        }
    }


    /**
     * Magnitudes below 0.0001 count as missing and infinities are rejected; NaN also fails, since
     * comparisons with NaN are false.
     */
    public boolean isValidPrice(double price) {
        return Math.abs(price) >= 0.0001 && Math.abs(price) < Double.MAX_VALUE;
    }

    /**
     * Fills the whole view with the theme background and draws a 1dp line along the top and bottom
     * edges only. Width and height are read at draw time, so the shape follows resizing.
     */
    protected void drawBorder() {
        ShapeDrawable shape = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // 填充
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(ThemeConfig.themeConfig.lineType.background);

                float left = 0;
                float top = 0;
                float right = getWidth();
                float bottom = getHeight();

                canvas.drawRect(left, top, right, bottom, paint);

                paint.setColor(ThemeConfig.themeConfig.lineType.border_color);
                paint.setStrokeWidth(SysUtils.dp2px(getContext(), 1));
                canvas.drawLine(left, top, right, top, paint);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        });
        setBackground(shape);
    }
}
