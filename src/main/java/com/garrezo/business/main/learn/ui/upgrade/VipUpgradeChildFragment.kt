/*
 * Shows the image column for one level of one learning tab. It reads from the activity-scoped
 * LearnVipVM, so it sees the same data as the parent upgrade fragment. newInstance stores the tab
 * index and level index as arguments, and initData looks up that level's image list on each
 * emission.
 */
package com.garrezo.business.main.learn.ui.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.databinding.FragmentVipUpgradeChildBinding
import com.garrezo.business.main.databinding.ItemCommodityImagesBinding
import com.garrezo.business.main.learn.vm.LearnVipVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory

class VipUpgradeChildFragment : BaseFragment<FragmentVipUpgradeChildBinding>() {
    private val learnVipVM: LearnVipVM by lazy {
        ViewModelProvider(requireActivity()).get(LearnVipVM::class.java)
    }

    override fun initData() {
        // Returns only when there are no arguments; a missing key reads as 0.
        val tab = arguments?.getInt("tab") ?: return
        val tabType = arguments?.getInt("tabType") ?: return
        learnVipVM.learnVipInfo.observe(viewLifecycleOwner) { it ->
            val images = it?.learnLevels?.get(tab)?.levels?.get(tabType)?.image
            // Clearing first means a repeated emission replaces the images instead of appending a
            // second copy.
            this@VipUpgradeChildFragment.binding.llUP.removeAllViews()
            images?.forEach {
                val binding = handleImage(it)
                this@VipUpgradeChildFragment.binding.llUP.addView(binding.root)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVipUpgradeChildBinding {
        return FragmentVipUpgradeChildBinding.inflate(inflater, container, false)
    }

    /**
     * Inflated without attaching, because initData adds the root to llUP itself; each call creates
     * one image row.
     */
    private fun handleImage(data: String): ItemCommodityImagesBinding= ItemCommodityImagesBinding.inflate(
        LayoutInflater.from(context), binding.llUP, false
    ).apply {
        ImageLoadFactory.getImageLoader().loadImage(commodityImage, data)
    }
    companion object {
        fun newInstance(item: Int, type: Int): Fragment {
            val bundle = Bundle()
            val fragment = VipUpgradeChildFragment()
            bundle.putInt("tab", item)
            bundle.putInt("tabType", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
