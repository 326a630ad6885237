/*
 * Inflates a fixed tile layout into this frame and exposes its block and four text views as public
 * fields, so callers fill in the index name, price and change themselves.
 */
package com.sina.lcs.quotation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sina.lcs.quotation.R;

/**
 * A market index tile: name, price, change and change rate on a block whose background shows
 * whether the index rose or fell.
 */
public class QuoteRectangleLayout extends FrameLayout {
    public final View rlmarketblock;
    public final TextView stockNameText;
    public final TextView currentPriceText;
    public final TextView upDownText;
    public final TextView upDownPercentText;

    /**
     * Both shorter constructors chain to the three-argument one with null attributes and style 0.
     */
    public QuoteRectangleLayout(Context context) {
        this(context, null);
    }

    public QuoteRectangleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteRectangleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the inflated views to this frame; the lookups below depend on running after it,
        // and each field is final, so it is assigned once here.
        LayoutInflater.from(context).inflate(R.layout.lcs_quotation_quote_rectangle, this, true);
        rlmarketblock = findViewById(R.id.rl_market_block);
        stockNameText = findViewById(R.id.tv_rect_stock_name);
        currentPriceText = findViewById(R.id.tv_rect_current_price);
        upDownText = findViewById(R.id.tv_rect_up_down);
        upDownPercentText = findViewById(R.id.tv_rect_up_down_percent);
    }
}
