package com.sina.lcs.chart_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sina.lcs.ctj_chart.axis.KAxis;
import com.sina.lcs.ctj_chart.axis.KPriceAxis;
import com.sina.lcs.ctj_chart.shape.KPlate;
import com.sina.lcs.quotation.model.NHSStockModel;
import com.sina.lcs.stock_chart.constant.ColorValue;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The index's day with the plates that moved it: the price line over its previous close (price area, with a
 * KPriceAxis), the volume bars (volume area) and the counts of rising and falling stocks (up/down area), stacked by
 * their weights; each plate change is a KPlate tag on the price line at its minute. A tap records where it fell
 * (getTouchX/Y), so a click listener can ask which tag is there (getPlateShapeIn) and focus it.
 */
public class PlateChartView extends View {
    /** 9:30-11:30 and 13:00-15:00, one point a minute. */
    private static final int POINTS = 241;
    private static final int TEXT_SIZE = 26;
    private static final int PADDING = 6;
    private static final float TWIG = 36;

    private double priceAxisWeight = 2;
    private double volumeAxisWeight = 1;
    private double udAxisWeight = 1;

    private NHSStockModel.ChartsBean chartsBean;
    private List<NHSStockModel.PlateChangesBean> plateChangesBeans;
    private final List<KPlate> plates = new ArrayList<>();
    private String focusKey;
    private long focusTime;

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final KAxis.Builder priceBuilder = new KAxis.Builder().markLines(5);
    private final KPriceAxis priceAxis = new KPriceAxis(priceBuilder, new DecimalFormat("0.00"));
    private float touchX = -1;
    private float touchY = -1;

    public PlateChartView(Context context) {
        super(context);
    }

    public PlateChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlateChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPriceAxisWeight(double weight) {
        this.priceAxisWeight = weight;
    }

    public void setVolumeAxisWeight(double weight) {
        this.volumeAxisWeight = weight;
    }

    public void setUdAxisWeight(double weight) {
        this.udAxisWeight = weight;
    }

    public void setChartsBeans(NHSStockModel.ChartsBean chartsBean) {
        this.chartsBean = chartsBean;
    }

