/*
 * Shows recommended strategies for one watchlist group as pages of a looping view pager, and
 * pushes live quotes into the page on screen. The first onCreateView inflates the layout and runs
 * init, which reads the group arguments, builds the adapter, requests the strategy list and
 * registers for bus events; later calls reuse the cached view. Each loaded list replaces
 * mDataList, goes to the adapter, and is flattened by prepareJson into quote subscriptions plus a
 * symbol-to-page map. Quote updates reach the adapter only for symbols on the page last recorded
 * by onPageSelected, and onDestroy cancels the request, the bus registration and the subscription.
 */
package com.sina.lcs.quotation.optional.ui.strategy

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.SignalStockSubscribeHelper
import com.sina.lcs.quotation.optional.model.NStrategyModel
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.optional.ui.adapter.StrategyPagerAdapter
import com.sina.lcs.quotation.optional.widget.LoopViewPager
import com.pelrezo.framework.network.volley.MessageEvent

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc : 策略推荐Fragment，以ViewPager展示策略列表
 */
class StrategyStockFragment : Fragment() {

    /**
     * Public so the instrumentation agent can reach it; nothing in this class reads it.
     */
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    private var rootView: View? = null
    private var mViewPager: LoopViewPager? = null
    private var mStrategyPagerAdapter: StrategyPagerAdapter? = null

    private val mDataList = mutableListOf<NStrategyModel>()

    /**
     * Defaults apply when the arguments lack the keys; groupId is sent with every list request and
     * handed to the adapter.
     */
    private var groupId: String = "-1"
    private var groupName: String = "我的自选"

    /**
     * Last page index accepted by onPageSelected; it starts at 0, and 0 never triggers a quote
     * refresh because refreshes need a value above 0.
     */
    private var mCurrentItem: Int = 0

