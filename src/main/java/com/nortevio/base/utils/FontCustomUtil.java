/*
 * Lazily loads three DIN typefaces from the app's assets into static fields and reuses them. A
 * null context returns Typeface.DEFAULT without caching anything. After the first successful load,
 * later calls return the cached typeface whatever context they pass.
 */
package com.nortevio.base.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontCustomUtil {

    private static final String tf_url_din_bold = "font/DIN-Bold.otf";
    private static final String tf_url_din_medium = "font/DIN-Medium.otf";
    private static final String tf_url_din_regular = "font/DIN-Regular.otf";

    private static Typeface tf_din_bold;
    private static Typeface tf_din_medium;
    private static Typeface tf_din_regular;

    public static Typeface getDinBoldFont(Context c) {
        if (c == null) return Typeface.DEFAULT;
        if (tf_din_bold == null) {
            tf_din_bold = Typeface.createFromAsset(c.getAssets(), tf_url_din_bold);
        }
        return tf_din_bold;
    }

    public static Typeface getDinMediumFont(Context c) {
        if (c == null) return Typeface.DEFAULT;
        if (tf_din_medium == null) {
            tf_din_medium = Typeface.createFromAsset(c.getAssets(), tf_url_din_medium);
        }
        return tf_din_medium;
    }

    public static Typeface getDinRegularFont(Context c) {
        if (c == null) return Typeface.DEFAULT;
        if (tf_din_regular == null) {
            tf_din_regular = Typeface.createFromAsset(c.getAssets(), tf_url_din_regular);
        }
        return tf_din_regular;
    }
}
