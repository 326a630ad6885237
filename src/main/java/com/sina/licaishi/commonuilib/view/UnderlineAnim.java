/*
 * Draws a filled bar along the bottom edge of a parent view and moves its left x between
 * positions, either at once or with a linear ValueAnimator. The owner calls draw from its own
 * drawing pass. animChangeOffset runs the animator, whose update listener writes offset and calls
 * AnimListener.notifyInvalidate, so the next draw paints the bar at the new x. changeOffset and
 * setStartOffset set offset directly, with no animation and no invalidate.
 */
package com.sina.licaishi.commonuilib.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class UnderlineAnim {

    private ValueAnimator animator;
    private int lineHeight;
    private int lineWidth;
    private long duration;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Left edge of the bar in the parent's pixels; the animator's update listener writes it and
     * draw reads it.
     */
    private int offset = 0;
    private Paint mPaint;
    private int paddingBottom;

    public void setCorner(int corner) {
        this.corner = corner;
    }

    /**
     * Corner radius for the bar; zero or less selects the square drawRect branch in draw.
     */
    private int corner;



    public UnderlineAnim(int color, int lineWidth, int lineHeight, long duration, final AnimListener animListener) {
        this.lineWidth = lineWidth;
        this.lineHeight = lineHeight;
        this.duration = duration;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator is built with ofInt, so the animated value is always an Integer.
                offset = (Integer) animation.getAnimatedValue();
                if (animListener != null) {
                    animListener.notifyInvalidate();
                }
            }
        };
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setStartOffset(int offset) {
        this.offset = offset;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public int getOffset() {
        return offset;
    }

    public void animChangeOffset(int targetPosition) {
        // Already at the target: return without starting the animator, so no invalidate is
        // requested.
        if (offset ==targetPosition){
            return;
        }
        if (animator == null) {
            // Created on the first call and reused afterwards; each run starts from the current
            // offset, so a new target picked mid-move starts where the bar stands.
            animator = ValueAnimator.ofInt(offset, targetPosition);
            animator.setDuration(duration);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(updateListener);
        } else {
            // end() jumps a still-running previous run to its final value and fires the update
            // listener, so offset holds the old target before it becomes the new start value.
            if (animator.isRunning() || animator.isStarted()) {
                animator.end();
            }
            animator.setIntValues(offset, targetPosition);
        }
        animator.start();
    }

    public void stopAnim() {
        if (animator != null && (animator.isRunning() || animator.isStarted())){
            animator.end();
        }
    }

    public void changeOffset(int targetPosition) {
        this.offset = targetPosition;
    }

    /**
     * The bar spans x offset to offset + lineWidth and ends paddingBottom above the parent's
     * bottom; e.g. height 100, paddingBottom 4, lineHeight 6 gives top 90 and bottom 96.
     */
    public void draw(View parent,Canvas canvas) {

        // The drawRoundRect overload with float coordinates exists only from API 21, so older
        // devices fall back to a square bar.
        if (corner > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(offset, parent.getHeight() - paddingBottom - lineHeight, offset + lineWidth,
                    parent.getHeight() - paddingBottom, corner, corner, mPaint);
        } else {
            canvas.drawRect(offset, parent.getHeight() - this.paddingBottom - this.lineHeight, offset + this.lineWidth,
                    parent.getHeight() - this.paddingBottom, this.mPaint);
        }
    }
}
