package com.sina.licaishi.commonuilib.utils;

import android.content.Context;

/**
 * The app's number typeface, loaded once by com.garrezo.lib.utils.FontUtils.
 */
public class FontUtils {

    public static com.garrezo.lib.utils.FontUtils getInstance(Context context) {
        com.garrezo.lib.utils.FontUtils.init(context);
        return com.garrezo.lib.utils.FontUtils.getInstance();
    }
}
