/*
 * Pages through strategy cards in a ViewPager, and each card holds a RecyclerView of that
 * strategy's stock pool, driven by a StrategyStockIntermediary. setDataList replaces the cards and
 * jumps back to page 0; because getItemPosition returns POSITION_NONE, every page is rebuilt on
 * each change. instantiateItem stores each page's intermediary in mIntermediarys by position and
 * destroyItem removes it, so live quotes sent to refreshItemSocketData reach only pages that
 * exist. Pools are mirrored into the shared StrategyCardScrollManager, and both its scroll
 * callback and the refresh button move the pager one page on.
 */
package com.sina.lcs.quotation.optional.ui.adapter

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelredex.LcsEvent
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sina.lcs.aquote.quote.NewStockRankActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.model.NStrategyModel
import com.sina.lcs.quotation.optional.model.NStrategyStock
import com.sina.lcs.quotation.optional.ui.strategy.StrategyCardScrollListener
import com.sina.lcs.quotation.optional.ui.strategy.StrategyCardScrollManager
import com.sina.lcs.quotation.util.MyStockHelper
import com.sina.licaishi.commonuilib.adapter.IRecyclerViewIntermediary
import com.sina.licaishi.commonuilib.adapter.RecyclerViewHeaderFooterAdapter
import com.pelrezo.framework.network.volley.MessageEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.TreeMap

class StrategyPagerAdapter(private val mContext : Context, private var groupId: String, private var groupName: String, private val mViewPager: ViewPager) : PagerAdapter() {
    private var mDataList = ArrayList<NStrategyModel>()
    /**
     * Keyed by page position, it holds entries only for pages between instantiateItem and
     * destroyItem.
     */
    private var mIntermediarys: TreeMap<Int, StrategyStockIntermediary> = TreeMap()
    private var mGroupId = groupId
    private var mGroupName = groupName

    /**
     * A null list keeps the current cards but still notifies and resets to page 0.
     */
    fun setDataList(dataList: MutableList<NStrategyModel>?) {
        if (dataList != null) {
            mDataList.clear()
            mDataList.addAll(dataList)
        }
        notifyDataSetChanged()
        mViewPager.currentItem = 0
    }

    /**
     * Sets mGroupId before notifying, so the pages rebuilt by that notify create their
     * intermediaries with the new group.
     */
    fun setDataList(groupId:String ,dataList: MutableList<NStrategyModel>){
        mGroupId = groupId
        setDataList(dataList)
    }

