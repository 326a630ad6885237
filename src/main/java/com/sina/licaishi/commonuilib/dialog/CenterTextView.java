/*
 * Switches a text view's gravity after each layout: centred while the text is one line,
 * start-aligned and vertically centred once it has more.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text centred while it fits on one line, and left-aligned once it wraps.
 */
public class CenterTextView extends AppCompatTextView {

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after super so that getLineCount() reflects the new width.
        super.onLayout(changed, left, top, right, bottom);
        int gravity = getLineCount() > 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER;
        // Set only when it differs, so once the gravity matches, later layouts leave it alone.
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
    }
}
