/*
 * Shows the open, high, low and close prices, the change percentage and the volume of one K-line
 * entry in a strip of six text views. refreshContent is the entry point. For a main-chart entry it
 * either hands the entry to an ICrossListener or fills the views itself, coloring each value by
 * comparing it with the previous bar's close; sub-chart entries take a separate path. The views
 * are inflated and bound once in the constructor, which also installs the background drawable that
 * fills the view and draws its top and bottom borders.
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
import com.nortevio.chart.listener.ICrossListener;
import com.nortevio.chart.model.QuoteData;
import com.nortevio.chart.view.BaseKlineChartView;
import com.nortevio.chart.view.MainKlineChartView;
import com.nortevio.chart.view.SubKlineChartView;

public class KlineTopInfoView extends RelativeLayout {

    private AppCompatTextView tvKlineTopOpenValue;
    private AppCompatTextView tvKlineTopCloseValue;
    private AppCompatTextView tvKlineTopHighValue;
    private AppCompatTextView tvKlineTopLowValue;
    private AppCompatTextView tvKlineTopProfitLossPercentValue;
    private TextView tvKlineTopVolumeValue;

    private int priceDecimalBitNum;// 商品的小数位数
    /**
     * When this is set, main-chart entries go to the listener and the six text views here are left
     * unchanged.
     */
    private ICrossListener crossListener;
    /**
     * Appended to the formatted volume text on each main-chart refresh; the field is public, so
     * callers can assign another unit directly.
     */
    public String volumeUnit = "手";

    public void setVolumeUnit(boolean isWeight) {

    }

    public void setPriceDecimalBitNum(int priceDecimalBitNum) {
        this.priceDecimalBitNum = priceDecimalBitNum;
    }

    public void setCrossListener(ICrossListener crossListener) {
        this.crossListener = crossListener;
    }

    /**
     * Only the XML-inflation constructor is provided, and the layout is inflated and bound here,
     * before any refresh can run.
     */
    public KlineTopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    /**
     * Runs from the constructor, so an override is called before the subclass's own fields are
     * initialized and must not depend on them. The layout it names must contain all six value ids,
     * because the volume view is dereferenced without a null check.
     */
    protected int getLayoutId() {
        return R.layout.widget_kline_top_info;
    }

    private void initLayout(Context context){
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        tvKlineTopOpenValue = findViewById(R.id.tv_kline_top_open_value);
        tvKlineTopCloseValue = findViewById(R.id.tv_kline_top_close_value);
        tvKlineTopHighValue = findViewById(R.id.tv_kline_top_high_value);
        tvKlineTopLowValue = findViewById(R.id.tv_kline_top_low_value);
        tvKlineTopProfitLossPercentValue = findViewById(R.id.tv_kline_top_profit_loss_percent_value);
        tvKlineTopVolumeValue = findViewById(R.id.tv_kline_top_volume_value);
        drawBorder();
    }

    /**
     * Entries from a SubKlineChartView go to refreshBySubKLineView; an entry from any other chart
     * type is ignored.
     */
    public void refreshContent(Entry entry, BaseKlineChartView chartView) {
        if (chartView instanceof MainKlineChartView) {
            if (crossListener != null) {
                // While a listener is set, onShowCross is called before showKlineQuote for every
                // main-chart entry.
                crossListener.onShowCross();
                crossListener.showKlineQuote(entry, chartView);
            } else {
                refreshByMainKLineView(entry, (MainKlineChartView) chartView);
            }
        } else if (chartView instanceof SubKlineChartView) {
            refreshBySubKLineView(entry, (SubKlineChartView) chartView);
        }
    }

    private void refreshBySubKLineView(Entry entry, SubKlineChartView subKLineView) {
    }

    /**
     * Each value is compared with a basis, the previous bar's close, to pick its color. For
     * example, with a previous close of 10.00, a high of 10.50 gets common_quote_red, a low of
     * 9.80 gets common_quote_green, and a value of exactly 10.00 gets common_quote_default.
     */
    protected void refreshByMainKLineView(Entry entry, MainKlineChartView mainKLineView) {
        int xIndex = entry.getXIndex();
        QuoteData data = (QuoteData) entry.getData();

        float lastClose;
        // The first bar has no predecessor, so its own open is the basis, and its open field
        // therefore always shows the default color.
        if (xIndex == 0) {
            lastClose = data.getOpen();
        } else {
            // The previous bar is read from data set 0 of the main chart's candle data, so that
            // set must hold an entry at xIndex - 1 whose data is a QuoteData.
            lastClose = ((QuoteData) mainKLineView.getCandleData().getDataSetByIndex(0)
                    .getEntryForXIndex(xIndex - 1).getData()).getClose();
        }

        DataHelper.setNum(tvKlineTopHighValue, data.getHigh(), lastClose, true);
        setTextColor(tvKlineTopHighValue, data.getHigh(), lastClose);
        DataHelper.setNum(tvKlineTopOpenValue, data.getOpen(), lastClose, true);
        setTextColor(tvKlineTopOpenValue, data.getOpen(), lastClose);
        DataHelper.setNum(tvKlineTopLowValue, data.getLow(), lastClose, true);
        setTextColor(tvKlineTopLowValue, data.getLow(), lastClose);
        DataHelper.setNum(tvKlineTopCloseValue, data.getClose(), lastClose, true);
        setTextColor(tvKlineTopCloseValue, data.getClose(), lastClose);
        DataHelper.setProfitLossPercent(tvKlineTopProfitLossPercentValue, data.getClose(), lastClose, 0d, true);
        setTextColor(tvKlineTopProfitLossPercentValue, data.getClose(), lastClose);
        // setVolume writes the formatted number first; the unit is then appended to whatever text
        // it produced.
        DataHelper.setVolume(tvKlineTopVolumeValue, data.getVolume());
        tvKlineTopVolumeValue.setText(tvKlineTopVolumeValue.getText() + volumeUnit);
        // The volume is colored by the close against the basis, the same as the change percentage,
        // not by the volume value itself.
        setTextColor(tvKlineTopVolumeValue, data.getClose(), lastClose);
    }

    /**
     * The comparisons are strict, so a value equal to the basis keeps common_quote_default; a null
     * view is ignored.
     */
    private void setTextColor(TextView tv, float value, float basis) {
        if (tv == null) {
            return;
        }
        int resId = R.color.common_quote_default;
        if (value > basis) {
            resId = R.color.common_quote_red;
        } else if (value < basis) {
            resId = R.color.common_quote_green;
        }
        tv.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    /**
     * 画边框 画背景
     */
    protected void drawBorder() {
        // The shape reads this view's getWidth and getHeight at draw time rather than its own
        // bounds. The size is therefore current, even though the drawable is created in the
        // constructor while both are still 0.
        ShapeDrawable drawable = new ShapeDrawable(new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setStyle(Paint.Style.FILL);
                // The theme colors are read on every draw, so a theme change shows after the next
                // redraw without rebuilding the drawable.
                paint.setColor(ThemeConfig.themeConfig.lineType.background);
                float left = 0f;
                float top = 0f;
                float right = getWidth();
                float bottom = getHeight();
                canvas.drawRect(left, top, right, bottom, paint);
                paint.setColor(ThemeConfig.themeConfig.lineType.border_color);
                // The stroke width only affects the two lines. The fill is drawn first so the
                // lines sit on top of it, one at y 0 and one at the full height.
                paint.setStrokeWidth(SysUtils.dp2px(getContext(), 1));
                canvas.drawLine(left, top, right, top, paint);
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        });
        setBackground(drawable);
    }
}
