/*
 * Shows one paged list of learn items, its kind chosen by the int type argument. initData picks
 * the row layout from type, builds LearnTabAdapter with it, hands type to LearnAnnuityVM and
 * observes learnStateOb. Each signal reads the VM list matching type, replaces or appends it by
 * the loader's isFirstPage, and completes or ends load-more. The first page is requested last
 * through refresh.
 */
package com.garrezo.business.main.learn.ui.annuity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentLearnAnnuityInfoBinding
import com.garrezo.business.main.learn.beans.LearnTab
import com.garrezo.business.main.learn.vm.LearnAnnuityVM
import com.garrezo.common.android.BaseFragment

/**
 * One tab page of the VIP learn tab: the paged list of the tab's type (1 lives, 2 chat rooms,
 * 3 teacher dynamics, 4 daily papers, 5 classes, 7 defense).
 */
class LearnAnnuityInfoFragment : BaseFragment<FragmentLearnAnnuityInfoBinding>() {

    /**
     * Scoped to this fragment, so each tab page gets its own VM and loader instead of sharing one
     * through the activity.
     */
    private val learnVM by lazy {
        ViewModelProvider(this)[LearnAnnuityVM::class.java]
    }

    companion object {
        /**
         * The values go into the arguments Bundle, so they are kept when the fragment is
         * recreated; initData reads them back by the same keys.
         */
        fun newInstance(name: String, type: Int, isMore: String): Fragment {
            val args = Bundle()
            val fragment = LearnAnnuityInfoFragment()
            args.putString("name", name)
            args.putInt("type", type)
            args.putString("isMore", isMore)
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
        val name = arguments?.getString("name") ?: ""
        // A missing type becomes 0, which falls to the else branches below and so to the defense
        // layout and list.
        val type = arguments?.getInt("type") ?: 0
        val isMore = arguments?.getString("isMore") ?: ""
        // Any type outside 1 to 5, such as 7 or 0, takes the defense layout, matching the defense
        // list chosen in the observer.
        val layoutId = when (type) {
            1 -> R.layout.item_learn_live_brief
            2 -> R.layout.item_learn_chat_brief
            3 -> R.layout.item_learn_teacher_story
            4 -> R.layout.item_learn_daily_paper
            5 -> R.layout.item_learn_class_brief
            else -> R.layout.item_learn_defense
        }
        val adapter = LearnTabAdapter(name, layoutId, type)
        adapter.loadMoreModule.apply {
            // Load-more fires by itself as the list nears its end. It also fires when the first
            // page does not fill the screen, so a short page still asks for the next.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = true
            setOnLoadMoreListener {
                learnVM.annuityTabLoader.loadMore()
            }
        }
        binding.rvUp.layoutManager = LinearLayoutManager(context)
        binding.rvUp.adapter = adapter
        learnVM.setType(type)
        learnVM.learnStateOb.observe(viewLifecycleOwner) {
            // The observed value is not used; the list is read from the VM field for this type.
            // These branches must therefore stay in step with the layout choice above.
            val list: List<LearnTab> = when (type) {
                1 -> learnVM.learnLiveBrief
                2 -> learnVM.learnChatBrief
                3 -> learnVM.learnStoryBrief
                4 -> learnVM.learnDailyBrief
                5 -> learnVM.learnClassBrief
                else -> learnVM.learnDefenseBrief
            }
            // On a refresh the loader is at its first page and the old rows are replaced; later
            // pages are appended.
            if (learnVM.annuityTabLoader.isFirstPage) {
                adapter.setList(list)
            } else {
                adapter.addData(list)
            }
            // Paging goes on only while pages come full and the tab says it has more ("1").
            if (learnVM.annuityTabLoader.noMore.not() && "1" == isMore) {
                // For example, with isMore "0" even a full page ends paging here, while isMore "1"
                // with more data re-arms load-more.
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
        // Requests the first page on opening; further pages come from the load-more listener.
        learnVM.annuityTabLoader.refresh()
    }
}
