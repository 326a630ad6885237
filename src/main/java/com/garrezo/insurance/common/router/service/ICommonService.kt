/*
 * ARouter provider contract with a package-name getter and a dialog handler whose activity, view
 * and Boolean callback default to null.
 */
package com.garrezo.insurance.common.router.service

import android.app.Activity
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

interface ICommonService : IProvider {

    fun getTestPackageName(): String

    fun handleShowDialog(activity: Activity? = null, vProtocol: View? = null, callback: ((result: Boolean) -> Unit)? = null)

}
