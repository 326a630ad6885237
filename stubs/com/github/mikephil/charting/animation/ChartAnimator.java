// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: holds the data it is given and draws it with plain Canvas.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;
import android.view.View;

/** How much of the data (0..1 along y) is drawn while an animation runs. */
public class ChartAnimator {
    private final View mChart;
    private float mPhaseY = 1f;

    public ChartAnimator(View chart) {
        mChart = chart;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseY = Easing.ease(easing, (Float) a.getAnimatedValue());
            mChart.postInvalidate();
        });
        animator.start();
    }
}
