/*
 * Shows one tab and one pager page per learning level loaded by LearnVipVM, and picks the starting
 * page from the intent extras. initData reads the extras, reports the visit, wires the back and
 * consultant buttons and the bottom inset, then subscribes to learnVipInfo. Each emission clears
 * the previous tabs, adapter and page callback, then rebuilds them. Tabs and pager stay in sync
 * both ways: selecting a tab moves the pager, and a page change selects its tab. A successful
 * "buy_class" event refetches the levels, which rebuilds the screen.
 */
package com.garrezo.business.main.learn.ui.upgrade

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityVipUpgradeBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.learn.vm.LearnVipVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.launch

class VipUpGradeActivity : BaseActivity<ActivityVipUpgradeBinding>() {

    /**
     * Lazy, so the ViewModel is first obtained inside initData and is scoped to this activity.
     */
    private val learnVipVM by lazy { ViewModelProvider(this)[LearnVipVM::class.java] }

    /**
     * Kept so the callback registered for the previous level list can be removed before a new one
     * is added; otherwise every refetch would stack another callback.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createViewBinding(): ActivityVipUpgradeBinding {
        return ActivityVipUpgradeBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Either extra may be null; upgrade_service_tab is matched against each level's
        // userLevel.serviceType to choose the starting tab and the one page that receives
        // upgrade_tab.
        val upgradeTab = intent.getStringExtra("upgrade_tab")
        val upgradeServiceTab = intent.getStringExtra("upgrade_service_tab")
        LogUtils.i("onTabSelected" +upgradeTab+"   "+upgradeServiceTab)
        report(content(visitEvent(), "进阶服务_页面访问"))
        lifecycleScope.launch {
            HomeRepo.visitPoint("首页_升级服务")
        }
        // Bound to the lifecycle; events with success false or no success extra are ignored.
        LocalEventBus.observe("buy_class", lifecycle) {
            if (it.getBooleanExtra("success", false)) {
                learnVipVM.fetchLevelInfo()
            }
        }
        binding.root.setActivityTranslucent(window)
        binding.atvService.setOnClickListener {
            report(content(clickEvent(), "升级服务_咨询顾问_点击"))
            UserSystem.customerRoute?.to()
        }
        // Keep content above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // When the navigation bar reports no height, bottom is 0 and the current padding is
            // left as it is.
            if (bottom != 0) {
                binding.root.setPadding(0, 0, 0, bottom)
            }
            insets
        }
        binding.back.setOnClickListener {
            finish()
        }


        learnVipVM.learnVipInfo.observe(this) { homeData ->
            val learnLevels = homeData?.learnLevels
            // Null data or an empty level list closes the screen, because there would be no tab or
            // page to show.
            if (learnLevels.isNullOrEmpty()) {
                finish()
                return@observe
            }
            // 清理
            binding.tlContainer.removeAllTabs()
            // Removing the old listeners stops each refetch from adding another listener on top of
            // the old ones.
            binding.tlContainer.clearOnTabSelectedListeners()
            if (binding.NSVPContainer.adapter is FragmentStateAdapter) {
                (binding.NSVPContainer.adapter as FragmentStateAdapter).notifyItemRangeRemoved(
                    0,
                    binding.NSVPContainer.adapter?.itemCount ?: 0
                )
            }
            binding.NSVPContainer.adapter = null
            // Example: levels with serviceType A, B and C, upgrade_service_tab B and upgrade_tab X
            // give pages 0 and 2 only an index, and page 1 gets index 1 plus X. A blank service
            // tab gives every page only its index.
            val fragments = learnLevels.mapIndexed { index, learnLevelInfo ->
                if (upgradeServiceTab.isNullOrBlank()) {
                    VipUpgradeFragment.newInstance(index)
                } else {
                    // Here the extra is compared with the serviceType field, and only that page receives
                    // upgrade_tab.
                    if (learnLevelInfo?.userLevel?.serviceType == upgradeServiceTab) {
                        // 针对 level 是否为用户自己的进阶服务
                        if (!upgradeTab.isNullOrBlank()) {
                            VipUpgradeFragment.newInstance(index, upgradeTab)
                        } else VipUpgradeFragment.newInstance(index)
                    } else {
                        VipUpgradeFragment.newInstance(index)

                    }

                }
            }
            val vpContainer = binding.NSVPContainer.apply {
                // Saved pager state is not restored, so pages always come from the freshly built
                // fragments list.
                isSaveEnabled = false
                isUserInputEnabled = false
                // Keeps every level's page alive, so switching tabs never recreates a fragment.
                offscreenPageLimit = learnLevels.size
                adapter = object : FragmentStateAdapter(this@VipUpGradeActivity) {
                    override fun getItemCount(): Int = fragments.size

                    override fun createFragment(position: Int): Fragment {
                        return fragments[position]
                    }

                }
            }
            // Drops the callback tied to the pager's previous adapter before registering the new
            // one.
            pageChangeCallback?.let { vpContainer.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Selecting a tab that is already selected only calls onTabReselected, which
                    // does nothing, so this cannot loop with onTabSelected.
                    binding.tlContainer.getTabAt(position)?.select()
                }
            }.also { vpContainer.registerOnPageChangeCallback(it) }
            binding.tlContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tab)?.apply {
                        paint.isFakeBoldText = true
                        textSize = 18f
                        setTextColor(Color.parseColor("#FFFFFF"))
                    }
                    tab.customView?.findViewById<View>(R.id.indicator)?.visible()
                    vpContainer.setCurrentItem(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.findViewById<TextView>(R.id.tab)?.apply {
                        paint.isFakeBoldText = false
                        textSize = 18f
                        setTextColor(Color.parseColor("#CCFFFFFF"))
                    }
                    tab.customView?.findViewById<View>(R.id.indicator)?.invisible()
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }

            })

            var selectedPosition = 0
            learnLevels.forEachIndexed { index, learnLevelInfo ->
                binding.tlContainer.newTab().apply {
                    setCustomView(R.layout.item_tab_title_upgrade)
                    customView?.findViewById<TextView>(R.id.tab)?.apply {
                        text = learnLevelInfo?.serviceName
                        setTextColor(Color.parseColor("#CCFFFFFF"))
                        textSize = 18f
                    }
                }.also {
                    // If several levels match, the last matching index wins; with no match the
                    // first tab stays the default.
                    if (!upgradeServiceTab.isNullOrBlank()) {
                        if (learnLevelInfo?.userLevel?.serviceType == upgradeServiceTab) {
                            selectedPosition = index
                        }
                    }
                    // Tabs are added unselected, so no selection callback fires during the build;
                    // only the select call below styles a tab and moves the pager.
                    binding.tlContainer.addTab(it, false)
                }
            }
            // Goes through onTabSelected, which sets the bold white style, shows the indicator and
            // moves the pager to the chosen page.
            binding.tlContainer.getTabAt(selectedPosition)?.select()

        }
        learnVipVM.specialState.observe(this) {
            binding.rootView.presentSpecialState(it)
        }
        // Runs after all observers are registered; its result reaches learnVipInfo and builds the
        // tabs.
        learnVipVM.fetchLevelInfo()
    }
}
