package com.sina.lcs.quotation.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.holder.FhsCommonQuoteHolder

/**
 * The adapter attaches a scroll listener to this RecyclerView when it is built, so it should serve
 * that same view.
 */
class FhsQuoteListDetailAdapter(private val recycleview: RecyclerView) :
    RecyclerView.Adapter<FhsCommonQuoteHolder>() {
    private var recycleviewscrollState = RecyclerView.SCROLL_STATE_IDLE
    private var needRefresh = false
    private var isFingerDown = false

    init {
        recycleview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recycleview: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recycleview, newState)
                recycleviewscrollState = newState
                // Once scrolling settles with no finger on a row, the refresh put off by
                // dynamicUpdate is applied here.
                if (recycleviewscrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (needRefresh && !isFingerDown) {
                        notifyDataSetChanged()
                    }
                }
            }

        })
    }

    var data = mutableListOf<Stock>()

    var listener : ((t:Stock?)-> Unit)?=null

    override fun onBindViewHolder(holderFhs: FhsCommonQuoteHolder, position: Int) {
        holderFhs.bindHolder(data[position])
        // Returning false records finger state without consuming the event, so clicks and
        // scrolling still work. DOWN and MOVE count as touching, and any other action clears it.
        // A refresh put off while touching is applied when the finger lifts on an idle list.
        holderFhs.itemView?.setOnTouchListener { view, motionEvent ->
            isFingerDown = when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> true
                else -> false
            }
            if (!isFingerDown && needRefresh
                && recycleviewscrollState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                needRefresh = false
                view.post { notifyDataSetChanged() }
            }
            return@setOnTouchListener false
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FhsCommonQuoteHolder {
        return FhsCommonQuoteHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.lcs_quotation_optional_quote_list,
                    parent,
                    false
                ), listener
        )
    }

    fun refreshData(stocks: List<Stock>?) {
        data.clear()
        // A null list clears the rows.
        data.addAll(stocks ?: mutableListOf())
        notifyDataSetChanged()
    }

    /**
     * 刷新数据
     */
    fun dynamicUpdate() {
        // The list is redrawn at once only when the view is idle and untouched. Otherwise the
        // refresh is put off until scrolling goes idle or the finger lifts.
        if (recycleviewscrollState == RecyclerView.SCROLL_STATE_IDLE
            && !isFingerDown
        ) {
            notifyDataSetChanged()
        } else {
            needRefresh = true
        }

    }

    /**
     * 清空数据
     */
    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

}
