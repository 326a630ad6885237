package com.garrezo.insurance.video.live.vm

import kotlinx.coroutines.coroutineScope

suspend fun LiveVM.pullNoticeMsg() {
    // Returns only after every child coroutine started in this block completes.
    coroutineScope {
    }
}
