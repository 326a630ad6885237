/*
 * Builds a menu popup entirely in its constructor and sends each item tap to a settings activity.
 * The init block inflates the layout, sizes the window, moves llContainer under relativeView using
 * that view's global visible rect, then wires the listeners. Each item listener reports a click
 * event and starts its activity only when the navigator's isToLogin check returns false. It then
 * dismisses the popup in both cases, while tvBackground only dismisses. All three items forward
 * the group id passed in to the activity they start.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sina.lcs.quotation.IndexStockSettingActivity
import com.sina.lcs.quotation.MyFormManagerActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.optional.ui.group.OptionStockGroupEditActivity
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil

/**
 * Full-screen menu whose item list sits just below relativeView. mContext must be an Activity, or
 * the cast below throws ClassCastException.
 */
class MyStockMoreOptionalPopupWindow(mContext: Context, mGroupId: String?, mGroupName: String?, relativeView: View) : PopupWindow() {
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_layout, null, false)

        width = DensityUtil.getScreenWidth(mContext as Activity)
        // Height is the sum of screen height, status-bar height and bottom key-area height, all as
        // DensityUtil reports them, so the window is taller than the screen height alone.
        height = (DensityUtil.getScreenHeight(mContext) + DensityUtil.getStatusBarHeight(mContext) + DensityUtil.getBottomKeyboardHeight(mContext))

        isOutsideTouchable = true
        isFocusable = true

        // A non-null background drawable is what lets PopupWindow close on outside touches and the
        // back key on older Android releases, and a transparent one keeps it invisible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val llContainer = contentView.findViewById<LinearLayout>(R.id.llContainer)
        //调整lllayout的位置
        val llContainerLayoutParams = llContainer.layoutParams as FrameLayout.LayoutParams
        val rectangle = Rect()
        relativeView.getGlobalVisibleRect(rectangle)
        // Example: anchor bottom at 300px, plus 6dp at density 3 (18px), minus a 72px status bar,
        // gives 300 + 18 - 72 = 246px of top margin.
        llContainerLayoutParams.topMargin = (rectangle.bottom + DensityUtil.convertDpToPixels(mContext, 6F)).toInt() - StatusBarUtil.getStatusBarHeight(mContext)
        // Places the list's left edge 55dp left of the anchor's horizontal center. For example,
        // left 900, width 60 and density 3 give 900 + 30 - 165 = 765.
        llContainerLayoutParams.leftMargin = (rectangle.left + rectangle.width() / 2 - DensityUtil.convertDpToPixels(mContext, 55F)).toInt()
        contentView.findViewById<LinearLayout>(R.id.llContainer).layoutParams = llContainerLayoutParams

        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            this@MyStockMoreOptionalPopupWindow.dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvGroupManager).setOnClickListener {
            LcsReporter.report(LcsEventClick().eventName("自选-汉堡菜单-分组管理点击"))

            if (!QuotationHelper.getInstance().navigator.isToLogin(mContext)) {
                val intent = Intent()
                intent.setClass(mContext, OptionStockGroupEditActivity::class.java)
                // A null group id becomes an empty string here, while the other two items pass
                // mGroupId through unchanged, possibly null.
                intent.putExtra("groupModel", MGroupModel(mGroupId ?: "", ""))
                mContext.startActivity(intent)
            }
            this@MyStockMoreOptionalPopupWindow.dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvFormManager).setOnClickListener {
            LcsReporter.report(LcsEventClick().eventName("自选-汉堡菜单-表头管理点击"))
            if (!QuotationHelper.getInstance().navigator.isToLogin(mContext)) {
                val intent = Intent()
                intent.setClass(mContext, MyFormManagerActivity::class.java)
                intent.putExtra("my_stock_group_id", mGroupId)
                mContext.startActivity(intent)
            }
            this@MyStockMoreOptionalPopupWindow.dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvIndexManager).setOnClickListener {
            LcsReporter.report(LcsEventClick().eventName("自选-汉堡菜单-指数管理点击"))
            if (!QuotationHelper.getInstance().navigator.isToLogin(mContext)) {
                val intent = Intent(mContext, IndexStockSettingActivity::class.java)
                intent.putExtra("my_stock_group_id", mGroupId)
                mContext.startActivity(intent)
            }
            this@MyStockMoreOptionalPopupWindow.dismiss()
        }
    }
}
