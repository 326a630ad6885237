@file:JvmName("DefaultRefreshLayoutKt")

package com.garrezo.insuarce.ui.view.refresh

/**
 * 根据请求大小判断是否有加载更多
 * 刷新结束
 * @param pageSize Int
 * @param size Int
 */
fun DefaultRefreshLayout.finishLoadMost(pageSize: Int, size: Int) {
    // A short or empty page, such as 12 of 20, ends paging.
    if (size < pageSize) {
        finishLoadMoreWithNoMoreData()
    } else {
        finishLoadMore()
    }
}
