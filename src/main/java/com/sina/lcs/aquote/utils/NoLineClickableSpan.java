/*
 * A URLSpan whose look depends on a live flag and whose click routes by the URL's keyword query
 * parameter instead of always opening the URL. Plate keywords open a plate ranking screen, other
 * keywords open stock details, and URLs without a keyword fall back to URLSpan's own view action.
 * The optional callback runs after routing whether or not it succeeded.
 */
package com.sina.lcs.aquote.utils;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.InPlateRankActivity;
import com.sina.lcs.interfaces.OnLinkUrlCallback;
import com.sina.lcs.quotation.util.StockDetailNavHelper;

public class NoLineClickableSpan extends URLSpan {
    private boolean isFromLive = false;
    private OnLinkUrlCallback callback;

    public NoLineClickableSpan(String url, boolean isFromLive) {
        super(url);
        this.isFromLive = isFromLive;
    }

    public NoLineClickableSpan(String url, boolean isFromLive, OnLinkUrlCallback listener) {
        super(url);
        this.isFromLive = isFromLive;
        callback = listener;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Live links use a fixed highlight colour and are underlined; others take the TextView's
        // link colour with no underline.
        if (isFromLive) {
            ds.setColor(Color.parseColor("#8CE7FF"));
            ds.setUnderlineText(true);
        } else {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    // 点击事件跳转处理
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        try {
            String url = getURL();
            Uri uri = Uri.parse(url);
            // For a URL built by CircleUtils such as ...?keyword=sh600000 this yields "sh600000",
            // already decoded.
            String keyword = uri.getQueryParameter("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                if (keyword.startsWith("gn") || keyword.startsWith("hy") || keyword.startsWith("dy")) {
                    // Drops the two-letter plate prefix, so "gn123" is passed on as "123".
                    keyword = keyword.substring(2);
                    Intent intent = new Intent(view.getContext(), InPlateRankActivity.class);
                    intent.putExtra("plate_key", keyword);
                    view.getContext().startActivity(intent);
                } else {
                    StockDetailNavHelper.startStockDetailActivity(view.getContext(), keyword);
                }
            } else {
                // URLSpan's default starts a view intent for the URL.
                super.onClick(view);
            }
        } catch (Exception e) {
        }
        if (null != callback) {
            callback.onLinkUrl(view);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
