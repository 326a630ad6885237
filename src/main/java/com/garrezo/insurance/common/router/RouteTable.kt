/*
 * Turns the fixed path-to-class table into ARouter route groups at run time instead of relying on
 * looked-up route classes. registerRoutes first adds ARouter's own group, then resolves each table
 * class by name. It keeps only classes that exist and are an Activity, an androidx Fragment or an
 * IProvider, and builds a RouteMeta for each. The metas are bucketed by the first path segment,
 * and each bucket is handed to LogisticsCenter as one group. Two paths may name the same class, as
 * /common/web and /common/x5_web do, and each still gets its own entry.
 */
package com.garrezo.insurance.common.router

import android.app.Activity
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The app's ARouter table, one line per path: the path and the class it opens (an Activity, a
 * Fragment or an IProvider). A class that is not in the build is left out when the table is
 * registered.
 */
private val ROUTES = listOf(
    "/app/guide" to "com.garrezo.insurance.GuideActivity",
    "/app/splash" to "com.garrezo.insurance.SplashFragment",
    "/common/web" to "com.garrezo.common.web.WebActivity",
    "/common/x5_web" to "com.garrezo.common.web.WebActivity",
    "/common/env" to "com.garrezo.common.change.EnvChangeActivity",
    "/main/app" to "com.garrezo.business.main.MainModule",
    "/main/home" to "com.garrezo.business.main.HomeActivity",
    "/main/wxLogin" to "com.garrezo.business.main.login.ui.WXLoginActivity",
    "/main/phoneLogin" to "com.garrezo.business.main.login.ui.PhoneLoginActivity",
    "/main/setting" to "com.garrezo.business.main.setting.SettingActivity",
    "/main/notice" to "com.garrezo.business.main.setting.NoticeActivity",
    "/main/teacher" to "com.garrezo.business.main.home.ui.TeacherActivity",
    "/main/news" to "com.garrezo.business.main.home.ui.NewsActivity",
    "/main/hot_news" to "com.garrezo.business.main.home.ui.NewsEyesCatchActivity",
    "/main/invest_tips" to "com.garrezo.business.main.home.ui.InvestTipsActivity",
    "/main/service_upgrade" to "com.garrezo.business.main.learn.ui.upgrade.VipUpGradeActivity",
    "/main/course" to "com.garrezo.business.main.mine.ui.CourseActivity",
    "/main/common_course" to "com.garrezo.business.main.mine.ui.CourseDetailActivity",
    "/main/selection_course_detail" to "com.garrezo.business.main.home.ui.ClassDetailActivity",
    "/main/class_zone" to "com.garrezo.business.main.service.ui.ClassZoneActivity",
    "/main/live_zone" to "com.garrezo.business.main.live.ui.LiveZoneActivity",
    "/mine/follow" to "com.garrezo.business.main.mine.ui.AttentionActivity",
    "/main/dynamic" to "com.garrezo.business.main.dynamic.ui.DynamicActivity",
    "/main/dy_new_case" to "com.garrezo.business.main.dynamic.CaseNewDynamicActivity",
    "/main/historical_record" to "com.garrezo.business.main.dynamic.HistoricalRecordActivity",
    "/main/my_activity" to "com.garrezo.business.main.vip.ui.MyAttendedActivity",
    "/main/order_list" to "com.garrezo.business.main.commodiity.ui.OrderListActivity",
    "/main/order_detail" to "com.garrezo.business.main.commodiity.ui.OrderDetailActivity",
    "/mine/club" to "com.garrezo.business.main.vip.ui.MineClubActivity",
    "/main/commodity_detail" to "com.garrezo.business.main.commodiity.ui.CommodityDetailActivity",
    "/main/commodity_free_detail" to "com.garrezo.business.main.commodiity.ui.CommodityDetailActivity",
    "/video/PLAY_VIDEO" to "com.garrezo.insurance.video.play.ui.PlayVideoActivity",
    "/video/LIVE_PREVIEW" to "com.garrezo.insurance.video.live.ui.LiveActivity",
    "/video/SWIPE_VIDEO" to "com.garrezo.insurance.video.swipe.ui.SwipeVideoActivity",
    "/video/LIVE_REPLAY" to "com.garrezo.insurance.video.live.ui.ReplayActivity",
    "/quotation/helpservice" to "com.garrezo.insurance.common.quotation.LcsQuotationServiceImpl",
    "/quotation/stock_detail" to "com.sina.lcs.quotation.QuotationDetailActivity",
    "/quotation/td_stock_detail" to "com.sina.lcs.quotation.TDQuotationDetailActivity",
    "/quotation/stock_search" to "com.sina.lcs.aquote.home.SearchHomeActivity",
    "/quotation/plate_detail" to "com.sina.lcs.aquote.home.InPlateRankActivity",
    "/mock/trade/helpservice" to "com.garrezo.insurance.common.quotation.MockTradeServiceImpl",
    "/mocktrade/simulated/activity" to "com.sina.licaishi.mock_trade.activity.SimulatedTradeActivity",
    "/mocktrade/newrule/activity" to "com.sina.licaishi.mock_trade.activity.MockTradeRuleActivity",
    "/mocktrade/analog/activity" to "com.sina.licaishi.mock_trade.activity.AnalogMarketActivity",
)

/**
 * Puts ARouter's own services and the table into ARouter's warehouse. Runs before ARouter.init,
 * which looks up its interceptor service at once: under Robolectric there are no dex files for
 * ARouter to find its generated route classes in.
 */
fun registerRoutes() {
    // ARouter's own route group is loaded by class name and built through its public no-argument
    // constructor. Unlike the table entries below, a ClassNotFoundException here is not caught, so
    // registerRoutes fails before any table route is added.
    LogisticsCenter.addRouteGroupDynamic(
        "arouter",
        Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$arouter")
            .getConstructor().newInstance() as IRouteGroup
    )
    // mapNotNull drops every entry whose lambda returns null, so a class that is absent or of an
    // unsupported type simply yields no route.
    ROUTES.mapNotNull { (path, className) ->
        val destination = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            // A class that is not in the build skips only its own path; the remaining entries are
            // still resolved.
            return@mapNotNull null
        }
        // The checks run in order, so a class that is a Fragment and also implements IProvider
        // becomes a FRAGMENT route. A class matching none of the three, such as a framework
        // android.app.Fragment subclass, is dropped.
        val type = when {
            Activity::class.java.isAssignableFrom(destination) -> RouteType.ACTIVITY
            Fragment::class.java.isAssignableFrom(destination) -> RouteType.FRAGMENT
            IProvider::class.java.isAssignableFrom(destination) -> RouteType.PROVIDER
            else -> return@mapNotNull null
        }
        // The group is the second item of the split path: "/main/home".split("/") gives ["",
        // "main", "home"], so the group is "main". This needs every path to start with "/" and
        // have a segment after it, which each table entry does.
        RouteMeta.build(type, destination, path, path.split("/")[1], -1, Int.MIN_VALUE)
    }.groupBy { it.group }.forEach { (group, metas) ->
        LogisticsCenter.addRouteGroupDynamic(group, IRouteGroup { atlas -> metas.forEach { atlas[it.path] = it } })
    }
}
