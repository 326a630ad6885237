/*
 * Shows a paged list of dynamic content for one package and group, using the ids and name passed
 * in as arguments. initData gives the ids to DynamicVM and sets up the adapter with load-more,
 * then calls the loader's refresh. Each dynamicList emission replaces the list on the first page
 * and appends on later pages, then ends or completes load-more. Item clicks open the item's route
 * and report a click event that uses the package name cached from dynamicAll.
 */
package com.garrezo.business.main.dynamic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.id
import com.sina.licaishi.mock_trade.eventtrack.param
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.source
import com.sina.licaishi.mock_trade.eventtrack.title
import com.sina.licaishi.mock_trade.eventtrack.type
import com.garrezo.business.main.databinding.FragmentDynamicBinding
import com.garrezo.business.main.dynamic.bean.Content
import com.garrezo.business.main.dynamic.bean.PackageInfo
import com.garrezo.business.main.dynamic.vm.DynamicVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.utils.LogUtils

class DynamicFragment : BaseFragment<FragmentDynamicBinding>() {

    /**
     * Scoped to this fragment and created on first use in initData.
     */
    private val dynamicVM: DynamicVM by lazy {
        ViewModelProvider(this).get(DynamicVM::class.java)
    }

    /**
     * Holds the last non-null packageInfo from dynamicAll. It stays null until that LiveData
     * emits.
     */
    private var packageInfo: PackageInfo? = null


    companion object {
        /**
         * The bundle keys must match the ones initData reads back.
         */
        fun newInstance(
            groupId: String,
            packageId: String,
            groupName: String
        ): Fragment {
            return DynamicFragment().apply {
                arguments = Bundle().apply {
                    putString("dynamicGroupId", groupId)
                    putString("packageId", packageId)
                    putString("groupName", groupName)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDynamicBinding {
        return FragmentDynamicBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Missing arguments become empty strings, so the view model always gets non-null ids.
        val dynamicGroupId = arguments?.getString("dynamicGroupId") ?: ""
        val packageId = arguments?.getString("packageId") ?: ""
        val groupName = arguments?.getString("groupName") ?: ""
        dynamicVM.setOtherId(packageId, dynamicGroupId)

        dynamicVM.fetchDynamic(packageId, null,null,null,null)

        dynamicVM.dynamicAll.observe(viewLifecycleOwner){
            if (it != null) {
                packageInfo = it.packageInfo
            }
        }


        val dynamicAdapter = DynamicAdapter(groupName)

        dynamicAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true // 第一页就可以加载更多
            // Only asks the loader for the next page. The rows arrive through the dynamicList
            // observer below.
            setOnLoadMoreListener {
                dynamicVM.dynamicLoader.loadMore()
            }
        }

        dynamicAdapter.setOnItemClickListener { adapter, view, position ->
            val item = dynamicAdapter.data[position]
            item.route?.let { to(it) }

            // If packageInfo is still null, the template gives "null" plus the id, for example
            // "null12" for packageId "12".
            clickEvent()
                .title(item.title?:"")
                .id(item.id?:"")
                .param(groupName)
                .source("${packageInfo?.packageName}$packageId")
                .content("动态包详情_动态")
                .type("8")
                .report()
        }

        // Both checks return false, so DiffUtil treats every old and new item as different.
        dynamicAdapter.setDiffCallback(object : DiffUtil.ItemCallback<Content>(){
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
                LogUtils.i("areItemsTheSame")
                return false
            }

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
                LogUtils.i("areItemsTheSame1")
                return false
            }

        })


        binding.dynamicSortRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dynamicAdapter
        }

        // Runs after the adapter is attached, so the first emission has an adapter to fill.
        dynamicVM.dynamicLoader.refresh()

        dynamicVM.dynamicList.observe(viewLifecycleOwner){
            it?.let {

                // After refresh the first page replaces all rows, and after loadMore the next page
                // is appended to the current rows.
                if ( dynamicVM.dynamicLoader.isFirstPage) {
                    dynamicAdapter.setList(it.data)
                }else{
                    dynamicAdapter.addData(it.data)
                }
            }

            // Runs even when the emission is null, so load-more is still closed or marked
            // complete.
            if (dynamicVM.dynamicLoader.noMore) {

                LogUtils.i("convert  loadMoreEnd ")
                dynamicAdapter.loadMoreModule.loadMoreEnd()
            } else {
                dynamicAdapter.loadMoreModule.loadMoreComplete()
            }

        }


    }
}
