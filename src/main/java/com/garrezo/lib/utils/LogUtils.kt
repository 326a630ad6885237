/*
 * Wraps android.util.Log. Each one-argument call passes to its two-argument twin under TAG. That
 * twin turns msg into text with toString, so a null msg is logged as "null".
 */
package com.garrezo.lib.utils

import android.util.Log

/**
 * Logcat under one default tag.
 */
object LogUtils {
    private const val TAG = "garrezo"

    @JvmStatic
    fun i(msg: Any?) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: Any?) = Log.i(tag, msg.toString())

    @JvmStatic
    fun d(msg: Any?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: Any?) = Log.d(tag, msg.toString())

    @JvmStatic
    fun w(msg: Any?) = w(TAG, msg)

    @JvmStatic
    fun w(tag: String, msg: Any?) = Log.w(tag, msg.toString())

    @JvmStatic
    fun e(msg: Any?) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: Any?) = Log.e(tag, msg.toString())
}