    private val mOptionalModels = mutableListOf<MOptionalModel>()
    /**
     * Holds the latest list request so that a new request or onDestroy can cancel it.
     */
    var disposable: Disposable? = null
    /**
     * Maps each stock symbol to the 1-based position of the strategy whose pool contains it, as
     * numbered in prepareJson.
     */
    private val mapSymbols: ArrayMap<String, Int> = ArrayMap<String, Int>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,
                "com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment", container)
        // The view is built once per fragment instance; on later calls the cached view is detached
        // from its old parent first, because a view that already has a parent cannot be added to
        // another.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_option_strategy_stock, container, false)
            // init runs only with the first inflation, so the arguments, adapter, page listener
            // and bus registration are set up once.
            init()
        } else {
            if (rootView?.parent != null) {
                (rootView?.parent as? ViewGroup)?.removeView(rootView)
            }
        }
        val view = rootView
        NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,
                "com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment")
        return view
    }

    private fun init() {
        getIntentData()
        initView()
        setViewListener()
        // The check prevents a second register call, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun getIntentData() {
        groupId = arguments?.getString(GROUP_ID) ?: "-1"
        groupName = arguments?.getString(GROUP_NAME) ?: "我的自选"
    }

    private fun initView() {
        mViewPager = rootView?.findViewById(R.id.mViewPager)
        mViewPager?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // activity!! requires the fragment to be attached; if the pager view is missing, initView
        // returns here with no adapter and no data request.
        mStrategyPagerAdapter = StrategyPagerAdapter(activity!!, groupId, groupName, mViewPager ?: return)
        mViewPager?.adapter = mStrategyPagerAdapter
        mViewPager?.offscreenPageLimit = 1
        mViewPager?.currentItem = 0
        getDataList(groupId)
    }

    private fun setViewListener() {
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                Log.d("StrategyStockFragment", "————position =$position——————————")
                // Positions from mDataList.size + 1 upward are ignored and leave mCurrentItem
                // unchanged; with 3 strategies, positions 0 to 3 are stored and 4 is not.
                if (position >= mDataList.size + 1) {
                    NBSActionInstrumentation.onPageSelectedExit()
                    return
                }
                mCurrentItem = position
                NBSActionInstrumentation.onPageSelectedExit()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Deleting a watchlist stock, or event type 2000003, reloads strategies for the same
        // group; events arriving while detached are dropped.
        if (MessageEvent.EVENT_MY_STOCK_DELETE == event.eventType || 2000003 == event.eventType) {
            context ?: return
            event.data as String
            getDataList(groupId)
        }
    }

    /**
     * 加载策略列表内容
     */
    private fun getDataList(groupId: String) {
        // The previous request is cancelled first, so only the newest response can overwrite
        // mDataList and the page map.
        disposable?.dispose()
        disposable = IMOptStockImpl.getStrategyStockController()
                .getRecommendStrategyList(groupId, "4.3.7")
                .subscribe(object : ConsumerResult<List<NStrategyModel>> {
                    override fun accept(result: List<NStrategyModel>) {
                        // A response that arrives after the fragment detached is dropped before it
                        // touches any state.
                        context ?: return
                        mDataList.clear()
                        mDataList.addAll(result)
                        // The adapter gets the new list first; prepareJson then rebuilds the
                        // subscriptions and the page map from the same result.
                        mStrategyPagerAdapter?.setDataList(groupId, mDataList)
                        prepareJson(result)
                    }
                }, object : ConsumerError<Throwable>() {
                    // On failure only a log line is written; the list, the adapter and the
                    // subscriptions keep the previous result.
                    override fun onError(errorCode: Int, message: String) {
                        Log.d("StrategyStockFragment", "============ error message=" + message + "=========")
                    }
                })
    }

    /**
     * 准备行情订阅所需的MOptionalModel列表，并记录股票所在的页码
     */
    private fun prepareJson(data: List<NStrategyModel>) {
        // Both collections are rebuilt from scratch so that no symbol from an earlier list keeps a
        // stale page.
        mOptionalModels.clear()
        mapSymbols.clear()

        var position = 0
        for (model in data) {
            // position is incremented before the null-pool check, so a strategy without a pool
            // still uses up a page number: with three strategies where the second has no pool, the
            // third's symbols map to 3.
            position++
            val pool = model.pool ?: continue
            for (item in pool) {
                val stock = MOptionalModel()
                stock.symbol = item.symbol
                stock.stockType = 1
                mOptionalModels.add(stock)
                // A symbol listed in several pools keeps the position of the last strategy that
                // lists it, though every occurrence is still added to the subscription list.
                mapSymbols[item.symbol] = position
            }
        }
        scribeStockQuote(mOptionalModels)
    }

    private fun scribeStockQuote(stocks: MutableList<MOptionalModel>) {
        // Configures the shared helper instance with these stocks and this fragment's listener,
        // then subscribes to quotes.
        SignalStockSubscribeHelper.getInstance()
                .setStockType(1)
                .setStocks(stocks as ArrayList<MOptionalModel>?)
                .setIsSun(false)
                .setOnUpdatePriceListener(object : SignalStockSubscribeHelper.OnUpdatePriceListener {
                    // Batch updates are only logged; page content changes only through
                    // onItemUpdatePrice.
                    override fun onUpdatePrice(list: List<out MOptionalModel>) {
                        context ?: return
                        if (!activity?.isFinishing!!) {
                            Log.d(TAG, "onUpdatePrice")
                        }
                    }

                    override fun onItemUpdatePrice(mOptionalModel: MOptionalModel) {
                        context ?: return
                        if (!activity?.isFinishing!!) {
                            // Three filters apply in order: the symbol must belong to a loaded
                            // strategy, its page must be the one last selected, and that page must
                            // be above 0. With mCurrentItem 2, a quote for a symbol mapped to 2
                            // refreshes page 2, while one mapped to 3 is ignored.
                            if (!mapSymbols.containsKey(mOptionalModel.symbol)) {
                                return
                            }
                            Log.d(TAG, "map symbols=" + mOptionalModel.symbol)

                            if (mCurrentItem != mapSymbols[mOptionalModel.symbol]!!) {
                                return
                            }

                            if (mCurrentItem > 0) {
                                // Once the filters pass, both index arguments hold the same value.
                                mStrategyPagerAdapter?.refreshItemSocketData(mCurrentItem,
                                        mapSymbols[mOptionalModel.symbol]!!, mOptionalModel
                                )
                            }
                        }
                    }
                }).subscribeQuote()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Of the list requests, only the one held in disposable is cancelled.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        // This removes the registration made in init, and it runs without a check.
        EventBus.getDefault().unregister(this)
        // Drops the quotes subscribed for the loaded strategies and the listener holding this
        // fragment from the shared helper.
        SignalStockSubscribeHelper.getInstance().setOnUpdatePriceListener(null).unSubscribeQuote()
    }

    /**
     * Tracing starts before super.onCreate and the session end is marked after it; onStart and
     * onResume bracket super the same way, and the remaining overrides forward lifecycle changes
     * to the analytics helpers.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name, isVisible)
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,
                "com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,
                "com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,
                "com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,
                "com.sina.lcs.quotation.optional.ui.strategy.StrategyStockFragment")
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * TAG is used only by the quote listener's logs; the pager and request logs use the
         * literal class name instead.
         */
        const val TAG = "StrategyStockHelper"
        const val GROUP_ID = "strategy_group_id"
        const val GROUP_NAME = "strategy_group_name"
    }
}
