package com.sina.lcs.quotation;

import android.content.Context;
import android.content.Intent;

import com.sina.lcs.quotation.webview.activity.LinkDetailActivity;

/**
 * The quotation part's plain web page (a chart index's description, a list's "more" link): the in-app link page
 * with the url and, when given, the title.
 */
public class WebViewActivity extends LinkDetailActivity {

    public static Intent build(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("base_url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowShare", false);
        return intent;
    }
}
