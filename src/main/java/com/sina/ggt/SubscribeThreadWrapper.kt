/*
 * Runs posted tasks one at a time on a single named background HandlerThread. start must be called
 * before the first post, because the Handler is built from that thread's looper the first time a
 * task is posted and is then reused. destroy drops pending tasks and quits the thread.
 */
package com.sina.ggt

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

class SubscribeThreadWrapper {
    private val handlerThread = HandlerThread("SubscribeThreadWrapper")
    private var handler: Handler? = null

    fun start() {
        Log.d("SubscribeThreadWrapper", "start")
        handlerThread.start()
    }

    fun post(task: () -> Unit) {
        if (handler == null) {
            handler = Handler(handlerThread.looper)
        }
        handler?.post {
            task()
        }
    }

    fun post(runnable: Runnable) {
        if (handler == null) {
            handler = Handler(handlerThread.looper)
        }
        handler?.post(runnable)
    }

    fun destroy() {
        // Passing null removes every pending callback and message of this handler before the
        // looper quits.
        handler?.removeCallbacksAndMessages(null)
        handlerThread.quit()
    }
}
