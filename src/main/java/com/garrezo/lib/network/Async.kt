/*
 * Runs suspend API calls on Dispatchers.IO and always returns an ApiResponse instead of throwing.
 * invokeIOSafety only turns failures into error responses. invokeIOSafety2 also turns certain
 * server codes into LocalEventBus events. result() and launchFlow serve callers that want
 * exceptions or a FlowConfig-driven job.
 */
package com.garrezo.lib.network

import android.content.Intent
import com.garrezo.lib.event.LocalEventBus
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Errors become a response with null data. HttpException keeps its HTTP status and message,
 * UnknownHostException gives code -1 with a poor-network message, and anything else gives -1 with
 * an unknown-error message.
 */
suspend fun <T> invokeIOSafety(block: suspend CoroutineScope.() -> ApiResponse<T>): ApiResponse<T?> {
    return withContext(Dispatchers.IO) {
        try {
            block()
        } catch (e: Throwable) {
            e.printStackTrace()
            when (e) {
                is HttpException -> {
                    ApiResponse(code = e.code(), msg = e.message(), data = null, isLogin = null)
                }
                is UnknownHostException -> {
                    ApiResponse(
                        code = -1, msg = "网络环境差", data = null, isLogin = null
                    )
                }
                else -> ApiResponse(
                    code = -1, msg = "未知错误", data = null, isLogin = null
                )
            }
        }
    }
}

suspend fun <T> invokeIOSafety2(block: suspend CoroutineScope.() -> ApiResponse<T>): ApiResponse<T?> {
    return withContext(Dispatchers.IO) {
        try {
            // apply returns the response unchanged after posting, so the events only notify
            // listeners. Code -1001 posts login_expire and -109 posts no_permission.
            block().apply {
                when (code) {
                    -1001 -> {
                        val intent = Intent()
                        intent.putExtra("msg", msg)
                        LocalEventBus.post("login_expire", intent)
                    }
                    -109 -> {
                        val intent = Intent()
                        intent.putExtra("no_permission", true)
                        LocalEventBus.post("no_permission", intent)
                    }
                    -999 -> {
                        // Code -999 is split by message text: the not-logged-in message counts as
                        // an expired login, and any other message posts login_ejection.
                        if (msg == "用户未登录") {
                            val intent = Intent()
                            intent.putExtra("msg", msg)
                            LocalEventBus.post("login_expire", intent)
                        } else {
                            val intent = Intent()
                            intent.putExtra("msg", msg)
                            LocalEventBus.post("login_ejection", intent)
                        }
                    }
                    else -> {}
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            when (e) {
                is HttpException -> {
                    ApiResponse(code = e.code(), msg = e.message(), data = null, isLogin = null)
                }
                is UnknownHostException -> {
                    ApiResponse(
                        code = -1, msg = "网络环境差", data = null, isLogin = null
                    )
                }
                else -> ApiResponse(
                    code = -1, msg = "未知错误", data = null, isLogin = null
                )
            }
        }
    }
}


/**
 * Builds a FlowConfig bound to this scope, lets the caller's lambda configure it, then starts it
 * through safeFlow.
 */
@ExperimentalCoroutinesApi
fun <T> CoroutineScope.launchFlow(config: FlowConfig<T>.() -> Unit): Job =
    FlowConfig<T>(this).apply { config(this) }.safeFlow()


/**
 * Turns the response back into throwing style: any code other than 0 raises ApiException with the
 * code as a string.
 */
fun <T> ApiResponse<T>.result(): T {
    if (!isSuccessful()) {
        throw ApiException(code.toString(), msg)
    }
    return data
}
