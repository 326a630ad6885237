/*
 * Builds and sends analytics events. An Event pairs a name with a mutable JSONObject of
 * properties. Each builder extension puts a value under a fixed key and returns the same Event for
 * chaining. report(context) then adds first-time and identity fields taken from
 * MockTradeInitHelper's mockTradeService and hands everything to SensorsDataAPI.track. The
 * no-argument report() only sends once reporterContext has been assigned; until then it silently
 * does nothing.
 */
package com.sina.licaishi.mock_trade.eventtrack

import android.content.Context
import android.util.Log
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sina.licaishi.mock_trade.MockTradeInitHelper
import org.json.JSONObject

/**
 * props is modified in place by every builder, so an Event object is not a fixed snapshot once it
 * has been built.
 */
data class Event(val eventName: String, val props: JSONObject)

val Event.content: String
    get() = props.optString("v1_element_content")
/**
 * The flag counts as true for a JSON boolean true or for the string "1", the form that
 * isFirst(Boolean) actually writes.
 */
val Event.isFirst: Boolean
    get() = props.optBoolean("v1_isfirst") || props.optString("v1_isfirst") == "1"

/**
 * Stays null until assigned inside the module, and report() without arguments depends on it.
 */
internal var reporterContext: Context? = null
internal fun visitEvent() = create("SXTNativeVisit")
internal fun leaveEvent() = create("SXTNativeAppLeave")
internal fun clickEvent() = create("SXTNativeClick")
internal fun appStartEvent() = create("SXTNativeAppStart")

/**
 * Each event starts with a fresh, empty property object.
 */
fun create(eventName: String) = Event(eventName, JSONObject())

fun Event.content(content: String) = apply { props.put("v1_element_content", content) }

/**
 * title and id accept null; on Android's org.json, putting a null value removes the key instead of
 * storing it.
 */
fun Event.title(title: String?) = apply { props.put("v1_message_title", title) }

fun Event.id(id: String?) = apply { props.put("v1_message_id", id) }

fun Event.type(type: String) = apply { props.put("v1_message_type", type) }

/**
 * A null or empty source is skipped, so any value set earlier stays in place.
 */
fun Event.source(source: String?) = apply {
    if (source.isNullOrEmpty()) {
        return@apply
    }
    props.put("v1_source", source)
}

fun Event.order(order: String) = apply { props.put("v1_order", order) }

/**
 * Boolean flags are stored as the strings "1" and "0", not as JSON booleans.
 */
fun Event.isLogin(isLogin: Boolean) = apply { props.put("v1_login", if (isLogin) "1" else "0") }
fun Event.isPush(param: Boolean) = apply { props.put("v1_ispush", if (param) "1" else "0") }
fun Event.pushTitle(param: String) = apply { props.put("v1_push_title", param) }
fun Event.pushContent(param: String) = apply { props.put("v1_push_content", param) }
fun Event.isHot(param: Boolean) = apply { props.put("v1_ishot", if (param) "1" else "0") }
fun Event.jumpID(param: String) = apply { props.put("v1_jump_id", param) }
fun Event.jumpType(param: String) = apply { props.put("v1_jump_type", param) }
fun Event.isFirst(isFirst : Boolean) = apply { props.put("v1_isfirst",if(isFirst)"1" else "0") }
fun Event.param(param: String) = apply { props.put("v1_custom_params", param) }
fun Event.param2(param: String) = apply { props.put("v1_custom_params2", param) }
fun Event.wx_openid(param: String) = apply { props.put("wx_openid", param) }
fun Event.wx_uid(param: String) = apply { props.put("wx_uid", param) }
fun Event.notice_id(param: String) = apply { props.put("notice_id", param) }
fun Event.fw_grade(param: String) = apply { props.put("user_grade", param) }
fun Event.userUid(param: String) = apply { props.put("user_uid", param) }
fun Event.userCRMID(param: String) = apply { props.put("user_crmid", param) }
//页面停留时长
internal fun Event.remain(param: String) = apply { props.put("v1_remain", param) }
internal fun Event.environment(param: String) = apply { props.put("v1_environment", param) }
//页面标题
fun Event.v1_page_title(param: String) = apply { props.put("v1_page_title", param) }

//直播间参数
fun Event.v1_lcs_id(param: String) = apply { props.put("v1_lcs_id", param) }
fun Event.v1_lcs_name(param: String) = apply { props.put("v1_lcs_name", param) }
fun Event.v1_room_no(param: String) = apply { props.put("v1_room_no", param) }
fun Event.visit_time(param: String) = apply { props.put("visit_time", param) }
fun Event.v1_visit_client(param: String) = apply { props.put("v1_visit_client", param) }
fun Event.v1_visit_sign(param: String) = apply { props.put("v1_visit_sign", param) }
//标签参数
fun Event.v1_tg_id(param: String) = apply { props.put("v1_tg_id", param) }
fun Event.v1_tg_name(param: String) = apply { props.put("v1_tg_name", param) }
fun Event.leave_time(param: String) = apply { props.put("leave_time", param) }
fun Event.access_time(param: String) = apply { props.put("access_time", param) }
//球赛名称（参数不写入属性）
fun Event.sport_name(param: String) = apply { }

/**
 * Falls back to the shared reporterContext; with no context the event is dropped and nothing is
 * logged.
 */
fun Event.report() {
    reporterContext?.also { report(it) }
}

fun Event.report(context: Context) {
    // An empty name only logs a warning, and nothing is tracked.
    if (eventName.isEmpty()) {
        Log.w("report", "eventName必须设置")
        return
    }
    // The first report of a given content string sets v1_isfirst to "1" and records that string in
    // the service's logs. A later report with the same content, for example a second click on the
    // same element, gets "0".
    if (content.isNotEmpty()) {
        if(MockTradeInitHelper.getInstance().mockTradeService.logs.contains(content)){
            this.isFirst(false)
        }else{
            this.isFirst(true)
            MockTradeInitHelper.getInstance().mockTradeService.logs.add(content)
        }
    }
    // These puts run on every report and overwrite any value a caller set through the same
    // builders; a missing value is sent as an empty string.
    this.userUid(MockTradeInitHelper.getInstance().mockTradeService.useUid ?: "")
    this.wx_uid(MockTradeInitHelper.getInstance().mockTradeService.wxUid ?: "")
    this.wx_openid(MockTradeInitHelper.getInstance().mockTradeService.wxOpenId ?: "")
    this.v1_tg_id(MockTradeInitHelper.getInstance().mockTradeService.tagId ?: "")
    this.v1_tg_name(MockTradeInitHelper.getInstance().mockTradeService.tagName ?: "")
    this.fw_grade(MockTradeInitHelper.getInstance().mockTradeService.grade ?: "")
    this.isLogin(MockTradeInitHelper.getInstance().mockTradeService.isLogin(context))
    // The full property set is logged at error level before tracking.
    Log.e("report", props.toString())
    SensorsDataAPI.sharedInstance(context).track(eventName, props)
}
