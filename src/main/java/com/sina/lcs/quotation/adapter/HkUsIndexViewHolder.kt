/*
 * Binds the row of index tiles for the Hong Kong or US quote page. onBind takes an FHSTopLevel1
 * item and pairs each child of the fhs_top_index LinearLayout with one
 * StockAutoSubscribeViewHolder. That holder is created on the first bind and kept in vhList, so
 * later binds only hand it new data. Each inner holder maps its index to a market and instrument
 * by marketType, turns incoming MCommonStockInfo quotes into price and change on the bound
 * FhsIndexData, and repaints its tile. Tapping a tile opens the stock detail page or asks
 * hkUsQuoteVm to switch the selected index, depending on whether that tile is already current.
 */
package com.sina.lcs.quotation.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEventClick
import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.viewholder.StockAutoSubscribeViewHolder
import com.sina.lcs.aquote.viewmodel.HkUsQuoteVm
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.item.FHSTopLevel1
import com.sina.lcs.quotation.model.FhsIndexData
import com.sina.lcs.quotation.model.MarketType
import com.sina.lcs.quotation.util.FdStockUtils
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.sina.lcs.quotation.widget.QuoteRectangleLayout
import com.sina.lcs.stock_chart.db.ConvertDataHelper

/**
 * lifecycleOwner is passed to every inner holder, hkUsQuoteVm supplies currentIndex and receives
 * tile switches, and marketType selects the HK or US symbol mapping.
 */
class HkUsIndexViewHolder(var lifecycleOwner: LifecycleOwner,var hkUsQuoteVm:HkUsQuoteVm,var marketType:MarketType,itemView: View) :RecyclerView.ViewHolder(itemView){

    /**
     * Holds one inner holder per tile position, in the same order as the children of
     * fhs_top_index. The list only grows, so holders made on an earlier bind are reused by
     * position.
     */
    private val vhList =arrayListOf<StockAutoSubscribeViewHolder<FhsIndexData>>()

