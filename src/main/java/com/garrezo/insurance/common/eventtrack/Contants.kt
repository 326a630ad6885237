package com.garrezo.insurance.common.eventtrack

/**
 * These values are the property names sent with each tracked event; changing one starts a new
 * property and splits reporting from older data.
 */
const val MSG_KEY_CONTENT= "v1_element_content"//	元素内容	元素文本内容（图标元素 设置无效）
const val MSG_KEY_ID= "v1_message_id"//	元素id	自定义元素id（图标元素设置无效）
const val MSG_KEY_TITLE= "v1_message_title"//	消息标题	消息标题
const val MSG_KET_GRADE= "user_grade"//	用户账户	用户账户
const val MSG_KET_RANK= "user_rank"//	用户名称	用户名称
const val MSG_KET_CUSTOM_PARAMS= "v1_custom_params"//	自定义参数	拼接格式为：key=value
const val MSG_KET_CUSTOM_PARAMS2= "v1_custom_params2"//	自定义参数2	拼接格式为：key=value
const val MSG_KET_TG_ID= "v1_tg_id"// 投顾id
const val MSG_KET_LEAVE_TIME= "leave_time"//	持续时长	页面持续时长
const val MSG_KET_VISIT_TIME= "visit_time"//	 访问日期	 访问日期时间
const val MSG_KET_V1_VISIT_CLIENT= "v1_visit_client"//		客户端 1:app
const val MSG_KET_V1_VISIT_SIGN= "v1_visit_sign"//  v1_source值       来源标识
const val MSG_KET_WX_OPENID= "wx_openid"//	 第三方uid	第三方uid(微信的openid)
const val MSG_KET_WX_UID= "wx_uid"//	 存在uid	有uid
const val MSG_KET_USER_UID= "user_uid"//	 用户uid	用户uid(券商微信前置)
const val MSG_KET_NOTICE_ID= "notice_id"//	 通知编号	通知编号
const val MSG_KET_USER_CRMID= "user_crmid"//	用户CRMID
const val MSG_KET_USER_CHIEF= "user_chief"//	是否主账号
/**
 * Yes/no properties in this file use 1 for yes and 0 for no, as their comments state.
 */
const val MSG_KET_IS_FIRST= "v1_isfirst"//	是否首次打开	否。是=1&否=0
const val MSG_KET_FW= "fw_system"
const val MSG_KET_SPORT_NAME= "sport_name"//	第三方请求渠道名称	是,如QJB/NG
const val MSG_KET_ISANNUITY= "v1_isannuity"// 年金=1&周期=0
const val MSG_KET_ISRENEWAL= "v1_isrenewal"//	续费=1&否=0
const val MSG_KET_ISREFUND= "v1_isrefund"//	退保=1&否=0
const val MSG_KEY_PUSH_TITLE="v1_push_title"	//推送标题	到达视窗时
const val MSG_KEY_PUSH_CONTENT="v1_push_content"	//	推送内容	到达视窗时
const val MSG_KEY_IS_HOT="v1_ishot"	//是否热度消息；是=消息热度大于0 否=为0
const val MSG_KEY_ISPUSH="v1_ispush"//	是否推送；是=1(未打开过app)	否=0
const val MSG_KEY_JUMP_ID="v1_jump_id"//	跳转id	跳转页面对应id
const val MSG_KEY_JUMP_TYPE="v1_jump_type"//	跳转类型	0=跳转到app 1=打开H5
const val MSG_KEY_TYPE="v1_message_type"//	消息类型	静默：0		超级弹窗：1	banner弹窗：2		大V弹窗：3		课程推荐：5		聊天室：6		直播间/视频：7	   直播解说：8		研报：9		文章：10	视频：	11股票：12
/**
 * Message type codes are strings, not numbers, so compare them with string equality; as text "10"
 * sorts before "9".
 */
const val MSG_TYPE_SPLASH= "0"//静默推送
const val MSG_TYPE_SUPER_POP= "1"//超级弹窗
const val MSG_TYPE_BANNER= "2"//banner弹窗
const val MSG_TYPE_KING_ENTRANCE= "3"//大V弹窗
const val MSG_TYPE_TEACHER= "4"//老师主页
const val MSG_TYPE_COURSE= "5"//课程推荐
const val MSG_TYPE_CHATROOM= "6"//聊天室
const val MSG_TYPE_LIVE_VIDEO_ROOM= "7"//直播间/视频
const val MSG_TYPE_DYNAMIC= "8"//直播解说
const val MSG_TYPE_RESEARCH_REPORT= "9"//研报
const val MSG_TYPE_ARTICLE= "10"//文章
const val MSG_TYPE_VIDEO= "11"//视频
const val MSG_TYPE_STOCK= "12"//股票
const val MSG_KEY_ORDER= "v1_order"// 执行顺序
const val MSG_KEY_SOURCE= "v1_source"//	会话ID
const val MSG_KEY_LOGIN= "v1_login"//	用户登录状态	1为登录；0为未登录
const val MSG_KET_V1_ROOM_NO= "v1_room_no"//	直播间id
const val MSG_KET_V1_LCS_ID= "v1_lcs_id"//	老师id
const val MSG_KET_V1_LCS_NAME= "v1_lcs_name"//	老师名称
const val MSG_KET_ACCESS_TIME= "access_time"//	首次打开时间
const val MSG_KET_V1_PAGE_TITLE= "v1_page_title"//	页面名称
const val MSG_KET_NATURE= "v1_nature"// vip产品
const val MSG_KET_ENVIRONMENT= "v1_environment"// 产品环境;测试：test;生产：live;
const val USE_TYPE_ENV= "6"// 产品环境
const val MSG_KET_REMAIN= "v1_remain" //剩余	属性值等于自己到轮播的最后位置的距离
const val MSG_KET_TG_NAME= "v1_tg_name" // 投顾名称



/**
 * 事件名
 */
const val EVENT_VISIT= "SXTNativeVisit"// app访问事件
/**
 * Event names are reported exactly as written; renaming one makes new events count separately from
 * earlier ones.
 */
const val EVENT_CLICK= "SXTNativeClick"//	用户点击事件
const val EVENT_APP_START= "SXTNativeAppStart"//用户打开app
const val EVENT_LEAVE= "SXTNativeAppLeave"// 用户退出app
