/*
 * Builds a full-screen, focusable guide overlay with a transparent background from a layout. The
 * overlay closes when its tvBackground view is tapped and reports that tap to Sensors analytics.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.pelrezo.framework.util.DensityUtil

/**
 * 功能：我的自选首次引导
 */
class MyStockFunctionGuidePopupWindow(mContext: Context, relativeView: View) : PopupWindow() {

    init {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_function_guide, null, false)
        setContentView(contentView)
        // The context must be an Activity, or this cast throws.
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)
        isOutsideTouchable = true
        isFocusable = true
        // A non-null background drawable lets outside touches and the back key dismiss the window
        // on older platforms.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
