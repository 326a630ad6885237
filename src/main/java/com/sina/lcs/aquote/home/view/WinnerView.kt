/*
 * Shows two cards, one for the top buying broker entry and one for the top selling broker entry of
 * an NWinnerListModel, plus a link to the full list for the day. The init block inflates the
 * layout and wires all click listeners once. onBind then stores the model and fills in the card
 * text. The listeners read the stored model when clicked, so a click always acts on the latest
 * onBind value, and nothing navigates before a model is bound. Both card clicks go through
 * turnToLinkDetailActivity, which reports analytics events and then either shows a toast or opens
 * a detail page.
 */
package com.sina.lcs.aquote.home.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelredex.LcsEventClick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.NWinnerListModel
import com.sina.lcs.quotation.util.QuotationHelper
import com.pelrezo.framework.util.ToastUtil

class WinnerView(context: Context) : ConstraintLayout(context) {

    /**
     * Set only by onBind and null until then; every click listener checks it before acting.
     */
    private var winnerRank: NWinnerListModel? = null

    init {
        // attachToRoot is true, so the layout's views become children of this view; the
        // findViewById calls in initView need this to run first.
        LayoutInflater.from(context).inflate(R.layout.lcs_quotation_item_stock_major_rank, this, true)
        initView()
    }

    private fun initView() {
        // Opens the day's list page only when the bound model has a non-empty tdate; the two
        // analytics events are reported just before navigating.
        findViewById<TextView>(R.id.tv_today_update).setOnClickListener {
            if (winnerRank != null) {
                if (!TextUtils.isEmpty(winnerRank!!.tdate)) {
                    LcsEventClick().eventName("行情_沪深_市场机会_查看更多_龙虎动态").report()
                    LcsEventClick().eventName("行情首页沪深tab_龙虎榜_点击查看XX日龙虎榜").report()
                    QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(context, "http://h5.example/lcs/wap/dragonAndTiger.html#/dynamicStar?date=" + winnerRank!!.tdate)
                }
            }
            // Runs on every click, whether or not any navigation happened.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // One listener is shared by every view of the buy card, so tapping anywhere on it acts on
        // the first buy entry; an empty or null list does nothing.
        val inListener = OnClickListener {
            winnerRank?.buy?.getOrNull(0)?.let {
                turnToLinkDetailActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.v_in).setOnClickListener(inListener)
        findViewById<ImageView>(R.id.iv_in).setOnClickListener(inListener)
        findViewById<TextView>(R.id.tv_stock_in).setOnClickListener(inListener)
        findViewById<TextView>(R.id.tv_title_in).setOnClickListener(inListener)
        findViewById<TextView>(R.id.tv_price_in).setOnClickListener(inListener)
        findViewById<TextView>(R.id.tv_price_unit_in).setOnClickListener(inListener)
        findViewById<TextView>(R.id.tv_buy_in).setOnClickListener(inListener)
        findViewById<TextView>(R.id.tv_operation_in).setOnClickListener(inListener)
        // Works like the buy card listener but uses the first sell entry.
        val outListener = OnClickListener {
            winnerRank?.sell?.getOrNull(0)?.let {
                turnToLinkDetailActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<View>(R.id.v_out).setOnClickListener(outListener)
        findViewById<ImageView>(R.id.iv_out).setOnClickListener(outListener)
        findViewById<TextView>(R.id.tv_stock_out).setOnClickListener(outListener)
        findViewById<TextView>(R.id.tv_title_out).setOnClickListener(outListener)
        findViewById<TextView>(R.id.tv_price_out).setOnClickListener(outListener)
        findViewById<TextView>(R.id.tv_price_unit_out).setOnClickListener(outListener)
        findViewById<TextView>(R.id.tv_buy_out).setOnClickListener(outListener)
        findViewById<TextView>(R.id.tv_operation_out).setOnClickListener(outListener)
    }

    fun onBind(winnerRank: NWinnerListModel?) {
        this.winnerRank = winnerRank
        // INVISIBLE rather than GONE keeps the link's space in the layout. In this branch the
        // cards are not rewritten, so they keep whatever an earlier bind put there.
        if (winnerRank == null || TextUtils.isEmpty(winnerRank.tdate)) {
            findViewById<TextView>(R.id.tv_today_update).apply {
                visibility = View.INVISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tv_today_update).visibility = View.VISIBLE
            // getOrNull(0) gives null for an empty list, and the setter then returns without
            // touching that card.
            setBuyCardStatus(winnerRank.buy.getOrNull(0))
            setSellCardStatus(winnerRank.sell.getOrNull(0))
        }
    }

    private fun setBuyCardStatus(tradeModel: NWinnerListModel.NBrokerTradeModel?) {
        if (tradeModel == null) return
        findViewById<TextView>(R.id.tv_title_in).text = tradeModel.company_name
        findViewById<TextView>(R.id.tv_num_in).text = tradeModel.stock_num.toString()
        findViewById<TextView>(R.id.tv_price_in).text = tradeModel.buy_price
        // The leading space separates the unit from the price shown beside it.
        findViewById<TextView>(R.id.tv_price_unit_in).text = " " + tradeModel.buy_unit
    }

    private fun setSellCardStatus(tradeModel: NWinnerListModel.NBrokerTradeModel?) {
        if (tradeModel == null) return
        findViewById<TextView>(R.id.tv_title_out).text = tradeModel.company_name
        findViewById<TextView>(R.id.tv_num_out).text = tradeModel.stock_num.toString()
        findViewById<TextView>(R.id.tv_price_out).text = tradeModel.sell_price
        findViewById<TextView>(R.id.tv_price_unit_out).text = " " + tradeModel.sell_unit
    }

    private fun setStock(tv: TextView, num: Int) {
        val s = "$num 支个股"
        val spannableString = SpannableStringBuilder(s)
        val color = ContextCompat.getColor(context, R.color.blue_337EFD)
        spannableString.setSpan(ForegroundColorSpan(color), 0, num.toString().length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(15, true), 0, num.toString().length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        tv.text = spannableString
    }

    private fun turnToLinkDetailActivity(tradeModel: NWinnerListModel.NBrokerTradeModel) {
        // With no company code, nothing is reported and no page opens.
        if (TextUtils.isEmpty(tradeModel.company_code)) return
        LcsEventClick()
            .eventName("行情_沪深_市场机会个股_龙虎动态")
            .stockName(tradeModel.company_name)
            .symbo(tradeModel.company_code)
            .report()
        // Any type other than exactly "buy", including null, is reported under the selling-card
        // event.
        if (tradeModel.type == "buy") {
            LcsEventClick().eventName("行情首页沪深tab_龙虎榜_扫货王者tab_营业部卡片").messageId(tradeModel.company_code).messageType(tradeModel.type).report()
        } else {
            LcsEventClick().eventName("行情首页沪深tab_龙虎榜_出货王者tab_营业部卡片").messageId(tradeModel.company_code).messageType(tradeModel.type).report()
        }
        // Institutional seats have no history to show
        if (!TextUtils.isEmpty(tradeModel.company_name) && "机构专用" == tradeModel.company_name) {
            ToastUtil.showMessage("该席位暂无法统计历史数据")
            return
        }
        // Opens the broker detail page keyed by company_code, which the check at the top of this
        // method has already confirmed is non-empty.
        QuotationHelper.getInstance().navigator.turnToLinkDetailActivity(context, "http://h5.example/lcs/wap/dragonAndTiger.html#/?is_anchor=1&company_code=" + tradeModel.company_code)
    }
}
