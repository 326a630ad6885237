package com.nortevio.chart.base.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.nortevio.chart.base.components.XAxis;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.Utils;
import com.nortevio.chart.base.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws the x labels that are not empty under (or over) the content, the first one left-aligned
 * and the last one right-aligned so both stay inside the chart, and a grid line at each.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mGridPaint = new Paint();
    private boolean labelDrawCenterVertical;
    private boolean canDrawBottomLabel = true;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        this.mViewPortHandler = viewPortHandler;
        this.mXAxis = xAxis;
        this.mTrans = trans;
    }

    /**
     * Labels below the content are centred in the space under it.
     */
    public void setLabelDrawCenterVertical(boolean centerVertical) {
        this.labelDrawCenterVertical = centerVertical;
    }

    /**
     * The label colour, in place of the axis's own.
     */
    public void setTextColor(int color) {
        mXAxis.setTextColor(color);
    }

    /**
     * The label size in dp, in place of the axis's own.
     */
    public void setTextSize(float size) {
        mXAxis.setTextSize(size);
    }

    /**
     * false leaves out the labels under the content (a chart whose neighbour below shows them).
     */
    public void setCanDrawBottomLabel(boolean canDrawBottomLabel) {
        this.canDrawBottomLabel = canDrawBottomLabel;
    }

    public void renderAxisLabels(Canvas c) {
        List<String> values = mXAxis.getValues();
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled() || values == null) {
            return;
        }
        if (!canDrawBottomLabel && mXAxis.getPosition() != XAxis.XAxisPosition.TOP) {
            return;
        }
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        float textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        float y;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            y = mViewPortHandler.contentTop() - mXAxis.getYOffset();
        } else if (labelDrawCenterVertical) {
            y = mViewPortHandler.contentBottom() + (mViewPortHandler.offsetBottom() + textHeight) / 2f;
        } else {
            y = mViewPortHandler.contentBottom() + mXAxis.getYOffset() + textHeight;
        }
        int last = values.size() - 1;
        for (int i = 0; i <= last; i++) {
            String label = values.get(i);
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            mAxisLabelPaint.setTextAlign(i == 0 ? Paint.Align.LEFT : i == last ? Paint.Align.RIGHT : Paint.Align.CENTER);
            float x = i == 0 ? mViewPortHandler.contentLeft() : i == last ? mViewPortHandler.contentRight() : xPixel(i);
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }

    public void renderGridLines(Canvas c) {
        List<String> values = mXAxis.getValues();
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled() || values == null) {
            return;
        }
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(mXAxis.getGridLineWidth());
        for (int i = 0; i < values.size(); i++) {
            if (!TextUtils.isEmpty(values.get(i))) {
                float x = xPixel(i);
                c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
            }
        }
    }

    private float xPixel(int index) {
        float[] pts = {index, 0};
        mTrans.pointValuesToPixel(pts);
        return pts[0];
    }
}
