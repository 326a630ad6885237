package com.sina.licaishi.mock_trade.eventtrack

import org.json.JSONObject

/**
 * A tracked event name with its properties. copy() shares the same props object, so an edit to it
 * shows in both copies.
 */
data class Event(val eventName: String, val props: JSONObject)
