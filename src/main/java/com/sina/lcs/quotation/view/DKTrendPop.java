package com.sina.lcs.quotation.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sina.lcs.quotation.R;
import com.tencent.smtt.sdk.WebView;

/**
 * The long/short trend of a stock: a pop from the bottom holding the trend web page the caller has already
 * loaded (the same web view each time), under the stock's name and symbol. Landscape fills the screen's height,
 * portrait two thirds of it. Its height is fixed, so callers lift it by getHeight().
 */
public class DKTrendPop extends PopupWindow {

    /**
     * @param noTrendFlag true when the signal model said nothing of this stock's trend (is_show empty); the page
     *                    then answers for itself, so the pop frames it the same way
     */
    public DKTrendPop(Context context, WebView webView, String name, String symbol, boolean isLandscape,
                      boolean noTrendFlag) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.lcs_quotation_pop_dk_trend, null);
        TextView title = root.findViewById(R.id.tv_dk_trend_title);
        title.setText((name == null ? "" : name) + (symbol == null ? "" : "(" + symbol + ")"));
        root.findViewById(R.id.iv_dk_trend_close).setOnClickListener(v -> dismiss());
        // The web view is shared between pops, so it leaves the last one's frame first.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        ((FrameLayout) root.findViewById(R.id.fl_dk_trend_web)).addView(webView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(isLandscape ? screenHeight : screenHeight * 2 / 3);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
