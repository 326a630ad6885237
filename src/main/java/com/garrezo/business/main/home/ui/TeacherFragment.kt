/*
 * Shows one teacher's content as two child pages switched by two tabs. The activity-scoped
 * TeacherVM supplies a module whose teacher list is indexed by the "pos" argument. Each time it
 * changes, that teacher's articles and videos are copied into a fragment-scoped TeacherInnerVM.
 * Child pages are first looked up by tag and created only when absent. Each tab click then
 * restyles both tab labels and swaps which child page is shown.
 */
package com.garrezo.business.main.home.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentTeacherBinding
import com.garrezo.business.main.home.vm.TeacherVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.lib.ext.clickSafety

class TeacherFragment : BaseFragment<FragmentTeacherBinding>() {

    /**
     * The owner is this fragment, so this instance lasts as long as this fragment and is separate
     * for each TeacherFragment.
     */
    private val teacherInnerVM by lazy { ViewModelProvider(this).get(TeacherInnerVM::class.java) }
    /**
     * The owner is the activity, so every fragment in that activity that asks for TeacherVM shares
     * this one instance.
     */
    private val teacherVM by lazy {
        ViewModelProvider(requireActivity()).get(TeacherVM::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTeacherBinding {
        return FragmentTeacherBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // getInt gives 0 when the key is absent, but pos is null when no arguments were set; then
        // pos!! throws as soon as a module with a non-null teacher list arrives.
        val pos = arguments?.getInt("pos")
        // The observer is tied to this fragment's lifecycle and fires again whenever the module
        // changes.
        teacherVM.teacherModuleLv.observe(this) {
            // If the module or its teacher list is null, the safe calls write null; an index past
            // the list's end throws.
            teacherInnerVM.articlesLv.value = it?.teacher?.get(pos!!)?.article
            teacherInnerVM.videosLv.value = it?.teacher?.get(pos!!)?.video
        }
        // After recreation the fragment manager restores its children, so looking them up by tag
        // avoids adding a second copy.
        var shiPanFragment = childFragmentManager.findFragmentByTag("shipan")
        var explainFragment = childFragmentManager.findFragmentByTag("explain")
        if (shiPanFragment == null) {
            shiPanFragment = ShiPanFragment()
            childFragmentManager
                .beginTransaction()
                .add(R.id.container, shiPanFragment, "shipan")
                .show(shiPanFragment)
                .commitNow()
        }
        if (explainFragment == null) {
            explainFragment = ExplainFragment()
            childFragmentManager
                .beginTransaction()
                .add(R.id.container, explainFragment, "explain")
                .hide(explainFragment)
                .commitNow()
        }

        val shiPan = shiPanFragment
        val explain = explainFragment

        // The active tab gets a visible marker, fake bold and 15 sp text, while the other gets
        // 14.9 sp.
        clickSafety(binding.shiPanBtn) {
            binding.shipanIv.visibility = View.VISIBLE
            binding.shipanTv.paint.isFakeBoldText = true
            binding.expalinIv.visibility = View.INVISIBLE
            binding.explainTv.paint.isFakeBoldText = false
            binding.shipanTv.textSize = 15f
            binding.explainTv.textSize = 14.9f
            childFragmentManager.beginTransaction()
                .show(shiPan)
                .hide(explain)
                .commitNow()
        }

        clickSafety(binding.explainBtn) {
            binding.expalinIv.visibility = View.VISIBLE
            binding.explainTv.paint.isFakeBoldText = true
            binding.shipanIv.visibility = View.INVISIBLE
            binding.shipanTv.paint.isFakeBoldText = false
            binding.shipanTv.textSize = 14.9f
            binding.explainTv.textSize = 15f
            childFragmentManager.beginTransaction()
                .show(explain)
                .hide(shiPan)
                .commitNow()
        }

        // Reapplied on every initData, so restored children end up as the first tab again, with
        // its marker and bold text.
        binding.shipanIv.visibility = View.VISIBLE
        binding.expalinIv.visibility = View.INVISIBLE
        binding.shipanTv.paint.isFakeBoldText = true
        binding.explainTv.paint.isFakeBoldText = false
        childFragmentManager.beginTransaction()
            .show(shiPanFragment)
            .hide(explainFragment)
            .commitNow()
    }
}
