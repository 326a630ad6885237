/*
 * Base for renderers that draw indicator labels on a chart. The constructor derives a text paint,
 * offsets and a first baseline from the YAxis and ViewPortHandler. It also builds a value
 * formatter whose number style depends on the tag passed in. The static factory always returns an
 * IndexLabelRenderer, whose drawData uses these shared fields. setFormatDigits and
 * resetFormatDigits change the formatter that getValueFormatter hands out.
 */
package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.data.Entry;
import com.nortevio.chart.base.formatter.DefaultValueFormatter;
import com.nortevio.chart.base.formatter.ValueFormatter;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.index.IndexLabel;

import java.util.List;

public abstract class IndexLabelRendererBase {

    protected static final int DEFAULT_DIGITS = 2;
    protected static final float spaceBetweenLabel = 15;
    protected float leftOffset;
    protected float topOffset;
    protected float paintHeight;
    protected Paint paint;
    protected final YAxis leftAxis;
    protected float yPos;
    protected DefaultValueFormatter valueFormatter;

    public static IndexLabelRendererBase getIndexLabelRenderer(String tag, final YAxis leftAxis, ViewPortHandler viewPortHandler, int priceDecimalBitNum){
        return new IndexLabelRenderer(tag,leftAxis,viewPortHandler,priceDecimalBitNum);
    }

    public abstract void drawData(Context context, Canvas canvas, List<IndexLabel> labels,
                                  float left,float top,float right,float bottom,boolean containsStateLabel);

    protected String volumeUnit = "手";

    public IndexLabelRendererBase(String tag, final YAxis leftAxis, ViewPortHandler viewPortHandler, final int priceDecimalBitNum) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(leftAxis.getTypeface());
        paint.setTextSize(leftAxis.getTextSize());
        // The text size and typeface are already set at this point, so the height of "A" reflects
        // the axis font.
        this.paintHeight = Utils.calcTextHeight(this.paint,"A");
        this.topOffset = viewPortHandler.offsetTop()+10;
        this.leftOffset = viewPortHandler.offsetLeft() + leftAxis.getXOffset();
        this.leftAxis = leftAxis;
        // Example: with a text height of 20, this gives topOffset + 2*20/2.5 = topOffset + 16,
        // which is 0.8 of a line below the top offset.
        this.yPos = topOffset + 2*Utils.calcTextHeight(this.paint,"A")/2.5f;
        this.valueFormatter = new DefaultValueFormatter(DEFAULT_DIGITS){
            @Override
            public String getFormattedValue(float value, Entry entry, ViewPortHandler viewPortHandler) {
                // Null or empty tags are handled before the switch, because switching on a null
                // String throws NullPointerException.
                if(TextUtils.isEmpty(tag)){
                    return DataHelper.setValueNum(null,value,DEFAULT_DIGITS);
                }
                switch (tag){
                    case "WR":
                    case "KDJ":
                    case "RSI":
                    case "CCI":
                    case "OBV":
                    case "BIAS":
                    case "MACD":
                      // These tags format with the constant DEFAULT_DIGITS rather than with the
                      // constructor's price precision.
                      return DataHelper.formatNum(value,2,DEFAULT_DIGITS);
                    case "成交量":
                      // The value is truncated to a whole long before formatting, and volumeUnit
                      // is appended after it.
                      return DataHelper.setVolume(null,(long)value) + volumeUnit;
                    default:
                      // Any tag not listed above is treated with the price precision passed to the
                      // constructor.
                      return DataHelper.formatNum(value,2,priceDecimalBitNum);
                }
            }
        };
    }

    public void setFormatDigits(int digits) {
        this.valueFormatter.withDigits(digits);
    }

    /**
     * This restores the digit count that the constructor gives the formatter.
     */
    public void resetFormatDigits() {
        this.valueFormatter.withDigits(DEFAULT_DIGITS);
    }

    public ValueFormatter getValueFormatter() {
        return this.valueFormatter;
    }

}
