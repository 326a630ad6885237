package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData
import com.garrezo.insurance.video.live.beans.JoinLiveFans

/** 进入直播间观众*/
internal val joinFans: MutableLiveData<JoinLiveFans> by lazy { MutableLiveData<JoinLiveFans>() }
