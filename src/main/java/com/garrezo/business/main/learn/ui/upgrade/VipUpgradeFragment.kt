/*
 * Builds a tab strip and a pager of levels for one learning tab, with one VipUpgradeChildFragment
 * per level, all driven by the activity-scoped LearnVipVM. Each emission of learnVipInfo replaces
 * the pager adapter and all tabs. Selecting a tab moves the pager, and a page callback registered
 * once selects the tab back, keeping the two in step. When the selected level is above the user's,
 * an upgrade button appears; its click reports an event and follows the learn level's route. An
 * app-bar listener fades the background image as the header collapses.
 */
package com.garrezo.business.main.learn.ui.upgrade

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentVipUpgradeBinding
import com.garrezo.business.main.learn.beans.LevelInfo
import com.garrezo.business.main.learn.vm.LearnVipVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

class VipUpgradeFragment : BaseFragment<FragmentVipUpgradeBinding>() {
    private val learnVipVM: LearnVipVM by lazy {
        ViewModelProvider(requireActivity()).get(LearnVipVM::class.java)
    }

    override fun initData() {
        val item = arguments?.getInt("tab") ?: return
        val locate = arguments?.getString("locate")
        learnVipVM.learnVipInfo.observe(viewLifecycleOwner) { it ->

            val learnLevel = it?.learnLevels?.getOrNull(item) ?: return@observe
            val userLevel = learnLevel.userLevel
            val levels = learnLevel.levels ?: return@observe
            // listData and fragmentList are filled in the same order, so a tab index, a page index
            // and a level index all name the same level.
            val listData = mutableListOf<LevelInfo>()
            val fragmentList = arrayListOf<Fragment>()
            levels.forEachIndexed { levelIndex, levelPackage ->
                listData.add(levelPackage)
                fragmentList.add(
                    VipUpgradeChildFragment.newInstance(
                        item,
                        levelIndex
                    )
                )
            }

            // Only the first emission for this view registers the page callback below.
            val pagerIsNew = binding.NSVPContainer1.adapter == null
            binding.NSVPContainer1.apply {
                // With state saving off, the pager does not restore a saved page.
                isSaveEnabled = false
                // Keeps up to five pages on each side of the current one alive.
                offscreenPageLimit = 5
                // A fresh adapter on each emission rebuilds every page from the latest level list.
                adapter =
                    object : FragmentStateAdapter(this@VipUpgradeFragment) {
                        override fun getItemCount(): Int {
                            return fragmentList.size
                        }

                        override fun createFragment(position: Int): Fragment {
                            return fragmentList[position]
                        }
                    }
            }

            if (pagerIsNew) binding.NSVPContainer1.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    LogUtils.i("tlContainer1 onTabSelected$position")
                    // Lets a swipe move the tab; selecting the tab runs onTabSelected, which sets
                    // the pager to this same page.
                    binding.tlContainer1.getTabAt(position)?.select()
                }
            })
            binding.tlContainer1.apply {
                // A later emission replaces the tabs and the listener that holds the old levels.
                clearOnTabSelectedListeners()
                removeAllTabs()
                this.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        val info = learnLevel.levels?.get(tab.position)
                        // Levels are compared as numbers, and a missing or non-numeric level
                        // counts as 0: user "2" and tab "3" give 2 < 3 and show the button, while
                        // "3" and "3" hide it.
                        if (userLevel?.level?.toIntOrNull() ?: 0 < info?.level?.toIntOrNull() ?: 0) {
                            binding.vipUpgrade1.visible()
                            binding.vUP1.visible()
                            // The click listener is set again on each qualifying selection and
                            // uses this learn level's service name, type and route.
                            binding.vipUpgrade1.setOnClickListener {
                                LogUtils.i("onTabSelected${learnLevel.route?.rname}")
                                clickEvent().content("升级服务_立即升级_点击")
                                    .v1_lcs_name(learnLevel.serviceName ?: "")
                                    .source(learnLevel.serviceType)
                                    .report()
                                learnLevel.route?.to()
                            }
                        } else {
                            binding.vipUpgrade1.gone()
                            binding.vUP1.gone()
                        }
                        LogUtils.i("onTabSelected${tab.position}")
                        // Selected and unselected tabs share colour and size; only the background
                        // tells them apart.
                        tab.customView?.findViewById<TextView>(R.id.tab)?.run {
                            setTextColor(Color.parseColor("#ffffd699"))
                            background = resources.getDrawable(R.drawable.tab_bg)
                            textSize = 13f
                        }

                        // Passing false jumps straight to the page without a smooth scroll.
                        binding.NSVPContainer1.setCurrentItem(tab.position, false)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        tab.customView?.findViewById<TextView>(R.id.tab)?.run {
                            setTextColor(Color.parseColor("#ffffd699"))
                            textSize = 13f
                            background = null
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {

                    }

                })

                // Preselect the first level above the user's, the user's own level when it is the last one,
                // or the level passed in as locate.
                var select = -1
                listData.forEachIndexed { index, levelInfo ->
                    val newTab = newTab()
                    newTab.setCustomView(R.layout.item_tab_upgrade)
                    newTab.customView?.findViewById<TextView>(R.id.tab)?.run {
                        text = levelInfo.name
                        setTextColor(Color.parseColor("#ffffd699"))
                        textSize = 13f

                    }

                    // For example, with the user at level 2 and levels 1, 2, 3, 4, the first level
                    // above 2 is level 3, so index 2 is chosen. With levels 1, 2 only, nothing is
                    // higher, and the last level equals the user's, so index 1 is chosen.
                    if (select == -1 && levelInfo.level?.toIntOrNull()
                            ?: 0 > userLevel?.level?.toIntOrNull() ?: 0
                    ) {
                        select = index
                    }

                    if (select == -1 && index == listData.size - 1) {
                        if (levelInfo.level?.toIntOrNull()
                                ?: 0 == userLevel?.level?.toIntOrNull() ?: 0
                        ) {
                            select = index
                        }
                    }

                    // locate is checked after the other rules, so it overrides them, and if
                    // several levels match it, the last one wins.
                    if (!locate.isNullOrBlank() && levelInfo.level == locate) {
                        select = index
                    }

                    newTab.customView?.findViewById<View>(R.id.indicator)?.run {
                        invisible()
                    }
                    // Tabs are added unselected, so the listener does not fire while the strip is
                    // still being built.
                    addTab(newTab, false)
                }
                // If no rule matched, select stays -1 and getTabAt returns null, so no tab is
                // selected and the button keeps its previous state.
                getTabAt(select)?.select()
            }
        }
        // Registered once per initData call, outside the observer. With a scroll range of 300 and
        // an offset of -150, alpha is 1 - 150/300 = 0.5; it falls from 1 to 0 as the bar collapses
        // fully.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.imgBg.alpha = 1 - -verticalOffset.toFloat() / binding.appBar.totalScrollRange
        })
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVipUpgradeBinding {
        return FragmentVipUpgradeBinding.inflate(inflater, container, false)
    }

    companion object {

        /**
         * locate is stored only when given, and initData matches it against each level's string
         * value.
         */
        fun newInstance(item: Int, locate: String? = null): Fragment {
            val bundle = Bundle()
            val fragment = VipUpgradeFragment()
            bundle.putInt("tab", item)
            locate?.let {
                bundle.putString("locate", locate)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
