/*
 * Hosts a single VipCenterFragment in the activity's root view.
 */
package com.garrezo.business.main.vip.ui

import android.view.View
import com.garrezo.business.main.databinding.ActivityMineClubBinding
import com.garrezo.common.android.BaseActivity

/**
 * 俱乐部: the host of VipCenterFragment for "/mine/club" (extra "vip_index" picks the tab).
 */
class MineClubActivity : BaseActivity<ActivityMineClubBinding>() {

    override fun createViewBinding() = ActivityMineClubBinding.inflate(layoutInflater)

    override fun initData() {
        // After recreation the fragment manager has already restored the fragment. Giving the root
        // that fragment's container id lets it reattach, and skipping the add keeps a second copy
        // from being stacked.
        val restored = supportFragmentManager.fragments.firstOrNull { it is VipCenterFragment }
        binding.root.id = restored?.id ?: View.generateViewId()
        if (restored == null) {
            supportFragmentManager.beginTransaction().add(binding.root.id, VipCenterFragment()).commit()
        }
    }
}
