package com.nortevio.chart.renderer;

import android.content.Context;
import android.graphics.Canvas;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.index.IndexLabel;

import java.util.List;

/**
 * Draws the index labels in one row along the chart's top bar, each in its line's colour: after
 * the index button (left), up to the right-hand views (right) of a chart bottom pixels wide. A
 * label that would not fit ends the row; an expanded bar (containsStateLabel) may use the right-hand
 * space too.
 */
public class IndexLabelRenderer extends IndexLabelRendererBase {

    public IndexLabelRenderer(String tag, YAxis leftAxis, ViewPortHandler viewPortHandler, int priceDecimalBitNum) {
        super(tag, leftAxis, viewPortHandler, priceDecimalBitNum);
    }

    @Override
    public void drawData(Context context, Canvas canvas, List<IndexLabel> labels,
                         float left, float top, float right, float bottom, boolean containsStateLabel) {
        float x = leftOffset + left;
        float limit = containsStateLabel ? bottom : bottom - right;
        float y = top > 0 ? (top + paintHeight) / 2f : yPos;
        for (IndexLabel label : labels) {
            float width = paint.measureText(label.label);
            if (x + width > limit) {
                return;
            }
            paint.setColor(label.color);
            canvas.drawText(label.label, x, y, paint);
            x += width + spaceBetweenLabel;
        }
    }
}