    override fun getCount(): Int {
        return mDataList.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    private val views: ArrayList<View> = ArrayList()
    private val TAG = "StrategyStockHelper"

    init {
        // The manager's onScroll(index) moves this pager to index + 1 through setCurrentItem.
        StrategyCardScrollManager.getInstance().setCardScrollListener(object : StrategyCardScrollListener {
            override fun onScroll(index: Int) {
                Log.d("StrategyPagerAdapter","onScroll index=$index")
                setCurrentItem(index)
            }
        })

        mIntermediarys.clear()
    }

    /**
     * curItem is one higher than the index used in mDataList, so curItem 2 reads mDataList[1] and
     * refreshes mIntermediarys[1]. Only the first pool stock whose symbol matches the quote gets
     * the new price and change percent. The list is redrawn only if that page's intermediary is
     * still registered.
     */
    fun refreshItemSocketData(curItem: Int,index:Int, model: MOptionalModel) {
        if (mDataList.isEmpty()) {
            return
        }
        val strategyModel = mDataList[curItem - 1] ?: return
        val pool = strategyModel.pool
        if (pool != null) {
            for (poolStock in pool) {
                if (poolStock.symbol.equals(model.symbol)) {

                    Log.d(TAG,"symbol=${model.symbol}")
                    Log.d(TAG,"price=${model.getCur_price()}")
                    Log.d(TAG,"changepercent=${model.getDrift_rate()}")

                    poolStock.price = model.getCur_price()
                    poolStock.changepercent = model.getDrift_rate()


                    if (curItem - 1 in 0 until mDataList.size) {
                        if (mIntermediarys.get(curItem - 1) is StrategyStockIntermediary) {
                            mIntermediarys.get(curItem - 1)!!.refreshData(strategyModel.pool)
                        }

                    }
                    break
                }
            }
        }
    }

    /**
     * Reuses the cached view for a position unless it is still attached to a parent; in that case
     * a fresh layout is inflated and replaces the cache entry. Positions past the end of the cache
     * append a new view. For example, with two cached views, position 2 inflates and adds a third.
     */
    private fun getView(container: ViewGroup, position: Int): View {
        var view: View
        if (views.size > position) {
            view = views[position]
            if (view.parent != null) {
                view = LayoutInflater.from(container.context).inflate(R.layout.item_option_strategy_stock, null)
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.layoutParams = layoutParams
                views[position] = view
            }
        } else {
            view = LayoutInflater.from(container.context).inflate(R.layout.item_option_strategy_stock, null)
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.layoutParams = layoutParams
            views.add(view)
        }
        return view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view = getView(container,position)
        val rvOptionStrategyStock = view.findViewById<RecyclerView>(R.id.rv_option_strategy_stock)
        val ivRefresh = view.findViewById<ImageView>(R.id.iv_refresh)

        val tvStrategyName = view.findViewById<TextView>(R.id.tvIntroduce)
        tvStrategyName.text = mDataList[position].title

        val llRefresh = view.findViewById<View>(R.id.ll_refresh)
        llRefresh.setOnClickListener {

            LcsReporter.reportClick(LcsEvent()
                    .eventName("自选_空态_策略推荐卡片股_换一换")
            )

            // Moves to the next page 400 ms after the click, while rotate spins the icon for 500
            // ms.
            view.postDelayed({ setCurrentItem(position) }, 400)
            rotate(ivRefresh, position)
        }

        val tvStrategyNameSubject = view.findViewById<View>(R.id.tv_title)
        tvStrategyNameSubject.setOnClickListener{
            LcsReporter.reportClick(LcsEvent()
                    .eventName("自选_空态_策略推荐卡片股_策略名称")
                    .messageTitle(mDataList[position].title)
            )


            val strategyId:String = mDataList[position].id.toString()
            val strategyGoodShapeType = mDataList[position].goodShapeType.toString()

            // goodShapeType values 1 to 4 map to a title passed as RANK_TITLE; any other value
            // passes a null title.
            val weburl = when (strategyGoodShapeType){
                "1" -> "MACD金叉"
                "2" -> "BIAS金叉"
                "3" -> "KDJ金叉"
                "4" -> "RSI金叉"
                else -> null
            }
            val detailUrl = "http://niu.stock.example/FE_vue_wap/strategicStock.html#/detail?strategy_id=${strategyId}"
            val intent = Intent(mContext, NewStockRankActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra(NewStockRankActivity.RANK_TYPE, strategyGoodShapeType)
            intent.putExtra(NewStockRankActivity.RANK_TITLE, weburl)
            mContext.startActivity(intent)
        }

        val cs = view.findViewById<View>(R.id.csAddStock)
        cs.setOnClickListener {

            LcsReporter.report(LcsEventClick().eventName("自选-选股策略-一键加自选点击"))


            addPageAllStock(mDataList[position].pool)
        }


        val manager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // A new intermediary and header/footer adapter are built each time a page is instantiated,
        // bound to the group id and name held at that moment.
        var intermediary =  StrategyStockIntermediary(mGroupId,mGroupName,mContext)
        rvOptionStrategyStock.layoutManager = manager
        val _adapter = RecyclerViewHeaderFooterAdapter(manager, intermediary as IRecyclerViewIntermediary)
        intermediary.setAdapter(_adapter)
        rvOptionStrategyStock.adapter = _adapter

        intermediary.refreshData(mDataList[position].pool)

        // Registers the pool with the scroll manager under this page position, so the intermediary
        // callback below can update it.
        if (mDataList[position].pool!= null){
            StrategyCardScrollManager.getInstance().put(position,mDataList[position].pool!!)
        }

        mIntermediarys.put(position,intermediary)
        intermediary.setCallBack(object : StrategyStockIntermediary.CallBack {
            // Writes an edited stock back into this page's pool and pushes the pool to the scroll
            // manager. A pos past the end of the pool is ignored.
            override fun onUpdate(pos: Int, model: NStrategyStock) {
                val pool = mDataList[position].pool ?: return
                if (pos >= pool.size) return
                pool[pos] = model
                StrategyCardScrollManager.getInstance().update(position, pool)
            }
        })

        container.addView(view)
        return view
    }

    /**
     * Builds a comma-separated list of symbols the user does not hold yet (is_user_stock 0 and a
     * non-empty symbol) and opens the add screen with them. For example, a pool of A(0), B(1),
     * C(0) gives "A,C". If no stock qualifies, nothing opens.
     */
    private fun addPageAllStock(pool: MutableList<NStrategyStock>?) {

        if (pool.isNullOrEmpty()){
            return
        }

        val sb = StringBuffer();
        val size = pool.size
        if (size > 0) {
            for (i in 0 until size) {
                val poolStock:NStrategyStock = pool[i]?:continue
                // Only stocks that are not yet in the user's list
                if (poolStock.symbol.isNullOrEmpty() || poolStock.is_user_stock != 0) {
                    continue
                }
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(poolStock.symbol)
            }
        }

        if (sb.isEmpty()) {
            return
        }

        val symbols = sb.toString()

        MyStockHelper.turntoAddCustomChooseActivity(mContext, mGroupId, mGroupName, symbols, true,
                false,
                object : MyStockHelper.CallBack {
                    override fun onCallback(isSuccess: Boolean, symbol: String) {

                        if (isSuccess) {
                            // On success, posts the returned symbol over EventBus with event code
                            // 2000005.
                            EventBus.getDefault().post(MessageEvent(2000005, symbol))
                        }

                    }
                })

    }

    private fun rotate(tv: ImageView, count: Int) {
        // Spins the icon once over 500 ms, and only when count is a valid page index.
        if (count <= mDataList.size - 1) {
            val animator = ObjectAnimator.ofFloat(tv,
                    "rotation", 0f, 360f)
            animator.duration = 500
            animator.start()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        mIntermediarys.remove(position)
        container.removeView(`object` as View)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, which
        // lets setDataList show new data at positions that already exist.
        return POSITION_NONE
    }

    private fun setCurrentItem(position: Int) {
        try {
            // Targets the page after position. Any exception from the pager is printed instead of
            // thrown.
            mViewPager.currentItem = position + 1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
