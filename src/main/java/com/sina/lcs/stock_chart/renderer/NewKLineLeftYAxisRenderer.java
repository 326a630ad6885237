/*
 * Draws the left Y-axis labels of a K-line chart on top of the chart library's YAxisRenderer, and
 * can build a coloured, icon-bearing ExtraLabel from the day-K signal data. drawYLabels places
 * each label at the fixed x position, moving the top label down when it would sit above the
 * content area and lifting the bottom label when it falls below the content height. getDrawDKLabel
 * reads the signal model from the activity-scoped QuotationDetailViewModel, picks one of its two
 * price extremes and asks buildDKLabel for the colour and icon that match the trend title. The
 * constructor needs a FragmentActivity as its context, because the view model is fetched through
 * that activity.
 */
package com.sina.lcs.stock_chart.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.nortevio.chart.base.components.YAxis;
import com.nortevio.chart.base.renderer.YAxisRenderer;
import com.nortevio.chart.base.utils.Transformer;
import com.nortevio.chart.base.utils.ViewPortHandler;
import com.nortevio.chart.model.LineType;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.view.ChartExtraLabel;
import com.sina.lcs.quotation.viewmodel.QuotationDetailViewModel;
import com.sina.lcs.stock_chart.model.DayKSignalModel;

public class NewKLineLeftYAxisRenderer extends YAxisRenderer {

    /**
     * Dashed stroke paint in the caller's colour, width 2, with 8 px dashes and 10 px gaps.
     */
    private Paint paint;
    private Paint extraPaint;
    /**
     * Created empty in the constructor and handed out as the same instance by
     * getResponseClickRect, so callers that change its bounds share those changes.
     */
    private Rect responseClickRect;
    private Context mContext;
    private QuotationDetailViewModel quotationDetailViewModel;
    /**
     * Cached label that stays null until the signal model and its stock trend are both present and
     * the trend title matches a case in buildDKLabel; once built it is reused.
     */
    private ExtraLabel extraLabel;

    private OnLineTypeAndIndexCallback mCallback;

    /**
     * Lets the owner report the current line type and index name on demand; the constructor keeps
     * the given instance in mCallback.
     */
    public interface OnLineTypeAndIndexCallback {
        LineType getLineType();
        String getIndexName();
    }


