/*
 * Overlays a pulsing red circle at a given point, with an optional text to its right. A
 * ValueAnimator repeats forever, reversing between a scale of 0.4 and 1, and redraws the view on
 * every frame. Callers start and stop it through the Animatable from getBreatheAnim.
 */
package com.sina.lcs.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A see-through layer over the K-line chart that marks the signal point with a breathing circle
 * and the signal count beside it. A negative location hides the mark.
 */
public class FakeChartView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Over 1000 ms, the scale runs 0.4 to 1 and back (REVERSE, INFINITE); it drives both the
     * radius and the alpha in onDraw.
     */
    private final ValueAnimator breatheAnim = ValueAnimator.ofFloat(0.4f, 1f);
    private final Animatable breathe = new Animatable() {
        @Override
        public void start() {
            breatheAnim.start();
        }

        @Override
        public void stop() {
            // Stopping cancels the animator, so the circle stays at whatever scale the animator
            // last reported.
            breatheAnim.cancel();
        }

        @Override
        public boolean isRunning() {
            return breatheAnim.isRunning();
        }
    };
    private String text;
    /**
     * -1 in either coordinate hides the circle and the text.
     */
    private int baseX = -1;
    private int baseY = -1;

    public FakeChartView(Context context) {
        this(context, null);
    }

    public FakeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.parseColor("#F24B4B"));
        textPaint.setColor(Color.parseColor("#F24B4B"));
        textPaint.setTextSize(10 * density);
        breatheAnim.setDuration(1000);
        breatheAnim.setRepeatCount(ValueAnimator.INFINITE);
        breatheAnim.setRepeatMode(ValueAnimator.REVERSE);
        breatheAnim.addUpdateListener(animation -> invalidate());
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Neither setter invalidates; the new values show on the next draw, which comes with the next
     * animation frame while the animator runs.
     */
    public void setBaseLocation(int x, int y) {
        baseX = x;
        baseY = y;
    }

    public Animatable getBreatheAnim() {
        return breathe;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (baseX < 0 || baseY < 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        Object value = breatheAnim.getAnimatedValue();
        // A null animated value is drawn at full scale.
        float scale = value == null ? 1f : (Float) value;
        // Alpha falls as the circle grows: at scale 0.4 it is 255*(0.8/0.8) = 255, at scale 1 it
        // is (int)(255*0.2/0.8) = 63. Meanwhile the radius goes from 3.2dp to 8dp.
        circlePaint.setAlpha((int) (255 * (1.2f - scale) / 0.8f));
        canvas.drawCircle(baseX, baseY, 8 * density * scale, circlePaint);
        if (text != null) {
            // The text starts 10dp right of the centre, and its baseline drops a third of the text
            // size, so the text sits about level with the circle.
            canvas.drawText(text, baseX + 10 * density, baseY + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
