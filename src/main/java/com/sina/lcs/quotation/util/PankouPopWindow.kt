/*
 * Shows a stock's detailed quote fields in a popup that is 60dp narrower than the screen. The
 * constructor sorts the stock into index, HK, US or other, then inflates the matching layout and
 * binds only the TextViews that group uses. For the "other" group it also starts an asynchronous
 * F10 request for two per-share values. Callers then push data through one of two setData
 * overloads: AQuote snapshots, or Stock objects for stocks that are not Hs-exchange. A registered
 * OnPopVisibleListener hears about showAtLocation and dismiss.
 */
package com.sina.lcs.quotation.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.utils.DensityUtil
import com.sina.lcs.lcs_quote_service.Logger
import com.sina.lcs.lcs_quote_service.astock.model.AQuote
import com.sina.lcs.lcs_quote_service.fd.DynaQuotation
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.lcs_quote_service.model.QuotationType
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.ProductF10
import com.sina.lcs.stock_chart.constant.ColorValue
import com.sina.lcs.stock_chart.util.DataHelper
import com.sina.lcs.stock_chart.util.QuoteUtil
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * stock fixes the layout and the view set once at construction. categoryID is read only in
 * setData(AQuote), to choose between individual-stock fields and index Z/P/D counts.
 */
class PankouPopWindow(context: Context?, val stock: Stock, val categoryID: String) :
    PopupWindow(context) {
    /**
     * Only setData(AQuote) assigns this inside the class, and it only ever sets it to true.
     */
    var isZDTValid = false
    /**
     * These three flags are written once in init and read by initView and the setData overloads.
     */
    private var isIndex = false
    private var isHK = false
    private var isUS = false

    /**
     * Each view stays null unless initView binds it, and findViewById yields null when the
     * inflated layout lacks that id. The setters write through ?. or DataHelper, so data aimed at
     * a view the layout lacks leaves the screen unchanged.
     */
    private var tv_zhangting: TextView? = null
    private var tv_dieting: TextView? = null
    private var tv_neipan: TextView? = null
    private var tv_waipan: TextView? = null
    private var tv_junjia: TextView? = null
    private var tv_zongguben: TextView? = null
    private var tv_liutonggu: TextView? = null
    private var tv_shiyinglv: TextView? = null
    private var tv_shiyingdong: TextView? = null
    private var tv_shiyingjing: TextView? = null
    private var tv_huanshou: TextView? = null
    private var tv_weibi: TextView? = null
    private var tv_liutongzhi: TextView? = null
    private var tv_zongshizhi: TextView? = null
    private var tv_zhengfu: TextView? = null
    private var tv_liangbi: TextView? = null
    private var tv_zongshou: TextView? = null
    private var tv_zuoshou: TextView? = null
    private var tv_mgsy: TextView? = null
    private var tv_mgjz: TextView? = null

    private var tv_shangzhang: TextView? = null
    private var tv_pinpan: TextView? = null
    private var tv_xiadie: TextView? = null

    private var tv_meigushouyi: TextView? = null
    private var tv_guxi: TextView? = null
    private var tv_guxilv: TextView? = null
    private var tv_meishougushu: TextView? = null

    private var tv_meishoujine: TextView? = null
    private var tv_52zhouzuigao: TextView? = null
    private var tv_52zhouzuidi: TextView? = null
    private var tv_chengjiaoliang: TextView? = null

    init {
        // Popup width is the screen width minus 60dp. For example, a 1080px-wide screen where 60dp
        // converts to 180px gives 900px.
        width = (DensityUtil.getScreenWidth(context?.resources) - DensityUtil.convertDpToPx(
            context,
            60
        )).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The flags must be set before inflating and before initView, because both branch on them.
        isIndex = QuoteUtil.getQuotationType(stock.marketCode) == QuotationType.INDEX
        isHK = stock.isHkExchange
        isUS = stock.isUsExchange
        // Index is tested first, then HK, then US, so a stock matching several flags gets the
        // first matching layout.
        if (isIndex) {
            contentView = LayoutInflater.from(context).inflate(R.layout.lcs_quotation_pankou_aindex_pop, null)
        } else if (isHK) {
            contentView =
                LayoutInflater.from(context).inflate(R.layout.lcs_quotation_pankou_hk_pop, null)
        } else if (isUS) {
            contentView =
                LayoutInflater.from(context).inflate(R.layout.lcs_quotation_pankou_us_pop, null)
        } else {
            contentView =
                LayoutInflater.from(context).inflate(R.layout.lcs_quotation_pankou_pop, null)
        }
        //设置外部是否可触摸
        isOutsideTouchable = true
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // initView must run after contentView is assigned, since every lookup goes through
        // contentView.
        initView()

        // A tap anywhere on the content closes the popup, which fires onHide through the dismiss
        // override. The click is then reported to the Sensors analytics helper.
        contentView.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Binds the 18 views shared by all layouts, then the group-specific ones. In the default
     * branch it also fires a network request, so each call re-binds the views and re-requests the
     * data.
     */
    fun initView() {
        tv_zhangting = contentView.findViewById(R.id.tv_zhangting)
        tv_dieting = contentView.findViewById(R.id.tv_dieting)
        tv_neipan = contentView.findViewById(R.id.tv_neipan)
        tv_waipan = contentView.findViewById(R.id.tv_waipan)
        tv_junjia = contentView.findViewById(R.id.tv_junjia)
        tv_zongguben = contentView.findViewById(R.id.tv_zongguben)
        tv_liutonggu = contentView.findViewById(R.id.tv_liutonggu)
        tv_shiyinglv = contentView.findViewById(R.id.tv_shiyinglv)
        tv_shiyingdong = contentView.findViewById(R.id.tv_shiyingdong)
        tv_shiyingjing = contentView.findViewById(R.id.tv_shiyingjing)
        tv_huanshou = contentView.findViewById(R.id.tv_huanshou)
        tv_weibi = contentView.findViewById(R.id.tv_weibi)
        tv_liutongzhi = contentView.findViewById(R.id.tv_liutongzhi)
        tv_zongshizhi = contentView.findViewById(R.id.tv_zongshizhi)
        tv_zhengfu = contentView.findViewById(R.id.tv_zhengfu)
        tv_liangbi = contentView.findViewById(R.id.tv_liangbi)
        tv_zongshou = contentView.findViewById(R.id.tv_zongshou)
        tv_zuoshou = contentView.findViewById(R.id.tv_zuoshou)

        if (isIndex) {
            tv_pinpan = contentView.findViewById(R.id.tv_pinpan)
            tv_shangzhang = contentView.findViewById(R.id.tv_shangzhang)
            tv_xiadie = contentView.findViewById(R.id.tv_xiadie)
        } else if (isHK || isUS) {
            tv_meigushouyi = contentView.findViewById(R.id.tv_meigushouyi)
            tv_guxi = contentView.findViewById(R.id.tv_guxi)
            tv_guxilv = contentView.findViewById(R.id.tv_guxilv)
            tv_meishougushu = contentView.findViewById(R.id.tv_meishougushu)
            tv_meishoujine = contentView.findViewById(R.id.tv_meishoujine)
            tv_52zhouzuigao = contentView.findViewById(R.id.tv_52zhouzuigao)
            tv_52zhouzuidi = contentView.findViewById(R.id.tv_52zhouzuidi)
            tv_chengjiaoliang = contentView.findViewById(R.id.tv_chengjiaoliang)

        } else {
            tv_mgsy = contentView.findViewById(R.id.tv_mgsy)
            tv_mgjz = contentView.findViewById(R.id.tv_mgjz)
            getMGSY_MGJZ(stock.symbol)
        }
    }

    /**
     * Fills fields from a snapshot; a null snapshot changes nothing.
     */
    fun setData(snapResult: AQuote?) {
        if (snapResult == null) {
            return
        }
        // Every non-index stock marks limit data valid. An index does so only when at least one of
        // its Z/P/D counts is nonzero, so an index with all three counts at 0 leaves isZDTValid as
        // it was.
        if (!isIndex || snapResult.Z.toInt()!=0 || snapResult.P.toInt()!=0 || snapResult.D.toInt()!=0) {
            isZDTValid = true
        }
        try {
            val PreClPri = snapResult.PreClPri
            // This branch uses categoryID, not stock.marketCode, so it can fill views the layout
            // never bound; those writes are skipped.
            if (QuoteUtil.getQuotationType(categoryID) === QuotationType.INDIVIDUAL) {
                // Status "00" means live values are shown; any other status shows "--" for the
                // limit prices and NP/WP.
                if (TextUtils.equals("00", snapResult.Status)) {
                    // A negative limit price is passed as null and coloured as equal instead of
                    // rise or fall.
                    DataHelper.setNumColor(
                        tv_zhangting,
                        if (snapResult.ULP < 0) null else snapResult.ULP,
                        if (snapResult.ULP < 0) ColorValue.COLOR_EQUAL else ColorValue.COLOR_RISE
                    )
                    DataHelper.setNumColor(
                        tv_dieting,
                        if (snapResult.LLP < 0) null else snapResult.LLP,
                        if (snapResult.LLP < 0) ColorValue.COLOR_EQUAL else ColorValue.COLOR_FALL
                    )
                    // NP and WP are divided by 100 before formatting, so 250000 is formatted as
                    // 2500.
                    DataHelper.setFormatBigNum(tv_neipan, snapResult.NP / 100)
                    DataHelper.setFormatBigNum(tv_waipan, snapResult.WP / 100)
                } else {
                    tv_zhangting?.text = "--" //涨停价
                    tv_dieting?.text = "--" //跌停价
                    tv_neipan?.text = "--" //内盘
                    tv_waipan?.text = "--" //外盘
                }
                // TotStock and CirStock are scaled up by 10000, so 5.2 is formatted as 52000.
                DataHelper.setFormatBigNum(tv_zongguben, snapResult.TotStock * 10000)
                DataHelper.setFormatBigNum(tv_liutonggu, snapResult.CirStock * 10000)
                DataHelper.setFormatNum(tv_shiyinglv, snapResult.NAV)
                DataHelper.setFormatNum(tv_junjia, snapResult.AvPri)
                // The average-price colour compares the last price, not the average price, with
                // the previous close. For example, PreClPri 10 and LsPri 10.5 colour it as rising
                // even when AvPri is below 10.
                if (PreClPri < snapResult.LsPri) //高了
                {
                    tv_junjia?.setTextColor(ColorValue.COLOR_RISE)
                } else if (snapResult.LsPri < PreClPri) {
                    tv_junjia?.setTextColor(ColorValue.COLOR_FALL)
                } else {
                    tv_junjia?.setTextColor(ColorValue.COLOR_EQUAL)
                }
                DataHelper.setFormatNum(tv_shiyingjing, snapResult.PES)
            } else {
                DataHelper.setText(tv_shangzhang, snapResult.Z)
                DataHelper.setText(tv_pinpan, snapResult.P)
                DataHelper.setText(tv_xiadie, snapResult.D)
            }
            DataHelper.setFormatNum(tv_shiyingdong, snapResult.PED)
            DataHelper.setFormatBigNum(tv_liutongzhi, snapResult.CirVal)
            DataHelper.setFormatBigNum(tv_zongshizhi, snapResult.TotVal)
            // Ratios are multiplied by 100 and given a "%" suffix. For example, SA 0.035 is
            // formatted as 3.5 and then shown with "%".
            if (TextUtils.equals("00", snapResult.Status)) {
                DataHelper.setText(
                    tv_zhengfu,
                    DataHelper.setFormatNum(null, snapResult.SA * 100) + "%"
                )
                DataHelper.setFormatNum(tv_liangbi, snapResult.VolumeRatio)
                DataHelper.setFormatBigStockNum(tv_zongshou, snapResult.TotalVol, 0)
                DataHelper.setNum(tv_zuoshou, PreClPri)
                DataHelper.setText(
                    tv_huanshou,
                    DataHelper.setFormatNum(null, snapResult.TuovRate * 100) + "%"
                )
                DataHelper.setText(
                    tv_weibi,
                    DataHelper.setFormatNum(null, snapResult.Committee * 100) + "%"
                )
            } else {
                tv_zhengfu?.text = "--" //震幅
                tv_liangbi?.text = "--" //量比
                tv_zongshou?.text = "--" //总手
                tv_zuoshou?.text = "--" //昨收
                tv_weibi?.text = "--" //委比
                tv_huanshou?.text = "--" //换手
            }
        } catch (e: java.lang.Exception) {
            Logger.p(e)
        }
    }


    /**
     * The request runs on the IO scheduler and its result is delivered on the main thread, where
     * the two views are written. When the result is not a success, productF10 is null, so both
     * views get an empty string. Errors are only logged.
     */
    private fun getMGSY_MGJZ(symbol: String) {
        RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI)
                .getProductF10(symbol)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ productF10Result: FdResult<ProductF10> ->
                    val productF10 = if (!productF10Result.isSuccess) null else productF10Result.data
                    DataHelper.setMoney(tv_mgsy, productF10?.FMainIndex?.Basiceps?: "")
                    DataHelper.setMoney(tv_mgjz, productF10?.FMainIndex?.Naps?: "")
                }, { e ->
                    Log.e(javaClass.simpleName, e?.message ?: "")
                })
    }

    /**
     * Fills views for stocks that are not Hs-exchange; Hs-exchange stocks return at once. The
     * shared fields are written for HK and US alike, but the 52-week, lot-size and lot-amount
     * views are filled only for HK. For US stocks those views stay bound but untouched here.
     */
    fun setData(stock: Stock) {
        if(stock.isHsExchange){
            return
        }
        try {
            tv_zuoshou?.text = FdStockUtils.formatPreClose(stock)  //昨收
            tv_chengjiaoliang?.text = FdStockUtils.formatVolumn(stock)  //成交量
            tv_zhengfu?.text = FdStockUtils.formatAmplitude(stock)  //振幅
            tv_huanshou?.text = FdStockUtils.formatTurnoverRate(stock)  //换手
            tv_zongshizhi?.text = FdStockUtils.formatTotalMarketPrice(stock) //总市值
            tv_zongguben?.text = FdStockUtils.formatSharesOut(stock)  //总股本
            tv_shiyinglv?.text = FdStockUtils.formatPeRatio(stock)  //市盈率
            tv_meigushouyi?.text = FdStockUtils.formatTtmepsxclx(stock) //每股收益
            tv_guxi?.text = FdStockUtils.formatTtmdivshr(stock) //股息
            tv_guxilv?.text = FdStockUtils.formatGuxiProfit(stock) //股息率

            if(isHK){
                tv_52zhouzuidi?.text = FdStockUtils.format52Lowest(stock) //52周最低
                tv_52zhouzuigao?.text = FdStockUtils.format52Hightest(stock) //52周最高
                tv_meishougushu?.text = FdStockUtils.formatTradingUnit(stock) //每手股数
                tv_meishoujine?.text = getMsje(stock)//每手金额
            }
        }catch (e: java.lang.Exception) {
            Logger.p(e)
        }

    }

    /**
     * Lot amount is the trading unit times the last price, truncated toward zero. For example, 500
     * × 3.27 = 1635.0 gives "1635".
     */
    fun getMsje(stock: Stock):String{
        try {
            val tradingUnit = stock.getTradingUnit()
            val dynaQuotation: DynaQuotation? = stock.dynaQuotation
            // When there is no dynaQuotation or no lastPrice, price is null. The !! below then
            // throws, and the catch returns "--".
            val price: Double? = dynaQuotation?.lastPrice
            return ((tradingUnit*price!!).toInt()).toString()
        }catch (e:Exception){
            e.printStackTrace()
            return "--"
        }
    }

    /**
     * Callbacks for the popup appearing and going away.
     */
    interface OnPopVisibleListener {
        fun onVisible()
        fun onHide()
    }

    private var popVisibleListener: OnPopVisibleListener? = null

    fun setOnPopVisibleListener(popVisibleListener: OnPopVisibleListener?) {
        this.popVisibleListener = popVisibleListener
    }

    /**
     * onHide runs after the window has been dismissed. This covers every path that calls
     * dismiss(), including the content click handler.
     */
    override fun dismiss() {
        super.dismiss()
        if (popVisibleListener != null) {
            popVisibleListener!!.onHide()
        }
    }

    /**
     * Only this show method is overridden, so a popup shown through showAsDropDown does not call
     * onVisible.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        if (popVisibleListener != null) {
            popVisibleListener!!.onVisible()
        }
    }

}
