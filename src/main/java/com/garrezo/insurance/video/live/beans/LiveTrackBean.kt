package com.garrezo.insurance.video.live.beans

/**
 * 视频播放页面入库数据
 */
data class LiveTrackBean(
    val v1_message_title: String? = null,//文章标题
    val v1_message_id: String? = null,//视频或文章的唯一ID
    val v1_element_content: String? = null,//视频内容
    val v1_message_type: String? = null,//视频或文章
    val v1_source: String? = null,//源渠道
    val v1_share_channel: String? = null,//分享渠道
    val v1_custom_params: String? = null,//个人邀请码
    val v1_custom_params2: String? = null,//经纪人邀请码
    val v1_remain: String? = null,
    val v1_play_time: String? = null,
    val visit_time: String? = null,//访问时间
    val v1_visit_client: String? = null,//访问客户端
    val v1_visit_sign: String? = null,//用户签名
    val v1_lcs_id: String? = null,
    val v1_lcs_name: String? = null,
    val notice_id: String? = null,//推送消息id
    val v1_channel: String? = null,//应用渠道
    val v1_invest_wxid: String? = null,//经纪人微信号
    val v1_page_title: String? = null,//页面标题
    val v1_tg_id: String,
    val sport_name: String?,
    val main_content_type: Int = 1,//主要直播内容类型
    val sub_content_type: Int?,//子直播内容类型
    val content_id: String?//内容id

)
