/*
 * Event bus over LocalBroadcastManager: post sends an Intent whose action is the event name, and
 * observe registers a receiver for that action, bound to a Lifecycle. init must run first; until
 * then mLocalBroadcastManager is null and both post and observe silently do nothing. Every observe
 * overload ends in the private extension, which filters by lifecycle state, can unregister after
 * one delivery, and unregisters on ON_DESTROY.
 */
package com.garrezo.lib.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.garrezo.lib.utils.LogUtils

/**
 * 采用本地广播作为事件发送和接收容器
 */
object LocalEventBus {

    /**
     * Volatile so a manager set by init on one thread is visible to calls made from other threads.
     */
    @Volatile
    private var mLocalBroadcastManager: LocalBroadcastManager? = null

    fun init(context: Context) {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(context)
    }

    /**
     * The passed intent's action is replaced by the event name; extras carry the payload.
     * LocalBroadcastManager delivers on the main looper, so receivers run after this call returns.
     */
    fun post(event: String, intent: Intent = Intent()) {
        Log.i("LocalEvent","event:"+event)
        mLocalBroadcastManager?.apply {
            intent.action = event
            sendBroadcast(intent)
        }
    }

    fun observe(event: String, lifecycle: Lifecycle, handleEvent: (Intent) -> Unit) {
        observe(event, lifecycle, Lifecycle.State.CREATED, handleEvent)
    }

    /**
     * With once set to true, the receiver unregisters itself after the first event it handles.
     */
    fun observe(event: String, lifecycle: Lifecycle, once: Boolean = false, handleEvent: (Intent) -> Unit) {
        observe(event, lifecycle, once, Lifecycle.State.CREATED, handleEvent)
    }

    /**
     * Each event gets its own receiver sharing one handler, so the handler must check the Intent's
     * action to tell the events apart.
     */
    fun observe(events: List<String>, lifecycle: Lifecycle, handleEvent: (Intent) -> Unit) {
        events.forEach { event ->
            observe(event, lifecycle, Lifecycle.State.CREATED, handleEvent)
        }
    }

    fun observe(event: String, lifecycle: Lifecycle, startState: Lifecycle.State, handleEvent: (Intent) -> Unit) {
        mLocalBroadcastManager?.observe(event, lifecycle, startState, handleEvent)
    }

    fun observe(event: String, lifecycle: Lifecycle, once: Boolean = false, startState: Lifecycle.State, handleEvent: (Intent) -> Unit) {
        mLocalBroadcastManager?.observe(event, lifecycle, startState, handleEvent, once)
    }

    fun observe(events: List<String>, lifecycle: Lifecycle, startState: Lifecycle.State, handleEvent: (Intent) -> Unit) {
        events.forEach { event ->
            mLocalBroadcastManager?.observe(event, lifecycle, startState, handleEvent)
        }
    }

    private fun LocalBroadcastManager.observe(
        action: String,
        lifecycle: Lifecycle,
        startState: Lifecycle.State,
        block: (Intent) -> Unit,
        once: Boolean = false
    ) {
        val broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
                // Captured because inside intent?.apply below, "this" refers to the Intent and not
                // the receiver.
                val receiver = this
                intent?.apply {
                    // Events arriving while the lifecycle is below startState are dropped, not
                    // queued. With the default CREATED, a stopped activity still handles them;
                    // with RESUMED, a paused activity (state STARTED) does not.
                    if (this.action == action && lifecycle.currentState.isAtLeast(startState)) {
                        block.invoke(this)
                        if(once){
                            unregisterReceiver(receiver)
                        }
                    }
                }
            }
        }
        // Ties the receiver to the owner so it is unregistered on ON_DESTROY and does not outlive
        // the screen.
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LogUtils.i("unregisterReceiver onDestroy"+source.javaClass)
                    unregisterReceiver(broadcast)
                }
            }
        })
        // Only DESTROYED ranks below INITIALIZED, so the receiver is registered unless the
        // lifecycle is already destroyed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            registerReceiver(broadcast, IntentFilter().apply {
                addAction(action)
            })
        }
    }
}
