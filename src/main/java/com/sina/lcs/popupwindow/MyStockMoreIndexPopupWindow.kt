/*
 * A full-screen popup for choosing a chart indicator from rows that come from the inflated layout
 * rather than from code. Each selectable row is a TextView tagged with a numeric String. The
 * constructor highlights the row whose tag equals indexPosition and attaches click handlers to
 * every tagged row. Tapping a row with a different number stores it, recolours and dismisses.
 * getIndexPosition and getIndexName, through indexNames, then report the choice, and
 * updatePopContentPosition places the list under the anchor once.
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
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil

class MyStockMoreIndexPopupWindow(private val mContext: Context, private val mRelativeView: View, private var indexPosition: Int) : PopupWindow() {
    /**
     * Limits updatePopContentPosition to a single margin calculation per instance.
     */
    private var hasUpdate = false

    init {
        this.contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_index_layout, null, false)
        this.width = DensityUtil.getScreenWidth(mContext as Activity)
        this.height = DensityUtil.getScreenHeight(mContext)
        this.isOutsideTouchable = true
        this.isFocusable = true
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Needs contentView set first, because both calls read its children.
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
            // Example: anchor left 40, width 60, 55dp at density 3 is 165px, which gives 40 + 30 -
            // 165 = -125. Nothing raises this margin to zero here.
            maLinearLayoutParams.leftMargin = (targetRect.left + targetRect.width() / 2 - DensityUtil.convertDpToPixels(mContext, 55f)).toInt()
            contentView.findViewById<LinearLayout>(R.id.linear).layoutParams = maLinearLayoutParams
        }
    }

    private fun dealLineTypeSelectedStatus() {
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
            repeat(childCount) { index ->
                val childView = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                // Only tagged TextViews count; untagged children are left untouched.
                if (childView.tag != null && childView is TextView) {
                    val tagIndex = childView.tag
                    // A non-String tag becomes null and its row stays black; a String that is not
                    // a number makes toInt throw NumberFormatException.
                    var tagIndex_index = if (tagIndex is String) {
                        tagIndex
                    } else {
                        null
                    }?.toInt()

                    // Example: indexPosition 2 turns the row tagged "2" theme-coloured and every
                    // other tagged row black.
                    if (tagIndex_index != null && tagIndex_index == indexPosition) {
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
                    // Each handler reads its own row's tag when clicked, not when attached.
                    childView.setOnClickListener {
                        val tagIndex = childView.tag
                        var tagIndex_index = if (tagIndex is String) {
                            tagIndex
                        } else {
                            null
                        }?.toInt() ?: 0
                        // Picking the current indicator leaves the popup open and unchanged.
                        if (tagIndex_index != indexPosition) {
                            indexPosition = tagIndex_index
                            // Recolours before dismissing, so showing this same instance again
                            // shows the new choice highlighted.
                            dealLineTypeSelectedStatus()
                            dismiss()
                        }
                    }
                }
            }
        }
    }

    fun getIndexPosition(): Int {
        return indexPosition
    }

    companion object {
        /**
         * getIndexName looks up the label here by indexPosition.
         */
        val indexNames = arrayOf("成交量", "MACD", "KDJ", "RSI", "BIAS", "CCI", "WR")
    }

    fun getIndexName(): String {
        // Out-of-range positions such as -1 or 7 fall back to "成交量", the same label as position 0.
        if (indexPosition >= 0 && indexPosition < indexNames.size) {
            return indexNames[indexPosition]
        } else {
            return "成交量"
        }
    }
}
