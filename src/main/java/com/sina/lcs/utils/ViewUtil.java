/*
 * Shows a text in a TextView with every case-insensitive match of a keyword coloured. Each match
 * gets its own ForegroundColorSpan.
 */
package com.sina.lcs.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class ViewUtil {
    /**
     * Shows text with every occurrence of keyword (ignoring case) in the given colour.
     */
    public static void setSpecifiedText(TextView textView, String text, String keyword, String color) {
        // A null text is shown as empty.
        if (text == null) text = "";
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(keyword)) {
            String lower = text.toLowerCase(), key = keyword.toLowerCase();
            // The search resumes after the end of each match, so overlapping matches are not
            // coloured twice: in "aaa", the key "aa" colours only the first two characters.
            for (int start = lower.indexOf(key); start >= 0; start = lower.indexOf(key, start + key.length())) {
                // A span object can be attached only once, so a new one is made per match.
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }
}
