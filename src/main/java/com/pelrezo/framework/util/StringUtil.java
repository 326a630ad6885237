package com.pelrezo.framework.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Wraps text in an HTML font tag of the given colour, for Html.fromHtml.
     */
    public static String stringToColor(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }
}
