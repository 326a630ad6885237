/*
 * Draws one rounded bar near the bottom of the view, placed from the title bounds that the
 * navigator provides after each layout. Scroll callbacks store the page and its fractional offset
 * and redraw, and onDraw interpolates between the current title and the next one. The mode decides
 * whether the bar keeps a fixed width around a moving centre or stretches between the titles'
 * edges.
 */
package com.sina.licaishi.commonuilib.indicator.impl.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.sina.licaishi.commonuilib.indicator.impl.IPagerIndicator;

import java.util.List;

/**
 * Rounded line at the bottom, under the selected title, following the pager while it scrolls.
 * MODE_EXACTLY draws it lineWidth wide, centred under the title; MODE_MATCH_EDGE as wide as the
 * title.
 */
public class LinePagerRoundIndicator extends View implements IPagerIndicator {
    /**
     * Any mode other than MODE_EXACTLY, unknown values included, draws from edge to edge.
     */
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private List<Rect> mTitleBounds;
    private int mMode;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerRoundIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // Default thickness is 3dp, which is 6px at density 2.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /**
     * Only the first colour is used; an empty call keeps the current paint colour.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until bounds arrive, or when there are no titles.
        if (mTitleBounds == null || mTitleBounds.isEmpty()) {
            return;
        }
        // Both lookups are clamped to the last title, so on the final page current and next are
        // the same and the bar stays put.
        Rect current = mTitleBounds.get(Math.min(mPosition, mTitleBounds.size() - 1));
        Rect next = mTitleBounds.get(Math.min(mPosition + 1, mTitleBounds.size() - 1));
        float left;
        float right;
        if (mMode == MODE_EXACTLY) {
            float currentCenter = current.exactCenterX();
            // Example: centres 50 and 150 with offset 0.4 give a centre of 90, and a width of 20
            // then spans 80..100.
            float center = currentCenter + (next.exactCenterX() - currentCenter) * mPositionOffset;
            left = center - mLineWidth / 2;
            right = center + mLineWidth / 2;
        } else {
            // Example: lefts 0 and 100 with offset 0.5 give a left of 50; the right edges move the
            // same way.
            left = current.left + (next.left - current.left) * mPositionOffset;
            right = current.right + (next.right - current.right) * mPositionOffset;
        }
        // Example: height 40, yOffset 4 and thickness 6 put the bar from 30 to 36.
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        // Snaps to the selected title with no interpolation.
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        // Keeps the navigator's list by reference; the navigator refills it on each layout.
        mTitleBounds = titleBounds;
        invalidate();
    }
}
