/*
 * Binds a sectioned quote list with four kinds of row: a top row of index cards, group title rows,
 * stock rows and a rise/fall breadth row. convert picks the binder for each row by its item class,
 * and clicks go to listeners the caller sets. Choosing another HK or US index card changes
 * currentIndex, which decides whose rise, fall and equal counts the breadth row shows. Quote
 * updates come through refreshStockQuotation, which swaps one row, or refreshStocks, which rebinds
 * all rows. refreshStocks waits while the list scrolls or a finger is on a row; the scroll
 * listener and the row touch listeners share needRefresh and isFingerDown so that a skipped
 * refresh runs later.
 */
package com.sina.lcs.quotation.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.sina.lcs.adapterhelp.BaseMultiItemQuickAdapter
import com.sina.lcs.adapterhelp.BaseViewHolder
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.lcs_quote_service.fd.Industry
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.lcs_quote_service.model.HKIndex
import com.sina.lcs.lcs_quote_service.model.USIndex
import com.sina.lcs.quotation.GlobalCommonStockCache
import com.sina.lcs.quotation.HgtListActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.WebViewActivity
import com.sina.lcs.quotation.item.FHSLevel0
import com.sina.lcs.quotation.item.FHSLevel1
import com.sina.lcs.quotation.item.FHSLevel2
import com.sina.lcs.quotation.item.FHSTopLevel1
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.widget.ColorItem
import com.sina.lcs.quotation.widget.QuoteRectangleLayout
import com.sina.lcs.quotation.widget.RiseFallBar
import com.sina.lcs.stock_chart.db.ConvertDataHelper

/**
 * recycleview is the list this adapter feeds: its scroll state controls when refreshStocks may
 * run, and refreshes started by touch listeners are posted through it.
 */
