/*
 * Collects route names as string constants in a companion object, so callers read them as
 * UniversalRoutePath.LOGIN without an instance. Every value is distinct, and the values mix
 * snake_case, camelCase and a cs_ prefix, so each must be copied exactly as written.
 */
package com.garrezo.insurance.common.router

class UniversalRoutePath {

    /**
     * A const val in a companion object compiles to a static final field, so Java code can read
     * these too.
     */
    companion object {

        //activity_login
        const val LOGIN = "login"
        const val FORCE_LOGIN = "force_login"
        /**
         * The value is camelCase, unlike most neighbours; a snake_case spelling would be a
         * different string.
         */
        const val EASY_LOGIN = "easyLogin"
        const val WX_LOGIN = "wx_login"
        const val WX_SESSION = "wx_session"
        const val WX_TIMELINE = "wx_timeline"
        const val WX_MINI_PRO = "wx_minipro"
        const val EASY_BIND = "easyBind"
        const val LOGOUT = "logout"
        const val PHONE_LOGIN = "phone_login"
        const val PHONE_BIND = "phone_bind"
        const val NO_PERMISSION_PAGE = "cs_no_permission_page"

        //home
        const val HOME_PAGE = "home_page"
        /**
         * The name NEWS does not echo its value cs_today_yesterday; search by the value, not the
         * name.
         */
        const val NEWS = "cs_today_yesterday"
        const val LINK = "link"
        const val LINK_X5 = "link_x5"
        const val SYSTEM_BROWSER_LINK = "system_browser_link"
        const val  HISTORICAL_RECORD = "cs_historical_record"
        const val INVEST_TIPS_LIST = "cs_invest"
        const val STOCK_DETAIL = "stock_detail"
        const val TEACHER_TALK_LIST = "cs_teacher_talk"
        const val MOCK_TRADE = "cs_stock_trading"
        const val NOTICE = "cs_system_informs"
        const val MY_PAGE = "cs_my_page"
        const val SURPRISE_SHARE = "cs_surprise_share"
        const val CALL_PHONE = "cs_call_phone"
        const val DYNAMIC_PACK = "dynamic_detail"
        const val VIP_SYSTEM_PAGE = "cs_my_vip"
        const val MY_CLASSES = "cs_my_class"
        const val APP_FEEDBACK = "cs_feedback"
        /**
         * Separate from CALL_PHONE: cs_call_phone and phone_call are two different strings.
         */
        const val CALL_PHONE2 = "phone_call"

        const val COMMODITY_DETAIL = "cs_goods_detail"
        const val ORDER_DETAIL = "cs_goods_orders_detail"

        const val SELECTION_CLASS_LIST = "cs_selection_class"
        const val SELECTION_CLASSES_DETAIL = "cs_selection_class_detail"
        /**
         * CLASS_VIDEO_DETAILS and VIDEO_DETAILS differ only by the class_ prefix.
         */
        const val CLASS_VIDEO_DETAILS = "class_video_details"
        const val VIDEO_DETAILS = "video_details"
        const val COURSE_ZONE = "cs_course_zone"
        const val LIVE_VIDEO_DETAILS = "live_video_details"
        const val LIVE_BROADCAST = "live_broadcast"
        const val LIVE_ZONE = "cs_live_zone"
        const val COMMON_CLASS_DETAIL = "cs_common_class_detail"
        const val LEARN_PAGE = "cs_study"
        const val MY_ACTIVITY = "cs_my_activity"
        const val EJECTION_LOGIN = "ejection_login"
        const val EJECTION_PHONE_LOGIN = "ejection_phone_login"
        const val MY_FOLLOW = "cs_my_follow"
        /**
         * The value is set_p, not set.
         */
        const val SET = "set_p"
        const val SERVICE_UPGRADE = "service_upgrade"

        /**
         * A camelCase value, like EASY_LOGIN and EASY_BIND.
         */
        const val CLEAR_ALL_CACHE = "clearAllCache"

        const val APP_STORE = "app_store"
        const val DY_NEW_CASE = "cs_dy_new_case"
        /**
         * The value mixes styles: home_allPro.
         */
        const val HOME_PRODUCT_ALL = "home_allPro"
        const val ORDER_LIST = "cs_goods_orders"
        const val SURPRISE_LIFE = "cs_surprise_life"
        const val SURPRISE_ACTIVITY = "cs_surprise_activity"
        const val SURPRISE_COMMODITY_DETAIL = "cs_surprise_goods"
    }
}
