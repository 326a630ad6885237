package com.sina.lcs.quotation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.sina.lcs.adapterhelp.entity.MultiItemEntity
import com.sina.lcs.aquote.viewmodel.HkUsQuoteVm
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.item.FHSLevel0
import com.sina.lcs.quotation.item.FHSLevel1
import com.sina.lcs.quotation.item.FHSLevel2
import com.sina.lcs.quotation.model.MarketIndexItem
import com.sina.lcs.quotation.model.MarketType

/**
 * Drives a multi-type RecyclerView from a flat list of MultiItemEntity rows, where each row's
 * itemType picks its holder: 1 is a group title, 2 a stock row, 3 an index header, 4 a rise/fall
 * tab, 5 a tips view, and anything else a blank view. updateData swaps the whole list,
 * updateMarketIndex patches the first type-4 row in place, and updateExpand flips a group and the
 * stock rows under it. The lifecycle owner and view model are passed only to the holders that
 * observe or query data.
 */
class HkUsQuoteListAdapter(
    /**
     * 观察者
     */
    var lifecycleOwner: LifecycleOwner,
    /**
     * 数据获取
     */
    var hkUsQuoteVm: HkUsQuoteVm,
    var marketType: MarketType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mDatas: MutableList<MultiItemEntity> = ArrayList()

    var itemClickListener: OnItemClickListener? = null

    /**
     * A null row falls back to the base adapter's type 0, which onCreateViewHolder maps to a blank
     * view.
     */
    override fun getItemViewType(position: Int): Int {
        val item = mDatas.get(position)
        return if (item != null) {
            item.itemType
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Only the title holder receives the click listener and position, so group clicks report the
     * adapter position at bind time. Tips rows and blank rows bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HkUsIndexViewHolder -> {
                holder.onBind(mDatas[position])
            }
            is HkUsRiseFailViewHolder -> {
                holder.onBind(mDatas[position])
            }
            is HkUsStockTitleViewHolder -> {
                holder.onBind(itemClickListener, position, mDatas[position])
            }
            is HkUsStockViewHolder -> {
                holder.onBind(mDatas[position])
            }
            is HkUsEmptyViewHolder -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                HkUsStockTitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.lcs_quotation_item_group_fhs, parent, false)
                )
            }
            2 -> {
                HkUsStockViewHolder(
                    lifecycleOwner,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.lcs_quotation_optional_quote_list, parent, false)
                )
            }
            3 -> {
                HkUsIndexViewHolder(
                    lifecycleOwner,
                    hkUsQuoteVm,
                    marketType,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.lcs_quotation_item_top_fhs, parent, false)
                )
            }
            4 -> {
                HkUsRiseFailViewHolder(
                    hkUsQuoteVm,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.lcs_quotation_item_group_tab, parent, false)
                )
            }
            5 -> {
                HkUsEmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.lcs_quotation_stock_tips, parent, false)
                )
            }
            else -> {
                // Unknown view types get an empty View, so an unexpected itemType still inflates a
                // row.
                object : RecyclerView.ViewHolder(View(parent.context)) {

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * 数据更新大盘
     */
    fun updateMarketIndex(marketIndex: MarketIndexItem?) {
        if (marketIndex == null) {
            return
        }
        // Scans from the top and stops at the first type-4 row, so only one row is patched and
        // redrawn. A type-4 row that is not FHSLevel2 is still redrawn, but it keeps its old index
        // data.
        val size = mDatas.size
        if (size > 0) {
            for (position in 0 until size) {
                val item = mDatas[position]

                //大盘更新
                if ((if (item != null) item.itemType else null) == 4) {
                    if (item is FHSLevel2) {
                        item
                    } else {
                        null
                    }?.marketIndexItem = marketIndex
                    notifyItemChanged(position)
                    break
                }
            }
        }
    }

    /**
     * 数据更新
     */
    fun updateData(data: List<MultiItemEntity>) {
        // An empty list is ignored, so the previous rows stay on screen rather than being cleared.
        if (data.isEmpty()) {
            return
        }
        mDatas.clear()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * 合并展开/未展开操作
     */
    fun updateExpand(position: Int) {
        // position must be inside mDatas, or this lookup throws.
        val item = mDatas[position]
        //群组布局 展开、合并
        if (item is FHSLevel0) {
            item.isExpanded = !item.isExpanded
        }
        //如果父级布局合并 那么 对应下属的股票布局 展开的不处理 未展开的需要重置展开
        for (i in 0..(mDatas.size - 1)) {
            if (item is FHSLevel1) {
                item.expand = true
            }
        }
        // Children are the rows after position, up to the next type-1 title. For example, with a
        // title at 0, stock rows at 1 to 3 and a title at 4, rows 1, 2 and 3 have expand flipped
        // and the walk stops at 4. Rows of other types in that span are skipped but do not end the
        // walk.
        val startPos = position + 1
        val itemSize = mDatas.size
        if (startPos < itemSize) {
            for (pos in startPos until itemSize) {
                val temp = mDatas[pos]
                //遍历到下一个父类。停止遍历
                if ((if (temp != null) temp.itemType else null) == 1) {
                    break
                }
                //更新需要展开或是合并的item
                if ((if (temp != null) temp.itemType else null) == 2 && temp is FHSLevel1) {
                    temp.expand = !temp.expand
                }
            }
        }
        // A full refresh is used because any number of child rows may have changed.
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * 设置条目点击监听
     */
    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
