/*
 * Builds a guide popup that fills the screen from a layout. Being focusable and outside-touchable
 * with a transparent background drawable lets touches beyond the popup dismiss it. Tapping the
 * tvBackground view also dismisses it and reports the click to Sensors Data.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.pelrezo.framework.util.DensityUtil

class MyStockScreenRotateGuidePopupWindow(mContext: Context) : PopupWindow() {
    init {
        contentView = LayoutInflater.from(mContext).inflate(
            R.layout.lcs_quotation_mystock_screen_rotate_guide,
            null,
            false
        )
        // The context is cast to Activity to read the screen size, so passing a context that is
        // not an Activity throws ClassCastException here.
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView.findViewById<TextView>(R.id.tvBackground)
            .setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
    }
}