    public void setPlateChangesBeans(List<NHSStockModel.PlateChangesBean> plateChangesBeans) {
        this.plateChangesBeans = plateChangesBeans;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * The tag (plate, dot or twig) under a point, the last drawn first; null when none is there.
     */
    public KPlate getPlateShapeIn(float x, float y) {
        for (int i = plates.size() - 1; i >= 0; i--) {
            KPlate plate = plates.get(i);
            float left = Math.min(plate.getX(), plate.getX() + plate.getPlateWidth());
            float right = Math.max(plate.getX(), plate.getX() + plate.getPlateWidth());
            float top = Math.min(plate.getY(), plate.getY() + plate.getTwigLength() * 2);
            float bottom = Math.max(plate.getY(), plate.getY() + plate.getTwigLength() * 2);
            if (x >= left - 10 && x <= right + 10 && y >= top - 10 && y <= bottom + 10) {
                return plate;
            }
        }
        return null;
    }

    /**
     * Draws this tag in its solid colour from now on (the others light).
     */
    public void focusOnPlateShape(KPlate plate) {
        focusKey = plate == null ? null : plate.getDataKey();
        focusTime = plate == null ? 0 : plate.getTime();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        double weights = priceAxisWeight + volumeAxisWeight + udAxisWeight;
        if (width <= 0 || height <= 0 || weights <= 0) {
            return;
        }
        float priceHeight = (float) (height * priceAxisWeight / weights);
        float volumeHeight = (float) (height * volumeAxisWeight / weights);
        float udHeight = (float) (height * udAxisWeight / weights);
        List<NHSStockModel.ChartsBean.LineBean> lines = chartsBean == null || chartsBean.getData() == null
                ? new ArrayList<>() : chartsBean.getData();
        double preClose = chartsBean == null ? 0 : chartsBean.getPre_close_price();

        // price area: the range keeps the previous close in the middle line
        double spread = 0;
        for (NHSStockModel.ChartsBean.LineBean line : lines) {
            spread = Math.max(spread, Math.abs(line.price - preClose));
        }
        if (spread == 0) {
            spread = preClose * 0.01;
        }
        priceBuilder.length(priceHeight).markLineLength(width);
        priceAxis.setOrigin(0, 0);
        priceAxis.setRange(preClose - spread, preClose + spread);
        priceAxis.draw(canvas, paint);
        drawLine(canvas, lines, width, priceAxis, line -> line.price, Color.parseColor("#4A90E2"));

        // volume area: bars from its bottom
        if (volumeHeight > 0 && !lines.isEmpty()) {
            double maxVolume = 0;
            for (NHSStockModel.ChartsBean.LineBean line : lines) {
                maxVolume = Math.max(maxVolume, line.volume);
            }
            paint.reset();
            float bottom = priceHeight + volumeHeight;
            float step = width / (POINTS - 1);
            for (int i = 0; i < lines.size() && i < POINTS; i++) {
                NHSStockModel.ChartsBean.LineBean line = lines.get(i);
                boolean up = i == 0 ? line.price >= preClose : line.price >= lines.get(i - 1).price;
                paint.setColor(up ? ColorValue.COLOR_RISE : ColorValue.COLOR_FALL);
                float top = maxVolume > 0 ? (float) (bottom - line.volume / maxVolume * volumeHeight * 0.9) : bottom;
                canvas.drawRect(i * step, top, i * step + Math.max(1, step / 2), bottom, paint);
            }
        }

        // up/down area: rising stocks in the rise colour, falling ones in the fall colour, on one scale
        if (udHeight > 0 && !lines.isEmpty()) {
            int maxCount = 1;
            for (NHSStockModel.ChartsBean.LineBean line : lines) {
                maxCount = Math.max(maxCount, Math.max(line.up, line.down));
            }
            KAxis.Builder udBuilder = new KAxis.Builder().markLines(3).length(udHeight * 0.9f).markLineLength(width);
            KPriceAxis udAxis = new KPriceAxis(udBuilder, new DecimalFormat("0"));
            udAxis.setOrigin(0, priceHeight + volumeHeight + udHeight * 0.1f);
            udAxis.setRange(0, maxCount);
            udAxis.draw(canvas, paint);
            drawLine(canvas, lines, width, udAxis, line -> line.up, ColorValue.COLOR_RISE);
            drawLine(canvas, lines, width, udAxis, line -> line.down, ColorValue.COLOR_FALL);
        }

        // the plate tags on the price line, alternately above and below it
        plates.clear();
        if (plateChangesBeans != null && !lines.isEmpty()) {
            int n = 0;
            for (NHSStockModel.PlateChangesBean bean : plateChangesBeans) {
                int index = indexOf(lines, bean.getC_time());
                float x = index * width / (POINTS - 1);
                float y = priceAxis.getY(lines.get(index).price);
                KPlate plate = new KPlate(bean.getCode(), bean.getC_time());
                String chg = bean.getChg() == null ? "" : bean.getChg();
                String[] texts = new String[]{bean.getName() + " " + chg, bean.getTag() == null ? "" : bean.getTag()};
                paint.reset();
                paint.setTextSize(TEXT_SIZE);
                float textWidth = Math.max(paint.measureText(texts[0]), paint.measureText(texts[1])) + PADDING * 2;
                int color = bean.getColor() == -1 ? ColorValue.COLOR_FALL : ColorValue.COLOR_RISE;
                plate.setAnchor(x, y);
                plate.setCoordinateWidth(width);
                plate.setTexts(texts);
                plate.setTextSize(TEXT_SIZE);
                plate.setTextLineHeight(TEXT_SIZE + 4);
                plate.setPadding(PADDING);
                plate.setRowPadding(PADDING);
                plate.setTwigLength(n % 2 == 0 ? -TWIG : TWIG);
                plate.setPlateWidth(x + textWidth > width ? -textWidth : textWidth);
                plate.setOpaqueColor(color);
                plate.setAlphaColor((color & 0x00FFFFFF) | 0x33000000);
                plate.setTextColor(color);
                plate.setFocus(bean.getCode() != null && bean.getCode().equals(focusKey) && bean.getC_time() == focusTime);
                plates.add(plate);
                n++;
            }
            for (KPlate plate : plates) {
                plate.onDraw(canvas, paint);
            }
        }
    }

    /**
     * The point of the day at a time (seconds): the last one not after it, the first when it comes before all.
     */
    private static int indexOf(List<NHSStockModel.ChartsBean.LineBean> lines, long time) {
        int index = 0;
        for (int i = 0; i < lines.size() && i < POINTS; i++) {
            if (lines.get(i).time <= time) {
                index = i;
            }
        }
        return index;
    }

    /** What a line shows of each point. */
    private interface LineValue {
        double of(NHSStockModel.ChartsBean.LineBean line);
    }

    /**
     * One line over the day's points, each at its value on axis.
     */
    private void drawLine(Canvas canvas, List<NHSStockModel.ChartsBean.LineBean> lines, float width, KAxis axis,
                          LineValue value, int color) {
        path.reset();
        float step = width / (POINTS - 1);
        for (int i = 0; i < lines.size() && i < POINTS; i++) {
            float y = axis.getY(value.of(lines.get(i)));
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * step, y);
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