    public NewKLineLeftYAxisRenderer(Context context, ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, int currentColor, OnLineTypeAndIndexCallback onLineTypeAndIndexCallback) {
        super(viewPortHandler, yAxis, trans);

        mContext = context;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{8, 10}, 0));
        paint.setColor(currentColor);
        paint.setStrokeWidth(2);

        extraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        extraPaint.setTextSize(32);
        extraPaint.setStrokeWidth(3);

        responseClickRect = new Rect();
        // The cast throws ClassCastException unless the context is a FragmentActivity; the
        // provider is scoped to that activity, so it returns the same QuotationDetailViewModel
        // instance on every call within that activity.
        quotationDetailViewModel = new ViewModelProvider(((FragmentActivity) mContext)).get(QuotationDetailViewModel.class);
        this.mCallback = onLineTypeAndIndexCallback;
    }

    /**
     * 将一个单项绘制样式设置为虚线绘制
     *
     * @param paint one side paint
     * @param color new color of line
     */
    private void resetPaintToDashedLineStyle(Paint paint, int color) {
        // The width here is 3, while the constructor gives the dashed paint a width of 2.
        paint.setColor(color);
        paint.setPathEffect(new DashPathEffect(new float[]{8, 10}, 0));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    public Rect getResponseClickRect() {
        return responseClickRect;
    }

    /**
     * positions holds x,y pairs from the transformer, so label i reads its y value at index 2i+1
     * (label 2 reads positions[5]).
     */
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        double maxValue = 0;
        double minValue = Double.MAX_VALUE;
        // draw
        for (int i = 0; i < mYAxis.mEntryCount; i++) {
            String text = mYAxis.getFormattedLabel(i);

            // With top labels turned off, the loop stops at the last index, so only labels 0 to
            // count-2 are drawn.
            if (!mYAxis.isDrawTopYLabelEntryEnabled() && i >= mYAxis.mEntryCount - 1) {
                return;
            }
            float yPosition = positions[i * 2 + 1] + offset;
            if (i == mYAxis.mEntryCount - 1) { //就是最上面的那一部分
                // top label 上部分标签
                //当最上的标签出现在图表可显示范围外的时候（被遮挡的时候）予以修正处理
                if (yPosition < mViewPortHandler.offsetTop() + offset + 10) {
                    yPosition += 10 + offset;
                }
            }

            // ascent is negative and descent positive, so their half-sum is negative and lifts the
            // lowest label: ascent -30 and descent 8 move it up by 11.
            if (i == 0 && yPosition >= mViewPortHandler.contentHeight()) {//就是第一条低于图表最低点了
                yPosition = yPosition + ((mAxisLabelPaint.ascent() + mAxisLabelPaint.descent()) / 2);
            }
            c.drawText(text, fixedPosition, yPosition, mAxisLabelPaint);

            // Tracks the numeric range of the drawn labels; a label that does not parse as a
            // number is skipped and leaves the range unchanged.
            try {
                double value = Double.parseDouble(text);
                maxValue = Math.max(maxValue, value);
                minValue = Math.min(minValue, value);
            } catch (NumberFormatException e) {
                // ingore
            }
        }
    }

    /**
     * Builds the label lazily and returns null while the data is missing; a null result from
     * buildDKLabel is not cached, so the next call tries again.
     */
    private ExtraLabel getDrawDKLabel() {
        if (extraLabel == null) {
            DayKSignalModel dayKSignalModel = quotationDetailViewModel.dayKSignalModel.getValue();
            if (dayKSignalModel != null) {
                double[] extremeValue = ChartExtraLabel.getPriceRange(dayKSignalModel);
                DayKSignalModel.StockTrendBean stockTrend = dayKSignalModel.getStock_trend();
                if (stockTrend != null) {
                    // An is_show value of "zl" selects extremeValue[0]; any other value, including
                    // null, selects extremeValue[1].
                    boolean isZl = "zl".equals(stockTrend.getIs_show());
                    extraLabel = buildDKLabel(mContext, stockTrend.getTitle(), isZl ? extremeValue[0] : extremeValue[1]);
                }
            }
        }
        return extraLabel;
    }

    /**
     * Value, colour, text and icon for one extra marker; compareTo swaps its arguments, so sorting
     * puts higher values first (5 before 3), and NaN, which Double.compare ranks above all
     * numbers, comes first of all.
     */
    public static class ExtraLabel implements Comparable<ExtraLabel> {
        Drawable drawable;
        int color;
        double value;
        // 值为NaN时显示为"--"
        String text;

        public ExtraLabel(int color, double value, String text, Drawable drawable) {
            this.color = color;
            this.value = value;
            this.text = text;
            this.drawable = drawable;
            // A NaN value replaces whatever text was passed in.
            if (Double.isNaN(value)) {
                this.text = "--";
            }
        }

        @Override
        public int compareTo(ExtraLabel o) {
            return Double.compare(o.value, this.value);
        }
    }

    /**
     * Maps the trend title to a fixed colour and icon and keeps extremeValue as the label value; a
     * null or unmatched title returns null, and text is passed as null, so it stays null unless
     * the value is NaN.
     */
    public ExtraLabel buildDKLabel(Context context, String type, double extremeValue) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case "\u591a\u5934\u5f3a\u52bf":
                return new ExtraLabel(Color.parseColor("#F74143"), extremeValue, null,
                        context.getResources().getDrawable(R.drawable.icon_quotation_dtqs));
            case "\u591a\u5934\u8f6c\u5f3a":
                return new ExtraLabel(Color.parseColor("#F74143"), extremeValue, null,
                        context.getResources().getDrawable(R.drawable.icon_quotation_dtzq));
            case "\u7a7a\u5934\u5f3a\u52bf":
                return new ExtraLabel(Color.parseColor("#19BD7A"), extremeValue, null,
                        context.getResources().getDrawable(R.drawable.icon_quotation_ktqs));
            // These two titles share the same colour and icon.
            case "\u7a7a\u5934\u6e10\u5f3a":
            case "\u7a7a\u5934\u8f6c\u5f3a":
                return new ExtraLabel(Color.parseColor("#19BD7A"), extremeValue, null,
                        context.getResources().getDrawable(R.drawable.icon_quotation_ktjq));
            case "\u591a\u7a7a\u4e0d\u660e":
                return new ExtraLabel(Color.parseColor("#2D83E0"), extremeValue, null,
                        context.getResources().getDrawable(R.drawable.icon_quotation_dkbm));
            default:
                break;
        }
        return null;
    }

    public void setMainLinkTypeAndIndex(){

    }
}
