/*
 * Shows a paged list of case dynamics for one package. initData sets the package id on the
 * DynamicVM and wires pull-to-refresh to the VM's caseLoader refresh and the adapter's load-more
 * to loadMore. It then observes dynamicCases. Each emission ends the refresh, replaces the list on
 * the first page or appends to it otherwise, and ends or completes load-more from the loader's
 * noMore flag. The first page is requested last.
 */
package com.garrezo.business.main.dynamic

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.ActivityCaseNewDynamicBinding
import com.garrezo.business.main.dynamic.ui.CaseNewDynamicAdapter
import com.garrezo.business.main.dynamic.vm.DynamicVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.setActivityTranslucent

/**
 * The case dynamics of the package in the "package_id" extra (the list behind the package page's
 * latest case), a page at a time; a row opens its route.
 */
class CaseNewDynamicActivity : BaseActivity<ActivityCaseNewDynamicBinding>() {
    override fun createViewBinding(): ActivityCaseNewDynamicBinding =
        ActivityCaseNewDynamicBinding.inflate(layoutInflater)

    private val dynamicVM by viewModels<DynamicVM>()
    private val caseAdapter = CaseNewDynamicAdapter()

    override fun initData() {
        // A missing extra becomes an empty id rather than null, so the VM and the click report
        // always get a string.
        val packageId = intent.getStringExtra("package_id") ?: ""
        setActivityTranslucent(binding.root, window)
        binding.icBack.clickSafety { finish() }
        binding.caseRv.layoutManager = LinearLayoutManager(this)
        binding.caseRv.adapter = caseAdapter
        dynamicVM.setOtherId(packageId, "")
        // The refresh layout's own load-more is off; paging comes only from the adapter's
        // load-more module wired below.
        binding.caseRefresh.setEnableLoadMore(false)
        binding.caseRefresh.setOnRefreshListener { dynamicVM.caseLoader.refresh() }
        caseAdapter.loadMoreModule.setOnLoadMoreListener { dynamicVM.caseLoader.loadMore() }
        caseAdapter.setOnItemClickListener { _, _, position ->
            val case = caseAdapter.data[position]
            // A row with no route opens nothing but still reports the click below.
            case.route?.let { to(it) }
            clickEvent().content("案例最新动态_案例").title(case.title).source(packageId).report()
        }
        dynamicVM.dynamicCases.observe(this) {
            binding.caseRefresh.finishRefresh()
            // A refresh restarts at the first page, so setList drops the old rows, while later
            // pages are appended to keep earlier ones.
            if (dynamicVM.caseLoader.isFirstPage) caseAdapter.setList(it) else caseAdapter.addData(it)
            // When noMore is set, load-more is ended and no longer fires; otherwise completing it
            // lets the next scroll to the end call loadMore again.
            if (dynamicVM.caseLoader.noMore) {
                caseAdapter.loadMoreModule.loadMoreEnd()
            } else {
                caseAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Loads the first page on opening; later pages arrive only through load-more.
        dynamicVM.caseLoader.refresh()
    }
}
