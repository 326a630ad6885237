package com.garrezo.insurance.common.eventtrack

import org.json.JSONObject

/**
 * 具体每一条埋点信息
 */
data class Event(val eventName: String, val props: JSONObject)
