/*
 * Shows one teacher's article list, the teacher being chosen by the "id" argument, with
 * pull-to-refresh and load-more both handled by a view model scoped to this fragment. Status
 * updates end the refresh indicators, and list updates go to the NewsAdapter.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.FragmentInvestTipsListBinding
import com.garrezo.common.android.BaseFragment
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.presentSpecialState

class InvestTipsListFragment : BaseFragment<FragmentInvestTipsListBinding>() {

    /**
     * Scoped to the fragment, so each pager page has its own instance separate from the
     * activity's.
     */
    private val investTipsVM: InvestTipsVM by lazy {
        ViewModelProvider(this)[InvestTipsVM::class.java]
    }

    override fun initData() {
        // With no "id" argument, "-1" is requested.
        val id = arguments?.getString("id") ?: "-1"
        investTipsVM.refresh(id)
        binding.refreshLayout.setOnRefreshListener { investTipsVM.refresh(id) }
        binding.refreshLayout.setOnLoadMoreListener { investTipsVM.loadMore(id) }

        // Every status ends both refresh and load-more indicators. OTHER marks the end of data
        // instead of showing a state view.
        investTipsVM.specialState.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it == SpecialStatus.OTHER) binding.refreshLayout.setNoMoreData(true)
            else binding.rootView.presentSpecialState(it)
        }

        investTipsVM.newsListLv.observe(this) { (binding.rv.adapter as NewsAdapter).submitList(it) }

        binding.rv.adapter = NewsAdapter()
        binding.rv.layoutManager = LinearLayoutManager(context)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInvestTipsListBinding {
        return FragmentInvestTipsListBinding.inflate(LayoutInflater.from(context), container, false)
    }
}
