/*
 * A header cell for a stock list that steps through three sort states each time it is tapped and
 * reports the new state. A tap runs changeState, then passes the new state to the callback, then
 * sends two click analytics events. setTitle should be called first, because it stores the
 * callback and shows the title. resetTitle lets the owner clear the cell without firing the
 * callback. The title stays gray in every state, so only the arrow image shows the sort state.
 */
package com.sina.lcs.quotation.optional.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelredex.LcsEventClick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R

/**
 * 功能描述：自定义股票行情中涨跌幅，现价的Item
 */
class MyStockTitleView(context: Context) : LinearLayout(context) {

    var mTitle: String = ""
    /**
     * Holds DEFAULT, DESC or ASC. Any other value falls to the else branch and becomes DEFAULT on
     * the next tap.
     */
    var mState: Int = 0
    /**
     * Null until setTitle runs, so earlier taps still change state and report analytics but notify
     * no one.
     */
    var mCallback: OnSortItemCallback? = null

    companion object {
        const val DEFAULT = 0// 恢复默认
        const val DESC = 1// 降序
        const val ASC = 2 // 升序
    }

    init {
        //加载布局
        val itemView = LayoutInflater.from(context).inflate(R.layout.lcs_quotation_my_stock_title_item, this, false)
        // The layout was inflated with attachToRoot false, so it is added here with explicit
        // MATCH_PARENT params.
        addView(itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        //设置点击事件
        itemView.setOnClickListener { view ->
            changeState()
            // This runs after changeState, so the callback gets the new state; for example, the
            // first tap from DEFAULT delivers ASC (2).
            mCallback?.onItemClick(this, mTitle, mState)
            LcsEventClick().eventName("自选-自选股表头项点击").messageTitle(mTitle).report()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 设置标题
     * @param title 标题信息
     * @param callback 用户点击标题后的回调
     */
    fun setTitle(title: String, callback: OnSortItemCallback) {
        this.mTitle = title
        this.mCallback = callback
        findViewById<TextView>(R.id.tvTitle).text = title
        // mState is not reset here, so the arrow can show unselected while the state is still ASC
        // or DESC, and the next tap continues from that state.
        findViewById<ImageView>(R.id.ivSort).setImageResource(R.drawable.lcs_quotation_list_arrow_unselected)
    }

    /**
     * 重置标题状态
     */
    fun resetTitle() {
        this.mState = DEFAULT
        findViewById<TextView>(R.id.tvTitle).setTextColor(context.resources.getColor(R.color.quote_color_gray))
        findViewById<ImageView>(R.id.ivSort).setImageResource(R.drawable.lcs_quotation_list_arrow_unselected)
    }

    /**
     * 改变标题的状态
     */
    private fun changeState() {
        // Cycles DEFAULT → ASC → DESC → DEFAULT.
        when (mState) {
            DEFAULT -> {
                //执行升序操作
                mState = ASC
                findViewById<TextView>(R.id.tvTitle).setTextColor(context.resources.getColor(R.color.quote_color_gray))
                findViewById<ImageView>(R.id.ivSort).setImageResource(R.drawable.lcs_quotation_list_arrow_down)
            }
            ASC -> {
                //执行降序操作
                mState = DESC
                findViewById<TextView>(R.id.tvTitle).setTextColor(context.resources.getColor(R.color.quote_color_gray))
                findViewById<ImageView>(R.id.ivSort).setImageResource(R.drawable.lcs_quotation_list_arrow_up)
            }
            else -> {
                //执行默认操作
                mState = DEFAULT
                findViewById<TextView>(R.id.tvTitle).setTextColor(context.resources.getColor(R.color.quote_color_gray))
                findViewById<ImageView>(R.id.ivSort).setImageResource(R.drawable.lcs_quotation_list_arrow_unselected)
            }
        }
    }

    interface OnSortItemCallback {

        fun onItemClick(clickView: View, title: String, state: Int)
    }
}
