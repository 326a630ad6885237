/*
 * Shows one group's classes as a paged vertical list. initData reads name, groupId and loadMore
 * from the arguments that newInstance stores and passes groupId to ClassSortVM. It connects the
 * adapter's load-more to the view model's classTabLoader and starts the first refresh. Each result
 * on classSort replaces the list when it is the first page and is appended otherwise. A buy_class
 * event on the local bus marks the matching row as paid and redraws only that row.
 */
package com.garrezo.business.main.service.ui.annuity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.garrezo.business.main.databinding.FragmentLearnAnnuityInfoBinding
import com.garrezo.business.main.service.beans.ClassSortBean
import com.garrezo.business.main.service.vm.ClassSortVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.utils.LogUtils

class ClassSortFragment : BaseFragment<FragmentLearnAnnuityInfoBinding>() {

    /**
     * The view model is scoped to this fragment through ViewModelProvider and is first created
     * when initData touches it.
     */
    private val classSortVM by lazy {
        ViewModelProvider(this)[ClassSortVM::class.java]
    }

    companion object {
        /**
         * loadMore is a string flag, and only the value "1" lets paging continue after a page
         * arrives.
         */
        fun newInstance(name: String, groupId: String, loadMore: String): Fragment {
            val args = Bundle()
            val fragment = ClassSortFragment()
            args.putString("groupId", groupId)
            args.putString("loadMore", loadMore)
            args.putString("name", name)
            fragment.arguments = args
            return fragment
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLearnAnnuityInfoBinding {
        return FragmentLearnAnnuityInfoBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        val groupId = arguments?.getString("groupId") ?: ""
        val loadMore = arguments?.getString("loadMore") ?: ""
        val name = arguments?.getString("name") ?: ""
        LogUtils.i("ClassSortFragment initData $groupId")
        classSortVM.setGroupId(groupId)
        val classSortAdapter = ClassSortAdapter(name, groupId)
        // Load-more also fires when the first page does not fill the screen, and each trigger asks
        // classTabLoader for the next page.
        classSortAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                classSortVM.classTabLoader.loadMore()
            }
        }
        // Both checks return false, so a diff-based update would treat every row as changed.
        classSortAdapter.setDiffCallback(object : DiffUtil.ItemCallback<ClassSortBean>() {
            override fun areItemsTheSame(oldItem: ClassSortBean, newItem: ClassSortBean): Boolean {
                LogUtils.i("areItemsTheSame")
                return false
            }

            override fun areContentsTheSame(
                oldItem: ClassSortBean,
                newItem: ClassSortBean
            ): Boolean {
                LogUtils.i("areItemsTheSame1")
                return false
            }
        })
        // This observer is tied to the fragment's lifecycle rather than the view's. The row is
        // looked up by classId in the adapter's current data, and an id that is missing, blank or
        // not in the list leaves the list unchanged.
        LocalEventBus.observe("buy_class", lifecycle) {
            if (it.getBooleanExtra("success", false)) {
                val classId = it.getStringExtra("classId")
                if (classId.isNullOrBlank().not()) {
                    classSortAdapter.data.find { it.classId == classId }?.let {
                        val index = classSortAdapter.data.indexOf(it)
                        it.isPay = 1
                        LogUtils.i("initData BUY_CLASS $index")
                        classSortAdapter.notifyItemChanged(index)
                    }
                }
                LogUtils.i("onTabSelected refresh")
            }
        }
        binding.rvUp.layoutManager = LinearLayoutManager(context)
        binding.rvUp.adapter = classSortAdapter
        classSortVM.specialState.observe(viewLifecycleOwner) {
            when (it) {
                SpecialStatus.NO_CONTENT -> {
                }

                else -> {
                }
            }
        }
        // The refresh starts before classSort is observed, and LiveData still delivers a value
        // that is already set when observation begins.
        classSortVM.classTabLoader.refresh()
        classSortVM.classSort.observe(viewLifecycleOwner) {
            if (classSortVM.classTabLoader.isFirstPage) {
                classSortAdapter.setList(it)
            } else {
                classSortAdapter.addData(it)
            }
            // Paging stays open only when the loader reports more pages and loadMore is "1". For
            // example, a loadMore of "0" ends paging after the first page even if more pages
            // exist.
            if (classSortVM.classTabLoader.noMore.not() && "1" == loadMore) {
                classSortAdapter.loadMoreModule.loadMoreComplete()
            } else {
                LogUtils.i("convert  loadMoreEnd ")
                classSortAdapter.loadMoreModule.loadMoreEnd()
            }
        }
    }
}
