/*
 * A full-screen popup for switching the chart period. It follows the same flow as the indicator
 * popup: layout rows with numeric String tags are highlighted against lineIndex and given click
 * handlers in the constructor. A tap on a different row stores the new index, recolours and
 * dismisses. getLineTypeIndex and getLineType, through lineTypes, report the choice.
 * updatePopContentPosition places the list under the anchor once, and showAvg5LineType toggles the
 * tvAvg5Divide view.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.nortevio.chart.model.LineType
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil

/**
 *  周期切换
 **/

class MyStockMoreLineTypePopupWindow(private val mContext: Context, private val mRelativeView: View, private var lineIndex: Int) : PopupWindow() {
    /**
     * Keeps updatePopContentPosition from recomputing margins after the first call.
     */
    private var hasUpdate = false

    init {
        this.contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_linetype_layout, null, false)
        this.width = DensityUtil.getScreenWidth(mContext as Activity)
        this.height = DensityUtil.getScreenHeight(mContext)
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Both steps read children of contentView, so they must follow the inflate above.
        dealLineTypeSelectedStatus()
        initListener()
    }

    fun updatePopContentPosition() {
        if (!hasUpdate) {
            hasUpdate = true
            val maLinearLayoutParams = contentView.findViewById<LinearLayout>(R.id.linear).layoutParams as FrameLayout.LayoutParams
            val targetRect = Rect()
            mRelativeView?.getGlobalVisibleRect(targetRect)
            maLinearLayoutParams.topMargin = (targetRect.bottom +
                    DensityUtil.convertDpToPixels(mContext, 6f)).toInt() -
                    StatusBarUtil.getStatusBarHeight(mContext)
            // Example: anchor left 600, width 90, 55dp = 165px at density 3 gives 600 + 45 - 165 =
            // 480.
            maLinearLayoutParams.leftMargin = (targetRect.left + targetRect.width() / 2 - DensityUtil.convertDpToPixels(mContext, 55f)).toInt()
            contentView.findViewById<LinearLayout>(R.id.linear).layoutParams = maLinearLayoutParams
        }
    }

    private fun dealLineTypeSelectedStatus() {
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
            repeat(childCount) { index ->
                val childView = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                // Untagged children and non-TextViews are skipped.
                if (childView.tag != null && childView is TextView) {
                    val tagIndex = childView.tag
                    // Non-String tags map to null and stay black; a non-numeric String makes toInt
                    // throw NumberFormatException.
                    var tagIndex_index = if (tagIndex is String) {
                        tagIndex
                    } else {
                        null
                    }?.toInt()

                    // Example: lineIndex 5 colours the row tagged "5" with the theme colour and
                    // every other tagged row black.
                    if (tagIndex_index != null && tagIndex_index == lineIndex) {
                        childView.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_theme)!!)
                    } else {
                        childView.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_black)!!)
                    }
                }

            }
        }

    }

    private fun initListener() {
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            this.dismiss()
        }
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
            repeat(childCount) { index ->
                val childView = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                if (childView.tag != null && childView is TextView) {
                    childView.setOnClickListener {
                        val tagIndex = childView.tag
                        var tagIndex_index = if (tagIndex is String) {
                            tagIndex
                        } else {
                            null
                        }?.toInt() ?: 0
                        // Reselecting the current period keeps the popup open.
                        if (tagIndex_index != lineIndex) {
                            lineIndex = tagIndex_index
                            // Updates the highlight before dismissing, so this instance shows the
                            // new period if shown again.
                            dealLineTypeSelectedStatus()
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    fun getLineTypeIndex(): Int {
        return lineIndex
    }

    companion object {
        /**
         * Eight entries, so valid lineIndex values run from 0 (avg) to 7 (k1M).
         */
        val lineTypes = arrayOf(LineType.avg, LineType.k5m, LineType.k15m, LineType.k30m, LineType.k60m, LineType.k1d, LineType.k1w, LineType.k1M)
    }

    fun getLineType(): LineType {
        // Any index outside 0..7 falls back to LineType.avg, the same as index 0.
        if (lineIndex >= 0 && lineIndex < lineTypes.size) {
            return lineTypes[lineIndex]
        } else {
            return LineType.avg
        }
    }

    /**
     * Only changes the visibility of tvAvg5Divide; lineIndex and the lineTypes mapping stay as
     * they are.
     */
    fun showAvg5LineType(showAvg5: Boolean) {
        if (showAvg5) {
            contentView.findViewById<TextView>(R.id.tvAvg5Divide).visibility = View.VISIBLE
        } else {
            contentView.findViewById<TextView>(R.id.tvAvg5Divide).visibility = View.GONE
        }
    }
}