class FHSQuoteListAdapter(data: MutableList<MultiItemEntity>, private val recycleview: RecyclerView) :
  BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

  var itemClickListener: ((stock: Stock) -> Unit)? = null
  var titleClickListener: ((industry: Industry) -> Unit)? = null

  /**
   * Receives the position of a newly selected HK or US index card, after currentIndex has been set
   * to it.
   */
  var marketClickListener: ((index: Int) -> Unit)? = null
  var hkIndexClickListener: ((hkIndex: HKIndex) -> Unit)? = null

  var usIndexClickListener: ((usIndex: USIndex) -> Unit)? = null
  /**
   * Position of the selected index card. 0, 1 and 2 choose which index's counts
   * convertOpenNormalChild shows; any other value leaves rise, fall and equal as they were.
   */
  var currentIndex: Int = 0
  var isVip = false


  init {
    // True only when the quote service reports a targetApp of 1.
    isVip=LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.targetApp == 1;
    // Registers five view types, but convert binds only four item classes; an item of any other
    // class keeps its layout as inflated.
    addItemType(1, R.layout.lcs_quotation_item_group_fhs)
    addItemType(2, R.layout.lcs_quotation_optional_quote_list)

    addItemType(3, R.layout.lcs_quotation_item_top_fhs)
    addItemType(4, R.layout.lcs_quotation_item_group_tab)
    addItemType(5, R.layout.lcs_quotation_stock_tips)
  }

  /**
   * Dispatches on the runtime class of the item; a null item matches no branch and nothing is
   * bound.
   */
  override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
    when (item) {
      is FHSTopLevel1 -> {
        convertFHSTopChild(helper, item)
      }
      is FHSLevel0 -> {
        convertTitle(helper, item)
      }
      is FHSLevel1 -> {
        convertNormalChild(helper, item)
      }
      is FHSLevel2 -> {
        convertOpenNormalChild(helper, item)
      }
    }
  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    Log.d("测试列表滑动", "position:${position}")
    super.onBindViewHolder(holder, position)
  }

  /**
   * A null stock makes usFlag null and returns at once. A US stock gets the US label, and an HK
   * stock gets the HK label. Any other stock leaves the image as it was.
   */
  private fun bindIconImageView(iconImage: ImageView?, result: Stock?) {
    val usFlag = result?.isUsExchange()
    if (usFlag == null) {
      return
    } else if (usFlag) {
      iconImage?.setImageResource(R.drawable.lcs_quotation_label_us)
    } else if (result.isHkExchange()) {
      iconImage?.setImageResource(R.drawable.lcs_quotation_label_hk)
    }
  }

  private fun bindStockUpDownPercent(changePercent: TextView?, result: Stock?) {
    // Missing price fields become 0f before the percent is computed, so a stock with no quote
    // still produces text.
    val upDropPercent = FdStockUtils.getUpDropPercent(
        result?.dynaQuotation?.lastPrice?.toFloat() ?: 0f,
        result?.statistics?.preClosePrice?.toFloat() ?: 0f, 2)
    // Returns without drawing when the view is absent; the color depends on the stock, the same as
    // the color used for the price.
    val context: Context = changePercent?.context ?: return
    val priceColor = FdStockUtils.getPriceColor(context, result)
    changePercent.text = upDropPercent
    changePercent.setTextColor(priceColor)
  }

  private fun bindStockCurrentPrice(currentPrice: TextView?, result: Stock?) {
    val quotation = result?.dynaQuotation
    // With no quote the price is formatted from 0.0.
    val priceText = FdStockUtils.formatNum(quotation?.lastPrice ?: 0.0, false, 3)
    val context: Context = currentPrice?.context ?: return
    val priceColor = FdStockUtils.getPriceColor(context, result)
    currentPrice.text = priceText
    currentPrice.setTextColor(priceColor)
  }

  override fun onViewAttachedToWindow(holder: BaseViewHolder) {

    super.onViewAttachedToWindow(holder)
    val entity = data[holder.adapterPosition] as MultiItemEntity
  }

  /**
   * Binds a stock row. The stock shown is the one QuotationHelper returns for item.result, not
   * item.result itself.
   */
  private fun convertNormalChild(helper: BaseViewHolder?, item: FHSLevel1) {
    val tvStockName: TextView? = helper?.getView(R.id.tv_stock_name)

    val tvLastPrice: TextView? = helper?.getView(R.id.tv_lastest_quoted_price)

    val tvSymbol: TextView? = helper?.getView(R.id.tv_stock_id)
    val tvChangePercent: TextView? = helper?.getView(R.id.tv_quoted_price_change)
    val iconImage: ImageView? = helper?.getView(R.id.iv)
    val stock = QuotationHelper.getInstance().getStock(item.result)
    Log.d("更新港美股行情列表item", "name:${stock.name},price:${stock?.dynaQuotation?.lastPrice}")
    // Only a stock with no dynaQuotation is filled from the global cache, which is keyed by market
    // plus symbol. The price and percent binders below then read the filled values.
    if (stock.dynaQuotation == null) {
      // 没有行情时用缓存的股票信息补全
      ConvertDataHelper.setValuesForStock(stock,
          GlobalCommonStockCache.getInstance().getInfo(MCommonStockInfo.CombineKey(stock.market, stock.symbol)))
      Log.w("更新港美股行情列表item-重新赋值", "name:${stock.name},price:${stock?.dynaQuotation?.lastPrice}")
    }
    tvStockName?.text = stock.name

    tvSymbol?.text = stock.symbol
    bindIconImageView(iconImage, stock)
    bindStockCurrentPrice(tvLastPrice, stock)
    bindStockUpDownPercent(tvChangePercent, stock)
    // The symbol is stored as the row's tag so the row can be matched to its stock.
    helper?.itemView?.tag = stock.symbol
    helper?.itemView?.setOnClickListener {

      itemClickListener?.invoke(stock)
    }
    // DOWN and MOVE mark a finger as held. Any other action clears the mark, and if a refresh was
    // skipped meanwhile it is posted. Returning false leaves the event unconsumed so the click
    // listener still fires.
    helper?.itemView?.setOnTouchListener { _, event ->
      isFingerDown = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
      if (!isFingerDown && needRefresh) recycleview.post { refreshStocks() }
      false
    }
  }

  private fun convertFHSTopChild(helper: BaseViewHolder?, item: FHSTopLevel1) {
    /*主页面的指数*/
    var indexLayout = helper?.getView<LinearLayout>(R.id.fhs_top_index)
    // Cards are the existing children of fhs_top_index, filled by position. item.indexList must
    // hold at least as many entries as there are children.
    if (null != indexLayout) {
      var childCount = indexLayout.childCount

      if (childCount > 0) {
        for (i in 0 until childCount) {

          var indexData = item.indexList[i]

          // The card background color comes from the sign and size of upDrop.
          var indexColor = FdStockUtils.getPriceBackgroundColor(mContext, indexData.upDrop.toFloat())
          (indexLayout.getChildAt(i) as QuoteRectangleLayout).stockNameText.text = indexData.name
          (indexLayout.getChildAt(i) as QuoteRectangleLayout).currentPriceText.text = FdStockUtils.formatNum(indexData.price, false, 2)

          (indexLayout.getChildAt(i) as QuoteRectangleLayout).upDownText.text = FdStockUtils.formatNumber(indexData.upDrop, false, 2, true)
          (indexLayout.getChildAt(i) as QuoteRectangleLayout).upDownPercentText.text = FdStockUtils.formatPercent(indexData.upDropPercent, false, 2)
          (indexLayout.getChildAt(i) as QuoteRectangleLayout).rlmarketblock.background = indexColor

          (indexLayout.getChildAt(i) as QuoteRectangleLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

              // An SH or SZ index opens as a stock, with its exchange cleared first.
              if ("SH".equals(indexData.market, true) || "SZ".equals(indexData.market, true)) {
                indexData.exchange = null
                itemClickListener?.invoke(indexData.toStock())
              }
              if (indexData.market == "HKINDEX") {
                // For HK and US indexes, a tap on the selected card opens its detail, and a tap on
                // any other card selects it through refreshRiseIndexes.
                var selectIndex = currentIndex == i
                if (selectIndex) {
                  hkIndexClickListener?.invoke(indexData.toHkIndex())
                } else {
                  refreshRiseIndexes(i)
                }

              }
              if (indexData.market == "USINDEX") {

                var selectIndex = currentIndex == i
                if (selectIndex) {
                  usIndexClickListener?.invoke(indexData.toUsIndex())
                } else {
                  refreshRiseIndexes(i)
                }

              }
            }
          })
          (indexLayout.getChildAt(i) as QuoteRectangleLayout).setOnTouchListener { _, event ->
            isFingerDown = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
            // Same finger tracking as on stock rows, so a refresh skipped under a finger on a card
            // runs when it lifts.
            if (!isFingerDown && needRefresh) recycleview.post { refreshStocks() }
            false
          }
        }
      }
    }
  }

  /**
   * Binds the breadth row from the counts of the index picked by currentIndex: DJI, ixic or inx
   * when item.isUs, otherwise hsi, hscei or hscci.
   */
  private fun convertOpenNormalChild(helper: BaseViewHolder?, item: FHSLevel2) {
    var riseColor = ContextCompat.getColor(
        mContext,
        R.color.lcs_quotation_quote_rise_bg)
    var fallColor = ContextCompat.getColor(
        mContext,
        R.color.lcs_quotation_quote_fall_bg)

    var equalColor = ContextCompat.getColor(
        mContext,
        R.color.lcs_quotation_quote_equal_bg)

    var riseColorChars = ContextCompat.getColor(
        mContext,
        R.color.lcs_quotation_quote_rise_bg)
    var fallColorChars = ContextCompat.getColor(
        mContext,
        R.color.lcs_quotation_quote_green)
    try {
      // The counts are kept in the rise, fall and equal fields, so an out-of-range currentIndex
      // shows the last counts bound.
      if (currentIndex == 0) {
        rise = if (item.isUs) item.marketIndexItem.DJI.rise else item.marketIndexItem.hsi.rise
        fall = if (item.isUs) item.marketIndexItem.DJI.fall else item.marketIndexItem.hsi.fall
        equal = if (item.isUs) item.marketIndexItem.DJI.equal else item.marketIndexItem.hsi.equal
      } else if (currentIndex == 1) {
        rise = if (item.isUs) item.marketIndexItem.ixic.rise else item.marketIndexItem.hscei.rise
        fall = if (item.isUs) item.marketIndexItem.ixic.fall else item.marketIndexItem.hscei.fall
        equal = if (item.isUs) item.marketIndexItem.ixic.equal else item.marketIndexItem.hscei.equal
      } else if (currentIndex == 2) {
        rise = if (item.isUs) item.marketIndexItem.inx.rise else item.marketIndexItem.hscci.rise
        fall = if (item.isUs) item.marketIndexItem.inx.fall else item.marketIndexItem.hscci.fall
        equal = if (item.isUs) item.marketIndexItem.inx.equal else item.marketIndexItem.hscci.equal
      }

      var riseEntity = ColorItem(riseColor, rise,
          mContext.resources.getString(R.string.lcs_quotation_quote_up, rise.toInt()), riseColorChars, 3)
      var fallEntity = ColorItem(fallColor, fall,
          mContext.resources.getString(R.string.lcs_quotation_quote_down, fall.toInt()), fallColorChars, 5)
      var equalEntity = ColorItem(equalColor, equal,
          "", Color.rgb(0, 0, 0), 5)
      // Counts are shown as whole numbers; for example a rise of 123.0 is shown as 123.
      helper?.getView<TextView>(R.id.tv_rise_num)?.text = rise.toInt().toString()

      helper?.getView<TextView>(R.id.tv_fail_num)?.text = fall.toInt().toString()
      helper?.getView<RiseFallBar>(R.id.cv_up_down)?.setData(RiseFallBar.Data(rise.toInt(), fall.toInt(), equal.toInt()))

      helper?.getView<LinearLayout>(R.id.lcs_gmg_open_etf)?.setOnClickListener {
        // The help page and its title depend on whether the row is for US or HK stocks, and a tap
        // reports a matching click event first.
        var gotoUrl = if (item.isUs) "http://etf-help.example/wap/EFTHelp?type=us" else "http://etf-help.example/wap/EFTHelp?type=hk"
        var title = if (item.isUs) "了解美股ETF" else "了解港股ETF"
        if (item.isUs) {
          LcsEventClick().eventName("行情_美股页_点击 了解ETF").report()
        } else {
          LcsEventClick().eventName("行情_港股页_点击了解ETF").report()
        }
        mContext.startActivity(WebViewActivity.build(mContext, gotoUrl, title))
      }
      helper?.getView<LinearLayout>(R.id.lcs_gmg_open_hsgt)?.setOnClickListener {
        LcsEventClick().eventName("行情_港股页_点击深沪港通").report()

        HgtListActivity.startAction(mContext)
      }
      // The ETF and connect entries are hidden on the US page and shown on the HK page.
      if (item.isUs) {
        helper?.getView<LinearLayout>(R.id.ll_etf_hsg)?.visibility = View.GONE
      } else {
        helper?.getView<LinearLayout>(R.id.ll_etf_hsg)?.visibility = View.VISIBLE
      }
    } catch (e: Exception) {
      // Any exception in binding is printed and leaves the row partly bound.
      e.printStackTrace()
    }
  }

  private fun convertTitle(holder: BaseViewHolder?, item: FHSLevel0) {
    holder?.getView<TextView>(R.id.tv_group_title)?.text = item.industry.name
    // The more button reports a click for the group and then passes the whole industry to
    // titleClickListener.
    holder?.getView<View>(R.id.tv_all)?.setOnClickListener {
      //行情」美股页_（纽交所、美交所、纳斯达克）_更多
      //行情」港股页_（主板涨跌幅榜）_更多
      statistic(item.industry.name, true)
      titleClickListener?.invoke(item.industry)


    }
    // The arrow shows the group's expanded state.
    holder?.getView<ImageView>(R.id.iv_state)?.setImageResource(if (item.isExpanded) R.drawable.icon_quote_down else R.drawable.icon_quote_up)
    // Taps on this area are taken by a listener that does nothing.
    holder?.getView<View>(R.id.view_left_click)?.setOnClickListener {
    }
  }

  /**
   * Reports a click event for the five known group names only, with a more-button variant when
   * more is true. Any other name reports nothing.
   */
  fun statistic(industryName: String, more: Boolean) {
    when (industryName) {
      "纽交所" -> {
        LcsEventClick().eventName(if (more) "行情_美股页_纽交所_更多" else
          "行情_美股页_纽交所").report()
      }
      "美交所" -> {
        LcsEventClick().eventName(if (more) "行情_美股页_美交所_更多" else
          "行情_美股页_美交所").report()
      }
      "纳斯达克" -> {

        LcsEventClick().eventName(if (more) "行情_美股页_纳斯达克_更多" else
          "行情_美股页_纳斯达克").report()
      }
      "主板涨幅榜" -> {

        LcsEventClick().eventName(if (more) "行情_港股页_主板涨幅榜_更多" else
          "行情_港股页_主板涨幅榜").report()
      }
      "主板跌幅榜" -> {
        LcsEventClick().eventName(if (more) "行情_港股页_主板跌幅榜_更多" else
          "行情_港股页_主板跌幅榜").report()
      }
    }
  }

  /**
   * 刷新主页面指数
   */
  fun refreshTopIndexes() {
    // The top index cards are the row at adapter position 0.
    notifyItemChanged(0)

  }

  /**
   * 刷新上涨下跌指数
   */
  fun refreshRiseIndexes(position: Int) {
    // notifyItemChanged only schedules a rebind, so rows 0 and 1 are drawn after currentIndex
    // takes the new position below.
    notifyItemChanged(1)
    notifyItemChanged(0)


    currentIndex = position
    marketClickListener?.invoke(position)


  }


  /**
   * Set when refreshStocks was skipped. It is cleared only when a full refresh runs.
   */
  private var needRefresh = false
  /**
   * Last scroll state reported by the scroll listener; it starts at 0, which is
   * RecyclerView.SCROLL_STATE_IDLE.
   */
  private var recycleviewScrollState = 0
  /**
   * Counts last bound to the breadth row; convertOpenNormalChild writes them and keeps them when
   * currentIndex is out of range.
   */
  var rise: Float = 0f
  var fall: Float = 0f
  var equal: Float = 0f
  private val TAG: String = FHSQuoteListAdapter::class.java.simpleName

  /**
   * True while a finger is down or moving on a stock row or an index card.
   */
  var isFingerDown: Boolean = false

  init {
    // Runs after the properties above are initialized, and hooks the scroll listener onto the list
    // given to the constructor.
    recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recycleviewScrollState = newState
        // When scrolling stops, a refresh skipped during the scroll runs, unless a finger is still
        // held.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && needRefresh) refreshStocks()
      }
    })
  }

  /**
   * 刷新交易中的股票信息
   */
  fun refreshStocks() {
    // Refreshes are postponed while the list is not idle or a finger is on a row. needRefresh
    // records that one was skipped, so it runs once the list is idle and the finger is lifted.
    if (recycleviewScrollState != RecyclerView.SCROLL_STATE_IDLE || isFingerDown) {

      // 列表滚动或手指按下时先标记，稍后再刷新
      needRefresh = true

      return
    } else {
      needRefresh = false
      // A full rebind runs convertNormalChild on every stock row again, so each row reads its
      // stock afresh.
      notifyDataSetChanged()

    }

  }

  /*刷新列表中的一只股票*/
  fun refreshStockQuotation(stock: Stock) {
    // Finds the first stock row whose symbol equals the given stock's symbol; rows with a null
    // result are skipped.
    data.forEachIndexed { index, entity ->
      if (entity is FHSLevel1) {
        if (entity.result != null && entity.result.symbol == stock.symbol) {

          // The row is replaced by a new item that keeps the title and last-in-group flag and
          // carries the new stock.
          data[index] = FHSLevel1().apply {
            title = entity.title
            isLastInGroup = entity.isLastInGroup
            result = stock
          }
          Log.d("更新股票行情", "po:$index,name:${stock.name},price:${stock.dynaQuotation?.lastPrice}")

          notifyItemChanged(index)

          // forEachIndexed is inline, so this return leaves refreshStockQuotation. Only the first
          // match is updated, and no other row is checked.
          return
        }
      }
    }

  }


}
