package com.sina.lcs.view;

import android.content.Context;

import com.sina.licaishi.commonuilib.imageloader.RoundTransformation;

/**
 * Rounds the corners of the watchlist's floating banner picture (4dp).
 */
public class RoundTransform extends RoundTransformation {
    public RoundTransform(Context context) {
        super(4 * context.getResources().getDisplayMetrics().density);
    }
}
