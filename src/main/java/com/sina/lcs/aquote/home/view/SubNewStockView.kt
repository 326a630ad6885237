/*
 * Shows up to six market-opportunity stocks in a grid, with a nested holder per slot that renders
 * the name, change text and source text and opens the stock detail on tap. The constructor
 * inflates the layout, wires the "more" link, then builds six holders over fixed view ids. Callers
 * then pass a list to onBind, which stores it and lets initData hand items to the holders by
 * position. The isSignal flag chooses between signal fields (chg, tag, and market and instrument
 * derived from the symbol) and the other mode's fields (rate, desc, color). Quote data passed to a
 * holder's updateData replaces the change text with a value from the global stock cache.
 */
package com.sina.lcs.aquote.home.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.pelredex.LcsEventClick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.quote.HSNewSignalStockRankActivity
import com.sina.lcs.aquote.quote.enums.HSRankType
import com.sina.lcs.aquote.viewholder.StockAutoSubscribeViewHolder
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.NMarketChanceModel
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.lcs.stock_chart.constant.ColorValue
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import java.util.regex.Pattern

class SubNewStockView(lifecycleOwner: LifecycleOwner, context: Context, isSignal: Boolean) : LinearLayout(context) {
    private var tvMore: TextView? = null
    /**
     * Starts true and is replaced by onBind; only the "more" link's listener reads it, at click
     * time. Each holder keeps the flag given to the constructor.
     */
    private var isSignal = true
    private var hsRankType = HSRankType.BEHAVIOUR
    private var marketChanceModel: List<NMarketChanceModel>? = null

    /**
     * One holder per grid slot, created in init; initData maps list indexes 0 to 5 onto holders 1
     * to 6.
     */
    private lateinit var stockViewHolder1: StockViewHolder
    private lateinit var stockViewHolder2: StockViewHolder
    private lateinit var stockViewHolder3: StockViewHolder
    private lateinit var stockViewHolder4: StockViewHolder
    private lateinit var stockViewHolder5: StockViewHolder
    private lateinit var stockViewHolder6: StockViewHolder

