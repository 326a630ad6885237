/*
 * Drives a press effect for a combo button. On ACTION_DOWN a scale animator reports a factor that
 * dips to minFactor and comes back; on ACTION_UP the click is reported and a delayed count-down
 * animator reports a factor falling from 1 to 0. Both animators feed their values to the single
 * OnActionListener. The count-down listener is attached only while a count-down should be
 * reported, so end() can stop that animator without the listener hearing its final 0.
 */
package com.sina.licaishi.commonuilib.gifts;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

public class ComboTouchScaleAnim {
    private ValueAnimator scaleAnimator;
    private ValueAnimator countDownAnimator;
    private ValueAnimator.AnimatorUpdateListener countDownAnimatorUpdateListener;
    private OnActionListener onActionListener;
    private float currentFactor = 1;
    private final float minFactor;

    public ComboTouchScaleAnim(long scaleDuration, float scaleFactor, long countDownDuration, final OnActionListener onActionListener) {
        minFactor = scaleFactor;
        this.onActionListener = onActionListener;
        scaleAnimator = new ValueAnimator();
        scaleAnimator.setDuration(scaleDuration);
        // One leg runs from 1 to scaleFactor and the reverse repeat brings it back, so with 0.8
        // the listener sees 1 → 0.8 → 1 over twice scaleDuration.
        scaleAnimator.setFloatValues(1f, minFactor);
        scaleAnimator.setRepeatCount(1);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);

        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stored so the next press can start from wherever the last one left the scale.
                currentFactor = (float) animation.getAnimatedValue();
                if (onActionListener != null) onActionListener.onScale(currentFactor);
            }
        });

        countDownAnimator = new ValueAnimator();
        countDownAnimator.setDuration(countDownDuration);
        countDownAnimator.setRepeatCount(0);
        countDownAnimator.setFloatValues(1f, 0f);
        countDownAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (onActionListener != null)
                    onActionListener.onCountDownFactor((float) animation.getAnimatedValue());
            }
        };
    }

    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press that arrives while the factor sits exactly at the bottom is ignored.
            if (currentFactor == minFactor) return;
            // Detaching first means end() jumps the count-down to its end without the listener
            // being told 0.
            countDownAnimator.removeUpdateListener(countDownAnimatorUpdateListener);
            countDownAnimator.end();

            scaleAnimator.end();
            // Later runs start from currentFactor rather than 1, so a quick repeat press continues
            // from the current scale instead of snapping back.
            scaleAnimator.setFloatValues(currentFactor, minFactor);
            scaleAnimator.start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onActionListener != null) onActionListener.onClick();

            // getDuration covers one leg only, so the count-down starts once the shrink leg would
            // be finished.
            countDownAnimator.setStartDelay(scaleAnimator.getDuration());
            countDownAnimator.addUpdateListener(countDownAnimatorUpdateListener);
            countDownAnimator.start();
        }
    }

    public void startCountingDown() {
        // This is the release path without onClick; removing the listener first keeps it attached
        // once when a running count-down is restarted.
        countDownAnimator.removeUpdateListener(countDownAnimatorUpdateListener);
        countDownAnimator.end();

        countDownAnimator.setStartDelay(scaleAnimator.getDuration());
        countDownAnimator.addUpdateListener(countDownAnimatorUpdateListener);
        countDownAnimator.start();
    }

    /**
     * end() jumps each running animator to its final value, so an attached count-down listener
     * still receives 0.
     */
    public void endAllAnimations() {
        if (scaleAnimator.isStarted())
            scaleAnimator.end();
        if (countDownAnimator.isStarted())
            countDownAnimator.end();
    }

    /**
     * cancel() stops each animator where it is and reports no final value.
     */
    public void cancelAllAnimations() {
        if (scaleAnimator.isStarted())
            scaleAnimator.cancel();
        if (countDownAnimator.isStarted())
            countDownAnimator.cancel();
    }

    public interface OnActionListener {
        void onScale(float factor);

        void onCountDownFactor(float factor);

        void onClick();
    }

}
