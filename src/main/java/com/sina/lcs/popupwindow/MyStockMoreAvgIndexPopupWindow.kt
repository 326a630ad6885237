/*
 * Shows a full-screen overlay for picking the index type of the time-sharing average line. Each
 * tagged TextView child of llContainer is one choice, and its String tag is parsed as that
 * choice's position. The constructor stores the starting position, colours the options and wires
 * the clicks. A click on a different option updates indexPosition, recolours the options and
 * dismisses, so callers read indexPosition or indexName after dismissal. updatePopContentPosition
 * needs relativeView already laid out, and only its first call anchors the panel below that view.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil

/**
 * 功能：分时均线指标类型选择PopWindow
 */
class MyStockMoreAvgIndexPopupWindow(
        mContext: Context,
        relativeView: View,
        indexPosition: Int) : PopupWindow() {

    companion object {
        /**
         * Only one name exists, so indexName returns it for every position.
         */
        val indexNames = arrayOf("成交量")
    }

    /**
     * Set by the first updatePopContentPosition call, so later calls keep the first anchor.
     */
    private var hasUpdate = false

    private var mContext: Context? = mContext

    private var mRelativeView: View? = relativeView

    var indexPosition: Int = -1
        private set


    init {
        this.indexPosition = indexPosition
        contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_avg_index_layout, null, false)
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dealLineTypeSelectedStatus()
        initListener()
    }

    fun updatePopContentPosition() {
        if (!hasUpdate) {
            hasUpdate = true
            //设置弹出指标的位置
            val popParams = contentView.findViewById<LinearLayout>(R.id.linear).layoutParams as FrameLayout.LayoutParams
            val rect = Rect()
            mRelativeView?.getGlobalVisibleRect(rect)
            // Places the panel 6dp below the anchor, less the status bar height because global
            // coordinates include the status bar; e.g. bottom 300px, 6dp = 18px at density 3 and a
            // 72px status bar give 246.
            popParams.topMargin = (rect.bottom + DensityUtil.convertDpToPixels(mContext, 6f)).toInt() - StatusBarUtil.getStatusBarHeight(mContext)
            // Left margin is the anchor's horizontal centre minus 55dp; e.g. left 900, width 120
            // and 55dp = 165px give 900 + 60 - 165 = 795.
            popParams.leftMargin = (rect.left + rect.width() / 2 - DensityUtil.convertDpToPixels(mContext,55f)).toInt()
            contentView.findViewById<LinearLayout>(R.id.linear).layoutParams = popParams
        }
    }

    /**
     * 处理指标类型选择状态
     */
    private fun dealLineTypeSelectedStatus() {
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
           for (index in 0 until childCount) {
                val childAt = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                if (childAt.tag != null) {
                    if (childAt is TextView) {
                        val tag = childAt.tag as? String
                        // A non-String tag gives null and is painted black; a String tag that is
                        // not numeric makes toInt throw.
                        val position = tag?.toInt()
                        // Only the child whose tag equals indexPosition gets the theme colour, so
                        // the initial -1 leaves every option black.
                        if (position != null && position == indexPosition) {
                            childAt.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_theme)!!)
                        } else {
                            childAt.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_black)!!)
                        }
                    }
                }
            }
        }

    }




    private fun initListener() {
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
          for (index in 0 until childCount) {
                val childAt = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                if (childAt.tag != null) {
                    if (childAt is TextView) {
                        childAt.setOnClickListener {
                            val tag = childAt.tag as? String
                            // A tag that is not a String falls back to position 0.
                            val position = tag?.toInt()?:0
                            // Tapping the option already selected neither recolours nor dismisses;
                            // only the click is tracked.
                            if (position != indexPosition) {
                                indexPosition = position

                                //修改选中项的字体颜色
                                dealLineTypeSelectedStatus()

                                dismiss()
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
            }
        }
    }

    val indexName: String
        get() {
            val position = indexPosition
            // Out-of-range positions, including -1, fall back to the first name.
            return if (position in 0..indexNames.size-1) {
                indexNames[position]
            } else {
                indexNames[0]
            }
        }
}
