/*
 * Observer that drops "block" marker events and passes every other event to its callback.
 */
package com.garrezo.lib.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val block: (Event<T>) -> Unit) : Observer<Event<T>> {

    override fun onChanged(t: Event<T>) {
        if (t.name == "block") return
        block.invoke(t)
    }
}
