/*
 * Shows up to nine plates, each in a fixed slot with a name and a percent change colored by its
 * sign, and opens InPlateRankActivity when a slot is tapped. The layout inflates its children once
 * at construction. setContentData then writes list items into slots by position and looks views up
 * by id on every call. A slot's click target first calls the stored outside listener, then reports
 * an event chosen by plateType, then starts the activity. plateType is read at click time, not at
 * bind time, so setPlateType may be called before or after setContentData.
 */
package com.sina.lcs.aquote.quote.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.data.quote.PlateComData
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.lcs.aquote.home.InPlateRankActivity
import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.lcs.stock_chart.constant.ColorValue

class NewPlateContentLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * The rise, fall and unchanged colors are read from ColorValue once, when the instance is
     * built, and are kept as plain Int values afterwards.
     */
    private var red = ColorValue.COLOR_RISE
    private var green = ColorValue.COLOR_FALL
    private var black = ColorValue.COLOR_EQUAL
    /**
     * The outside listener is told of slot clicks only and is never attached to the layout itself.
     */
    private var onClickListener: OnClickListener? = null
    /**
     * Picks the reported event and is passed on as the plate_type extra; a value other than 1, 2
     * or 3 reports nothing but still navigates.
     */
    private var plateType = 0
    fun setPlateType(type: Int = 0) {
        this.plateType = type
    }

    /**
     * Inflates with this layout as root, so the numbered tv_click, tv_group_name and
     * tv_plate_range views become its children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.quote_new_plate_content_custom, this)
    }

    /**
     * Only stores the listener, so tapping the layout's background does nothing and the listener
     * fires only through a slot's click view.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun setContentData(list: List<PlateComData.ItemsBean?>?) {
        // A null or empty list returns early and leaves the earlier data on screen.
        if (list == null || list.isEmpty()) return
        // Items at index 9 or above match no branch and are dropped, so a list of 12 fills nine
        // slots. Slots past the end of a shorter list are not cleared: a list of 3 after a list of
        // 9 still shows old data in slots 3 to 8.
        for ((index, itemsBean) in list.withIndex()) {
            when (index) {
                0 -> {
                    // continue skips only this null item; its slot keeps its earlier content and
                    // the later items are still bound.
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click0), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name0).text = itemsBean.name
                    // upDown is scaled by 100 before formatting, so 0.0123 is passed as 1.23, with
                    // 2 as the second argument.
                    findViewById<NumberTextView>(R.id.tv_plate_range0).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    // Zero is tested after conversion to Float, so a value that rounds to 0f shows
                    // black. Otherwise positive values show red, and negative values or NaN show
                    // green.
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range0).setTextColor(color)

                }
                // Slots 1 to 8 repeat slot 0 with their own numbered ids, so a change to one
                // branch has to be made in all nine.
                1 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click1), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name1).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range1).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range1).setTextColor(color)
                }
                2 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click2), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name2).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range2).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range2).setTextColor(color)
                }
                3 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click3), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name3).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range3).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range3).setTextColor(color)
                }
                4 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click4), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name4).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range4).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range4).setTextColor(color)
                }
                5 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click5), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name5).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range5).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range5).setTextColor(color)
                }
                6 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click6), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name6).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range6).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range6).setTextColor(color)
                }
                7 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click7), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name7).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range7).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range7).setTextColor(color)
                }
                // Index 8 is the last slot handled, and no ids past 8 are looked up.
                8 -> {
                    if (itemsBean == null) continue
                    setOnClickListener(findViewById(R.id.tv_click8), itemsBean)
                    findViewById<TextView>(R.id.tv_group_name8).text = itemsBean.name
                    findViewById<NumberTextView>(R.id.tv_plate_range8).text = QuoteUtil.formatPercent(itemsBean.upDown * 100, 2)
                    val color: Int = when {
                        itemsBean.upDown.toFloat() == 0f -> black
                        itemsBean.upDown > 0 -> red
                        else -> green
                    }
                    findViewById<NumberTextView>(R.id.tv_plate_range8).setTextColor(color)
                }

            }
        }
    }

    /**
     * The item is captured in the lambda, so rebinding a slot replaces its listener with one for
     * the new item.
     */
    private fun setOnClickListener(clickView: View, itemsBean: PlateComData.ItemsBean) {
        clickView.setOnClickListener {
            // The outside listener runs before the event report and the navigation, and it gets
            // null instead of the clicked view.
            onClickListener?.onClick(null)
            when (plateType) {
                1 -> LcsReporter.reportClick(LcsEvent().eventName("行情_板块tab_行业板块_点击板块"))
                2 -> LcsReporter.reportClick(LcsEvent().eventName("行情_板块tab_概念板块_点击板块"))
                3 -> LcsReporter.reportClick(LcsEvent().eventName("行情_板块tab_地区板块_点击板块"))
            }
            // Starts the activity from this view's context, with the plate's code, its name and
            // the current plateType as extras.
            val intent = Intent(context, InPlateRankActivity::class.java)
            intent.putExtra("plate_key", itemsBean.code)
            intent.putExtra("plate_name_key", itemsBean.name)
            intent.putExtra("plate_type", plateType)
            context.startActivity(intent)
        }
    }
}
