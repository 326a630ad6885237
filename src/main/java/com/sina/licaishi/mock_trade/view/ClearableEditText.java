/*
 * An edit field that puts a clear icon in its end compound-drawable slot whenever it holds text. A
 * text watcher shows or hides the icon on each change. onTouchEvent treats a finger lifted over
 * that slot as a clear: the text is emptied and the listener, if set, is told. The start, top and
 * bottom drawables are kept as they are.
 */
package com.sina.licaishi.mock_trade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear mark at its end while it holds text; a tap on the mark empties it and
 * tells the OnClearTextListener.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private OnClearTextListener mOnClearTextListener;

    public interface OnClearTextListener {
        void onClearText();
    }

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the bounds already set, and a new drawable has empty
        // bounds, so without this the icon would not show; here it gets half its intrinsic size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() / 2, mClearDrawable.getIntrinsicHeight() / 2);
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the setText("") of a clear, which hides the icon
                // again.
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnClearTextListener(OnClearTextListener listener) {
        mOnClearTextListener = listener;
    }

    private void setClearIconVisible(boolean visible) {
        // The current slots are read first so only the end slot is swapped and the other three
        // drawables stay.
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of a touch counts, only while the icon is present, and only when x lies
        // over the icon's column. For example, with width 300, total right padding 60 and plain
        // padding 10, x must be between 240 and 290.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            if (mOnClearTextListener != null) mOnClearTextListener.onClearText();
            // The lift is consumed so the field does not also handle it as an ordinary tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
