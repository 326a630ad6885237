@file:JvmName("InsWebViewKt")

package com.garrezo.common.web

import android.content.Context

/**
 * The first %s is the BxBridge method name, the second the raw argument.
 */
const val JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:BxBridge.%s(%s);"

fun getFixedContext(context: Context): Context {
    return context
}
