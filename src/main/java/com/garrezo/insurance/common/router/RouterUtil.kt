/*
 * Wraps ARouter navigation. String-path extensions build a route, optionally add a Bundle, flags,
 * a request code or a callback, and then navigate. Route.to is the central dispatcher. It first
 * sends logged-out users to a login page when the route requires login. Otherwise it stores the
 * Route in a Bundle under "common_router" and uses rname to choose an activity, dialog, system
 * intent or WeChat action. The wx_session and wx_timeline cases hand off to shareProxyAPIByType,
 * which downloads a thumbnail before building the share. Top-level wrappers with JvmName expose
 * the same calls in non-extension form.
 */
package com.garrezo.insurance.common.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.onekey.OneKeyHandler
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.hijack.HostHijack
import com.garrezo.lib.utils.CacheDataManager
import com.garrezo.lib.utils.SPUtils
import com.garrezo.thirdparty.share.ShareProxyAPIFactory
import com.garrezo.thirdparty.share.view.ShareProxyAPI
import com.sina.lcs.quotation.util.StockDetailNavHelper

/**
 * The receiver path is the route, and the url argument is not read. If ARouter returns null or
 * something that is not a Fragment, a plain empty Fragment is returned instead, so callers always
 * get a non-null Fragment. The given bundle, including null, then becomes the fragment's
 * arguments.
 */
fun String.obtainFragment(url: String?, bundle: Bundle? = null): Fragment {
    val fragment: Fragment = ARouter.getInstance().build(this).navigation() as? Fragment ?: Fragment()
    fragment.arguments = bundle
    return fragment
}

/**
 * Looks up a provider by its class through ARouter. The nullable return means callers must handle
 * a type with no registered provider.
 */
fun <T> Class<out T>.getService(): T? = ARouter.getInstance().navigation(this)

/**
 * Navigates without a context, so ARouter launches from the context it was initialised with. The
 * returned object is discarded, so this suits fire-and-forget page opens.
 */
fun String.go() {
    ARouter.getInstance().build(this).navigation()
}

/**
 * Passes the caller's context to ARouter so the launch starts from it. A null context behaves like
 * go(). The code sets no transition here.
 */
fun String.goWithAnim(context: Context?) {
    ARouter.getInstance().build(this).navigation(context)
}

/**
 * with(bundle) copies every key of the bundle into the route's extras at top level, alongside the
 * launch from the given context.
 */
fun String.goWithAnim(context: Context?,bundle: Bundle) {
    ARouter.getInstance().build(this).with(bundle).navigation(context)
}

/**
 * The bundle's keys are merged as top-level extras, so the target reads them directly, for example
 * getString("class_id"). Most Route.to branches navigate through this overload.
 */
fun String.goWithParams(bundle: Bundle) {
    ARouter.getInstance().build(this).with(bundle).navigation()
}

/**
 * The flags are set on the route before navigating, for example Intent.FLAG_ACTIVITY_CLEAR_TOP,
 * and the bundle is merged as in the overload above.
 */
fun String.goWithParams(bundle: Bundle, flags: Int) {
    ARouter.getInstance().build(this).with(bundle).withFlags(flags).navigation()
}

/**
 * Unlike the overloads above, withBundle stores the whole bundle as one nested extra under key.
 * The target must call getBundle(key) to reach the values.
 */
fun String.goWithParams(key: String,bundle: Bundle) {
    ARouter.getInstance().build(this).withBundle(key,bundle).navigation()
}

/**
 * Builds the same navigation as goWithParams(bundle): the bundle is merged as extras and no
 * activity or request code is passed.
 */
fun String.goWithParamsAndResult(bundle: Bundle) {
    ARouter.getInstance().build(this).with(bundle).navigation()
}

/**
 * Passing an activity and requestCode makes ARouter start an activity target for a result. The
 * result comes back to that activity's onActivityResult with the same requestCode, and the bundle
 * is merged as extras first.
 */
fun String.goWithCallBackAndResult(
    activity: Activity,
    requestCode: Int,
    bundle: Bundle,
    callback: NavigationCallback? = null
) {
    // The callback overload of navigation is only used when a callback was supplied. That overload
    // reports found, lost, arrival and interrupt events to the callback.
    if (callback != null) {
        ARouter.getInstance().build(this).with(bundle)
            .navigation(activity, requestCode, callback)
    } else {
        ARouter.getInstance().build(this).with(bundle)
            .navigation(activity, requestCode)
    }
}

