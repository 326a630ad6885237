/*
 * Shows the user's attended point activities in a refreshable list backed by VipSurpriseVM.
 * initData sets up the list, wires pull-to-refresh to clear the adapter and refetch, and observes
 * two LiveData streams before and after the first fetch. specialState always ends the refresh
 * spinner, then either shows the empty view or passes the state to presentSpecialState.
 * surpriseActivities appends each non-null list and swaps the empty view back for the list.
 */
package com.garrezo.business.main.vip.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.ActivityMyAttendedBinding
import com.garrezo.business.main.vip.ui.adapter.SurpriseActivityAdapter
import com.garrezo.business.main.vip.vm.VipSurpriseVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.visible

class MyAttendedActivity : BaseActivity<ActivityMyAttendedBinding>() {

    private val vipSurpriseVM by lazy { ViewModelProvider(this).get(VipSurpriseVM::class.java) }


    override fun createViewBinding(): ActivityMyAttendedBinding=ActivityMyAttendedBinding.inflate(layoutInflater)

    override fun initData() {
        val adapter = SurpriseActivityAdapter(true)
        report(content(visitEvent(),"会员_我的活动列表"))

        setupToolbar("我的活动")
        setActivityTranslucent(binding.root, window)

        binding.rvAttendedActivity.apply {
            layoutManager=LinearLayoutManager(context)
            this.adapter=adapter
        }

        binding.refreshLayout.setOnRefreshListener {
            // Results arrive through addData, which appends rather than replaces, so without this
            // clear a refresh would show every activity twice.
            adapter.setList(mutableListOf())
            adapter.removeAllFooterView()
            adapter.removeAllHeaderView()
            vipSurpriseVM.fetchMyPointActivity()
        }

        binding.refreshLayout.setEnableLoadMore(false)

        with(vipSurpriseVM){
            specialState.observe(this@MyAttendedActivity){
                binding.refreshLayout.finishRefresh()
                // The empty view appears only if the adapter holds nothing, so NO_CONTENT arriving
                // with rows already shown leaves the list in place.
                if (it == SpecialStatus.NO_CONTENT) {
                    if (adapter.data.isEmpty()) {
                        binding.rvAttendedActivity.gone()
                        binding.inViewEmpty.root.visible()
                        binding.inViewEmpty.tvConfirm.setOnClickListener {
                            to(Route(null, "cs_surprise_activity"))
                            finish()
                        }
                    }
                }else{
                    binding.rootView.presentSpecialState(it)
                }
            }

            fetchMyPointActivity()

            surpriseActivities.observe(this@MyAttendedActivity){
                // Null results are skipped. The empty view is hidden only once the adapter
                // actually has rows, so an empty list keeps it showing.
                if (it!=null) {
                    adapter.addData(it)
                    if (adapter.data.isNotEmpty()) {
                        binding.inViewEmpty.root.gone()
                        binding.rvAttendedActivity.visible()
                    }
                }
            }
        }
    }


}
