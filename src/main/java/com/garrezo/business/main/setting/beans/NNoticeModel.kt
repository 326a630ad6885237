package com.garrezo.business.main.setting.beans

/**
 * One page of system notices (getPushMsg); data holds the page's messages.
 */
data class NNoticeModel(
    val data: MutableList<NConsultMessage>
)
