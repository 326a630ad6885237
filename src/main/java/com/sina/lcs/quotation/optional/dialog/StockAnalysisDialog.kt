/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists stock analysis entries,
 * each row holding a nested list of signal cards, and keeps each row's rate current from live
 * quote pushes. onCreate reads the serialized information model from the arguments and maps each
 * symbol to its index. initView builds the outer list, subscribes quotes for every entry that has
 * a symbol, then fills the rows. Each price push finds the entry's index through that map, writes
 * the new rate into the shared model and rebinds only that row. onDestroyView releases the
 * subscription and listener on the shared helper.
 */
package com.sina.lcs.quotation.optional.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.sina.lcs.aquote.quote.QuoteUtil
import com.sina.lcs.quotation.QuotationDetailActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.SignalStockSubscribeHelper
import com.sina.lcs.quotation.optional.model.NSignalModel
import com.sina.lcs.quotation.optional.model.NStockAnalysisModel
import com.sina.lcs.quotation.optional.model.NStockInformationModel
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.lcs.stock_chart.util.DateUtil
import com.sina.licaishi.commonuilib.adapter.BaseIntermediary
import com.sina.licaishi.commonuilib.adapter.RecyclerViewHeaderFooterAdapter
import com.pelrezo.framework.util.DensityUtil
import kotlinx.android.synthetic.main.fragment_stock_analysis_dialog.*

class StockAnalysisDialog : DialogFragment() {
    // Exposed as a plain Java field through @JvmField and not read anywhere in this class.
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private val TAG = "StockAnalysisDialog"
    private var mAdapter: RecyclerViewHeaderFooterAdapter? = null

