package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sina.licaishi.commonuilib.utils.FontUtils;

import me.grantland.widget.AutofitTextView;

/**
 * Number text that shrinks, down to its minimum size, to fit its lines.
 */
public class AutoSizeNumberTextView extends AutofitTextView {

    public AutoSizeNumberTextView(Context context) {
        this(context, null);
    }

    public AutoSizeNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontUtils.getInstance(context).getNumberTf());
    }
}
