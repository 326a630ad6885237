/*
 * Shows the quote panel of a stock detail page, with one of five layouts picked from the Stock
 * passed in the arguments (index, HS, HK, US, or anything else). onCreateView reads the arguments
 * and sets the market flags, and later binding and formatting branch on those flags. initView
 * binds whichever views the chosen layout holds and then replays any AQuote or Stock that arrived
 * before the views existed. The two setData overloads write formatted values into every view that
 * is bound and skip the rest. For HS stocks, two extra figures come from a separate network
 * request that is cancelled in onDestroyView.
 */
package com.sina.lcs.quotation.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.sina.lcs.lcs_quote_service.Logger
import com.sina.lcs.lcs_quote_service.astock.model.AQuote
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.FdResult
import com.sina.lcs.lcs_quote_service.model.QuotationType
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.api.CommonApi
import com.sina.lcs.quotation.model.ProductF10
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.stock_chart.constant.ColorValue
import com.sina.lcs.stock_chart.util.DataHelper
import com.sina.lcs.stock_chart.util.QuoteUtil
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.RetrofitUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Describe: 个股详情页行情模块
 *
 */
class PankouTopFragment: Fragment() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Read from the "stock" argument; onCreateView uses it only when it is non-null, and it
     * decides the layout and the market flags.
     */
    private var stock: Stock? = null
    /**
     * Read from the "categoryID" argument; setData(AQuote) uses it, not the market flags, to
     * choose between the individual-stock branch and the branch that fills tv_shangzhang,
     * tv_pinpan and tv_xiadie.
     */
    private var categoryID: String? = null

    //指数
    private var isIndex: Boolean = false
    //沪深
    private var isHS: Boolean = false
    //港股
    private var isHK: Boolean = false
    //美股
    private var isUS: Boolean = false

    /**
     * The views below are bound only in initView's HK/US branch and stay null for every other
     * layout; setData(Stock) checks each one before use.
     */
    private var tv_meigushouyi: TextView? = null
    /**
     * Bound only for HS stocks and filled only by the getMGSY_MGJZ response, never by setData.
     */
    private var tv_mgsy: TextView? = null
    private var tv_mgjz: TextView? = null
    private var tv_guxi: TextView? = null
    private var tv_guxilv: TextView? = null
    private var tv_meishougushu: TextView? = null
    private var tv_meishoujine: TextView? = null
    private var tv_52zhouzuigao: TextView? = null
    private var tv_52zhouzuidi: TextView? = null

    /**
     * The buy, sell, open-interest and previous-settlement views here are bound only when no
     * market flag is set, i.e. for the fallback td layout.
     */
    private var text_maichu: TextView? = null
    private var text_mairu: TextView? = null
    private var tv_pinpan: TextView? = null//平盘
    private var tv_shangzhang: TextView? = null//上涨
    private var tv_xiadie: TextView? = null//下跌

    private var tv_mairuliang: TextView? = null
    private var tv_maichuliang: TextView? = null

    private var tv_chicangliang: TextView? = null
    private var tv_zuojie: TextView? = null//昨结
    private var tv_junjia: TextView? = null//均价

    private var tv_zuoshou: TextView? = null//昨收
    private var tv_chengjiaoliang: TextView? = null//成交量

    private var tv_zhengfu: TextView? = null
    private var tv_huanshou: TextView? = null//换手

    private var tv_weibi: TextView? = null//委比
    private var tv_zongshizhi: TextView? = null//总市值

    private var tv_liutongzhi: TextView? = null//流通值
    private var tv_zongguben: TextView? = null//总股本

    private var tv_zongshou: TextView? = null//总手
    private var tv_liutonggu: TextView? = null//流通股

    private var tv_liangbi: TextView? = null//量比
    private var tv_shiyinglv: TextView? = null//市盈率

    private var tv_zhangting: TextView? = null//涨停
    private var tv_dieting: TextView? = null//跌停

    private var tv_neipan: TextView? = null//内盘
    private var tv_shiyingdong: TextView? = null//市盈（动）
    private var tv_waipan: TextView? = null//外盘
    private var tv_shiyingjing: TextView? = null//市盈（静）
    private var tv_shiyingttm: TextView? = null

    /**
     * Last Stock given to setData(Stock), kept so initView can replay it after the views are
     * bound; HS stocks are never stored here.
     */
    private var mStock: Stock? = null
    /**
     * Last non-null AQuote given to setData(AQuote), kept for the same replay in initView.
     */
    private var mSnapResult: AQuote? = null
    /**
     * Public flag that is only ever set to true, in setData(AQuote); nothing in this class resets
     * it.
     */
    var isZDTValid: Boolean = false

    private var f10Disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every return path below calls fragmentOnCreateViewEnd before returning, so each begin
        // call here has a matching end call.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment", container)

        // The keys must match those written by buildPankouTopFragment; missing arguments leave
        // stock null and every flag false, which selects the td layout.
        stock = arguments?.getParcelable("stock")
        categoryID = arguments?.getString("categoryID")
        if (stock != null) {
            // isIndex comes from the quotation type of marketCode, while the other three flags
            // come straight from the Stock's exchange properties.
            isIndex = QuoteUtil.getQuotationType(stock?.marketCode) === QuotationType.INDEX
            isHS = stock?.isHsExchange!!
            isHK = stock?.isHkExchange!!
            isUS = stock?.isUsExchange!!
        }

        // The checks run in a fixed order: index first, then HS, HK, US, with the td layout as
        // fallback. An index listed on an HS exchange therefore still gets the index layout.
        if (isIndex) {
            var fragment_qutation_index = inflater.inflate(R.layout.lcs_quotation_pankou_aindex_fragment, container, false)
            NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment")
            return fragment_qutation_index

        } else {
            if (isHS) {
                var fragment_qutation = inflater.inflate(R.layout.lcs_quotation_pankou_fragment, container, false)
                NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment")
                return fragment_qutation

            } else if(isHK){
                var fragment_qutation_hk = inflater.inflate(R.layout.lcs_quotation_pankou_hk_fragment, container, false)
                NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment")
                return fragment_qutation_hk

            }else if(isUS){
                var fragment_qutation_us = inflater.inflate(R.layout.lcs_quotation_pankou_us_fragment, container, false)
                NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment")
                return fragment_qutation_us
            }
            else {
                var fragment_qutation_td = inflater.inflate(R.layout.lcs_quotation_pankou_td_fragment, container, false)
                NBSFragmentSession.fragmentOnCreateViewEnd(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment")
                return fragment_qutation_td
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views have to be bound before the tracking helper runs, and before any replayed setData
        // call inside initView writes to them.
        initView(view)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun initView(contentView: View) {

        // These lookups run for every layout; when a layout has no view with that id, findViewById
        // returns null and the field stays null, so every later write to it is guarded or goes
        // through DataHelper.
        tv_zhangting = contentView.findViewById(R.id.tv_zhangting)//涨停
        tv_dieting = contentView.findViewById(R.id.tv_dieting)//跌停
        tv_neipan = contentView.findViewById(R.id.tv_neipan)//内盘
        tv_waipan = contentView.findViewById(R.id.tv_waipan)//外盘
        tv_junjia = contentView.findViewById(R.id.tv_junjia)//均价
        tv_zongguben = contentView.findViewById(R.id.tv_zongguben)//总股本
        tv_liutonggu = contentView.findViewById(R.id.tv_liutonggu)//流通股
        tv_shiyinglv = contentView.findViewById(R.id.tv_shiyinglv)//市盈率
        tv_shiyingdong = contentView.findViewById(R.id.tv_shiyingdong)//市盈(动)
        tv_shiyingjing = contentView.findViewById(R.id.tv_shiyingjing)//市盈(静)
        tv_huanshou = contentView.findViewById(R.id.tv_huanshou)//换手
        tv_weibi = contentView.findViewById(R.id.tv_weibi)//委比
        tv_liutongzhi = contentView.findViewById(R.id.tv_liutongzhi)//流通值
        tv_zongshizhi = contentView.findViewById(R.id.tv_zongshizhi)//总市值
        tv_zhengfu = contentView.findViewById(R.id.tv_zhengfu)//振幅
        tv_liangbi = contentView.findViewById(R.id.tv_liangbi)//量比
        tv_zongshou = contentView.findViewById(R.id.tv_zongshou)//总手
        tv_zuoshou = contentView.findViewById(R.id.tv_zuoshou)//昨收



        //指数的摆放
        if (isIndex) {
            // The index layout adds three count views, which setData(AQuote) fills from Z, P and D
            // in its non-INDIVIDUAL branch.
            tv_pinpan = contentView.findViewById(R.id.tv_pinpan)//平盘
            tv_shangzhang = contentView.findViewById(R.id.tv_shangzhang)//上涨
            tv_xiadie = contentView.findViewById(R.id.tv_xiadie)//下跌

        } else if(isHK || isUS){
            // HK and US share this set of lookups, but setData(Stock) fills the 52-week, lot and
            // lot-amount views only when isHK is true.
            tv_meigushouyi = contentView.findViewById(R.id.tv_meigushouyi);//每股收益
            tv_guxi = contentView.findViewById(R.id.tv_guxi);//股息
            tv_guxilv = contentView.findViewById(R.id.tv_guxilv);//股息率
            tv_meishougushu = contentView.findViewById(R.id.tv_meishougushu);//每手股数
            tv_meishoujine = contentView.findViewById(R.id.tv_meishoujine);//每手金额
            tv_52zhouzuigao = contentView.findViewById(R.id.tv_52zhouzuigao);//52周最高
            tv_52zhouzuidi = contentView.findViewById(R.id.tv_52zhouzuidi);//52周最低
            tv_chengjiaoliang = contentView.findViewById(R.id.tv_chengjiaoliang);//成交量
        }
        else {
            if(isHS) {
                tv_mgsy = contentView.findViewById(R.id.tv_mgsy);//每股收益
                tv_mgjz = contentView.findViewById(R.id.tv_mgjz);//每股净值
                // HS stocks get their two extra figures from a separate request, started here once
                // the two target views are bound.
                getMGSY_MGJZ(stock?.symbol)
            } else {
                // Fallback layout; these views are the ones the `!isIndex && !isHS && !isHK &&
                // !isUS` block in setData(AQuote) fills.
                tv_chengjiaoliang = contentView.findViewById(R.id.tv_chengjiaoliang)//成交量
                tv_chicangliang = contentView.findViewById(R.id.tv_chicangliang)//持仓量
                text_mairu = contentView.findViewById(R.id.tv_mairu)//买入
                text_maichu = contentView.findViewById(R.id.tv_maichu)//卖出
                tv_mairuliang = contentView.findViewById(R.id.tv_mairuliang)//买入量
                tv_maichuliang = contentView.findViewById(R.id.tv_maichuliang)//卖出量
                tv_zuojie = contentView.findViewById(R.id.tv_zuojie)//昨结
            }
        }

        // Data can reach setData before the view exists, when every view field is still null.
        // Replaying the stored data here fills the freshly bound views. The Stock goes second, so
        // for views both overloads touch, such as tv_zuoshou and tv_zhengfu, its text replaces the
        // AQuote text.
        if(mSnapResult != null) {
            setData(mSnapResult!!)
        }
        if(mStock != null) {
            setData(mStock!!)
        }
    }

    /**
     * Fetches the F10 record for symbol and writes two of its figures into tv_mgsy and tv_mgjz on
     * the main thread; an empty or null symbol sends no request.
     */
    private fun getMGSY_MGJZ(symbol: String?) {
        if(TextUtils.isEmpty(symbol)) {
            return
        }

        val commonApi = RetrofitUtil.getApiServer(CommonApi::class.java, Domain.CSAPI)
        // Any earlier request still in flight is cancelled first, so an older response cannot
        // overwrite a newer one.
        f10Disposable?.dispose()
        f10Disposable = commonApi.getProductF10(symbol!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({productF10Result: FdResult<ProductF10> ->
                val productF10 = if (!productF10Result.isSuccess) {
                    null
                } else productF10Result.data
                // When the result is not a success, or the nested fields are missing, an empty
                // string is passed, so the views are still updated instead of left with old text.
                DataHelper.setMoney(tv_mgsy, productF10?.FMainIndex?.Basiceps?: "")
                DataHelper.setMoney(tv_mgjz, productF10?.FMainIndex?.Naps?: "" )
            }){
                // A failed request is only logged, and both views keep whatever they showed
                // before.
                e -> Log.e(javaClass.simpleName, e?.message?:"")
            }

    }


    /**
     * 设置盘口信息
     */
    fun setData(snapResult: AQuote?) {
        // A null quote is ignored and the stored quote stays unchanged.
        if (snapResult == null) return
        // The quote is stored before the try block, so initView can still replay it even if
        // formatting below throws.
        this.mSnapResult = snapResult

        // For any non-index stock the flag turns on at once; for an index, only when at least one
        // of Z, P or D is non-zero after toInt(), so an index with 0, 0, 0 leaves it unchanged.
        if (!isIndex || snapResult.Z.toInt() != 0 || snapResult.P.toInt() != 0 || snapResult.D.toInt() != 0) {
            isZDTValid = true
        }

        try {
            val preClose = snapResult.PreClPri

            // The branch follows categoryID rather than isIndex, so a non-INDIVIDUAL category
            // fills the index count views even when the layout has none (the DataHelper calls then
            // get null views).
            if (QuoteUtil.getQuotationType(categoryID) === QuotationType.INDIVIDUAL) {
                // Any Status other than "00" shows "--" in these four views instead of live
                // figures.
                if (!TextUtils.equals("00", snapResult.Status)) {
                    if (tv_zhangting != null) {
                        tv_zhangting!!.text = "--"
                    }
                    if (tv_dieting != null) {
                        tv_dieting!!.text = "--"
                    }

                    if (tv_neipan != null) {
                        tv_neipan!!.text = "--"
                    }
                    if (tv_waipan != null) {
                        tv_waipan!!.text = "--"
                    }

                } else {
                    // A negative ULP passes null as the value with the neutral colour; otherwise
                    // the value is shown in the rise colour. LLP below works the same way with the
                    // fall colour.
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
                    // Both values are divided by 100 before big-number formatting; for example an
                    // NP of 123456 is formatted as 1234.56.
                    DataHelper.setFormatBigNum(tv_neipan, snapResult.NP / 100.0)
                    DataHelper.setFormatBigNum(tv_waipan, snapResult.WP / 100.0)
                }
                // Multiplied by 10000 before formatting; for example a TotStock of 3.2 is
                // formatted as 32000.
                DataHelper.setFormatBigNum(
                    tv_zongguben,
                    snapResult.TotStock * 10000
                ) //总股本字段单位为万股
                DataHelper.setFormatBigNum(
                    tv_liutonggu,
                    snapResult.CirStock * 10000
                ) //流通股字段单位为万股
                DataHelper.setFormatNum(tv_shiyinglv, snapResult.NAV)
                DataHelper.setFormatNum(tv_junjia, snapResult.AvPri)
                DataHelper.setFormatNum(
                    tv_shiyingjing,
                    snapResult.PES
                ) //市盈（静）

                // Runs only for the fallback layout, because only then are the buy, sell,
                // open-interest and previous-settlement views bound.
                if (!isIndex && !isHS && !isHK && !isUS) {
                    if (tv_chengjiaoliang != null) {
                        tv_chengjiaoliang!!.text =
                            DataHelper.formatNum(snapResult.TotalVol, 2, 2)
                    }
                    if (tv_chicangliang != null) {
                        tv_chicangliang!!.text =
                            DataHelper.formatNum(
                                snapResult.OpenInterest,
                                2,
                                2
                            )
                    }

                    DataHelper.setNum(text_mairu, snapResult.BidPrice, preClose, false)
                    DataHelper.setNum(text_maichu, snapResult.AskPrice, preClose, false)

                    // The first element of BV (and of SV below) is used, or 0 when the array is
                    // null or empty, so an empty order book shows a formatted zero instead of
                    // throwing.
                    val bv0 =
                        if (snapResult.BV != null && snapResult.BV.isNotEmpty()) snapResult.BV[0] else 0L
                    val sv0 =
                        if (snapResult.SV != null && snapResult.SV.isNotEmpty()) snapResult.SV[0] else 0L
                    if (tv_mairuliang != null) {
                        tv_mairuliang!!.text = DataHelper.formatNum(bv0, 2, 2)
                    }
                    if (tv_maichuliang != null) {
                        tv_maichuliang!!.text = DataHelper.formatNum(sv0, 2, 2)
                    }
                    // Unlike text_mairu and text_maichu, which are compared with PreClPri,
                    // previous settlement is compared with PreClosePrice.
                    DataHelper.setNum(tv_zuojie, snapResult.PreSettlementPrice, snapResult.PreClosePrice, false)

                }


            } else {
                //指数
                DataHelper.setText(tv_shangzhang, snapResult.Z)
                // These three rows are filled only in the non-INDIVIDUAL branch; the dynamic PE
                // and the two value figures below run for both branches.
                DataHelper.setText(tv_pinpan, snapResult.P)
                DataHelper.setText(tv_xiadie, snapResult.D)
            }
            //市盈率(动)
            DataHelper.setFormatNum(tv_shiyingdong, snapResult.PED)
            //流通值
            DataHelper.setFormatBigNum(tv_liutongzhi, snapResult.CirVal)
            //总市值
            DataHelper.setFormatBigNum(tv_zongshizhi, snapResult.TotVal)
            // Same Status rule as above: anything but "00" puts "--" in these six views.
            if (!TextUtils.equals("00", snapResult.Status) ) {
                if (tv_zhengfu != null) {
                    tv_zhengfu!!.text = "--"
                }
                if (tv_liangbi != null) {
                    tv_liangbi!!.text = "--"
                }
                if (tv_zongshou != null) {
                    tv_zongshou!!.text = "--"
                }
                if (tv_zuoshou != null) {
                    tv_zuoshou!!.text = "--"
                }

                if (tv_weibi != null) {
                    tv_weibi!!.text = "--"
                }
                if (tv_huanshou != null) {
                    tv_huanshou!!.text = "--"
                }

            } else {
                // SA is scaled by 100, formatted through setFormatNum with a null view, and has
                // "%" appended; for example 0.0345 is formatted as 3.45 before the percent sign is
                // added. Turnover and Committee below follow the same steps.
                DataHelper.setText(tv_zhengfu, "${DataHelper.setFormatNum(null, snapResult.SA * 100)}%")
                DataHelper.setFormatNum(tv_liangbi, snapResult.VolumeRatio)
                DataHelper.setFormatBigStockNum(tv_zongshou, snapResult.TotalVol, 0)//总手
                // Any layout tied to a market flag uses PreClPri, and the fallback layout uses
                // PreClosePrice, matching the previous-settlement comparison above.
                if (isIndex || isHS || isHK || isUS) {
                    DataHelper.setNum(tv_zuoshou, preClose)
                } else {
                    DataHelper.setNum(tv_zuoshou, snapResult.PreClosePrice)
                }
                DataHelper.setText(tv_huanshou, "${DataHelper.setFormatNum(null, snapResult.TuovRate * 100)}%")
                DataHelper.setText(tv_weibi, "${DataHelper.setFormatNum(null, snapResult.Committee * 100)}%")
            }


        } catch (e: Exception) {
            // Any exception while formatting is logged and ends the update, so views written
            // before the failure keep their new values and the rest keep their old ones.
            Logger.p(e)
        }

    }

    /**
     * Fills the views from a Stock for non-HS stocks; it also writes to views shared with
     * setData(AQuote), so whichever overload runs last sets the text of tv_zuoshou, tv_zhengfu,
     * tv_huanshou, tv_zongshizhi, tv_zongguben and tv_shiyinglv.
     */
    fun setData(stock: Stock) {
        // HS stocks return before being stored, so initView never replays them and HS views are
        // left entirely to the AQuote and F10 data.
        if(stock.isHsExchange){
            return
        }
        this.mStock = stock

        try {
            // Each write is guarded by a null check, because which views exist depends on the
            // layout chosen in onCreateView.
            if (tv_zuoshou != null) {
                tv_zuoshou!!.text = FdStockUtils.formatPreClose(stock)
            }
            if (tv_chengjiaoliang != null) {
                tv_chengjiaoliang!!.text = FdStockUtils.formatVolumn(stock)
            }
            if (tv_zhengfu != null) {
                tv_zhengfu!!.text = FdStockUtils.formatAmplitude(stock)
            }
            if (tv_huanshou != null) {
                tv_huanshou!!.text = FdStockUtils.formatTurnoverRate(stock)
            }
            if (tv_zongshizhi != null) {
                tv_zongshizhi!!.text = FdStockUtils.formatTotalMarketPrice(stock)
            }
            if (tv_zongguben != null) {
                tv_zongguben!!.text = FdStockUtils.formatSharesOut(stock)
            }
            if (tv_shiyinglv != null) {
                //市盈率
                tv_shiyinglv!!.text = FdStockUtils.formatPeRatio(stock)
            }
            if (tv_meigushouyi != null) {
                tv_meigushouyi!!.text = FdStockUtils.formatTtmepsxclx(stock)
            }
            if (tv_guxi != null) {
                tv_guxi!!.text = FdStockUtils.formatTtmdivshr(stock)
            }
            if (tv_guxilv != null) {
                tv_guxilv!!.text = FdStockUtils.formatGuxiProfit(stock)
            }
            // US stocks share the HK layout fields but skip these four; their views keep the
            // layout's default text.
            if(isHK) {
                if (tv_52zhouzuidi != null) {
                    tv_52zhouzuidi!!.text = FdStockUtils.format52Lowest(stock)
                }
                if (tv_52zhouzuigao != null) {
                    tv_52zhouzuigao!!.text = FdStockUtils.format52Hightest(stock)
                }
                if (tv_meishougushu != null) {
                    tv_meishougushu!!.text =  FdStockUtils.formatTradingUnit(stock)
                }
                if (tv_meishoujine != null) {
                    // The lot amount is computed locally by getMsje rather than taken from
                    // FdStockUtils.
                    tv_meishoujine!!.text = getMsje(stock)
                }
            }


        } catch (e: Exception) {
            Logger.p(e)

        }

    }

    /**
     * Multiplies the trading unit by the last price and truncates to an integer; for example 500 ×
     * 3.27 = 1635.0 gives "1635". A missing dynaQuotation or lastPrice throws at the `!!`, the
     * exception is caught, and "--" is returned.
     */
    fun getMsje(stock: Stock): String {
        try {
            val tradingUnit = stock.tradingUnit
            val dy = stock.dynaQuotation
            val lastPrice = dy?.lastPrice
            return (tradingUnit * lastPrice!!).toInt().toString()
        }catch ( exception: Exception){
            exception.printStackTrace();
        }
        return "--"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The trace starts before super.onCreate, and onCreate's end is recorded after it.
        NBSTraceEngine.startTracingInFragment(this.javaClass?.name); super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass?.name)
    }

    override fun onDestroyView() {
        // Cancelling here keeps a late F10 response from writing to views of a layout that has
        // been torn down; nulling the field lets a new view start a fresh request.
        f10Disposable?.dispose()
        f10Disposable = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        // The session pause is recorded before super.onPause and the tracking helper call after
        // it.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass?.name, isVisible); super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        // Begin and end calls bracket super.onResume, the same pattern onCreateView uses with its
        // begin and end calls.
        NBSFragmentSession.fragmentSessionResumeBegin(
                this.javaClass?.name,
                "com.sina.lcs.quotation.fragment.PankouTopFragment"
        ); super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        // Started is recorded before super.onStart and start-end after it.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment");
        super.onStart(); NBSFragmentSession.fragmentStartEnd(
                this.javaClass?.name, "com.sina.lcs.quotation.fragment.PankouTopFragment"
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The hint goes to the session tracker before the superclass and to the tracking helper
        // after it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass?.name);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

/**
 * Creates the fragment with its two arguments under the keys onCreateView reads; fragments made
 * without this function have no arguments and fall back to the td layout.
 */
fun buildPankouTopFragment(stock: Stock, categoryID: String): PankouTopFragment {
    return PankouTopFragment().apply {
        val bundle = Bundle()
        bundle.putParcelable("stock", stock)
        bundle.putString("categoryID", categoryID)
        arguments = bundle
    }
}
