/*
 * Sizes the popup to the screen, then wires tvBackground to dismiss it. The transparent background
 * drawable, together with outside-touchable and focusable, also lets outside touches and the back
 * key close it.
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

import com.sina.lcs.quotation.R
import com.pelrezo.framework.util.DensityUtil

/**
 * Full-screen guide overlay. mContext must be an Activity, or the cast throws.
 */
class MyStockOptionGuidePopupWindow(mContext: Context, relativeView: View) : PopupWindow() {
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_option_guide, null, false)
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)

        isOutsideTouchable = true
        isFocusable = true

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            this@MyStockOptionGuidePopupWindow.dismiss()
        }
    }

}
