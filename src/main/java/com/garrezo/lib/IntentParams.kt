/*
 * Intent extra keys shared between screens; each constant is the string under which a value is put
 * into, and read back from, an Intent or Bundle.
 */
package com.garrezo.lib

//跳转参数列表
const val PAGE_INDEX = "index" //跳转index

const val UPGRADE_TAB = "upgrade_tab" //当前tab
const val UPGRADE_SERVICE_TAB = "upgrade_service_tab"

const val IS_EJECTION_LOGIN = "is_ejection_login"//是否是被顶号的登录 true是被顶号

const val IM_NOTICE_NUM = "IM_NOTICE_NUM"
const val RESERVE_INFO = "reserve_info"
const val USER_VIP_INTENT = "user_vip_intent"
const val LIVE_ID = "live_id"//进入的直播间
const val LIVE_TITLE = "live_title"//进入的直播间标题
const val LIVE_CHANGCI_ID = "live_changci_id"//场次id
const val IS_PHONE_LOGIN = "is_phone_login"//是否是手机号登录
const val USER_PRIVACY_PROTOCOL = "user_privacy_protocol"//用户协议和隐私协议
const val NOTICE_ID = "notice_id"//公告id

const val PHONE_BIND_WXID = "phone_bind_wxid"//手机号绑定微信

/**
 * These keys must keep distinct string values, since two constants with the same value would
 * overwrite each other when put into one Intent.
 */
const val PLAY_VIDEO_ID = "play_video_id"
const val PLAY_VIDEO_CLASS_ID = "play_video_class_id"
const val PLAY_VIDEO_CHAPTER_ID = "play_video_chapter_id"
const val PLAY_VIDEO_DURATION = "play_video_duration"
const val PLAY_HOT_LISTEN = "play_hot_listen"

const val VIP_PAGE_INDEX = "vip_index"

const val COMMODITY_ID = "commodity_id"

const val SWIPE_VIDEO_LIST = "swipe_video_list"

const val SWIPE_VIDEO_INDEX = "swipe_video_index"

const val ORDER_ID = "order_id"

/**
 * These four keys use camelCase values, unlike the snake_case keys above, so readers must use the
 * constant and not retype the string.
 */
const val SWIPE_ANCHOR_ID = "anchorId"
const val SWIPE_ANCHOR_NAME = "anchorName"
const val SWIPE_ANCHOR_ICON = "anchorIcon"
const val SWIPE_VIDEO_TITLE = "videoTitle"
const val VIDEO_ID = "video_id"

const val GUIDE_SHOW = "guideShow"
