/*
 * Holds the state behind the course screens and fills it from network calls. fetchClassList fills
 * classListLv with either the user's managed courses or the selectable ones. fetchClassDetail
 * splits one detail response across four LiveData fields. freePay places an order and reports the
 * outcome on the local event bus. Both fetch methods report through the shared specialState, which
 * starts at LOADING, so observers see LOADING before the first result. When freePay succeeds, it
 * calls fetchClassDetail with the same id, so the detail fields refresh after a claim.
 */
package com.garrezo.business.main.mine.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.garrezo.business.main.mine.bean.ClassBean
import com.garrezo.business.main.mine.bean.ClassBean2
import com.garrezo.business.main.mine.bean.ClassDetailBean
import com.garrezo.business.main.mine.bean.ClassGroup
import com.garrezo.business.main.mine.bean.ClassMajor
import com.garrezo.business.main.setting.repo.MineRepo
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import com.garrezo.thirdparty.pay.PayRepo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CourseVM: ViewModel() {
    val classListLv = MutableLiveData<List<ClassBean>>()
    val specialState = MutableLiveData<SpecialStatus>().apply {
        value = SpecialStatus.LOADING
    }

    val classMajorLV = MutableLiveData<ClassMajor>()
    val groupClass = MutableLiveData<List<ClassGroup>>()
    val classDetailLv = MutableLiveData<List<ClassBean2>>()
    //课程详情
    val classDetailBeanLv = MutableLiveData<ClassDetailBean>()

    /**
     * A type of 1 selects the managed-course request, filtered by content. Any other type selects
     * the selection list, and content is ignored.
     */
    fun fetchClassList(type: Int,content: String? = null) {
        viewModelScope.launch {
            val response = if(type == 1) {
                //课程管理
                MineRepo.getMyClassList(content)
            }else{
                //选课课程
                MineRepo.getSelectionClassList()
            }
            // The status is published even when the call fails. A failed or empty response leaves
            // the previous list in classListLv instead of clearing it.
            specialState.value = response.getSpecialStatus()
            if (response.isSuccessful() && response.hasContent()) {
                classListLv.value = response.data

            }
        }
    }

    fun fetchClassDetail(id: String) {
        viewModelScope.launch {
            // This is reset to LOADING on every call, whereas fetchClassList relies only on the
            // initial value.
            specialState.value = SpecialStatus.LOADING
            val response = MineRepo.classDetail(id)
            specialState.value = response.getSpecialStatus()
            if (response.isSuccessful() && response.hasContent()) {
                // Compares the cached detail with the new data by their Gson JSON text, so two
                // separately built objects with equal fields count as unchanged. The first load
                // always passes, because the cached value is still null.
                if (classDetailBeanLv.value != null && Gson().toJson(classDetailBeanLv.value) == Gson().toJson(
                        response.data
                    )
                ) {
                    //如果数据没变化，不触发更新
                    return@launch
                } else {
                    // The three parts are set before classDetailBeanLv, so an observer of the
                    // whole detail can read parts that are already updated.
                    classMajorLV.value = response.data?.class_major
                    groupClass.value = response.data?.class_group
                    classDetailLv.value = response.data?.class_list
                    classDetailBeanLv.value = response.data
                }
            }
        }
    }

    fun freePay(class_id: String) {
        // Launched outside viewModelScope, so the order request is not cancelled when this
        // ViewModel is cleared.
        GlobalScope.launch {
            val response = PayRepo.createOrder(5,15,class_id)
            if (response.isSuccessful() && response.hasContent()) {
                ToastUtils.showShort("领取成功")
                val intent = Intent().apply {
                    putExtra("classId",class_id)
                    putExtra("success",true)
                }
                // On success the buy_class event carries both classId and success=true. The
                // failure branch sends only success=false, so listeners cannot read classId there.
                LocalEventBus.post("buy_class", intent)
                // Reloads the detail after the order. If the new response matches the cache,
                // nothing is republished.
                fetchClassDetail(class_id)
            }else{
                ToastUtils.showShort("领取失败:${response.msg}")
                val intent = Intent().apply {
                    putExtra("success",false)
                }
                LocalEventBus.post("buy_class", intent)
            }
        }
    }
}
