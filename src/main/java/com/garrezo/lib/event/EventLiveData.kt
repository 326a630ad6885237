/*
 * LiveData that accepts events only through sendEvent or postEvent; each event is followed by a
 * "block" marker, so later observers get the marker instead of the stale event.
 */
package com.garrezo.lib.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

class EventLiveData<T> : MutableLiveData<Event<T>>() {

    fun sendEvent(event: Event<T>) {
        super.setValue(event)
        super.setValue(Event("block", null)) //重置为 block，之后订阅的观察者不会再收到上一个事件
    }

    fun postEvent(event: Event<T>) {
        Handler(Looper.getMainLooper()).post { sendEvent(event) } //在主线程依次发送事件和 block
    }

    /**
     * Public set calls are ignored, so no value can be set without its trailing marker; sendEvent
     * goes through super instead.
     */
    override fun setValue(value: Event<T>?) {
        //do nothing
    }

    override fun postValue(value: Event<T>?) {
        //do nothing
    }
}
