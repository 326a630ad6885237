/*
 * Shared string constants for analytics: event names, property keys, the codes 12 and 13 used as
 * message types, and one environment value. The builder functions in Event.kt write the same
 * literal strings rather than these constants, so editing a value here does not change what those
 * builders send.
 */
package com.sina.licaishi.mock_trade.eventtrack

const val MSG_KET_WX_OPENID = "wx_openid"

/**
 * These four names match the literals used by appStartEvent, clickEvent, visitEvent and
 * leaveEvent.
 */
const val EVENT_APP_START = "SXTNativeAppStart"
const val EVENT_CLICK = "SXTNativeClick"
const val EVENT_VISIT = "SXTNativeVisit"
const val EVENT_LEAVE = "SXTNativeAppLeave"
/**
 * The time, user and WeChat keys have no v1_ prefix, unlike the message and page keys further
 * down.
 */
const val MSG_KET_ACCESS_TIME = "access_time"
const val MSG_KET_LEAVE_TIME = "leave_time"
const val MSG_KET_VISIT_TIME = "visit_time"
const val MSG_KET_USER_CRMID = "user_crmid"
const val MSG_KET_GRADE = "user_grade"
const val USE_TYPE_ENV = "6"
const val MSG_KET_NOTICE_ID = "notice_id"
const val MSG_KET_SPORT_NAME = "sport_name"
const val MSG_KET_USER_UID = "user_uid"
const val MSG_KET_WX_UID = "wx_uid"
const val MSG_KET_FW = "fw_system"
const val MSG_KET_IS_FIRST = "v1_isfirst"
const val MSG_KET_REMAIN =
    "v1_remain"
const val MSG_KET_CUSTOM_PARAMS = "v1_custom_params"
const val MSG_KET_CUSTOM_PARAMS2 =
    "v1_custom_params2"
const val MSG_KET_ENVIRONMENT = "v1_environment"
const val MSG_KET_TG_ID = "v1_tg_id"
const val MSG_KET_TG_NAME = "v1_tg_name"
const val MSG_KET_V1_VISIT_CLIENT =
    "v1_visit_client"
const val MSG_KET_V1_VISIT_SIGN = "v1_visit_sign"
const val MSG_KET_V1_PAGE_TITLE = "v1_page_title"
const val MSG_KET_V1_ROOM_NO = "v1_room_no"
const val MSG_KET_V1_LCS_NAME = "v1_lcs_name"
const val MSG_KET_V1_LCS_ID = "v1_lcs_id"
const val MSG_KEY_ID = "v1_message_id"
const val MSG_KEY_TYPE = "v1_message_type"
const val MSG_KEY_TITLE = "v1_message_title"
const val MSG_KEY_IS_HOT = "v1_ishot"
const val MSG_KEY_JUMP_ID = "v1_jump_id"
const val MSG_KEY_JUMP_TYPE =
    "v1_jump_type"
const val MSG_KEY_ORDER = "v1_order"
const val MSG_KEY_SOURCE = "v1_source" //消息触达来源
const val MSG_TYPE_STOCK = "12" //个股消息
const val MSG_TYPE_INDEX = "13" //顶部指标
const val MSG_KEY_LOGIN = "v1_login"
const val MSG_KEY_ISPUSH = "v1_ispush"
const val MSG_KEY_PUSH_TITLE = "v1_push_title"
const val MSG_KEY_CONTENT = "v1_element_content"
const val MSG_KEY_PUSH_CONTENT = "v1_push_content"