/**
 * Same result-launch behaviour as goWithCallBackAndResult, but no extras are attached to the
 * route.
 */
fun String.goWithCallBack(
    activity: Activity,
    requestCode: Int,
    callback: NavigationCallback? = null
) {
    if (callback != null) {
        ARouter.getInstance().build(this).navigation(activity, requestCode, callback)
    } else {
        ARouter.getInstance().build(this).navigation(activity, requestCode)
    }
}

/**
 * Navigating to a provider path makes ARouter create and initialise that provider on first access.
 * The returned instance is discarded, so the call exists only for that side effect.
 */
fun String.initModule() {
    ARouter.getInstance().build(this).navigation()
}

/**
 * 统一打开Activity
 */
fun Route.to() {
    // Logs the whole Route through toString at error level before any checks, so every dispatched
    // route appears in the log.
    Log.e("route","${this.toString()}")
    // The login gate is checked before any rname dispatch. A route whose params.needLogin equals
    // "1" never reaches its destination while the user is logged out.
    when {
        "1" == params?.needLogin && !UserSystem.isLogin() -> {
            // The user is sent to WeChat login when WeChat is installed, otherwise to phone login
            // with is_phone_login set. The original route is not stored or resumed here.
            if (ShareProxyAPIFactory.createWXFunction().hasInstallWx(Injector.applicationContext)) {
                "/main/wxLogin".go()
            } else {
                Bundle().apply {
                    putBoolean("is_phone_login",true)
                }.run {
                    "/main/phoneLogin".goWithParams(this)
                }
            }
            return
        }
        else -> {
            // The Route is serialized into this Bundle under "common_router". Inside run the
            // Bundle is `this`, which the link and link_x5 branches send as the nested
            // "bundle_router". Most other branches build their own Bundle instead.
            Bundle().apply {
                putSerializable("common_router", this@to)
            }.run {
                // Picks the destination by rname. An rname with no matching case falls to the else
                // branch and does nothing.
                when (rname) {
                    "wx_minipro" -> {
                        // When params is null nothing is launched. Inside run, path and r_id refer
                        // to fields of params.
                        params?.run {
                            // The local copy shadows params.path, so the environment query can be
                            // appended without changing the Route's own params.
                            var path = path
                            if (!path.isNullOrEmpty()) {
                                val env = HostHijack.getHostEnv()
                                // Matches the host environment string against each HostHijack.Env
                                // ordinal appended to the same prefix. PRO gives 0, PRE gives 1,
                                // TEST gives 2, and any other value gives 0.
                                val envType = when (env) {
                                    "a1b2c3" + HostHijack.Env.PRO.ordinal -> {
                                        0
                                    }
                                    "a1b2c3" + HostHijack.Env.TEST.ordinal -> {
                                        2
                                    }
                                    "a1b2c3" + HostHijack.Env.PRE.ordinal -> {
                                        1
                                    }
                                    else -> {
                                        0
                                    }
                                }
                                // The separator depends on whether a query already exists. Under
                                // TEST, "pages/a" becomes "pages/a?env=2&s_env=1" and
                                // "pages/a?x=1" becomes "pages/a?x=1&env=2&s_env=1". A null or
                                // empty path skips this step.
                                path = if (path.contains("?")) {
                                    "$path&env=$envType&s_env=1"
                                } else {
                                    "$path?env=$envType&s_env=1"
                                }
                            }
                            // A missing r_id returns from the whole to() call. Otherwise r_id is
                            // passed to bringUpMiniProgram together with the path.
                            val rId = r_id ?: return
                            // A null path opens nothing. An empty path is passed through without
                            // the environment suffix.
                            path?.let {
                                ShareProxyAPIFactory.createWXFunction()
                                    .bringUpMiniProgram(Injector.applicationContext, rId, it)

                            }
                        }
                        return
                    }
                    "link_x5" -> {
                        // Both values are logged before navigating to the x5 web page.
                        Log.i("intentHome", "onCreate: " + params?.nativeWeb)
                        Log.i("intentHome", "onCreate: " + params?.r_id)
                        // When article_group is set, the full router bundle is tried first. If
                        // that navigation throws, article_group is set to null on the Route's own
                        // params object, which the caller also holds, and a fresh bundle is sent
                        // instead.
                        if (params?.article_group != null) {
                            try {
                                ARouter.getInstance().build("/common/x5_web")
                                    .withBundle("bundle_router", this).navigation()
                            } catch (e: Exception) {
                                val bundle = Bundle()
                                // params cannot be null here, because reaching this point required
                                // params?.article_group to be non-null.
                                this@to.params!!.article_group = null
                                bundle.putSerializable("common_router", this@to)
                                ARouter.getInstance().build("/common/x5_web")
                                    .withBundle("bundle_router", bundle).navigation()
                            }
                        } else {
                            // Without article_group the shared router bundle goes to the x5 page
                            // directly, with no retry path.
                            ARouter.getInstance().build("/common/x5_web")
                                .withBundle("bundle_router", this).navigation()
                        }
                        return
                    }
                    "easyLogin" -> {
                        // Starts one-key login with no UserSystem.isLogin check, unlike the
                        // ejection_login and phone_login branches.
                        OneKeyHandler.startLoginActivity(Injector.applicationContext)
                        return
                    }

                    "stock_detail" -> {
                        // r_id is passed as-is and may be null when params or r_id is missing.
                        StockDetailNavHelper.startStockDetailActivity(Injector.applicationContext, params?.r_id)
                        return
                    }

                    "easyBind" -> {
                        // A missing r_id is replaced by an empty string before the bind screen is
                        // started.
                        OneKeyHandler.startBindActivity(
                            Injector.applicationContext,
                            params?.r_id ?: ""
                        )
                        return
                    }

                    "link" -> {
                        // Same flow as link_x5, including the retry without article_group, but it
                        // targets "/common/web".
                        Log.i("intentHome", "onCreate: " + params?.nativeWeb)
                        Log.i("intentHome", "onCreate: " + params?.r_id)
                        if (params?.article_group != null) {
                            try {
                                ARouter.getInstance().build("/common/web")
                                    .withBundle("bundle_router", this).navigation()
                            } catch (e: Exception) {
                                val bundle = Bundle()
                                this@to.params!!.article_group = null
                                bundle.putSerializable("common_router", this@to)
                                ARouter.getInstance().build("/common/web")
                                    .withBundle("bundle_router", bundle).navigation()
                            }
                        } else {
                            ARouter.getInstance().build("/common/web")
                                .withBundle("bundle_router", this).navigation()
                        }

                        return
                    }



                    "system_browser_link" -> {
                        // A null params or r_id returns before parsing. FLAG_ACTIVITY_NEW_TASK is
                        // required because the activity is started from the application context
                        // rather than an activity.
                        val uri = Uri.parse(params?.r_id ?: return)
                        val it = Intent(Intent.ACTION_VIEW, uri)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Injector.applicationContext.startActivity(it)
                        return
                    }

                    "clearAllCache" -> {
                        // The toast is shown right after clearAllCache returns, without checking
                        // its outcome.
                        CacheDataManager.clearAllCache()
                        "清理成功".toast()
                        return
                    }

                    "cs_no_permission_page" -> {
                        // The dialog needs the current activity's support fragment manager. If
                        // there is no current activity, or it is not an AppCompatActivity, nothing
                        // is shown.
                        Injector.currentActivity?.get()?.let {
                            if (it is AppCompatActivity) {
                                val manager = it.supportFragmentManager
                                manager?.run {
                                    NoServicePermissionDialog.show(this)
                                }
                            }
                        }
                        return

                    }

                    /**
                     * 跳首页notification
                     */
                    "cs_system_informs" -> {
                        "/main/notice".go()
                        return
                    }

                    /**
                     * 跳首页指定tab
                     */
                    "home_page" -> {
                        // All three of home_page, cs_study and cs_my_page open "/main/home" and
                        // differ only in the "index" extra: 0, 1 and 2.
                        ARouter.getInstance().build("/main/home").withInt("index", 0)
                            .navigation()
                        return
                    }

                    "video_details" -> {
                        // Only the video id is forwarded. Compare class_video_details, which opens
                        // the same player with class, chapter and start position.
                        Bundle().apply {
                            putString("play_video_id", params?.r_id)
                        }.run {
                            "/video/PLAY_VIDEO".goWithParams(this)
                        }
                        return
                    }

                    "set_p" -> {
                        "/main/setting".go()
                        return
                    }

                    "logout" -> {
                        // AlertDialog needs an activity context, so without a current activity the
                        // logout prompt is skipped entirely.
                        val activity = Injector.currentActivity?.get() ?: return
                        AlertDialog.Builder(activity)
                            .setTitle("确认要退出星河学堂吗？")
                            .setNegativeButton("取消") { dialog, which ->
                                dialog?.cancel()
                            }
                            .setPositiveButton("退出") { dialog, which ->
                                UserSystem.loginOut()
                                "/main/home".run {
                                    // This runs only after the positive button is pressed and
                                    // UserSystem.loginOut has returned. It reopens home on tab 0.
                                    ARouter.getInstance().build(this).withInt("index", 0).navigation()
                                }
                            }
                            .create()
                            .show()
                        return
                    }

                    /**
                     * 我订阅的老师
                     */
                    "cs_my_follow" -> {
                        "/mine/follow".go()
                        return
                    }

                    "cs_today_yesterday" -> {
                        "/main/news".go()
                        return
                    }

                    /**
                     * 精选投资
                     */
                    "cs_invest" -> {
                        "/main/invest_tips".go()
                        return
                    }
                    "cs_stock_trading" -> {
                    //模拟交易
                    clickEvent().content("我的_模拟交易").report()
                    "/mocktrade/analog/activity".go()
                        return
                    }
                    "ejection_login" -> {
                        // Logged-in users get no action. Otherwise WeChat login is opened with
                        // is_ejection_login when WeChat is installed, else one-key login is
                        // started with true as its extra argument.
                        if (!UserSystem.isLogin()) {
                            if (ShareProxyAPIFactory.createWXFunction().hasInstallWx(Injector.applicationContext)) {
                                Bundle().apply {
                                    putBoolean("is_ejection_login", true)
                                }.run {
                                    "/main/wxLogin".goWithParams(this)
                                }
                            } else {
                                OneKeyHandler.startLoginActivity(
                                    Injector.applicationContext,
                                    true
                                )
                            }
                        }
                        return
                    }

                    "ejection_phone_login" -> {
                        // Logged-out users get phone login with both is_phone_login and
                        // is_ejection_login set to true.
                        if (!UserSystem.isLogin()) {
                            Bundle().apply {
                                putBoolean("is_phone_login", true)
                                putBoolean("is_ejection_login", true)
                            }.run {
                                "/main/phoneLogin".goWithParams(this)
                            }
                        }
                        return
                    }
                    /**
                     * 课程模块
                     */
                    "cs_course_zone" -> {
                        "/main/class_zone".go()
                        return
                    }

                    "cs_my_class" -> {
                        // cs_my_class and cs_selection_class open the same "/main/course" page and
                        // differ only by type: 1 versus 2.
                        Bundle().apply {
                            putInt("type", 1)
                        }.run {
                            "/main/course".goWithParams(this)
                        }
                        return
                    }

                    "cs_selection_class" -> {
                        Bundle().apply {
                            putInt("type", 2)
                        }.run {
                            "/main/course".goWithParams(this)
                        }
                        return
                    }

                    "cs_common_class_detail" -> {
                        // r_id becomes class_id and pName becomes class_name. The selection
                        // variant below uses the same keys with a different page.
                        Bundle().apply {
                            putString("class_id", params?.r_id)
                            putString("class_name", params?.pName)
                        }.run {
                            "/main/common_course".goWithParams(this)
                        }
                        return
                    }

                    "cs_selection_class_detail" -> {
                        Bundle().apply {
                            putString("class_id", params?.r_id)
                            putString("class_name", params?.pName)
                        }.run {
                            "/main/selection_course_detail".goWithParams(this)
                        }
                        return
                    }

                    "class_video_details" -> {
                        Bundle().apply {
                            putString("play_video_class_id", params?.r_id)
                            putString("play_video_chapter_id", params?.detailId)
                            // startDuration is parsed as a double and truncated to whole units.
                            // "125.9" gives 125, while null or unparsable text leaves the default
                            // 0.
                            var newStartDuration = 0
                            params?.startDuration?.toDoubleOrNull()?.also {
                                newStartDuration = it.toInt()
                            }
                            putInt("play_video_duration", newStartDuration)
                            // Only the exact string "1" enables hot listen. A null value or any
                            // other text gives false.
                            putBoolean("play_hot_listen", "1"==params?.hotListen)
                        }.run {
                            "/video/PLAY_VIDEO".goWithParams(this)
                        }
                        return
                    }

                    "live_broadcast" -> {
                        // r_id is sent as live_id here. live_video_details instead sends roomNO as
                        // live_id to the same preview page.
                        Bundle().apply {
                            putString("live_id", params?.r_id)
                            putString("notice_id", params?.noticeId)
                        }.run {
                            "/video/LIVE_PREVIEW".goWithParams(this)
                        }
                        return
                    }

                    "dynamic_detail" -> {
                        // dynamic_detail, cs_historical_record and cs_dy_new_case each pass r_id
                        // under "package_id" and differ only in the target page.
                        Bundle().apply {
                            putString("package_id", params?.r_id)
                        }.run {
                            "/main/dynamic".goWithParams(this)
                        }
                        return
                    }

                    /**
                     * 进入历史记录
                     */
                    "cs_historical_record" -> {
                        Bundle().apply {
                            putString("package_id", params?.r_id)
                        }.run {
                            "/main/historical_record".goWithParams(this)
                        }
                        return
                    }

                    "cs_dy_new_case" -> {
                        Bundle().apply {
                            putString("package_id", params?.r_id)
                        }.run {
                            "/main/dy_new_case".goWithParams(this)
                        }
                        return
                    }

                    "cs_surprise_goods" -> {//超值礼包
                        // r_id is sent as commodity_id to the free-detail page. cs_goods_detail
                        // uses the same key for the regular commodity page.
                        Bundle().apply {
                            putString("commodity_id", params?.r_id)
                        }.run {
                            "/main/commodity_free_detail".goWithParams(this)
                        }
                        return
                    }

                    "cs_surprise_activity" -> {//超值活动
                        // cs_surprise_activity and cs_surprise_life both open the club page with
                        // vip_index 0, while cs_surprise_share uses 1.
                        Bundle().apply {
                            putInt("vip_index", 0)
                        }.run {
                            "/mine/club".goWithParams(this)
                        }
                        return
                    }

                    "cs_surprise_share" -> {
                        Bundle().apply {
                            putInt("vip_index", 1)
                        }.run {
                            "/mine/club".goWithParams(this)
                        }
                        return
                    }

                    "cs_surprise_life" -> {//生活百态
                        Bundle().apply {
                            putInt("vip_index", 0)
                        }.run {
                            "/mine/club".goWithParams(this)
                        }
                        return
                    }

                    "cs_teacher_talk" -> {
                        "/main/teacher".go()
                        return
                    }
                    "cs_my_vip" -> {//我的服务
                        "/mine/club".go()
                        return
                    }

                    "cs_my_page" -> {//我的页面
                        // Opens home on tab 2. home_page uses tab 0 and cs_study uses tab 1.
                        ARouter.getInstance().build("/main/home").withInt("index", 2)
                            .navigation()
                        return
                    }

                    "cs_study" -> {
                        ARouter.getInstance().build("/main/home").withInt("index", 1)
                            .navigation()
                        return
                    }



                    /**
                     * 商城我的订单
                     */
                    "cs_goods_orders" -> {
                        "/main/order_list".go()
                        return
                    }
                    "cs_goods_detail" -> {
                        Bundle().apply {
                            putString("commodity_id", params?.r_id)
                        }.run {
                            "/main/commodity_detail".goWithParams(this)
                        }
                        return
                    }

                    "cs_goods_orders_detail" -> {
                        // The order id comes from r_id. A null r_id is stored as a null string
                        // extra.
                        Bundle().apply {
                            putString("order_id", params?.r_id)
                        }.run {
                            "/main/order_detail".goWithParams(this)
                        }
                        return
                    }

                    "service_upgrade" -> {
                        // r_id selects the upgrade tab and serviceType selects the service tab.
                        // Both are forwarded as strings, and either may be null.
                        Bundle().apply {
                            putString("upgrade_tab", params?.r_id)
                            putString("upgrade_service_tab", params?.serviceType)
                        }.run {
                            "/main/service_upgrade".goWithParams(this)
                        }
                        return
                    }
                    /**
                     * 首页，精品，更多商品
                     */
                    "home_allPro" -> {
                        // The group whose products are listed comes from r_id.
                        Bundle().apply {
                            putString("group_id", params?.r_id)
                        }.run {
                            "/main/insure_list".goWithParams(this)
                        }
                        return
                    }

                    "phone_call", "cs_call_phone" -> {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. The activity is started from the application context,
                        // hence FLAG_ACTIVITY_NEW_TASK.
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:${params?.r_id}")
                        intent.data = data
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Injector.applicationContext.startActivity(intent)
                        return
                    }

                    "cs_feedback" -> {
                        // Opens the feedback screen through FeedbackAPI. No login check or extras
                        // are added here.
                        FeedbackAPI.openFeedbackActivity()
                        return
                    }

                    "cs_my_activity" -> {
                        "/main/my_activity".go()
                        return
                    }

                    "phone_bind" -> {
                        // Only logged-out users are sent to phone login, carrying r_id as
                        // phone_bind_wxid. For logged-in users the branch ends at the shared
                        // return after the when.
                        when {
                            !UserSystem.isLogin() -> {
                                Bundle().apply {
                                    putString("phone_bind_wxid", params?.r_id)
                                }.run {
                                    "/main/phoneLogin".goWithParams(this)
                                }
                                return
                            }
                        }
                    }
                    "wx_login" -> {
                        // Both conditions must hold: logged out and WeChat installed. Otherwise
                        // this branch does nothing.
                        if (!UserSystem.isLogin() && ShareProxyAPIFactory.createWXFunction()
                                .hasInstallWx(Injector.applicationContext)
                        ) {

                            "/main/wxLogin".go()
                        }
                        return
                    }
                    "login" -> {
                        if (!UserSystem.isLogin()) {
                            // 未同意隐私协议时直接进入微信登录页
                            if (SPUtils.get("user_privacy_protocol", false)) {
                                // Once the privacy flag is stored as true, WeChat login is used
                                // when WeChat is installed, otherwise one-key login. The flag
                                // defaults to false when unset.
                                if (ShareProxyAPIFactory.createWXFunction()
                                        .hasInstallWx(Injector.applicationContext)
                                ) {
                                    "/main/wxLogin".go()
                                } else {
                                    OneKeyHandler.startLoginActivity(Injector.applicationContext)
                                }
                            } else {
                                "/main/wxLogin".go()
                            }
                        }
                        return
                    }
                    "phone_login" -> {
                        // Logged-out users get phone login with is_phone_login set. Logged-in
                        // users get no action.
                        if (!UserSystem.isLogin()) {
                            Bundle().apply {
                                putBoolean("is_phone_login", true)
                            }.run {
                                "/main/phoneLogin".goWithParams(this)
                            }
                        }
                        return
                    }
                    "app_store" -> {
                        // Opens a market details URI with ACTION_VIEW from the application
                        // context, so FLAG_ACTIVITY_NEW_TASK is added.
                        val uri = Uri.parse("market://details?id=com.example.client")
                        val it = Intent(Intent.ACTION_VIEW, uri)
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Injector.applicationContext.startActivity(it)
                        return
                    }

                    "force_login"->{
                        // Logs out with false as the argument, then always opens a login page:
                        // WeChat login if installed, else one-key login. This branch reaches the
                        // shared return below.
                        UserSystem.loginOut(false)
                        if (ShareProxyAPIFactory.createWXFunction()
                                .hasInstallWx(Injector.applicationContext)
                        ) {

                            "/main/wxLogin".go()
                        }else {
                            OneKeyHandler.startLoginActivity(Injector.applicationContext)
                        }
                    }

                    /**
                     *
                     * 直播专区
                     */
                    "cs_live_zone" -> {
                        "/main/live_zone".go()
                        return
                    }

                    "live_video_details"->{
                        // This branch opens only when r_id is present. roomNO is sent as live_id
                        // and r_id as video_id. Title and anchor fields default to "", but
                        // live_id, notice_id and live_title may be null.
                        if(params==null||params?.r_id==null){
                            return
                        }
                        Bundle().apply {
                            putString("live_id",params?.roomNO)
                            putString("notice_id",params?.noticeId)
                            putString("live_title",params?.roomTitle)
                            putString("video_id",params?.r_id)
                            putString("videoTitle",params?.title?:"")
                            putString("anchorName",params?.pName?:"")
                            putString("anchorIcon",params?.pImage?:"")
                            putString("anchorId",params?.pUid?:"")
                        }.run {
                                "/video/LIVE_PREVIEW".goWithParams(this)
                            }
                    }
                    /**
                     * 微信分享
                     */
                    "wx_session" -> {
                        // The share runs inside the thumbnail download callback, so to() returns
                        // before anything is shared.
                        if (params == null) return
                        params?.run {
                            shareProxyAPIByType {
                                it.share2WechatSession(Injector.applicationContext)
                            }
                        }
                    }

                    "wx_timeline" -> {
                        // Same flow as wx_session, but the final action posts to WeChat Moments.
                        if (params == null) return
                        params?.run {
                            shareProxyAPIByType {
                                it.share2WechatMoment(Injector.applicationContext)
                            }
                        }
                    }


                    else -> {
                        // Unknown rname values end here without any navigation or logging beyond
                        // the initial route log.
                        return
                    }
                }
                // Common exit for the branches that do not return themselves: phone_bind when
                // logged in, force_login, live_video_details and the two WeChat share cases.
                return
            }
        }
    }
}


