/*
 * A full-screen popup with a transparent background that lists the names from mGroupList as a
 * column of tappable text rows, with thin dividers between them, and tracks which group is
 * selected. The constructor inflates the layout and sizes the window to the screen. It then builds
 * the rows in initView and makes a background tap dismiss. Callers call updatePopContentPosition
 * to drop the list just under the anchor view. Tapping a different row stores its index and
 * dismisses, and getGroupIndex or getCurGroupModel then report the choice.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil

/**
 *  自选股更多Group弹层
 **/

class MyStockMoreGroupPopupWindow(private val mContext: Context, private var mGroupList: ArrayList<MGroupModel>, private val mRelativeView: View, private var groupIndex: Int) : PopupWindow() {
    // 需在 init 之前初始化，initView 中会用到
    private val clickListener = View.OnClickListener {
        // Runs for every group row and recolours all tagged rows, so exactly one row keeps the
        // theme colour after a tap.
        val childCount = contentView.findViewById<LinearLayout>(R.id.llContainer).childCount
        if (childCount > 0) {
            repeat(childCount) { index ->
                val childView = contentView.findViewById<LinearLayout>(R.id.llContainer).getChildAt(index)
                // Dividers are also TextViews but carry no tag, so this check keeps them out of
                // recolouring and selection.
                if (childView is TextView && childView.getTag() != null) {
                    if (childView == it) {
                        childView.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_theme)!!)
                        // The tag is the row's position in mGroupList, set in initView, so the
                        // third group's row yields 2.
                        val tagIndex = childView.tag as Int
                        // Only a changed selection dismisses; tapping the already-selected group
                        // just recolours and leaves the popup open.
                        if (tagIndex != groupIndex) {
                            groupIndex = tagIndex
                            this.dismiss()
                        }
                    } else {
                        childView.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_black)!!)
                    }
                }
            }
        }
    }

    /**
     * mContext must be an Activity, because the width call casts it and the cast throws otherwise.
     */
    init {
        // 设置布局文件
        this.contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.lcs_quotation_mystock_more_group_layout, null, false)
        // 设置宽度
        this.width = DensityUtil.getScreenWidth(mContext as Activity)
        // 设置高度
        this.height = DensityUtil.getScreenHeight(mContext)
        // 设置可以获取焦点
        this.isOutsideTouchable = true
        this.isFocusable = true
        // 设置背景透明
        this.setBackgroundDrawable(ColorDrawable(0x00000000))
        initView()
        initListener()
    }

    /**
     * Makes updatePopContentPosition compute margins once per instance; later calls do nothing
     * even if the anchor has moved.
     */
    private var hasUpdate = false

    fun updatePopContentPosition() {
        if (!hasUpdate) {
            hasUpdate = true
            // The cast requires the parent of R.id.linear in the inflated layout to be a
            // FrameLayout, otherwise it throws.
            val maLinearLayoutParams = contentView.findViewById<LinearLayout>(R.id.linear).layoutParams as FrameLayout.LayoutParams
            val targetRect = Rect()
            // The anchor's visible rect is in window coordinates, so the status bar height is
            // subtracted to get the top margin. Example: bottom 300px, 6dp at density 3 is 18px,
            // status bar 72px, margin 246px.
            mRelativeView?.getGlobalVisibleRect(targetRect)
            maLinearLayoutParams.topMargin = (targetRect.bottom +
                    DensityUtil.convertDpToPixels(mContext, 6f)).toInt() -
                    StatusBarUtil.getStatusBarHeight(mContext)
            // Puts the list's left edge 55dp left of the anchor's horizontal centre. Example: left
            // 900, width 120, 55dp = 165px gives 900 + 60 - 165 = 795.
            maLinearLayoutParams.leftMargin = (targetRect.left + targetRect.width() / 2 - DensityUtil.convertDpToPixels(mContext, 55f)).toInt()
            // Clamped so an anchor near the left edge cannot push the list off-screen.
            if (maLinearLayoutParams.leftMargin < 0) {
                maLinearLayoutParams.leftMargin = 0
            }
            contentView.findViewById<LinearLayout>(R.id.linear).layoutParams = maLinearLayoutParams
        }
    }

    private fun initView() {
        // Builds one row per group plus a divider between neighbours, so n groups add 2n - 1
        // children; an empty list adds nothing.
        if (mGroupList.size > 0) {
            repeat(mGroupList.size) {
                //创建Group项
                val textView: TextView = TextView(mContext)
                textView.text = mGroupList[it].group_name
                textView.textSize = 15f
                textView.gravity = Gravity.CENTER
                // The constructor's groupIndex picks the initial highlight; an out-of-range value
                // leaves every row black.
                if (it == groupIndex) {
                    textView.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_theme)!!)
                } else {
                    textView.setTextColor(mContext?.resources?.getColor(R.color.lcs_color_black)!!)
                }
                textView.tag = it
                val linearLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtil.convertDpToPixels(mContext, 46f).toInt())
                contentView.findViewById<LinearLayout>(R.id.llContainer).addView(textView, linearLayoutParams)
                textView.setOnClickListener(clickListener)

                //创建分割线
                if (it != mGroupList.size - 1) {
                    // Added only between rows, never after the last one.
                    val lineView: TextView = TextView(mContext)
                    lineView.setBackgroundColor(Color.parseColor("#E8E8E8"))
                    val lineLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtil.convertDpToPixels(mContext, 0.5f).toInt())
                    // 5dp inset on both sides, since the right margin copies the left.
                    lineLayoutParams.leftMargin = DensityUtil.convertDpToPixels(mContext, 5f).toInt()
                    lineLayoutParams.rightMargin = lineLayoutParams.leftMargin
                    contentView.findViewById<LinearLayout>(R.id.llContainer).addView(lineView, lineLayoutParams)
                }
            }
        }
    }

    private fun initListener() {
        // The background view dismisses without touching groupIndex, so the previous choice is
        // kept.
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            this.dismiss()
        }
    }

    fun getGroupIndex(): Int {
        return groupIndex
    }

    fun getCurGroupModel(): MGroupModel? {
        // Returns null when groupIndex is out of range, e.g. -1 from the caller or any index with
        // an empty list.
        if (groupIndex >= 0 && groupIndex < mGroupList.size) {
            return mGroupList[groupIndex]
        }
        return null
    }
}
