/*
 * A plain image view with no behaviour beyond AppCompatImageView, offering a code constructor and
 * a layout constructor.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of the refresh header (lcs_refresh_header_layout's image).
 */
public class GiftView extends AppCompatImageView {

    public GiftView(Context context) {
        super(context);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