    // Created in initView. Price callbacks call refreshItemData on it, so it must exist before the
    // first quote push arrives.
    private var mIntermediary: AnalysisIntermediary? = null
    // Set only from the arguments in onCreate. Price callbacks later overwrite the rate of its
    // entries in place, and both nested lists read from it.
    private var mInformationModel : NStockInformationModel? = null
    // Rebuilt by prepareJson and passed to the quote helper. mutableListOf gives an ArrayList on
    // the JVM, so the ArrayList cast in scribeStockQuote holds.
    private val mOptionalModels = mutableListOf<MOptionalModel>()
    //保存spmbol在列表中的position
    private val mapSymbols = HashMap<String, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        // If the arguments are missing or hold another type, `as?` yields null. The list then
        // stays empty and no symbols are mapped.
        arguments?.run {
            mInformationModel = this.getSerializable(ARG_INFORMATION_DATA) as? NStockInformationModel
        }
        // A repeated symbol keeps only its last index. For data [A, B, A] the map becomes A→2,
        // B→1, so price pushes for A update only the third row.
        mapSymbols.clear()
        mInformationModel?.run {
            data?.forEachIndexed { index, nStockAnalysisModel ->
                nStockAnalysisModel.symbol?.let {
                    mapSymbols[it] = index
                }
            }
        }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
                "com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog", container)
        // Called before inflation. If the dialog has no window at this point, the method returns
        // and leaves the window settings alone.
        validateBottomAnim()
        val view = inflater.inflate(R.layout.fragment_stock_analysis_dialog, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
                "com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        setViewListener()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    fun initView() {
        // context!! throws if the fragment is detached. This runs from onViewCreated, where it is
        // attached.
        val linearLayoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
        mRecyclerView.layoutManager = linearLayoutManager
        mIntermediary = AnalysisIntermediary(context!!)
        // The adapter wraps the intermediary, and the next line hands the adapter back to it. The
        // nested signal lists are wired the same way through setAdapter.
        mAdapter = RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary!!)
        mIntermediary?.mAdapter = mAdapter
        mRecyclerView.adapter = mAdapter

        // Adds the 12dp gap only once per RecyclerView, so a second call does not double the
        // spacing.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(ListDeco())
        }
        // Subscribes before the rows are filled. Both steps read the same mInformationModel.data,
        // so indexes stored in mapSymbols line up with row data.
        prepareJson()
        mIntermediary?.refreshData(mInformationModel?.data)
    }

    private fun initData() {
        // Header date label. Set once, so it does not change while the dialog stays open.
        mTvDate.text = DateUtil.getDatePlusDayOfWeek()
    }

    private fun setViewListener() {
        mIvClose.setOnClickListener {
            // Reports the close tap before dismissing. The dismissal then runs onDestroyView,
            // which unsubscribes.
            LcsReporter.reportClick(LcsEventClick().eventName("自选_自选情报").customParams("关闭"))
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // Entries without a symbol are skipped, and quotes are subscribed for the remaining entries.
    private fun prepareJson() {
        // When the model is null, nothing is added, and the (empty) list is still passed on to
        // scribeStockQuote.
        mInformationModel?.run {
            // 需要请求行情的自选数据
            this@StockAnalysisDialog.mOptionalModels.clear()

            // Example: symbols [A, null, B] give quote models [A, B], while mapSymbols holds A→0
            // and B→2.
            data?.forEach {
                val mOptionalModel = MOptionalModel()
                val symbol = it.symbol
                if (symbol != null) {
                    mOptionalModel.symbol = symbol
                } else {
                    // Acts like continue: the entry with no symbol gets no quote model.
                    return@forEach
                }
                // Matches the setStockType(1) given to the helper when subscribing.
                mOptionalModel.stockType = 1
                mOptionalModels.add(mOptionalModel)
            }
        }
        scribeStockQuote(mOptionalModels)
    }

    //订阅行情
    private fun scribeStockQuote(stocks: MutableList<MOptionalModel>) {
        // The helper is a shared singleton reached through getInstance. The anonymous listener
        // keeps a reference to this dialog until onDestroyView clears it.
        SignalStockSubscribeHelper.getInstance().setStockType(1).setStocks(stocks as ArrayList<MOptionalModel>)
                .setIsSun(false)
                .setOnUpdatePriceListener(object : SignalStockSubscribeHelper.OnUpdatePriceListener {
                    // The batch callback only logs. Row changes come solely from
                    // onItemUpdatePrice.
                    override fun onUpdatePrice(list: MutableList<out MOptionalModel>) {
                        Log.d(TAG, "onUpdatePrice")
                    }

                    override fun onItemUpdatePrice(mOptionalModel: MOptionalModel) {
                        // A pushed symbol missing from mapSymbols is ignored.
                        if (mapSymbols.containsKey(mOptionalModel.symbol)) {
                            Log.d(TAG, "onItemUpdatePrice" + " symbol=" + mOptionalModel.symbol)
                            val index = mapSymbols[mOptionalModel.symbol]!!
                            // Rebinds the row only when drift_rate differs from the stored rate,
                            // so repeated pushes of the same value cost nothing.
                            if (mInformationModel?.data?.get(index)?.rate != mOptionalModel.drift_rate) {
                                mInformationModel?.data?.get(index)?.rate = mOptionalModel.drift_rate
                                mIntermediary?.refreshItemData(mInformationModel?.data?.get(index), index)
                            }
                        }
                    }
                }).subscribeQuote()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background leaves all visible styling to the inflated layout.
        // MATCH_PARENT is applied here, once the dialog's window exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * 去掉窗口内边距并使其贴底显示
     */
    private fun validateBottomAnim() {
        // Returns quietly when the fragment has no dialog window.
        val window = dialog?.window ?: return
        // Clearing the decor padding lets the content reach the screen edges. Gravity.BOTTOM
        // anchors the content to the bottom of the window.
        window.decorView.setPadding(0, 0, 0, 0)
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        window.attributes = wl
    }

    companion object {
        /**
         * Compared with NSignalModel.type when a signal card is tapped, to pick where to navigate.
         */
        const val TYPE_PUPIL_TREND : String = "1"  // 股市情结
        const val TYPE_WINNER : String = "2"       // 散户赢家
        const val TYPE_TECH_SIGNAL : String = "3"  // 技术信息
        private const val ARG_INFORMATION_DATA : String = "arg_information_data"

        /**
         * The model travels as a Serializable argument, so it is read again in onCreate when the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(informationModel : NStockInformationModel): StockAnalysisDialog {
            val args = Bundle()
            args.putSerializable(ARG_INFORMATION_DATA, informationModel)
            val fragment = StockAnalysisDialog()
            fragment.arguments = args
            return fragment
        }
    }

    // Binds the outer rows. Being an inner class, it reads the dialog's mInformationModel to find
    // each row's signals.
    inner class AnalysisIntermediary(context: Context) : BaseIntermediary<NStockAnalysisModel>(context) {

        override fun getViewHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
            return ListViewHolder(LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_mystock_analysis, viewGroup, false))
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            val holder: ListViewHolder = viewHolder as ListViewHolder
            // Rows with no item or no symbol are not bound.
            val item: NStockAnalysisModel = getItem(position) ?: return
            val symbol = item.symbol ?: return

            // Each bind builds a new layout manager, intermediary and adapter for the nested list.
            // The inner list therefore always reflects this row's current item, including its
            // latest rate.
            val linearLayoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
            holder.mRecyclerView.layoutManager = linearLayoutManager
            val intermediary = SignalIntermediary(context!!)
            // The symbol serves click reporting and navigation. The item supplies the name and
            // rate shown on every signal card.
            intermediary.setSymbol(symbol)
            intermediary.setAnalySymbol(item)
            val adapter = RecyclerViewHeaderFooterAdapter(linearLayoutManager, intermediary)
            intermediary.setAdapter(adapter)
            holder.mRecyclerView.adapter = adapter
            // Signals are read from mInformationModel by the same position. A row without a signal
            // list keeps its inner list empty.
            val signal = mInformationModel?.data?.get(position)?.signal
            if (signal != null) refreshSignData(holder, intermediary, signal)

            // Opens the quote detail screen for this row's symbol.
            holder.itemView.setOnClickListener {
                mContext.startActivity(QuotationDetailActivity.buildIntent(mContext, item.symbol))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * RecyclerView rejects adapter changes made while it computes a layout. This retries every
         * 100 ms until the nested list is idle, then fills it.
         */
        private fun refreshSignData(holder: ListViewHolder, intermediary: SignalIntermediary, signal: MutableList<NSignalModel>) {
            if (holder.mRecyclerView.isComputingLayout){
                holder.mRecyclerView.postDelayed({ refreshSignData(holder,intermediary,signal) },100)
            }else{
                intermediary.refreshData(signal)
            }
        }
    }

    // Each outer row only hosts the nested RecyclerView of signal cards.
    inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mRecyclerView : RecyclerView = itemView.findViewById(R.id.recycler_view)
    }

    inner class SignalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView = itemView.findViewById(R.id.tv_sign_title)
        val mStockName : TextView = itemView.findViewById(R.id.tv_stock_name)
        val mStockRate : NumberTextView = itemView.findViewById(R.id.tv_stock_rate)
        val descView = itemView.findViewById<TextView>(R.id.tv_sign_desc)
    }

    // setSymbol and setAnalySymbol must be called before binding. Otherwise taps navigate with a
    // null symbol and cards show no name or rate.
    inner class SignalIntermediary(context: Context) : BaseIntermediary<NSignalModel>(context) {
        private var symbol : String? = null
        private var analysisModel : NStockAnalysisModel? = null

        override fun getViewHolder(viewGroup: ViewGroup?, type: Int): RecyclerView.ViewHolder {
            return SignalViewHolder(LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_option_signal, viewGroup, false))
        }

        fun setSymbol(symbol : String){
            this.symbol = symbol
        }

        fun setAnalySymbol(analysisModel: NStockAnalysisModel){
            this.analysisModel = analysisModel
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder?, position: Int) {
            val holder: SignalViewHolder = viewHolder as SignalViewHolder
            val item: NSignalModel = getItem(position) ?: return
            holder.descView.text = item.optional_guidance
            holder.titleView.text = item.tag
            // Name and rate come from the parent entry, so every card in one row shows the same
            // values. With a null rate, the rate view is left untouched.
            holder.mStockName.text = analysisModel?.symbol_name
            analysisModel?.rate?.let {
                QuoteUtil.setStockColor(holder.mStockRate,updateStockRate(it))
            }
            // Reports the tap, then navigates by signal type. A type other than 1, 2 or 3 only
            // reports.
            holder.itemView.setOnClickListener {
                LcsReporter.reportClick(LcsEventClick().eventName("自选_自选情报_内容详情").symbo(symbol).stockName(item.name).customParams(item.tag))
                if (item.type == TYPE_PUPIL_TREND) {     // 股市情结
                    StockDetailNavHelper.startStockDetailActivityWithLineType(mContext, symbol, "", true, false)
                } else if (item.type == TYPE_WINNER) { // 散户赢家
                    // The symbol is appended as a query parameter of the link page.
                    QuotationHelper.getInstance().getNavigator().turnToLinkDetailActivity(mContext, "http://wap.quotes.example/wap/dragonAndTiger.html#/stockDetail?symbol=$symbol")
                } else if (item.type == TYPE_TECH_SIGNAL) {
                    StockDetailNavHelper.startStockDetailActivityWithLineType(mContext, symbol, "日K", false, true)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * Adds a sign and a percent: "1.23" → "+1.23%", "-0.5" → "-0.5%", "0" → "0%", and an empty
         * string → "--".
         */
        private fun updateStockRate(cur_rate: String): String{
            return if (!TextUtils.isEmpty(cur_rate)) {
                var rateStr = cur_rate
                if (rateStr.toFloat() > 0) {
                    rateStr = "+$cur_rate"
                }
                "$rateStr%"
            } else {
                "--"
            }
        }
    }

    // Leaves a 12dp gap below every outer row, the last one included.
    inner class ListDeco : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DensityUtil.convertDpToPixels(parent.context, 12.0f).toInt()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the subscription made in initView, so the shared helper keeps neither the quotes
        // nor a listener holding this dialog once it is closed.
        SignalStockSubscribeHelper.getInstance().setOnUpdatePriceListener(null).unSubscribeQuote()
    }

    override fun onPause() {
        // Each lifecycle override below wraps its super call in monitoring begin/end calls and
        // then notifies the tracking helper.
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
                "com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
                "com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
                "com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
                "com.sina.lcs.quotation.optional.dialog.StockAnalysisDialog")
    }

    // Forwards visibility changes to both monitoring helpers around the super call.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
