/*
 * Returns the wrapped activity's ViewModelStore on each invoke, for callers that expect a
 * store-producing function.
 */
package com.garrezo.business.main.dynamic.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val activity: ComponentActivity): ()->ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
