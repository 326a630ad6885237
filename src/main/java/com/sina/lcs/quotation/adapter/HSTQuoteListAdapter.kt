/*
 * Binds a grouped quote list with title rows (FHSLevel0), stock rows (FHSLevel1) and "more" rows
 * (FHSLevel2), and forwards clicks to two public callbacks. Whole-list refreshes are held back
 * while the list scrolls or a finger is on a stock row. refreshStocks records a pending refresh in
 * needRefresh. The scroll listener then replays it once the list goes idle with no finger down, or
 * the touch listener on stock rows replays it when the finger lifts. refreshStockQuotation instead
 * swaps in one changed stock and redraws only that row.
 */
package com.sina.lcs.quotation.adapter

import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.sina.lcs.adapterhelp.BaseMultiItemQuickAdapter
import com.sina.lcs.adapterhelp.BaseViewHolder
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.item.FHSLevel0
import com.sina.lcs.quotation.item.FHSLevel1
import com.sina.lcs.quotation.item.FHSLevel2
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.QuotationHelper

/**
 * The constructor's RecyclerView gets a scroll listener that tracks the scroll state this
 * adapter's refresh decisions depend on. Layouts are registered for item types 1, 2 and 4, and
 * types 1 and 4 share the same layout.
 */
class HSTQuoteListAdapter(data: MutableList<MultiItemEntity>, recycleview: RecyclerView) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private val TAG = "FHSQuoteListAdapter"
    /**
     * Called with the industry of a "more" row when its more area is tapped.
     */
    var titleClickListener: ((Industry) -> Unit)? = null
    /**
     * Called with the bound stock when a stock row is tapped.
     */
    var itemClickListener: ((Stock) -> Unit)? = null
    /**
     * True while a refresh asked for during a scroll or touch has not run yet. It is cleared by
     * whichever path finally runs it.
     */
    private var needRefresh = false
    /**
     * Kept so the touch listener can post the delayed refresh onto the list.
     */
    private var recycleview: RecyclerView? = null
    /**
     * Last state passed to onScrollStateChanged. It starts at 0, which is
     * RecyclerView.SCROLL_STATE_IDLE, so before any scroll refreshStocks can run at once.
     */
    private  var recycleviewScrollState: Int = 0
    init {
        recycleview.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                recycleviewScrollState = newState
                // A refresh pending when scrolling stops is skipped while a finger is still down.
                // The finger-lift branch in the touch listener then picks it up.
                if (recycleviewScrollState == RecyclerView.SCROLL_STATE_IDLE&&needRefresh && !isFingerDown) {
                    notifyDataSetChanged()
                    needRefresh = false
                }
            }
        })
        this.recycleview = recycleview
        addItemType(1, R.layout.lcs_quotation_group_hst_more);
        addItemType(2, R.layout.lcs_quotation_optional_quote_list);
        addItemType(4, R.layout.lcs_quotation_group_hst_more);
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Entities of any other class are left unbound.
        if (item is FHSLevel0){
            convertTitle(helper, item)
        }else if (item is FHSLevel1){
            convertNormalChild(helper,item)
        }else if (item is FHSLevel2){
            convertMoreChild(helper, item)
        }
    }

    private fun convertTitle(helper: BaseViewHolder?, item: FHSLevel0) {
        // Title rows show the bottom divider and hide the more area. More rows do the reverse with
        // the same two views.
        helper?.getView<View>(R.id.v_bottom_cut_line)?.visibility = View.VISIBLE;
        helper?.getView<View>(R.id.ll_more)?.visibility = View.GONE;
    }

    private fun convertMoreChild(helper: BaseViewHolder?, item: FHSLevel2) {
        helper?.getView<View>(R.id.v_bottom_cut_line)?.visibility =View.GONE;
        helper?.getView<View>(R.id.ll_more)?.visibility = View.VISIBLE;
        //更多点击
        helper?.getView<View>(R.id.ll_more)?.setOnClickListener {
            titleClickListener?.invoke(item.industry!!)
        }
    }

    private fun convertNormalChild(helper: BaseViewHolder?, item: FHSLevel1) {
        val tvStockName = helper?.getView<TextView>(R.id.tv_stock_name)
        val tvLastestQuotedPrice = helper?.getView<TextView>(R.id.tv_lastest_quoted_price)
        val tvStockId = helper?.getView<TextView>(R.id.tv_stock_id)
        val tvQuotedPriceChange = helper?.getView<TextView>(R.id.tv_quoted_price_change)
        val tvTag = helper?.getView<TextView>(R.id.tv)
        // The stock is fetched through QuotationHelper from item.result, so every field below may
        // be null. A null stock leaves the name and symbol texts empty.
        val stock = QuotationHelper.getInstance().getStock(item.result)
        tvStockName?.text = stock?.name
        tvStockId?.text = stock?.symbol
        bindTvTag(tvTag, stock)
        //设置最新价
        bindStockCurrentPrice(tvLastestQuotedPrice, stock)
        //设置涨跌幅度
        bindStockUpDownPercent(tvQuotedPriceChange, stock)
        //绑定symbol
        helper?.itemView?.tag = stock?.symbol

        helper?.itemView?.setOnClickListener{
            itemClickListener?.invoke(stock!!)
        }
        helper?.itemView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Any press or drag on a stock row marks the finger as down, which blocks
                        // refreshStocks and the idle scroll path from redrawing under the touch.
                        isFingerDown = true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        isFingerDown = true
                    }
                    else -> {
                        // UP, CANCEL and every other action count as a lift.
                        isFingerDown = false
                        // Posted, so the click this lift makes runs on the rows it was made on.
                        if (recycleviewScrollState == RecyclerView.SCROLL_STATE_IDLE && needRefresh) {
                            // Cleared before posting so a second lift before the post runs does
                            // not queue another refresh.
                            needRefresh = false
                            recycleview?.post { notifyDataSetChanged() }
                        }
                    }
                }
                // Returning false lets the row's click listener still receive the gesture.
                return false
            }
        })
    }
    var isFingerDown:Boolean = false
    private fun bindIconImageView(iconImage: ImageView?, result: Stock?) {
        val isUs = result?.isUsExchange
        if (isUs==null) return
        if (isUs) {
            iconImage?.setImageResource(R.drawable.lcs_quotation_label_us)
        } else {
            if (result.isHkExchange) {
                iconImage?.setImageResource(R.drawable.lcs_quotation_label_hk)
            } else {
                if("SH".equals(result.market,true)){
                    iconImage?.setImageResource(R.drawable.lcs_quotation_label_sh)
                }else if("SZ".equals(result.market,true)){
                    iconImage?.setImageResource(R.drawable.lcs_quotation_label_sz)
                }
            }
        }
    }

    /**
     * Only the stock rows call this binding.
     */
    private fun bindTvTag(tvTag: TextView?, result: Stock?) {
        // US is checked before HK, then the SH/SZ market, compared ignoring case. Any other market
        // clears the text.
        if(result?.isUsExchange==true){
            tvTag?.text = "US"
            tvTag?.setTextColor(Color.parseColor("#0B86FE"))
        }else if(result?.isHkExchange==true){
            tvTag?.text = "HK"
            tvTag?.setTextColor(Color.parseColor("#A04DF2"))
        }else{
            if("SH".equals(result?.market,true)){
                tvTag?.text = "SH"
                tvTag?.setTextColor(Color.parseColor("#F24B4B"))
            }else if("SZ".equals(result?.market,true)){
                tvTag?.text = "SZ"
                tvTag?.setTextColor(Color.parseColor("#F24B4B"))
            }else{
                tvTag?.text = ""
            }
        }

    }

    /**
     * 设置涨跌幅百分比
     */
    private fun bindStockUpDownPercent(changePercent: TextView?, result: Stock?) {
        // The percent compares the last price with the previous close. A missing value becomes 0f
        // and is still passed to FdStockUtils.getUpDropPercent.
        val mNowPrice = result?.dynaQuotation?.lastPrice?.toFloat() ?: 0f
        val mOpenPrice = result?.statistics?.preClosePrice?.toFloat() ?: 0f
        val percent = FdStockUtils.getUpDropPercent(mNowPrice, mOpenPrice, 2)
        // The percent is computed before this null check, but the view is only written when it has
        // a context.
        val context = changePercent?.context ?: return
        // Price and percent take their color from the same FdStockUtils.getPriceColor call on the
        // stock.
        val changeColor = FdStockUtils.getPriceColor(context, result)
        changePercent.text = percent
        changePercent.setTextColor(changeColor)
    }

    /**
     * 设置股票当前的实时价格
     */
    private fun bindStockCurrentPrice(currentPrice: TextView?, result: Stock?) {
        // A stock with no last price shows the formatted value of 0.0.
        val price = result?.dynaQuotation?.lastPrice ?: 0.0
        val nowPrice = FdStockUtils.formatNum(price, false, 3)
        val context = currentPrice?.context ?: return
        val priceColor = FdStockUtils.getPriceColor(context, result)
        currentPrice.text = nowPrice
        currentPrice.setTextColor(priceColor)
    }
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The entity is read at the holder's current adapter position. Only stock rows that have a
        // bottom divider pass their isLastInGroup flag on.
        val entity: MultiItemEntity = mData[holder.adapterPosition]
        val divider: View? = holder.getView(R.id.v_bottom_cut_line)
        if (entity is FHSLevel1 && divider != null) {
            setNormalChildDivider(divider, entity.isLastInGroup)
        }
    }
    private fun setNormalChildDivider(divider: View, last: Boolean) {

    }
    /**
     * Refreshes now if the list is idle and untouched. Otherwise the refresh waits for the scroll
     * listener or the finger lift.
     */
    fun refreshStocks() {
        // Refreshes at once only when idle and untouched, matching the checks in the scroll and
        // touch listeners.
        if (recycleviewScrollState == RecyclerView.SCROLL_STATE_IDLE && !isFingerDown) {
            notifyDataSetChanged()
        } else {
            needRefresh = true
        }
    }


    /**
     * Finds the first stock row whose stock symbol equals the given stock's symbol and replaces
     * that row's entity with a new FHSLevel1. The new entity keeps the row's title and
     * isLastInGroup and carries the new stock. If nothing matches, nothing changes.
     */
    fun refreshStockQuotation(stock: Stock) {
        // i counts every entity, title and more rows included, so it is the adapter position. For
        // example, with [title, A, B], updating B gives i = 2 and notifyItemChanged(2).
        var i = 0
        for (entity in mData) {
            if (entity is FHSLevel1) {
                val normalChild = entity
                if (normalChild.result != null && normalChild.result!!.symbol == stock.symbol) {
                    val newNormalChild = FHSLevel1()
                    newNormalChild.title=(normalChild.title)
                    newNormalChild.isLastInGroup=(normalChild.isLastInGroup)
                    newNormalChild.result = stock
                    // A new entity is written into mData rather than the old one being edited, and
                    // the loop stops right after the write.
                    mData[i] = newNormalChild
                    Log.d("更新股票行情", "po:$i,name:${stock.name},price:${stock.dynaQuotation?.lastPrice}")
                    notifyItemChanged(i)
                    break
                }
            }
            i++
        }
    }
}
