/*
 * Shows a live quote for one stock next to a set of alert switches and check items. The symbol
 * comes from the launching intent. Each resume registers the listener and subscribes to dyna data,
 * and each pause undoes both. Incoming updates are matched against the symbol and drawn by
 * updateInfo. The save button reads every switch and check item and logs the ones that are on.
 */
package com.sina.lcs.quotation.optional.ui.warn

import android.os.Bundle
import android.util.Log
import android.widget.CheckedTextView
import android.widget.Switch
import com.sina.lcs.QuotationApi
import com.sina.lcs.aquote.application.BaseActivity
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.enums.SocketMsgType
import com.sina.lcs.stock_chart.util.DataHelper
import kotlinx.android.synthetic.main.quote_activity_warnsetting.*

class WarnSettingActivity : BaseActivity() {

    // Expected to hold letters followed by digits. subscribe and unsubscribe split it into a
    // letter kind and a digit code. While it is null, both do nothing and the listener never
    // matches.
    var symbol: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.quote_activity_warnsetting)
        //去掉原本的标题栏
        if (supportActionBar != null) {
            supportActionBar?.hide()
        }
        getIntentData()
        initView()
        clickListener()
    }


    fun getIntentData() {
        symbol = intent.getStringExtra("symbol")
        Log.e("TAG", "SYMBOL===" + symbol)
    }

    private fun subscribe() {
        symbol?.let {
            // Stripping digits leaves the kind and stripping letters leaves the code, so
            // "sh600000" gives kind "sh" and code "600000". Letters anywhere in the string go to
            // the kind.
            val kind = it.replace("[0-9]".toRegex(), "")
            val code = it.replace("[a-zA-Z]".toRegex(), "")
            // unsubscribe removes the same listener field value, so keeping this field unchanged
            // between resume and pause keeps registration and removal paired.
            GlobalCommonStockCache.getInstance().addOnUpdateCommonStockInfoListener(
                listener as GlobalCommonStockCache.OnUpdateCommonStockInfoListener
            )
            QuotationApi.getInstance().subscribeDyna(kind, code)
        }
    }

    fun unsubscribe() {
        symbol?.let {
            val kind = it.replace("[0-9]".toRegex(), "")
            val code = it.replace("[a-zA-Z]".toRegex(), "")
            GlobalCommonStockCache.getInstance().removeOnUpdateCommonStockInfoListener(
                listener as GlobalCommonStockCache.OnUpdateCommonStockInfoListener
            )
            QuotationApi.getInstance().unsubscribeDyna(kind, code)
        }
    }

    /**
     * 股票信息更新监听
     */
    var listener: GlobalCommonStockCache.OnUpdateCommonStockInfoWithMsgTypeListener =
        object : GlobalCommonStockCache.OnUpdateCommonStockInfoWithMsgTypeListener {
            // The cache calls this for every subscribed instrument, and socketMsgType is ignored.
            override fun onUpdate(
                kind: String,
                code: String,
                mCommonStockInfo: MCommonStockInfo,
                socketMsgType: SocketMsgType
            ) {
                // Only an update whose kind plus code rebuilds the exact symbol string reaches the
                // views. With kind "sh" and code "600000", only symbol "sh600000" matches.
                if (symbol == kind + code) {
                    //更新界面
                    updateInfo(mCommonStockInfo)
                }
            }

        }

    // Every resume, the first one included, adds the listener and subscribes dyna; onPause undoes it.
    override fun onResume() {
        super.onResume()
        //订阅
        subscribe()
    }

    // Unsubscribing here stops updates from reaching views while the screen is not in the
    // foreground.
    override fun onPause() {
        super.onPause()
        //返回页面的时候，取消订阅
        unsubscribe()

    }

    fun initView() {}

    // Each switch and check item gets a listener, and nothing is saved until tv_save is tapped.
    fun clickListener() {

        //关闭自选股预警界面
        tv_cancel.setOnClickListener { finish() }
        //保存点击设置
        tv_save.setOnClickListener {
            getCustomSetting()
        }
        //去开启消息通知
        tv_open_notice.setOnClickListener { }
        //消息通知启动设置
        setCheckedChangeListener(switch_up_price)
        setCheckedChangeListener(switch_down_price)
        setCheckedChangeListener(switch_day_up_range)
        setCheckedChangeListener(switch_day_down_range)
        setCheckedChangeListener(switch_minute_up)
        setCheckedChangeListener(switch_minute_down)
        setCheckedChangeListener(switch_number_order)
        setCheckedChangeListener(switch_turnover)

        //消息推送点击设置
        setCheckedListener(check_only)
        setCheckedListener(check_day)
        setCheckedListener(check_minute)

    }

    /**
     * 消息推送点击事件
     */
    fun setCheckedListener(checkedTextView: CheckedTextView) {
        // A CheckedTextView does not toggle itself when clicked, so each click flips its checked
        // state here.
        checkedTextView.setOnClickListener {
            checkedTextView.isChecked = !checkedTextView.isChecked
        }
    }

    /**
     * 开关状态变化时同步选中状态
     */
    fun setCheckedChangeListener(controls: Switch) {
        controls.setOnCheckedChangeListener { buttonView, isChecked ->
            controls.isChecked = isChecked
        }
    }

    /**
     * 实时跟新股票信息
     */
    fun updateInfo(mCommonStockInfo: MCommonStockInfo) {
        // Without dyna data no view is touched, including the symbol and name.
        if (mCommonStockInfo.dyna == null) {
            return
        }
        tv_symbol_code?.text = symbol
        tv_symbol_name?.text = mCommonStockInfo.instrumentName
        //最新价
        val lastPrice = mCommonStockInfo.dyna.lastPrice
        //昨日收盘价格
        val preClosePrice = mCommonStockInfo.preClosePrice
        // 更新新的数据。
        DataHelper.setNum(tv_new_price, lastPrice, preClosePrice, true)
        // This uses the same last price and previous close as the price view, so the colour on
        // tv_range follows the sign that getPrePrice produces.
        val riseRate: String? =
            getPrePrice(lastPrice.toDouble(), preClosePrice.toDouble()) // 计算今日涨跌以及涨跌率
        QuoteUtil.setStockColor(tv_range, riseRate)
        // Volume is divided by 100 before formatting to two decimals with the unit suffix, so
        // 250000 becomes 2500.0.
        tv_deal_number?.text = com.sina.lcs.stock_chart.util.QuoteUtil.formatCommitNumber(
            mCommonStockInfo.dyna.volume / 100.0, 2, "手"
        )

        // turnoverRate is scaled by 100 before formatting, so 0.0123 is shown as about 1.23
        // followed by "%".
        tv_turnover_number?.text =
            DataHelper.setFormatNum(null, mCommonStockInfo.dyna.turnoverRate * 100.toDouble()) + "%"
    }

    /**
     * 实时涨跌
     */
    fun getPrePrice(lastPrice: Double, prePrice: Double): String {
        // A zero previous close returns "0.00%" and skips the division.
        var result = "0.00%"
        if (prePrice != 0.0) {
            val percent: String =
                DataHelper.calculatePercent(lastPrice - prePrice, prePrice)
            result = "$percent%"
            // Only a result that is neither negative nor zero gets "+". A percent of "3.21"
            // becomes "+3.21%", "-1.50" stays "-1.50%", and "0.00" stays "0.00%".
            if (!result.startsWith("-") && !result.startsWith("0.00")) {
                result = "+$result"
            }
        }
        return result
    }

    /**
     * 获取到用户的选项
     */
    private fun getCustomSetting() {
        // The switches are checked in a fixed order followed by the three check items. Each one
        // that is on is logged with its own item number from 1 to 11, and the states are not
        // stored or sent anywhere here.
        if (switch_up_price.isChecked) {
            Log.e("TAG", "打开预警的项目1" + switch_up_price.isChecked)
        }
        if (switch_down_price.isChecked) {
            Log.e("TAG", "打开预警的项目2" + switch_down_price.isChecked)
        }
        if (switch_day_up_range.isChecked) {
            Log.e("TAG", "打开预警的项目3" + switch_day_up_range.isChecked)
        }
        if (switch_day_down_range.isChecked) {
            Log.e("TAG", "打开预警的项目4" + switch_day_down_range.isChecked)
        }
        if (switch_minute_up.isChecked) {
            Log.e("TAG", "打开预警的项目5" + switch_minute_up.isChecked)
        }
        if (switch_minute_down.isChecked) {
            Log.e("TAG", "打开预警的项目6" + switch_minute_down.isChecked)
        }
        if (switch_number_order.isChecked) {
            Log.e("TAG", "打开预警的项目7" + switch_number_order.isChecked)
        }
        if (switch_turnover.isChecked) {
            Log.e("TAG", "打开预警的项目8" + switch_turnover.isChecked)
        }

        if (check_only.isChecked) {
            Log.e("TAG", "打开预警的项目9" + check_only.isChecked)
        }
        if (check_day.isChecked) {
            Log.e("TAG", "打开预警的项目10" + check_day.isChecked)
        }
        if (check_minute.isChecked) {
            Log.e("TAG", "打开预警的项目11" + check_minute.isChecked)
        }

    }

}
