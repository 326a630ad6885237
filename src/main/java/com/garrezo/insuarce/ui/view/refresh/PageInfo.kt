package com.garrezo.insuarce.ui.view.refresh

/**
 * The page a paged list is on: first page 1, [pageSize] items a page.
 */
class PageInfo(var pageSize: Int = 10) {
    var page = 1
        private set

    fun reset() {
        page = 1
    }

    fun nextPage() {
        page++
    }

    fun isFirstPage() = page == 1
}
