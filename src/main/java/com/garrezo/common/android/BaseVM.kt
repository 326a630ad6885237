/*
 * ViewModel base whose specialState LiveData starts as SpecialStatus.NORMAL, so new observers
 * receive a value at once.
 */
package com.garrezo.common.android

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrezo.lib.ext.SpecialStatus

open class BaseVM : ViewModel() {
    val specialState: MutableLiveData<SpecialStatus> = MutableLiveData<SpecialStatus>().apply { value = SpecialStatus.NORMAL }
}
