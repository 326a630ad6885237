/*
 * Shows a mock-trade buy or sell header above a two-page pager that holds a holdings list and a
 * pending-order list. getInstance stores the trade type, account id and symbol in the arguments,
 * initView reads them back, and init (run from onViewCreated) rebuilds the header, pages, tab
 * strip and pull-to-refresh hook. Event bus messages drive the rest: account data fills the header
 * and its sellable holdings, a "finishRefresh" string stops the refresh spinner, and a TradeEvent
 * puts a symbol into the header and expands the app bar. Pull-to-refresh and the header's listener
 * callback both reload both child pages.
 */
package com.sina.licaishi.mock_trade.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.licaishi.commonuilib.adapter.CommonPagerAdapter
import com.sina.licaishi.commonuilib.indicator.helper.ViewPagerHelper
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigator
import com.sina.licaishi.commonuilib.indicator.impl.CommonNavigatorAdapter
import com.sina.licaishi.commonuilib.indicator.impl.IPagerIndicator
import com.sina.licaishi.commonuilib.indicator.impl.IPagerTitleView
import com.sina.licaishi.commonuilib.indicator.impl.indicators.LinePagerRoundIndicator
import com.sina.licaishi.commonuilib.indicator.impl.titles.SimplePagerTitleView
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout
import com.sina.licaishi.mock_trade.R
import com.sina.licaishi.mock_trade.TradeBaseFragment
import com.sina.licaishi.mock_trade.event.TradeEvent
import com.sina.licaishi.mock_trade.listener.OnTradeEventListener
import com.sina.licaishi.mock_trade.model.MAccountData
import com.sina.licaishi.mock_trade.view.TradeHeaderView
import com.pelrezo.framework.util.DensityUtil
import kotlinx.android.synthetic.main.mock_trade_fragment_deal.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TradedealFragment : TradeBaseFragment(), OnTradeEventListener {
    var symbol: String? = null

    /*mock_stockAccountId*/
    var account_id: String? = null
    /**
     * Any value other than TYPE_BUY_IN gets the sell-out header in init, but the account-data
     * branch of onMessageEvent matches the symbol only when the value is exactly TYPE_SELL_OUT.
     */
    var type_fragment = 0 //买入:1 卖出:2
    /**
     * Page that init selects after rebuilding the pager; it starts at 0, so the holdings page
     * shows unless this is set from outside.
     */
    var current = 0
    var mTraderHeaderView: TradeHeaderView? = null
    var pagerAdapter: CommonPagerAdapter? = null
    var listFragment: MutableList<Fragment> = ArrayList()
    /**
     * Order must match listFragment: index 0 is holdings and index 1 is pending orders, because
     * getTitleView looks up titles by page position.
     */
    val titles = arrayOf("我的持仓", "当前委托")
    var tradeEntrustFragment: TradeEntrustFragment? = null
    var tradeHoldFragment: TradeHoldFragment? = null
    override fun getLayoutId(): Int {
        return R.layout.mock_trade_fragment_deal
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun initView() {
        symbol = arguments?.getString("param_symbol")
        account_id = arguments?.getString("param_account_id")
        // getInt yields 0 when the key is absent, and the !! throws only if arguments itself is
        // null. A type of 0 takes the sell-out header in init, because that check compares with
        // TYPE_BUY_IN only.
        type_fragment = arguments?.getInt("param_fragment_type")!!
    }

    /**
     * Needs the view to be inflated for the synthetic view fields, and a non-null context because
     * of the context!! below.
     */
    fun init() {

        // Clearing the header container and the page list first keeps a repeated call from
        // stacking a second header or duplicate pages.
        ll_header.removeAllViews()
        listFragment.clear()
        mTraderHeaderView = TradeHeaderView(activity, if (type_fragment == TYPE_BUY_IN) TYPE_BUY_IN else TYPE_SELL_OUT, account_id)
        // Registers this fragment so the header's callback reaches refreshDelegateList.
        mTraderHeaderView!!.setTradeEventListener(this)
        ll_header.addView(mTraderHeaderView)
        tradeHoldFragment = TradeHoldFragment.getInstance(account_id, type_fragment)
        tradeEntrustFragment = TradeEntrustFragment.getInstance(account_id, 1, 2, type_fragment)
        listFragment.add(tradeHoldFragment!!)
        listFragment.add(tradeEntrustFragment!!)
        // Pages go through childFragmentManager, so this fragment owns their lifecycle.
        pagerAdapter = CommonPagerAdapter(childFragmentManager, listFragment, titles.toList())
        viewpager.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(context!!)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return listFragment.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.normalColor = resources.getColor(R.color.mock_trade_color_808080)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.mock_trade_color_292929)
                simplePagerTitleView.textSize = 15.0f
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Looks the pager up through the root view. The tab switches pages and
                        // then reports a click event named by buy or sell and by tab index.
                        this@TradedealFragment.view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = index
                        when (index) {
                            0 -> if (type_fragment == TYPE_BUY_IN) {
                                LcsReporter.reportClick(LcsEvent().eventName("模拟交易_买入_我的持仓tab"))
                            } else {
                                LcsReporter.reportClick(LcsEvent().eventName("模拟交易_卖出_我的持仓tab"))
                            }
                            1 -> if (type_fragment == TYPE_BUY_IN) {
                                LcsReporter.reportClick(LcsEvent().eventName("模拟交易_买入_当前委托tab"))
                            } else {
                                LcsReporter.reportClick(LcsEvent().eventName("模拟交易_卖出_当前委托tab"))
                            }
                        }
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerRoundIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels for the current screen, giving a
                // 16dp by 2.5dp line with a 1.25dp corner radius.
                indicator.lineHeight = DensityUtil.convertDpToPixels(context, 2.5f).toFloat()
                indicator.lineWidth = DensityUtil.convertDpToPixels(context, 16f).toFloat()
                indicator.roundRadius = DensityUtil.convertDpToPixels(context, 1.25f).toFloat()
                indicator.yOffset = DensityUtil.convertDpToPixels(context, 1f).toFloat()
                indicator.setColors(context.resources.getColor(R.color.mock_trade_color_ff2929))
                return indicator
            }
        }

        tab_indicator.navigator = commonNavigator
        // Binding keeps the selected tab in step with swipes on the pager.
        ViewPagerHelper.bind(tab_indicator, viewpager)
        viewpager.currentItem = current
        // The spinner is not stopped here; it stops only when a "finishRefresh" string arrives
        // through onMessageEvent.
        mRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        // Safe calls skip a child that init has not created yet.
        tradeHoldFragment?.reloadData()
        tradeEntrustFragment?.reloadData()
    }

    /**
     * Reached through the listener set on the header in init.
     */
    override fun refreshDelegateList() {
        onRefresh()
    }

    //事件总线
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(obj: Any) {
        // Only holdings with available above 0 go into the header's list; for example, holdings
        // with available 0 and 100 give a one-item list.
        if (obj is MAccountData) {
            mTraderHeaderView?.setAccountData(obj)
            val list: MutableList<MAccountData.HoldInfoBean> = ArrayList()
            //过滤可卖为0的
            if (obj.hold_info != null) {
                for (i in obj.hold_info.indices) {
                    if (obj.hold_info[i].available > 0) {
                        list.add(obj.hold_info!![i])
                    }
                }
            }
            mTraderHeaderView?.setDelegateListInfo(list)
            // A buy header always gets the argument symbol. A sell header gets it only when the
            // first holding with that symbol has a sellable amount, and that amount is passed
            // along. Otherwise the header symbol is left as it was.
            if (type_fragment == TYPE_BUY_IN) {
                if (mTraderHeaderView != null) {
                    mTraderHeaderView!!.setSymbol(symbol)
                }
            } else if (type_fragment == TYPE_SELL_OUT && !TextUtils.isEmpty(symbol)) {
                if (obj.hold_info != null) {
                    var i = 0
                    while (i < obj.hold_info!!.size) {
                        if (symbol == obj.hold_info!![i].symbol && obj.hold_info!![i].available > 0) {
                            mTraderHeaderView?.setSymbol(symbol, obj.hold_info!![i].available)
                            break
                        }
                        i++
                    }
                }
            }
        } else if (obj is String && obj == "finishRefresh") {
            //停止刷新
            if (view?.findViewById<LcsRefreshLayout>(R.id.mRefreshLayout) != null) {
                // The layout is found again through view, so nothing runs once the view is gone.
                view?.findViewById<LcsRefreshLayout>(R.id.mRefreshLayout)!!.finishRefresh()
            }
        } else if (obj is TradeEvent) {
            // A buy header takes only the symbol; every other type also gets the event's hold
            // amount.
            if (type_fragment == TYPE_BUY_IN) {
                if (mTraderHeaderView != null) {
                    mTraderHeaderView!!.setSymbol(obj.symbol)
                }
            } else {
                mTraderHeaderView?.setSymbol(obj.symbol, obj.hold)
            }
            scrollToTop()
        }
    }

    fun scrollToTop() {
        // Setting the offset to 0 fully expands the app bar so the header is visible. The cast
        // throws if the app bar's behavior is not an AppBarLayout.Behavior.
        val behavior: AppBarLayout.Behavior = (mAppBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams).getBehavior() as AppBarLayout.Behavior
        behavior.setTopAndBottomOffset(0)
    }

    override fun reloadData() {}

    companion object {
        //买入:1 卖出:2
        const val TYPE_BUY_IN = 1
        const val TYPE_SELL_OUT = 2

        /**
         * type is expected to be TYPE_BUY_IN or TYPE_SELL_OUT, and the keys must match the ones
         * read in initView.
         */
        fun getInstance(type: Int, accountId: String?, symbol: String?): TradedealFragment {
            var fragment = TradedealFragment()
            //传递给fragment的参数
            val args = Bundle()
            args.putInt("param_fragment_type", type)
            args.putString("param_account_id", accountId)
            args.putString("param_symbol", symbol)
            fragment.arguments = args
            return fragment
        }
    }
}
