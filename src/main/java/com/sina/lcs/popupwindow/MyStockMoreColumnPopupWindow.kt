/*
 * Shows a full-screen overlay for choosing how many columns the watch list uses, one to four. Each
 * tagged TextView child of llContainer holds its zero-based column index as a String tag.
 * Construction stores the starting index, colours the options and wires the clicks. Choosing a
 * different option updates curSelectedColumnIndex, recolours the options and dismisses; callers
 * then read curSelectedColumnIndex, curSelectedColumnText or curSelectedColumn. showMoreOneColumn
 * hides or shows the two-, three- and four-column options, and only the first call to
 * updatePopContentPosition anchors the panel under relativeView.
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
 * 功能：我的自选的排版样式
 */
class MyStockMoreColumnPopupWindow(
    mContext: Context,
    relativeView: View,
    columnIndex: Int
) :
    PopupWindow() {

    /**
     * Set on the first updatePopContentPosition call, so the anchor margins are computed only
     * once.
     */
    private var hasUpdate = false

    /**
     * Indexed by curSelectedColumnIndex: position 0 is single column and 3 is four columns.
     */
    private val columnNames = arrayOf("单列", "双列", "三列", "四列")

    private var mContext: Context? = mContext

    private var mRelativeView: View? = relativeView

    /**
     * Zero-based index into columnNames; it is -1 until the constructor assigns the passed index,
     * and afterwards only an option click changes it.
     */
    var curSelectedColumnIndex: Int = -1
        private set


    init {
        this.curSelectedColumnIndex = columnIndex
        contentView =
            LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_column_layout, null, false)
        // The context must be an Activity or the cast throws; full-screen size lets tvBackground
        // catch taps around the panel.
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dealColumnSelectedStatus()
        initListener()
    }


    fun updatePopContentPosition() {
        if (!hasUpdate) {
            hasUpdate = true
            //设置弹出指标的位置
            val popParams = contentView.findViewById<LinearLayout>(R.id.linear).layoutParams as FrameLayout.LayoutParams
            val rect = Rect()
            mRelativeView?.getGlobalVisibleRect(rect)
            // Top margin is the anchor's bottom plus 6dp minus the status bar height; e.g. 300px +
            // 18px - 72px = 246px at density 3.
            popParams.topMargin = (rect.bottom + DensityUtil.convertDpToPixels(mContext, 6f)).toInt() - StatusBarUtil.getStatusBarHeight(mContext)
            // Left margin is the anchor's horizontal centre minus 55dp; e.g. left 900, width 120
            // and 55dp = 165px give 795.
            popParams.leftMargin = (rect.left + rect.width() / 2 - DensityUtil.convertDpToPixels(mContext,55f)).toInt()
            contentView.findViewById<LinearLayout>(R.id.linear).layoutParams = popParams
        }
    }

    private fun initListener() {
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //多列选项
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val childAt = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                if (childAt.tag != null) {
                    if (childAt is TextView) {
                        childAt.setOnClickListener {
                            val tag = childAt.tag as? String
                            // A tag that is not a String falls back to index 0; a non-numeric
                            // String tag throws.
                            val position = tag?.toInt()?:0
                            // Tapping the current choice keeps the window open and only records
                            // the click.
                            if (position != curSelectedColumnIndex) {
                                curSelectedColumnIndex = position

                                //修改选中项的字体颜色
                                dealColumnSelectedStatus()

                                dismiss()

                            }

                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理列数的选择状态
     */
    private fun dealColumnSelectedStatus() {
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val childAt = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                if (childAt.tag != null) {
                    if (childAt is TextView) {
                        val tag = childAt.tag as? String
                        val position = tag?.toInt()
                        // Only the child whose tag matches curSelectedColumnIndex gets the theme
                        // colour; an index with no matching tag leaves all options black.
                        if (position != null && position == curSelectedColumnIndex) {
                            childAt.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_theme)!!)
                        } else {
                            childAt.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_black)!!)
                        }
                    }
                }
            }
        }

    }


    val curSelectedColumnText: String
        get() {
            // Indexes outside 0..3, such as -1, report the single-column name.
            if (curSelectedColumnIndex in 0..columnNames.size - 1) {
                return columnNames[curSelectedColumnIndex]
            } else {
                return columnNames[0]  //默认单列
            }
        }

    /**
     * One-based column count, e.g. index 2 gives 3; the value is not clamped, so -1 gives 0 while
     * curSelectedColumnText reports single column.
     */
    val curSelectedColumn: Int
        get() = curSelectedColumnIndex + 1

    /**
     * 是否显示多列样式ui
     */
    fun showMoreOneColumn(showMoreOnColumn: Boolean) {
        // Only visibility changes here; curSelectedColumnIndex keeps its value even if its option
        // becomes hidden.
        if (showMoreOnColumn) {
            contentView.findViewById<TextView>(R.id.tvDoubleColumn).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvDivide2).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvThreeColumn).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvDivide3).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFourColumn).visibility = View.VISIBLE
        } else {
            contentView.findViewById<TextView>(R.id.tvDoubleColumn).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvDivide2).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvThreeColumn).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvDivide3).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFourColumn).visibility = View.GONE
        }
    }
}
