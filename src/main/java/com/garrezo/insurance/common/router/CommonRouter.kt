/*
 * Route path constants grouped by module, where each group has a root path that its page paths
 * extend by string concatenation or templates. Because they are const val, every path is fixed at
 * compile time, so a route string must stay identical wherever pages register and callers
 * navigate.
 */
package com.garrezo.insurance.common.router

class CommonRouter {
    object Main {
        const val MAIN = "/main"

        /**
         * Concatenation gives "/main/home"; the "$MAIN/..." templates below build their paths the
         * same way.
         */
        const val HOME = MAIN + "/home"

        const val ACCOUNT = MAIN + "/account" //账户页面
        /**
         * Resolves to "/main/app", which is distinct from Video.MODULE_APP, "/video/app".
         */
        const val MODULE_APP = MAIN + "/app" //app

        const val NEWS = MAIN + "/news"


        const val HOT_NEWS = MAIN + "/hot_news" //热门资讯
        const val INVEST_TIPS = MAIN + "/invest_tips" //理财贴士

        const val SETTING = "$MAIN/setting"
        /**
         * Nested under SETTING, so this resolves to "/main/setting/compose".
         */
        const val SETTING_COMPOSE = "$SETTING/compose"
        // 课程
        const val COURSE = "$MAIN/course"

        const val TEACHER = "$MAIN/teacher"

        const val NOTICE = "$MAIN/notice" // 小喇叭公告

        const val WX_LOGIN = "$MAIN/wxLogin"

        // 普通课详情，包括：图文、视频课
        const val COMMON_COURSE_DETAIL = "$MAIN/common_course"
        // 选答课详情，暂不区分图文类型
        const val SELECTION_COURSE_DETAIL = "$MAIN/selection_course_detail"

        const val PROTOCOL = "$MAIN/protocol"   //协议/链接



        /**
         * 课程专区
         */
        const val PAGE_CLASS_ZONE = "$MAIN/class_zone"

        const val PAGE_LIVE_ZONE = "$MAIN/live_zone"

        //动态
        const val PAGE_DYNAMIC = "$MAIN/dynamic"

        //我的
        const val PAGE_MY_ACTIVITY = "$MAIN/my_activity"

        //上新记录
        const val PAGE_HISTORICAL_RECORD = "$MAIN/historical_record"

        //动态-选股牛人直播间
        const val PAGE_DY_NEW_CASE = "$MAIN/dy_new_case"


        //课程商品页面
        const val PAGE_COMMODITY_DETAIL = "$MAIN/commodity_detail"

        //订单列表
        const val PAGE_ORDER_LIST = "$MAIN/order_list"

        //订单详情
        const val PAGE_ORDER_DETAIL = "$MAIN/order_detail"


        /**
         * 免费领取课程页面
         */
        const val PAGE_COMMODITY_FREE_DETAIL = "$MAIN/commodity_free_detail"

        /**
         * 保险列表
         */
        const val PAGE_INSURE_LIST = "$MAIN/insure_list"

        /**
         * 服务升级页面
         */
        const val SERVICE_UPGRADE = "$MAIN/service_upgrade"

        const val PHONE_LOGIN = "$MAIN/phoneLogin"
    }


    /**
     * USER is the root here; PAGER_ATTENTION resolves to "/user/attention".
     */
    object User {
        /**
         * 用户Module
         */
        const val USER = "/user"

        /**
         * 直播间管理与关注
         */
        const val PAGER_ATTENTION = "$USER/attention"

    }

    /**
     * COMMON_QUICK and the web and env pages all hang directly off "/common"; for example,
     * PAGER_ENV_CONFIG is "/common/env".
     */
    object Common {
        // 公共 Module 页面
        const val COMMON = "/common"

        // 公共模块，PageQuick 路由组
        const val COMMON_QUICK = "$COMMON/quick"

        const val PAGER_DEFAULT_WEB = "$COMMON/web"

        /**
         *  X5内核 WEB测试页面
         */
        const val PAGER_X5_WEB = "$COMMON/x5_web"

        /**
         * 环境变量展示页
         */
        const val PAGER_ENV_SUMMARY = "$COMMON/summary"


        /**
         * 环境变量配置
         */
        const val PAGER_ENV_CONFIG = "$COMMON/env"
    }


    /**
     * QUOTATION_HELP_SERVICE is written as a full literal rather than built from QUOTATION, so
     * changing QUOTATION alone leaves it at "/quotation/helpservice".
     */
    object Quotation {
        /**
         * 行情 Module 页面
         */
        const val QUOTATION = "/quotation"

        /**
         * 提供服务获取接口
         */
        const val QUOTATION_HELP_SERVICE = "/quotation/helpservice"
    }


    /**
     * Group root is "/app", and every page here is a direct child; for example, SPLASH is
     * "/app/splash".
     */
    object App {
        // App页面 Moudle Provider 组
        const val APP = "/app"

        const val PUSHTEST = "$APP/push"            //推送测试工具

        const val SPLASH = "$APP/splash"                      //启动页

        /**
         * 引导页
         */
        const val PAGE_GUIDE = "$APP/guide"

        /**
         * 飞鹅聊天页
         */
        const val FLUTTER_CHAT = "$APP/flutter_chat"
    }

    /**
     * 自选/账户Module 相关的路由
     */
    object Mine {
        /**
         * 自选模块
         */
        const val MINE = "/mine"

        /**
         * 股友圈
         */
        const val MINE_CLUB = "$MINE/club"

        /**
         * 关注
         */
        const val MINE_FOLLOW = "$MINE/follow"

    }


    /**
     * Apart from MOCK_ANALOG, these paths are literals. MOCK_HELP_SERVICE sits under "/mock" only
     * by its text, and MOCKTRADE is a separate root, not a child of MOCK.
     */
    object MOCK {
        /**
         * 提供服务获取接口
         */
        const val MOCK_HELP_SERVICE = "/mock/trade/helpservice"

        /**
         * 模拟模块
         */
        const val MOCK = "/mock"

        /**
         * 模拟交易
         */
        const val MOCKTRADE = "/mocktrade"

        /**
         * Built from MOCKTRADE, giving "/mocktrade/analog/activity", which is not a path under
         * "/mock".
         */
        const val MOCK_ANALOG = "$MOCKTRADE/analog/activity"

    }

    /**
     * Page segments in this group are upper case; for example, PAGER_SWIPE_VIDEO becomes
     * "/video/SWIPE_VIDEO", and PAGER_LIVE_REPLAY becomes "/video/LIVE_REPLAY".
     */
    object Video {
        // Video 页面
        const val VIDEO = "/video"

        // APP 页面
        const val MODULE_APP = "$VIDEO/app"


        /**
         * 复刷视频页面
         */
        const val PAGER_SWIPE_VIDEO = "$VIDEO/SWIPE_VIDEO"

        /**
         * 直播回看视频页面
         */
        const val PAGER_PLAY_VIDEO = "$VIDEO/PLAY_VIDEO"


        const val PAGER_LIVE_PREVIEW = "$VIDEO/LIVE_PREVIEW"

        const val PAGER_LIVE_REPLAY = "$VIDEO/LIVE_REPLAY"

    }
}
