/*
 * Returns the wrapped activity's default ViewModel factory on each invoke, for callers that expect
 * a factory-producing function.
 */
package com.garrezo.business.main.dynamic.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val activity: ComponentActivity): ()->ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