/**
 * Downloads thumbImageUrl and builds the share object inside the loader's callback. action
 * therefore runs when that callback fires, not when this function returns. The bitmap is nullable
 * and is passed on unchanged to whichever share factory is chosen.
 */
private fun RouterPath.shareProxyAPIByType(action: (ShareProxyAPI) -> Unit) {
    ImageLoadFactory.getImageLoader()
        .downloadImage(
            Injector.applicationContext,
            thumbImageUrl
        ) { bitmap: Bitmap? ->
            run {
                // The share kind is chosen by type. "webPage" or "link" build a link share,
                // "miniProgram" builds a mini-program share that also takes path, and any other
                // value builds a picture share. A null type falls through the elvis operator to
                // the same picture share.
                val shareProxyAPI = type?.run {
                    when (this) {
                        "webPage", "link" -> {
                            ShareProxyAPIFactory.createLinkShare(
                                title,
                                msgDescription,
                                r_id,
                                bitmap
                            )
                        }
                        "miniProgram" -> {
                            ShareProxyAPIFactory.createMiniProShare(
                                title,
                                msgDescription,
                                r_id,
                                bitmap,
                                path
                            )
                        }
                        else -> {
                            ShareProxyAPIFactory.createPicShare(
                                title,
                                msgDescription,
                                bitmap,
                                r_id
                            )
                        }
                    }
                } ?: ShareProxyAPIFactory.createPicShare(
                    title,
                    msgDescription,
                    bitmap,
                    r_id
                )
                // Receives the built share proxy. The wx_session and wx_timeline callers pass
                // share2WechatSession and share2WechatMoment respectively.
                action(shareProxyAPI)
            }
        }
}

