/*
 * ARouter provider contract whose default init logs the module name that each implementation
 * returns, under the tag moduleName.
 */
package com.garrezo.insurance.common.router.service

import android.content.Context
import android.util.Log

import com.alibaba.android.arouter.facade.template.IProvider

interface ICommonModule : IProvider {

    fun getModuleName() : String

    override fun init(context: Context?) {
        Log.i("moduleName", getModuleName())
    }
}
