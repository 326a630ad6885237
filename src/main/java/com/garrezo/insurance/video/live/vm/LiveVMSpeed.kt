package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData

/**  倍数变化监听*/
internal val speed: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }
