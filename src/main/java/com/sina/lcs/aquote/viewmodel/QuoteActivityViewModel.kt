/*
 * Holds a single Boolean LiveData that observers of this activity-level ViewModel can share.
 */
package com.sina.lcs.aquote.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class QuoteActivityViewModel : ViewModel() {


    //悬浮股岚刷新状态
    var floatAvRefresh = MutableLiveData<Boolean>()
}