/**
 * Hard cast: a null or non-Fragment navigation result throws here, whereas obtainFragment falls
 * back to an empty Fragment.
 */
fun String.buildFragment(): Fragment {
    return ARouter.getInstance().build(this).navigation() as Fragment
}

/**
 * The JvmName is needed because String.go() already compiles to a static go(String). Without a
 * distinct JVM name this wrapper would have the same signature.
 */
@JvmName("goPath")
fun go(path: String) = path.go()

/**
 * Route.to() compiles to a static to(Route), so this non-extension twin needs its own JVM name to
 * avoid clashing with it.
 */
@JvmName("toRoute")
fun to(route: Route) = route.to()

/** The same form inside classes, where `to(route)` would otherwise take kotlin's Pair-making `to` on `this`. */
@JvmName("toRouteFrom")
fun Any.to(route: Route) = route.to()

/**
 * String.goWithParams(bundle) already compiles to goWithParams(String, Bundle), which is exactly
 * this wrapper's signature, hence the rename.
 */
@JvmName("goPathWithParams")
fun goWithParams(path: String, bundle: Bundle) = path.goWithParams(bundle)

/**
 * Clashes with String.goWithParams(bundle, flags), which compiles to (String, Bundle, int), so
 * this wrapper also gets a distinct JVM name.
 */
@JvmName("goPathWithParamsAndFlags")
fun goWithParams(path: String, bundle: Bundle, flags: Int) = path.goWithParams(bundle, flags)

/**
 * Same reason as the wrappers above: String.buildFragment() already compiles to a static
 * buildFragment(String).
 */
@JvmName("buildPathFragment")
fun buildFragment(path: String) = path.buildFragment()

/**
 * Hard cast of the navigation result to Activity. It throws when the result is null or not an
 * Activity.
 */
fun String.buildActivity(): Activity {
    return ARouter.getInstance().build(this).navigation() as Activity
}
