/*
 * Builds analytics events and sends them through the Sensors Data SDK. An Event pairs a name with
 * one JSONObject. The factory functions create a fresh Event, and the chained extension setters
 * write keys into that same object and return it. report() adds a first-click flag, the user and
 * service fields from UserSystem, and the login state, then tracks the event. The shared logs list
 * records which element contents have already been reported. writeReportLog and readReportLog save
 * that list to a file and load it back under a Mutex, so first-click flags carry over between
 * launches only when readReportLog has run before reports.
 */
package com.garrezo.insurance.common.eventtrack

import android.content.Context
import android.util.Log
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.garrezo.insurance.common.user.UserSystem
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/**
 * 具体每一条埋点信息
 */
data class Event(val eventName: String, val props: JSONObject)

/**
 * Name of the file, inside the app's external files directory, that holds the saved first-click
 * log.
 */
private const val LOG_FILE_NAME = "report_first_log.txt"

/**
 * Set by initReporter. While it is null, the no-argument report() does nothing.
 */
var reporterContext: Context? = null

// 埋点首次记录日志
val logs = mutableListOf<String>()

/**
 * Makes writeReportLog and readReportLog run one at a time, so one file access finishes before the
 * other starts.
 */
val mutex = Mutex()

/**
 * optString returns an empty string when the key is missing, so an event with no content skips the
 * first-click check in report().
 */
val Event.content: String
    get() = props.optString("v1_element_content")

// 是否首次
val Event.isFirst: Boolean
    get() = props.optBoolean("v1_isfirst") || props.optString("v1_isfirst") == "1"

/**
 * Each factory returns a new Event with empty props, so setters chained on one event never reach
 * another.
 */
fun visitEvent(): Event {
    return create("SXTNativeVisit")
}

fun leaveEvent(): Event {
    return create("SXTNativeAppLeave")
}

fun clickEvent(): Event {
    return create("SXTNativeClick")
}

fun appStartEvent(): Event {
    return create("SXTNativeAppStart")
}

fun create(eventName: String): Event {
    return Event(eventName, JSONObject())
}

// 点击内容
infix fun Event.content(content: String?): Event {
    // With Android's JSONObject, put with a null value removes the key, so passing null to any
    // setter here clears a value set earlier.
    props.put("v1_element_content", content)
    return this
}

// 消息标题
infix fun Event.title(title: String?): Event {
    props.put("v1_message_title", title)
    return this
}

// 消息id
infix fun Event.id(id: String?): Event {
    props.put("v1_message_id", id)
    return this
}

// 消息类型
infix fun Event.type(type: String?): Event {
    props.put("v1_message_type", type)
    return this
}

// 来源
infix fun Event.source(source: String?): Event {
    // Null or empty input is ignored, so an earlier source value stays in place instead of being
    // removed.
    if (source.isNullOrEmpty()) return this
    props.put("v1_source", source)
    return this
}

// 顺序
infix fun Event.order(order: String?): Event {
    props.put("v1_order", order)
    return this
}

// 用户是否登录
fun Event.isLogin(isLogin: Boolean): Event {
    // Booleans are stored as the strings "1" or "0", not as JSON booleans.
    props.put("v1_login", if (isLogin) "1" else "0")
    return this
}

// 是否是推送
fun Event.isPush(push: Boolean): Event {
    props.put("v1_ispush", if (push) "1" else "0")
    return this
}

// 推送标题
fun Event.pushTitle(title: String?): Event {
    props.put("v1_push_title", title)
    return this
}

// 推送内容
fun Event.pushContent(content: String?): Event {
    props.put("v1_push_content", content)
    return this
}

// 消息是否热点
fun Event.isHot(hot: Boolean): Event {
    props.put("v1_ishot", if (hot) "1" else "0")
    return this
}

// 跳转id
fun Event.jumpID(jumpId: String?): Event {
    props.put("v1_jump_id", jumpId)
    return this
}

// 跳转类型
fun Event.jumpType(jumpType: String?): Event {
    props.put("v1_jump_type", jumpType)
    return this
}

// 是否首次
fun Event.isFirst(isFirst: Boolean): Event {
    // Writes the same "1"/"0" form that the isFirst property reads back; that property also
    // accepts a real boolean true.
    props.put("v1_isfirst", if (isFirst) "1" else "0")
    return this
}

// 自定义参数1
infix fun Event.param(customParams: String?): Event {
    props.put("v1_custom_params", customParams)
    return this
}

// 自定义参数2
infix fun Event.param2(customParams2: String?): Event {
    props.put("v1_custom_params2", customParams2)
    return this
}

// 微信openid
fun Event.wx_openid(openid: String?): Event {
    props.put("wx_openid", openid)
    return this
}

//wx_uid 微信unionid
fun Event.wx_uid(uid: String?): Event {
    props.put("wx_uid", uid)
    return this
}

//notice_id 通知id
fun Event.notice_id(noticeId: String?): Event {
    props.put("notice_id", noticeId)
    return this
}

//fw_grade 服务等级
fun Event.fw_grade(grade: String?): Event {
    // The value is stored under the user_grade key; no key named fw_grade is written.
    props.put("user_grade", grade)
    return this
}

// 是否为年金
fun Event.v1_isannuity(isAnnuity: String?): Event {
    props.put("v1_isannuity", isAnnuity)
    return this
}

// 是否为退费
fun Event.v1_isrefund(isRefund: String?): Event {
    props.put("v1_isrefund", isRefund)
    return this
}

// 是否为车险续保
fun Event.v1_isrenewal(isRenewal: String?): Event {
    props.put("v1_isrenewal", isRenewal)
    return this
}

// 用户等级
fun Event.user_rank(rank: String?): Event {
    props.put("user_rank", rank)
    return this
}

