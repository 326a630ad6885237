package com.sina.lcs.quotation.view;

import android.content.Context;

import com.sina.licaishi.commonuilib.imageloader.RoundTransformation;

/**
 * Glide transformation that rounds a picture's corners by a radius given in dp.
 */
public class GlideRoundTransform extends RoundTransformation {
    public GlideRoundTransform(Context context, int dp) {
        super(dp * context.getResources().getDisplayMetrics().density);
    }
}
