package com.garrezo.insuarce.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.insuarce.ui.adapter.module.BaseLoadMoreModule
import com.garrezo.insuarce.ui.adapter.module.LoadMoreModule
import com.garrezo.insuarce.ui.adapter.viewholder.BaseViewHolder
import java.lang.reflect.ParameterizedType

/**
 * A list adapter of one row layout: convert binds each item. Optional header and footer rows (each
 * a vertical LinearLayout holding the views added) come before and after the data, and adapters
 * that implement LoadMoreModule get a load-more row last.
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutResId: Int,
    data: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    var data: MutableList<T> = data ?: arrayListOf()
        internal set

    private var headerLayout: LinearLayout? = null
    private var footerLayout: LinearLayout? = null
    private var recyclerView: RecyclerView? = null

    val loadMoreModule: BaseLoadMoreModule by lazy {
        check(this is LoadMoreModule) { "${javaClass.name} does not implement LoadMoreModule" }
        BaseLoadMoreModule(this)
    }

    /** The context of the RecyclerView this adapter is attached to. */
    val context: Context get() = recyclerView!!.context

    protected abstract fun convert(holder: VH, item: T)

    fun hasHeaderLayout() = headerCount == 1

    private val headerCount get() = if (headerLayout?.childCount ?: 0 > 0) 1 else 0
    private val footerCount get() = if (footerLayout?.childCount ?: 0 > 0) 1 else 0
    private val loadMoreCount get() = if (this is LoadMoreModule && loadMoreModule.hasLoadMoreView) 1 else 0

    override fun getItemCount() = headerCount + data.size + footerCount + loadMoreCount

    override fun getItemViewType(position: Int): Int {
        val index = position - headerCount
        return when {
            position < headerCount -> HEADER
            index < data.size -> 0
            index - data.size < footerCount -> FOOTER
            else -> LOAD_MORE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createBaseViewHolder(
        when (viewType) {
            HEADER -> headerLayout!!.also { (it.parent as? ViewGroup)?.removeView(it) }
            FOOTER -> footerLayout!!.also { (it.parent as? ViewGroup)?.removeView(it) }
            LOAD_MORE -> loadMoreModule.createView(parent)
            else -> LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }
    )

    override fun onBindViewHolder(holder: VH, position: Int) {
        when (holder.itemViewType) {
            0 -> convert(holder, data[position - headerCount])
            LOAD_MORE -> loadMoreModule.bind(holder.itemView as TextView, recyclerView)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    /** The holder of the VH type the subclass names, built with its (View) constructor. */
    @Suppress("UNCHECKED_CAST")
    protected open fun createBaseViewHolder(view: View): VH {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType && generic.rawType == BaseQuickAdapter::class.java) {
                val vh = generic.actualTypeArguments[1]
                val cls = (if (vh is ParameterizedType) vh.rawType else vh) as? Class<*>
                if (cls != null) {
                    val constructor = cls.declaredConstructors.firstOrNull { it.parameterTypes.size == 1 && it.parameterTypes[0] == View::class.java }
                        ?: cls.declaredConstructors.first { it.parameterTypes.size == 2 && it.parameterTypes[1] == View::class.java }
                    constructor.isAccessible = true
                    return (if (constructor.parameterTypes.size == 1) constructor.newInstance(view) else constructor.newInstance(this, view)) as VH
                }
            }
            type = type.superclass
        }
        return BaseViewHolder(view) as VH
    }

    /** Replaces the data (a copy of the list, or none) and starts paging over. */
    open fun setList(list: Collection<T>?) {
        data = list?.toMutableList() ?: arrayListOf()
        if (this is LoadMoreModule) loadMoreModule.reset()
        notifyDataSetChanged()
    }

    open fun addData(newData: Collection<T>) {
        val start = headerCount + data.size
        data.addAll(newData)
        notifyItemRangeInserted(start, newData.size)
    }

    fun addHeaderView(view: View, index: Int = -1): Int {
        val layout = headerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerLayout = this
        }
        val at = if (index < 0 || index > layout.childCount) layout.childCount else index
        layout.addView(view, at)
        if (layout.childCount == 1) notifyItemInserted(0)
        return at
    }

    fun addFooterView(view: View): Int {
        val layout = footerLayout ?: LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerLayout = this
        }
        layout.addView(view)
        if (layout.childCount == 1) notifyItemInserted(headerCount + data.size)
        return layout.childCount - 1
    }

    fun removeAllHeaderView() {
        if (headerCount == 0) return
        headerLayout?.removeAllViews()
        notifyItemRemoved(0)
    }

    fun removeAllFooterView() {
        if (footerCount == 0) return
        footerLayout?.removeAllViews()
        notifyItemRemoved(headerCount + data.size)
    }

    companion object {
        const val HEADER = 0x10000111
        const val FOOTER = 0x10000333
        const val LOAD_MORE = 0x10000222
    }
}
