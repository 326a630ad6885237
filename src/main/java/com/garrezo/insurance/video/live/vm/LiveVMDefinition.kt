package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.MutableLiveData
import com.garrezo.insurance.video.live.beans.DefinitionBean

/**  清晰度变化监听*/
internal val definition: MutableLiveData<DefinitionBean> by lazy { MutableLiveData<DefinitionBean>() }
