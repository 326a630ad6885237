/*
 * Shows a dragon-and-tiger card row: a date link plus a buy card and a sell card, each filled from
 * the first broker entry of its list. Click listeners are attached once, at construction, and read
 * the model only when tapped. Each onBind stores the current model in winnerRank, so a recycled
 * holder opens pages for the row it was last bound to. Taps on a card go through
 * turnToLinkDetailActivity, which reports analytics events and then either shows a toast or opens
 * the broker's web page. Taps on the date link open the page for the model's tdate.
 */
package com.sina.lcs.aquote.viewholder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelredex.LcsEventClick
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.NWinnerListModel
import com.sina.lcs.quotation.util.QuotationHelper
import com.pelrezo.framework.util.ToastUtil

class WinnerListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Cached in initView so the date-link click handler can take a Context from it.
     */
    private var todayUpdate: TextView? = null

    /**
     * Null until the first onBind; every click handler reads it at tap time and does nothing while
     * it is null.
     */
    private var winnerRank: NWinnerListModel? = null

    init {
        initView(itemView)
    }

    private fun initView(itemView: View) {
        todayUpdate = itemView.findViewById(R.id.tv_today_update)
        // Works only when a model is bound and its tdate is non-empty: it reports two events and
        // then opens the page with that date in the URL fragment.
        itemView.findViewById<TextView>(R.id.tv_today_update).setOnClickListener {
            winnerRank?.run {
                if (!TextUtils.isEmpty(tdate)) {
                    LcsEventClick()
                        .eventName("行情_沪深_市场机会_查看更多_龙虎动态")
                        .report()
                    LcsEventClick()
                        .eventName("行情首页沪深tab_龙虎榜_点击查看XX日龙虎榜")
                        .report()
                    QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(
                        todayUpdate!!.context,
                        "http://quote.example/lcs/wap/dragonAndTiger.html#/dynamicStar?date=${winnerRank!!.tdate}"
                    )
                }
            }
        }

        itemView.apply {
            // Uses only the first buy entry; an empty or missing list makes the tap a no-op. The
            // same listener goes on all eight buy-card views, so a tap anywhere on the card acts
            // the same.
            val buyListener = View.OnClickListener {
                with(winnerRank?.buy) {
                    this?.getOrNull(0)?.run { turnToLinkDetailActivity(this) }
                }
            }
            findViewById<View>(R.id.v_in).setOnClickListener(buyListener)
            findViewById<ImageView>(R.id.iv_in).setOnClickListener(buyListener)
            findViewById<TextView>(R.id.tv_stock_in).setOnClickListener(buyListener)
            findViewById<TextView>(R.id.tv_title_in).setOnClickListener(buyListener)
            findViewById<TextView>(R.id.tv_price_in).setOnClickListener(buyListener)
            findViewById<TextView>(R.id.tv_price_unit_in).setOnClickListener(buyListener)
            findViewById<TextView>(R.id.tv_buy_in).setOnClickListener(buyListener)
            findViewById<TextView>(R.id.tv_operation_in).setOnClickListener(buyListener)

            // Mirrors buyListener, using the first entry of the sell list.
            val sellListener = View.OnClickListener {
                with(winnerRank?.sell) {
                    this?.getOrNull(0)?.run { turnToLinkDetailActivity(this) }
                }
            }

            findViewById<View>(R.id.v_out).setOnClickListener(sellListener)
            findViewById<ImageView>(R.id.iv_out).setOnClickListener(sellListener)
            findViewById<TextView>(R.id.tv_stock_out).setOnClickListener(sellListener)
            findViewById<TextView>(R.id.tv_title_out).setOnClickListener(sellListener)
            findViewById<TextView>(R.id.tv_price_out).setOnClickListener(sellListener)
            findViewById<TextView>(R.id.tv_price_unit_out).setOnClickListener(sellListener)
            findViewById<TextView>(R.id.tv_buy_out).setOnClickListener(sellListener)
            findViewById<TextView>(R.id.tv_operation_out).setOnClickListener(sellListener)
        }

    }

    /**
     * The model is stored before the checks, so clicks follow it even when nothing is drawn. When
     * the model is null or tdate is empty, the link is made INVISIBLE, which keeps its layout
     * space, and the cards are not rewritten.
     */
    fun onBind(winnerRank: NWinnerListModel?) {
        this.winnerRank = winnerRank
        if (winnerRank != null && !TextUtils.isEmpty(winnerRank.tdate)) {
            itemView.findViewById<TextView>(R.id.tv_today_update).visibility = View.VISIBLE
            setBuyCardStatus(winnerRank.buy.getOrNull(0))
            setSellCardStatus(winnerRank.sell.getOrNull(0))
            return
        }
        itemView.findViewById<TextView>(R.id.tv_today_update).visibility = View.INVISIBLE
    }

    /**
     * With no first buy entry, the card keeps whatever text it already had.
     */
    private fun setBuyCardStatus(tradeModel: NWinnerListModel.NBrokerTradeModel?) {
        if (tradeModel == null) return
        itemView.apply {
            findViewById<TextView>(R.id.tv_title_in).text = tradeModel.company_name
            val stockTv = findViewById<TextView>(R.id.tv_stock_in)
            setStock(stockTv, tradeModel.stock_num)
            findViewById<TextView>(R.id.tv_price_in).text = tradeModel.buy_price
            // The leading space separates the unit from the price shown in the neighbouring view.
            findViewById<TextView>(R.id.tv_price_unit_in).text = " ${tradeModel.buy_unit}"
        }
    }

    private fun setSellCardStatus(tradeModel: NWinnerListModel.NBrokerTradeModel?) {
        if (tradeModel == null) return
        itemView.apply {
            findViewById<TextView>(R.id.tv_title_out).text = tradeModel.company_name
            val stockTv = findViewById<TextView>(R.id.tv_stock_out)
            setStock(stockTv, tradeModel.stock_num)
            findViewById<TextView>(R.id.tv_price_out).text = tradeModel.sell_price
            findViewById<TextView>(R.id.tv_price_unit_out).text = " ${tradeModel.sell_unit}"
        }
    }

    /**
     * Styles only the digits of the count. For num = 12 the text is "12 支个股", and characters 0 to
     * 2 become red and 15 dp, since true makes the size density-independent. A negative number's
     * sign falls inside the span because it is part of toString.
     */
    private fun setStock(tv: TextView, num: Int) {
        val stock = "$num 支个股"
        val ssb = SpannableStringBuilder(stock)
        ssb.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.red_f74143
                )
            ),
            0,
            num.toString().length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ssb.setSpan(AbsoluteSizeSpan(15, true), 0, num.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        tv.text = ssb
    }

    /**
     * Does nothing, not even reporting, when company_code is empty. Only type exactly "buy" picks
     * the buy-card event; any other value, null included, reports the sell-card event. Both events
     * are reported before the seat check below, so they are logged even when navigation is
     * skipped.
     */
    private fun turnToLinkDetailActivity(tradeModel: NWinnerListModel.NBrokerTradeModel) {
        if (!TextUtils.isEmpty(tradeModel.company_code)) {
            LcsEventClick()
                .eventName("行情_沪深_市场机会个股_龙虎动态")
                .stockName(tradeModel.company_name)
                .symbo(tradeModel.company_code)
                .report()
            if (tradeModel.type == "buy") {
                LcsEventClick()
                    .eventName("行情首页沪深tab_龙虎榜_扫货王者tab_营业部卡片")
                    .messageId(tradeModel.company_code)
                    .messageType(tradeModel.type)
                    .report()
            } else {
                LcsEventClick()
                    .eventName("行情首页沪深tab_龙虎榜_出货王者tab_营业部卡片")
                    .messageId(tradeModel.company_code)
                    .messageType(tradeModel.type)
                    .report()
            }
            // Institutional seats have no history to show
            if (!TextUtils.isEmpty(tradeModel.company_name) && "机构专用" == tradeModel.company_name) {
                ToastUtil.showMessage("该席位暂无法统计历史数据")
                return
            }
            // Logs the same URL that is opened next, under the tag winnerListLog.
            Log.i(
                "winnerListLog",
                "url--->>>> http://quote.example/lcs/wap/dragonAndTiger.html#/?is_anchor=1&company_code=${tradeModel.company_code}"
            )
            QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(
                itemView.context,
                "http://quote.example/lcs/wap/dragonAndTiger.html#/?is_anchor=1&company_code=${tradeModel.company_code}"
            )
        }
    }

}