    fun onBind(entity: MultiItemEntity){
        if(entity is FHSTopLevel1){
            if(entity.indexList==null)return
            val llIndex= itemView.findViewById<LinearLayout>(R.id.fhs_top_index)?:return
            // Binding is skipped unless the list has exactly one entry per tile, for example three
            // indexes for three child views; on a mismatch nothing is redrawn.
            if(entity.indexList.size!=llIndex.childCount)return
            val count=llIndex.childCount
            if(count>0){
                var i =0
                while (i< count){
                    // fixed index of the child view this holder is bound to
                    val itemIndex = i
                    // A holder missing for this position is created against child i and bound at
                    // once; an existing one is rebound with the new entry.
                    if(vhList.size<=i){
                        vhList.add(object :StockAutoSubscribeViewHolder<FhsIndexData>(lifecycleOwner,llIndex.getChildAt(itemIndex)){

                            // For HK the helper result is indexed, with element 0 used as the
                            // market here and element 1 as the instrument below. US indexes take
                            // the market from the helper and use the code itself as the
                            // instrument. Other market types give null.
                            override fun getMarket(): String? {
                                return result?.let {
                                    return when(marketType){
                                        MarketType.HK -> ConvertDataHelper.getHKIndexMarketInstrument(it?.code)?.get(0)
                                        MarketType.US -> ConvertDataHelper.getUSIndexMarket(it?.code)
                                        else->null
                                    }
                                }
                            }
                            override fun getInstrument(): String? {
                                return result?.let {
                                    return when(marketType){
                                        MarketType.HK -> ConvertDataHelper.getHKIndexMarketInstrument(it?.code)?.get(1)
                                        MarketType.US -> it.code
                                        else->null
                                    }
                                }
                            }

                            // After the base bind, the tile is repainted from result right away,
                            // before any quote arrives.
                            override fun onBind(indexData: FhsIndexData?) {
                                super.onBind(indexData)
                                updateData(result)
                            }

                            // Copies the quote's last price and previous close onto the bound
                            // index and derives the change. For example, last 105 and preClose 100
                            // give upDrop 5 and upDropPercent 5.0. When preClose fails
                            // IsValidPrice, both values are set to 0 instead of dividing.
                            override fun updateData(data: MCommonStockInfo?) {
                                if(data==null || result==null)return
                                result?.run {
                                    this.price=data?.lastPrice?:0.0
                                    this.preClose=data?.preClosePrice?:0.0
                                    if(MCommonStockInfo.IsValidPrice(data?.preClosePrice)){
                                        this.upDrop=this.price-this.preClose
                                        this.upDropPercent=this.upDrop/this.preClose *100
                                    }else{
                                        this.upDrop=0.0
                                        this.upDropPercent=0.0
                                    }
                                }
                                // This call resolves to the private FhsIndexData overload, so the
                                // tile is repainted with the values just computed.
                                updateData(result)
                            }

                            private fun updateData(indexData:FhsIndexData?){
                                indexData?:return
                                // The background color follows upDrop as judged by
                                // getPriceBackgroundColor; a null upDrop counts as 0.
                                val bg = FdStockUtils.getPriceBackgroundColor(itemView!!.context, (indexData.upDrop ?: 0.0).toFloat())
                                (llIndex.getChildAt(itemIndex) as QuoteRectangleLayout).rlmarketblock.setBackground(bg);
                                (llIndex.getChildAt(itemIndex) as QuoteRectangleLayout).stockNameText.text = indexData.name
                                (llIndex.getChildAt(itemIndex) as QuoteRectangleLayout).currentPriceText.text = FdStockUtils.formatNum(indexData.price ?: 0.0, false, 2)
                                (llIndex.getChildAt(itemIndex) as QuoteRectangleLayout).upDownText.text = FdStockUtils.formatNumber(indexData.upDrop ?: 0.0, false, 2, true)
                                (llIndex.getChildAt(itemIndex) as QuoteRectangleLayout).upDownPercentText.text = FdStockUtils.formatPercent(indexData.upDropPercent ?: 0.0, false, 2)
                                (llIndex.getChildAt(itemIndex) as QuoteRectangleLayout)?.setOnClickListener {
                                    // SH and SZ indexes clear exchange before their detail page
                                    // opens.
                                    if ("SH".equals(indexData!!.market,true) || "SZ".equals(indexData!!.market,true)) {
                                        indexData!!.exchange = null;
                                        StockDetailNavHelper.startStockDetailActivity(itemView!!.context, indexData!!.toStock());
                                    }
                                    hkUsQuoteVm?.let {
                                        if ("HKINDEX".equals(indexData!!.market)) {
                                            // A tap on the tile that is already current reports a
                                            // click event and opens its detail page. A tap on any
                                            // other tile only asks the view model to switch to
                                            // that index.
                                            if (it?.currentIndex == itemIndex) {
                                                LcsEventClick().eventName("行情_港股页_点击三大指数（总计）").report()
                                                StockDetailNavHelper.startStockDetailActivity(itemView!!.context, indexData!!.code, indexData!!.name)
                                            } else {
                                                it?.refreshRiseIndexes(itemIndex)
                                            }
                                        }
                                    }
                                    hkUsQuoteVm?.let {
                                        if ("USINDEX".equals(indexData!!.market)) {
                                            if (it?.currentIndex == itemIndex) {
                                                LcsEventClick().eventName("行情_美股页_点击点击三大指数（总计）").report()
                                                StockDetailNavHelper.startStockDetailActivity(itemView!!.context, indexData!!.code, indexData!!.name)
                                            } else {
                                                it?.refreshRiseIndexes(itemIndex)
                                            }
                                        }
                                    }
                                }

                            }
                        }.apply {
                            onBind(entity.indexList[i])
                        })
                    }else{
                        vhList[i].onBind(entity.indexList[i])
                    }
                    i++
                }
            }
        }

    }
}
