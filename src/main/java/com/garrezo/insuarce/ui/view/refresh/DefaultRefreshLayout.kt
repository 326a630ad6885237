/*
 * Provides a SmartRefreshLayout that installs DefaultRefreshHeader in each constructor, plus an
 * extension that ends a load-more by comparing a page's item count with the requested page size.
 */
package com.garrezo.insuarce.ui.view.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 *  使用方法;
 *  xml中 layout 中声明如下
 *      <com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout
 *          android:id="@+id/refreshLayout"
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent">
 *      <androidx.recyclerview.widget.RecyclerView/>
 *      </com.garrezo.insuarce.ui.view.refresh.DefaultRefreshLayout>
 */
open class DefaultRefreshLayout :SmartRefreshLayout {

    constructor(context: Context) : super(context) {
        mContext = context
    }
    private lateinit var mContext: Context

    /**
     * Runs after the super call in either constructor, so views built in code and views inflated
     * from XML both get the header.
     */
    init {
        setRefreshHeader(DefaultRefreshHeader(context))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }
}

/**
 * 根据请求大小判断是否有加载更多
 * 刷新结束
 * @param pageSize Int
 * @param size Int
 */
fun DefaultRefreshLayout.finishLoadMost(pageSize: Int, size: Int) {
    // A short page is treated as the last one. With pageSize 20, a size of 12 marks no more data,
    // while a size of 20 keeps loading on, so a later empty page ends it.
    if (size < pageSize) {
        finishLoadMoreWithNoMoreData()
    } else {
        finishLoadMore()
    }
}
