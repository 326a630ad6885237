/*
 * Builds a FlowConfig in the receiver scope, applies the caller's setup, then launches it.
 */
package com.garrezo.common.asyn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

inline fun <T> CoroutineScope.launchFlow(crossinline config: FlowConfig<T>.() -> Unit): Job {
    return FlowConfig<T>(this).apply {
        config()
    }.safeFlow()
}