    /**
     * Binds one NMarketChanceModel to one slot's views, which are all found on the shared parent
     * view.
     */
    private class StockViewHolder(var tv_name: TextView,
                                  var tv_up: TextView,
                                  var tv_source: TextView,
                                  var spClick: View,
                                  var isSignal: Boolean,
                                  lifecycleOwner: LifecycleOwner,
                                  itemView: View) : StockAutoSubscribeViewHolder<NMarketChanceModel>(lifecycleOwner, itemView) {

        /**
         * Letters of the symbol: "sh600000" gives "sh". Returns null outside signal mode or when
         * the symbol is null or empty.
         */
        override fun getMarket(): String? {
            if (!isSignal) return null
            return keepDigitalOrChar("[a-zA-Z]", result?.symbol)
        }

        /**
         * Digits of the symbol: "sh600000" gives "600000".
         */
        override fun getInstrument(): String? {
            if (!isSignal) return null
            return keepDigitalOrChar("[0-9]", result?.symbol)
        }

        // Concatenates every match of the regex found in the string
        private fun keepDigitalOrChar(regex: String, oldString: String?): String? {
            // Null or empty input gives null. A non-empty symbol with no match gives "" rather
            // than null.
            if (TextUtils.isEmpty(oldString)) {
                return null
            } else {
                val strBuilder = StringBuffer()
                val pattern = Pattern.compile(regex)
                val matcher = pattern.matcher(oldString)
                while (matcher.find()) {
                    strBuilder.append(matcher.group())
                }
                return strBuilder.toString()
            }
        }

        override fun onBind(t: NMarketChanceModel?) {
            // The base class binds first; rendering then reads result rather than t.
            super.onBind(t)
            rendering(tv_name, tv_up, tv_source, spClick, result)
        }

        fun rendering(tv_name: TextView, tv_up: TextView, tv_source: TextView, spClick: View, data: NMarketChanceModel?) {
            tv_name.text = data?.name ?: "--"
            if ("--" != tv_name.text) {
                tv_name.setTextColor(Color.parseColor("#292929"))
            } else {
                tv_name.setTextColor(Color.parseColor("#292929"))
            }

            // Signal mode shows chg and the other mode shows rate. A null or empty value skips the
            // assignment, so the view keeps whatever text it had before.
            val text = if (isSignal) data?.chg else data?.rate
            if (!TextUtils.isEmpty(text)) {
                tv_up.text = text
            }
            tv_up.setTextColor(when {
                isSignal -> {
                    // A null chg is treated as rising, because the safe call yields null, not
                    // true. For example, "-1.2%" shows as falling and "3.4%" as rising.
                    if (data?.chg?.contains("-") == true) {
                        ColorValue.COLOR_FALL
                    } else {
                        ColorValue.COLOR_RISE
                    }
                }
                else -> {
                    // The color field is compared as a string: "-1" means fall, "1" means rise,
                    // and anything else, null included, means equal.
                    when (data?.color) {
                        "-1" -> {
                            ColorValue.COLOR_FALL
                        }
                        "1" -> {
                            ColorValue.COLOR_RISE
                        }
                        else -> {
                            ColorValue.COLOR_EQUAL
                        }
                    }
                }
            })


            // Signal mode shows the tag and the other mode the desc, with "--" when it is missing.
            tv_source.text = if (isSignal) {
                data?.tag ?: "--"
            } else {
                data?.desc ?: "--"
            }

            if ("--" != tv_source.text) {
                tv_source.setTextColor(Color.parseColor("#ADADAD"))
            } else {
                tv_source.setTextColor(Color.parseColor("#ADADAD"))
            }

            // Each render replaces the previous listener, so a tap opens the symbol of the latest
            // bound item. A null symbol is passed on unchanged.
            spClick.setOnClickListener {
                report(
                        content(clickEvent(), "行情_市场机会详情")
                )
                StockDetailNavHelper.startStockDetailActivity(it.context, data?.symbol)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        override fun updateData(mCommonStockInfoMCommonStockInfo: MCommonStockInfo?) {
            setPrice(tv_up, mCommonStockInfoMCommonStockInfo)
        }

        private fun setPrice(textView: TextView, mCommonStockInfo: MCommonStockInfo?) {
            // If the cache gives no UDR, the method returns and the text from rendering stays.
            // Otherwise this value and its sign-based color replace chg or rate.
            val udr = GlobalCommonStockCache.getInstance().getUDR(mCommonStockInfo) ?: return
            val color = if (udr.contains("-")) {
                ColorValue.COLOR_FALL
            } else {
                ColorValue.COLOR_RISE
            }
            textView.text = udr
            textView.setTextColor(color)
        }
    }

    init {
        // Inflation must come first, because initView and the holders look up views among the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.lcs_quotation_shape_new_fragment_grid, this, true)
        initView()
        // Inside init, isSignal resolves to the constructor parameter, which shadows the property.
        // Each holder therefore keeps the constructor value, and onBind changes only the property.
        // All six holders share this view as their itemView.
        stockViewHolder1 = StockViewHolder(findViewById(R.id.tv_name1), findViewById<NumberTextView>(R.id.tv_up1), findViewById(R.id.tv_source1), findViewById(R.id.sp_click1), isSignal, lifecycleOwner, this)
        stockViewHolder2 = StockViewHolder(findViewById(R.id.tv_name2), findViewById<NumberTextView>(R.id.tv_up2), findViewById(R.id.tv_source2), findViewById(R.id.sp_click2), isSignal, lifecycleOwner, this)
        stockViewHolder3 = StockViewHolder(findViewById(R.id.tv_name3), findViewById<NumberTextView>(R.id.tv_up3), findViewById(R.id.tv_source3), findViewById(R.id.sp_click3), isSignal, lifecycleOwner, this)
        stockViewHolder4 = StockViewHolder(findViewById(R.id.tv_name4), findViewById<NumberTextView>(R.id.tv_up4), findViewById(R.id.tv_source4), findViewById(R.id.sp_click4), isSignal, lifecycleOwner, this)
        stockViewHolder5 = StockViewHolder(findViewById(R.id.tv_name5), findViewById<NumberTextView>(R.id.tv_up5), findViewById(R.id.tv_source5), findViewById(R.id.sp_click5), isSignal, lifecycleOwner, this)
        stockViewHolder6 = StockViewHolder(findViewById(R.id.tv_name6), findViewById<NumberTextView>(R.id.tv_up6), findViewById(R.id.tv_source6), findViewById(R.id.sp_click6), isSignal, lifecycleOwner, this)
    }

    private fun initView() {
        tvMore = findViewById(R.id.tv_more)
        // The event name and the IsSignal extra are read from the property at tap time, so they
        // follow the last onBind.
        tvMore?.setOnClickListener {
            LcsEventClick().eventName(if (isSignal) "行情_沪深_市场机会_查看更多_买卖信号" else {
                "行情_沪深_市场机会_查看更多_新股次新股"
            }).report()
            val intent = Intent(context, HSNewSignalStockRankActivity::class.java)
            intent.putExtra("IsSignal", isSignal)
            context?.startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Stores the mode and the list, then binds at once. hsRankType follows the flag: BEHAVIOUR for
     * signal mode, MACDCROSS otherwise.
     */
    fun onBind(chanceModel: List<NMarketChanceModel>, isSignal: Boolean = true) {
        this.isSignal = isSignal
        hsRankType = if (isSignal) {
            HSRankType.BEHAVIOUR
        } else {
            HSRankType.MACDCROSS
        }
        marketChanceModel = chanceModel
        initData()
    }

    fun initData() {
        // Items past the sixth are ignored. With fewer items, or an empty or null list, the
        // remaining holders are not rebound and keep their earlier content.
        marketChanceModel?.forEachIndexed { index, nMarketChanceModel ->
            when (index) {
                0 -> stockViewHolder1.onBind(nMarketChanceModel)
                1 -> stockViewHolder2.onBind(nMarketChanceModel)
                2 -> stockViewHolder3.onBind(nMarketChanceModel)
                3 -> stockViewHolder4.onBind(nMarketChanceModel)
                4 -> stockViewHolder5.onBind(nMarketChanceModel)
                5 -> stockViewHolder6.onBind(nMarketChanceModel)
            }
        }
    }
}
