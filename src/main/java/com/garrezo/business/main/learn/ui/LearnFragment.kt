/*
 * Hosts the learn tab, which shows one of two child pages depending on the user's learn info.
 * LearnVM fetches that info when the view is created while logged in, when a login event arrives,
 * or when refreshPage is called. initData observes the result, records VIP status in UserSystem
 * and swaps the matching child fragment into fragment_container. onResume reports a visit event
 * and switches the status bar to light mode.
 */
package com.garrezo.business.main.learn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.jaeger.library.StatusBarUtil
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentLearnBinding
import com.garrezo.business.main.learn.vm.LearnVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.utils.LogUtils

/**
 * 学习tab
 */
class LearnFragment : BaseFragment<FragmentLearnBinding>() {
    /**
     * Created on first access and scoped to this fragment, so every caller shares one LearnVM.
     */
    private val learnVM: LearnVM by lazy {
        ViewModelProvider(this)[LearnVM::class.java]
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLearnBinding {
        return FragmentLearnBinding.inflate(inflater, container, false)
    }

    /**
     * Results do not come back here; they reach the learnInfo observer in initData, which then
     * swaps the page.
     */
    fun refreshPage() {
        learnVM.fetchUserLearnInfo() // 更新用户信息，然后更新页面
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the listener stops when the view is destroyed.
        LocalEventBus.observe("qijianbao_login", viewLifecycleOwner.lifecycle) {
            LogUtils.i("REFRESH_USERINFO")
            // 当用户登录时更新学习页面
            learnVM.fetchUserLearnInfo()
        }
        if (UserSystem.isLogin()) {
            LogUtils.i("initData isLogin")
            learnVM.fetchUserLearnInfo()
        }
    }

    override fun initData() {
        binding.apply {
            LogUtils.i("initData learnInfo")
            learnVM.learnInfo.observe(viewLifecycleOwner) { dataList ->
                LogUtils.i("initData ${dataList?.size}")
                // A null or empty list gives a null firstOrNull, so the type check fails and the
                // noob page is shown.
                var fragment: Fragment? = null
                var tag = ""
                // 会员or非会员页面切换
                if (dataList?.firstOrNull()?.type == 3) {
                    // vip 学习内容
                    UserSystem.setVip(true)
                    tag = TAG_ANNUITY
                    // Reuses a child already added under this tag instead of building a new
                    // instance on each update.
                    fragment = childFragmentManager.findFragmentByTag(TAG_ANNUITY) ?: LearnAnnuityFragment()
                } else {
                    // 非vip 学习内容
                    UserSystem.setVip(false)
                    tag = TAG_NOOB
                    fragment = childFragmentManager.findFragmentByTag(TAG_NOOB) ?: LearnNoobFragment()
                }
                // Passing the tag lets later findFragmentByTag calls find this child again.
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment!!, tag).commit()
            }
        }
    }

    companion object {
        const val TAG_ANNUITY = "LearnAnnuityFragment"
        const val TAG_NOOB = "LearnNoobFragment"
    }

    override fun onResume() {
        super.onResume()
        report(content(visitEvent(), "学习"))
        StatusBarUtil.setLightMode(activity)
    }

    override var visitBuriedPointName: String? = "学习_页面访问"
    override var remainBuriedPointName: String? = "学习_正在访问"
    override var enableRemainBuriedPoint: Boolean = true
}
