package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData
import com.garrezo.insurance.common.socket.beans.LotteryModel

/**
 * Top-level lazy property: one instance shared by every LiveVM in the process.
 */
internal val lotteryModel: MutableLiveData<LotteryModel> by lazy { MutableLiveData<LotteryModel>() }
