package com.garrezo.insuarce.ui.adapter.module

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.insuarce.ui.adapter.BaseQuickAdapter

/**
 * An adapter that implements this marker gets a load-more row after its data (loadMoreModule).
 */
interface LoadMoreModule

/**
 * The load-more row: when it is bound while idle, the listener is asked for the next page. The
 * caller ends each page with loadMoreComplete (more may follow) or loadMoreEnd (no more).
 */
class BaseLoadMoreModule(private val adapter: BaseQuickAdapter<*, *>) {
    enum class Status { Complete, Loading, End }

    var loadMoreStatus = Status.Complete
        private set
    var isAutoLoadMore = true
    var isEnableLoadMoreIfNotFullPage = true
    private var listener: (() -> Unit)? = null

    fun setOnLoadMoreListener(listener: () -> Unit) {
        this.listener = listener
    }

    internal val hasLoadMoreView get() = listener != null && adapter.data.isNotEmpty()

    internal fun createView(parent: ViewGroup) = TextView(parent.context).apply {
        gravity = Gravity.CENTER
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, 30, 0, 30)
    }

    internal fun bind(view: TextView, recyclerView: RecyclerView?) {
        view.text = when (loadMoreStatus) {
            Status.Loading -> "加载中..."
            Status.End -> "没有更多了"
            Status.Complete -> ""
        }
        if (loadMoreStatus != Status.Complete || !isAutoLoadMore) return
        // A first page that does not fill the list does not page on unless allowed.
        if (!isEnableLoadMoreIfNotFullPage && recyclerView?.canScrollVertically(-1) != true) return
        loadMoreStatus = Status.Loading
        view.text = "加载中..."
        view.post { listener?.invoke() }
    }

    fun loadMoreComplete() {
        loadMoreStatus = Status.Complete
        notifyRow()
    }

    fun loadMoreEnd() {
        loadMoreStatus = Status.End
        notifyRow()
    }

    internal fun reset() {
        loadMoreStatus = Status.Complete
    }

    private fun notifyRow() {
        if (hasLoadMoreView) adapter.notifyItemChanged(adapter.itemCount - 1)
    }
}
