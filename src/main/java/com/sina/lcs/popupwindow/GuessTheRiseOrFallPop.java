/*
 * Shows a guess-rise-or-fall hint popup. Tapping its close icon closes it. Tapping anywhere else
 * on the content opens the integral store and closes it 400 ms later. The public dismiss() is
 * overridden to do nothing, so every close in this class goes through super.dismiss(), and outside
 * calls to dismiss() leave it open.
 */
package com.sina.lcs.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;

/**
 * 猜涨跌提示弹窗
 */

public class GuessTheRiseOrFallPop extends PopupWindow {

    public GuessTheRiseOrFallPop(Context context) {
        super(context);
        // Inflated without a parent, so the popup's size comes from setWidth and setHeight below
        // rather than from the layout root.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_guess_the_rise_or_fall, null, false);
        ImageView mClose = (ImageView) contentView.findViewById(R.id.iv_cancel);
        mClose.setOnClickListener(v -> {
            // This calls super because this class's own dismiss() does nothing.
            super.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        contentView.setOnClickListener(v -> {
            QuotationHelper.getInstance().getNavigator().turnToIntegralStoreActivity(v.getContext());
            // The delay lets the navigation start before the popup goes away.
            contentView.postDelayed(() -> super.dismiss(), 400L);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        float density = context.getResources().getDisplayMetrics().density; //屏幕密度系数

// 设置pop的宽高
        setContentView(contentView);
        // The width is the screen width minus 40 dp. For example, at density 3 with 1080 px, that
        // gives 1080 - 120 = 960 px.
        setWidth((int)(context.getResources().getDisplayMetrics().widthPixels - 40* density));
        // The height is 80 dp; at density 3 this is 240 px.
        setHeight((int)(80* density));

// 设置点击pop外侧消失
        setOutsideTouchable(true);
// 设置pop可点击
        setTouchable(true);
//设置背景
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shadow_corner));
//设置动画
        setAnimationStyle(R.style.bottom_pop_style);

    }

    // 外部调用不会关闭弹窗，只在弹窗内点击时关闭
    @Override
    public void dismiss() {
    }
}
