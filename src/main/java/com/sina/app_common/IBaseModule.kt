package com.sina.app_common

import android.content.Context

/**
 * A feature module the app sets up at start: init does its setup, getModuleName names it.
 */
interface IBaseModule {
    fun init(context: Context) {}

    fun getModuleName(): String
}
