/*
 * Helpers for event LiveData and receivers: one sends an event followed by the block marker, the
 * other unregisters a receiver from the app-wide LocalBroadcastManager once its lifecycle is
 * destroyed.
 */
package com.garrezo.lib.event

import android.content.BroadcastReceiver
import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun <T> MutableLiveData<Event<T>>.sendEvent(value: Event<T>) {
    // LiveData.setValue must run on the main thread, so this extension must be called there too.
    setValue(value)
    setValue(Event("block", null))
}

fun BroadcastReceiver.bindLifecycle(context: Context, lifecycle: Lifecycle) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The manager is looked up from the application context, so it is the same
                // instance whichever context the caller passes in.
                LocalBroadcastManager.getInstance(context.applicationContext).unregisterReceiver(this@bindLifecycle)
            }
        }
    })

}
