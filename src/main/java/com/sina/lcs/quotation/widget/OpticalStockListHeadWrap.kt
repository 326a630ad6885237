package com.sina.lcs.quotation.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sina.lcs.quotation.util.QuoteSortType

/**
 * The column head of a stock list: name, latest price and change; the change column shows the
 * list's order by change (↓ HighDown, ↑ DownHigh), and a tap on it hands the order shown to the
 * tab click listener, which turns it.
 */
class OpticalStockListHeadWrap @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val changeText: TextView
    private var state = QuoteSortType.HighDown
    private var tabClickListener: ((QuoteSortType) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (15 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        addView(column("名称", Gravity.START))
        addView(column("最新价", Gravity.END))
        changeText = column("", Gravity.END)
        addView(changeText)
        changeText.setOnClickListener { tabClickListener?.invoke(state) }
        setCurrentTitleBarRaiseAndDownState(state)
    }

    private fun column(text: String, gravity: Int) = TextView(context).apply {
        this.text = text
        this.gravity = gravity
        textSize = 13f
        setTextColor(Color.parseColor("#808080"))
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }

    fun setCurrentTitleBarRaiseAndDownState(type: QuoteSortType) {
        state = type
        changeText.text = if (type == QuoteSortType.HighDown) "涨跌幅↓" else "涨跌幅↑"
    }

    fun setTabClickListener(listener: (QuoteSortType) -> Unit) {
        tabClickListener = listener
    }
}
