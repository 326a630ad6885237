/*
 * Builds a full-screen, focusable guide overlay that closes, and reports the tap to Sensors
 * analytics, when tvBackground is tapped. Its llContainer panel is placed horizontally under
 * relativeView in the constructor. Because the anchor is measured there, relativeView must already
 * be laid out when this window is created. Unlike the selection popups, it sets only a left margin
 * and no top margin.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.pelrezo.framework.util.DensityUtil

/**
 * 更多功能引导
 */
class MyStockMoreFunctionGuidePopupWindow(mContext: Context, relativeView: View) : PopupWindow() {

    init {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_function_guide, null, false)
        setContentView(contentView)
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val popParams = contentView.findViewById<LinearLayout>(R.id.llContainer).layoutParams as RelativeLayout.LayoutParams
        val rect = Rect()
        // An anchor that is not yet laid out leaves the rect at zeros, so the margin becomes
        // -55dp, e.g. -165px at density 3.
        relativeView.getGlobalVisibleRect(rect)
        // Centres the panel on the anchor assuming a 55dp half-width; e.g. left 900, width 120 and
        // 55dp = 165px give 795.
        popParams.leftMargin = (rect.left + rect.width() / 2 - DensityUtil.convertDpToPixels(mContext, 55f)).toInt()
        contentView.findViewById<LinearLayout>(R.id.llContainer).layoutParams = popParams
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
