/*
 * A text view that sets the number typeface from FontUtils at construction; both constructors
 * reach that setup through the two-argument one.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sina.licaishi.commonuilib.utils.FontUtils;

/**
 * TextView in the app's number typeface.
 */
public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context) {
        this(context, null);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getInstance(context).getNumberTf());
    }
}
