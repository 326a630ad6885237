/*
 * Holds the string keys that name app-wide events, such as login, logout, purchase, network error,
 * IM notice and VIP state. Senders and listeners have to use the same constant so that their keys
 * match.
 */
package com.garrezo.insurance.common.events

object CommonEvents {

    //退出登录重新登录
    const val LOGIN_OUT = "qijianbao_login_out"

    //退出系统
    const val OFFLINE_LOG_OUT = "offline_log_out"

    //登录
    const val LOGIN = "qijianbao_login"

    //微信登录
    const val WX_LOGIN = "cjuniversity_wx_login"

    //刷新个人中心
    const val REFRESH_USERINFO = "qijianbao_refresh_userinfo"

    //购买成功
    const val BUY_CLASS = "buy_class"

    //网络错误
    const val NETWORK_ERROR = "network_error"


    //IM 推送
    const val IM_NOTICE = "im_notice"


    //启动页
    const val SPLASH_EVENT = "splash_event"

    //直播解说
    const val LIVE_EXPLAIN = "live_explain"

    //预约 直播
    const val RESERVE_LIVE = "reserve_live"

    const val CLICK_MINE_TAB = "click_mine_tab"

    /**
     * Each value must stay unique within this object, because a listener that matches on the
     * string cannot tell two equal keys apart.
     */
    const val CLASS_VIDEO_PLAY = "class_video_play"

    //用户是否是VIP
    const val IS_VIP = "is_vip"

    //刷新首页底部
    const val CLICK_REFRESH_TAB = "refresh_tabs"

    //用户协议同意标记
    const val USER_PROTOCOL_STATE = "PROTOCOL"

    //用户VIP状态
    const val USER_VIP_STATE = "user_vip_state"

}
