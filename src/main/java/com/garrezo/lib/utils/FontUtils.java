/*
 * Keeps a single instance holding a typeface loaded from the asset fonts/number.otf, which on
 * applies to a TextView.
 */
package com.garrezo.lib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {

    private final Typeface numberTf;

    private FontUtils(Context context) {
       numberTf = Typeface.createFromAsset(context.getAssets(), "fonts/number.otf");
    }

    private static FontUtils ourInstance;

    /**
     * Only the first call loads the font, and later calls keep that instance. getInstance returns
     * null until init has run.
     */
    public static void init(Context context) {
        if (ourInstance == null) {
            ourInstance = new FontUtils(context);
        }
    }

    public static FontUtils getInstance() {
        return ourInstance;
    }

    public void on(TextView textView) {
        textView.setTypeface(numberTf);
    }

    public Typeface getNumberTf() {
        return numberTf;
    }
}
