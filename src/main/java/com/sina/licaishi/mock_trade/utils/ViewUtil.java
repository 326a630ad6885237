package com.sina.licaishi.mock_trade.utils;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class ViewUtil {

    /** Shows text that may carry simple HTML markup (colours of the limit prices). */
    public static void setHtmlText(TextView textView, String html) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setViewClickListener(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) view.setOnClickListener(listener);
        }
    }
}
