package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData
import com.garrezo.insurance.video.live.beans.LiveHistory

/** 回看播放历史*/
internal val playBackLive by lazy { MutableLiveData<LiveHistory>() }
