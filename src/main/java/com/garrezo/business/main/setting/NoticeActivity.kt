/*
 * Shows a paged list of system notices, requesting pages through NoticeVM and rendering them with
 * NoticeAdapter inside a refresh layout. Pull-to-refresh resets pageInfo and asks again, while
 * load-more advances pageInfo first. Both answers reach the same noticeModel observer, which uses
 * pageInfo to choose between replacing and appending the list. A short page adds a no-more footer
 * and turns load-more off, and a refresh undoes both. Tapping a notice follows its route.
 */
package com.garrezo.business.main.setting

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.ActivityNoticeBinding
import com.garrezo.business.main.setting.beans.NConsultMessage
import com.garrezo.business.main.setting.vm.NoticeVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insuarce.ui.view.DefaultNoMoreView
import com.garrezo.insuarce.ui.view.refresh.finishLoadMost
import com.garrezo.insuarce.ui.view.refresh.PageInfo
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.presentSpecialState

class NoticeActivity : BaseActivity<ActivityNoticeBinding>() {

    private var mAdapter: NoticeAdapter? = null
    private val pageInfo = PageInfo()
    private val msgVM by lazy { ViewModelProvider(this)[NoticeVM::class.java] }

    override fun createViewBinding(): ActivityNoticeBinding = ActivityNoticeBinding.inflate(LayoutInflater.from(this))

    override fun initData() {
        setupToolbar(title = "系统通知")
        msgVM.getPushNotice()

        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(true)

        binding.refreshLayout.setOnRefreshListener {
            // Undoes the footer and the load-more switch-off left by an earlier short or empty
            // page; without this, paging would stay off after a refresh.
            binding.refreshLayout.setEnableLoadMore(true)
            mAdapter?.removeAllFooterView()
            pageInfo.reset()
            msgVM.getPushNotice(pageInfo.page, pageInfo.pageSize)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request, so the request asks for the page after the
            // last one shown.
            pageInfo.nextPage()
            msgVM.getPushNotice(pageInfo.page, pageInfo.pageSize)
        }

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter = NoticeAdapter(mutableListOf()).apply {

            setOnItemClickListener { adapter, view, position ->
                (adapter.getItem(position) as? NConsultMessage)?.route?.to()
            }
        }
        binding.mRecyclerView.adapter = mAdapter

        // Special states end the refresh animation and are drawn over the root view.
        msgVM.specialState.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
        }

        msgVM.noticeModel.observe(this) {
            // A null model counts as not empty and is dropped at the null check below. An empty
            // list on the first page shows the no-content state and stops paging.
            val isEmpty = it?.data?.isEmpty() ?: false
            if (isEmpty && pageInfo.isFirstPage()) {
                binding.rootView.presentSpecialState(SpecialStatus.NO_CONTENT)
                binding.refreshLayout.setEnableLoadMore(false)
            } else {
                if (it == null) return@observe
                // A page shorter than pageSize is taken as the last one: with a pageSize of 20,
                // receiving 7 items adds the footer and stops load-more.
                if (it.data.size < pageInfo.pageSize) {
                    mAdapter?.addFooterView(DefaultNoMoreView(this))
                    binding.refreshLayout.setEnableLoadMore(false)
                }
                // The first page replaces the list, so a refresh drops the old rows; later pages
                // are appended.
                if (pageInfo.isFirstPage()) {
                    mAdapter?.setList(it.data)
                } else {
                    val addSize = it.data.size
                    // Passes finishLoadMost both the expected page size and the number of items
                    // received.
                    binding.refreshLayout.finishLoadMost(pageInfo.pageSize, addSize)
                    mAdapter?.addData(it.data)
                }
            }
        }
    }
}
