package com.garrezo.business.main.learn.vm

class PageLoader(val call:(Int)->Unit) {
    @Volatile
    var noMore = false
    var isFirstPage = true
    private var page = 1
    fun refresh() {
        noMore = false
        isFirstPage = true
        page = 1
        call(page)
    }

    /**
     * Resets state without calling the fetch, so the caller must load page 1 itself.
     */
    fun refreshNOFirst() {
        noMore = false
        isFirstPage = true
        page = 1
    }

    fun loadMore() {
        isFirstPage = false
        // Increments before calling, so the first loadMore after a refresh requests page 2.
        call(++page)
    }

    // A page that is not exactly 10 items long is taken as the last one.
    fun check(data: List<*>) {
        noMore = data.isEmpty() || data.size != 10
    }
}
