package com.garrezo.business.main.setting.beans

import java.io.Serializable

/**
 * One page of system notices as "sysPush" sends it.
 */
data class NNoticeModel(
    val data: MutableList<NConsultMessage> = mutableListOf()
) : Serializable
