package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData

/**  当前直播时间轴*/
internal val currentHistoryPos:MutableLiveData<String> by lazy { MutableLiveData<String>() }