// 微首长 晓助 圣助 (vip 和 超vip)
fun Event.user_chief(userChief: String?): Event {
    props.put("user_chief", userChief)
    return this
}

// 车险的交强险和商业险
fun Event.v1_nature(v1Nature: String?): Event {
    props.put("v1_nature", v1Nature)
    return this
}

// 用户uid
fun Event.userUid(uid: String?): Event {
    props.put("user_uid", uid)
    return this
}

// 用户 crmid
fun Event.userCRMID(crmId: String?): Event {
    props.put("user_crmid", crmId)
    return this
}

// s类型为 海外旅行险/海外意外险 的剩余分钟
fun Event.remain(remain: String?): Event {
    props.put("v1_remain", remain)
    return this
}

// app运行环境
fun Event.environment(environment: String?): Event {
    props.put("v1_environment", environment)
    return this
}

// h5页面名
fun Event.v1_page_title(pageTitle: String?): Event {
    props.put("v1_page_title", pageTitle)
    return this
}

// 供应链id
fun Event.v1_lcs_id(lcsId: String?): Event {
    props.put("v1_lcs_id", lcsId)
    return this
}

// 供应链 name
infix fun Event.v1_lcs_name(lcsName: String?): Event {
    props.put("v1_lcs_name", lcsName)
    return this
}

// 俱乐部房间号（烟局）
fun Event.v1_room_no(roomNo: String?): Event {
    props.put("v1_room_no", roomNo)
    return this
}

// 烟局 到访时间
fun Event.visit_time(visitTime: String?): Event {
    props.put("visit_time", visitTime)
    return this
}

// 到访设备(烟局拍照取证是用)
fun Event.v1_visit_client(visitClient: String?): Event {
    props.put("v1_visit_client", visitClient)
    return this
}

//到访签到码(烟局拍照取证是用)
fun Event.v1_visit_sign(visitSign: String?): Event {
    props.put("v1_visit_sign", visitSign)
    return this
}

//需求推广人ID
fun Event.v1_tg_id(tgId: String?): Event {
    props.put("v1_tg_id", tgId)
    return this
}


// 需求推广人 name
fun Event.v1_tg_name(tgName: String?): Event {
    props.put("v1_tg_name", tgName)
    return this
}

// 用户在本页面上停留的时间
fun Event.leave_time(leaveTime: String?): Event {
    props.put("leave_time", leaveTime)
    return this
}

// 进入本页面的时间
fun Event.access_time(accessTime: String?): Event {
    props.put("access_time", accessTime)
    return this
}

fun Event.sport_name(sportName: String?): Event {
    return this
}

/**
 * 执行上报
 */
fun Event.report() {
    reporterContext?.let {
        report(it)
    }
}

/**
 * 执行上报
 */
fun Event.report(context: Context) {
    // An empty name returns before any property is added or anything is tracked.
    if (eventName.isEmpty()) {
        Log.w("report", "eventName必须设置")
        return
    }
    // Example: the first report with content "banner_a" sets v1_isfirst to "1" and adds "banner_a"
    // to logs. Any later report with that content in the same process, or after the log has been
    // loaded from the file, sets it to "0".
    if (content.isNotEmpty()) {
        // 此编码非首次点击
        if (logs.contains(content)) {
            isFirst(false)
        } else {
            isFirst(true)
            logs.add(content)
        }
    }

    // orEmpty sends an empty string when no user is logged in, so these keys are kept instead of
    // being removed by a null put.
    userUid(UserSystem.userInfo?.id.orEmpty())
    wx_uid(UserSystem.userInfo?.wxUnionid.orEmpty())
    wx_openid(UserSystem.userInfo?.wxOpenid.orEmpty())
    v1_tg_id(UserSystem.userInfo?.brokerCode.orEmpty())
    v1_tg_name(UserSystem.userInfo?.bindSalesmanName.orEmpty())
    // StringBuilder appends the text "null" for a null value, so with no userService the grade
    // becomes "null-null".
    fw_grade(StringBuilder().apply {
        append(UserSystem.userService?.service_type)
        append('-')
        append(UserSystem.userService?.name)
    }.toString())
    v1_isannuity(UserSystem.mdInfo?.v1Isannuity.orEmpty())
    v1_isrefund(UserSystem.mdInfo?.v1Isrefund.orEmpty())
    v1_isrenewal(UserSystem.mdInfo?.v1Isrenewal.orEmpty())
    v1_nature(UserSystem.mdInfo?.v1Nature.orEmpty())
    // No orEmpty here, so a missing userService removes user_rank and user_chief from the event.
    user_rank(UserSystem.userService?.name)
    user_chief(UserSystem.userService?.service_type)
    isLogin(UserSystem.isLogin())
    // The SDK has to be set up by initReporter first; this call only looks up the shared instance.
    SensorsDataAPI.sharedInstance(context).track(eventName, props)
}

/**
 * Overwrites the whole file with every entry joined by "|". For example, ["a","b"] is written as
 * "a|b", so content that contains "|" reads back as separate entries.
 */
suspend fun writeReportLog(context: Context) {
    mutex.withLock {
        val logFile = File(context.getExternalFilesDir(null), LOG_FILE_NAME)
        val contentToWrite = logs.joinToString("|")
        logFile.writeText(contentToWrite)
    }
}

/**
 * Entries are appended without clearing the list, so a second call adds duplicates. An empty file
 * adds a single "" entry, which report() never matches because it skips empty content.
 */
suspend fun readReportLog(context: Context) {
    mutex.withLock {
        val logFile = File(context.getExternalFilesDir(null), LOG_FILE_NAME)
        if (logFile.exists()) {
            val content = logFile.readText()
            val lines = content.split("|")
            logs.addAll(lines)
        }
    }
}
