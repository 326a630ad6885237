package com.sina.app_common

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * A feature module started through the router; its default init logs the module's name.
 */
interface IBaseModule : IProvider {

    fun getModuleName(): String

    override fun init(context: Context) {
        Log.i("moduleName", getModuleName())
    }
}
