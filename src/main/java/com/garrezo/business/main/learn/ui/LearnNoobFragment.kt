/*
 * Shows a tabbed learning screen in which a TabLayout and a ViewPager2 are kept in step and
 * rebuilt each time the LearnVM shared with the parent fragment publishes a new list of
 * categories. Setup runs only once the user is logged in, either right away or when the login
 * event arrives. Each category gets a tab with a custom view and a LearnNoobInfoFragment page. A
 * tap on a tab moves the pager, and a swipe selects the tab. The isScroll flag stops each side
 * from driving the other. mCurrentPos keeps the last selected tab so it can be restored after a
 * rebuild.
 */
package com.garrezo.business.main.learn.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentLearnNoobBinding
import com.garrezo.business.main.learn.vm.LearnVM
import com.garrezo.business.main.learn.ui.noob.LearnNoobInfoFragment
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.presentSpecialState
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

class LearnNoobFragment : BaseFragment<FragmentLearnNoobBinding>() {

    /**
     * -1 means no tab has been selected yet. onTabSelected updates it, and the rebuild reads it to
     * restore the selection.
     */
    private var mCurrentPos = -1

    /**
     * The VM is taken from the parent fragment's store, so data loaded by the parent arrives here.
     * Being lazy, it must first be read while this fragment has a parent, or requireParentFragment
     * throws.
     */
    private val learnVM by lazy {
        ViewModelProvider(requireParentFragment() as ViewModelStoreOwner).get(
            LearnVM::class.java
        )
    }

    /**
     * True only while onPageSelected selects a tab, so onTabSelected can tell a swipe-driven
     * selection from a tap.
     */
    private var isScroll = false
    override fun initData() {
        LocalEventBus.observe("qijianbao_login", lifecycle) {
            initUserVip()
        }
        // If the user is already logged in, setup runs now. Otherwise it waits for the login event
        // above.
        if (UserSystem.isLogin()) {
            initUserVip()
        }

    }

    private fun initUserVip() {
        val binding = this.binding
        binding.refreshLayout.setOnRefreshListener {
            (parentFragment as? LearnFragment)?.refreshPage()
        }
        LocalEventBus.observe("im_notice", lifecycle) {
            val num = it.getStringExtra("IM_NOTICE_NUM")
            // 角标
            if (!num.isNullOrBlank()) {
                this@LearnNoobFragment.binding.atvIMNoticeNum.text = num
                this@LearnNoobFragment.binding.atvIMNoticeNum.visible()
            } else {
                this@LearnNoobFragment.binding.atvIMNoticeNum.gone()
            }
        }
        binding.aivService.setOnClickListener {
            UserSystem.clearImNotice()
            clickEvent().content("学习_咨询顾问").report()
            UserSystem.customerRoute?.to()
        }
        // Stops the pull-to-refresh animation whatever the state is, then hands the state to
        // presentSpecialState on rootView.
        learnVM.specialState.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
        }
        LocalEventBus.observe("class_video_play", lifecycle) {
            // Refreshes only when the video was started from a class click. The flag is cleared
            // first so one click leads to one refresh.
            if (learnVM.isClassClick) {
                learnVM.isClassClick = false
                (parentFragment as? LearnFragment)?.refreshPage()
            }
        }
        // Built once per setup, so the observer below can unregister this same instance before
        // registering it again. Otherwise each emission would add another callback.
        val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                LogUtils.i("onPageSelected$mCurrentPos")
                isScroll = true
                binding.tlContainer.getTabAt(position)?.let {
                    it.select()
                }
                isScroll = false
            }
        }
        learnVM.learnInfo.observe(this) { learnInfoBean ->
            binding.tlContainer.removeAllTabs()
            // Listeners are cleared so the old listener does not fire while the new tabs are
            // added.
            binding.tlContainer.clearOnTabSelectedListeners()
            binding.NSVPContainer.unregisterOnPageChangeCallback(pageChangeCallback)
            (binding.NSVPContainer.adapter as? FragmentStateAdapter)?.notifyItemRangeRemoved(
                0, (binding.NSVPContainer.adapter?.itemCount)?:0)
            binding.NSVPContainer.adapter = null

            val tabs = mutableListOf<String>()
            // forEach returns Unit, so the early return fires only for a null list. That leaves no
            // tabs and no adapter.
            learnInfoBean?.forEach {
                tabs.add(it.name ?: "")
            } ?: return@observe
            binding.NSVPContainer.offscreenPageLimit = 1
            binding.NSVPContainer.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    return tabs.size
                }

                // Each page gets its position and that category's type, which defaults to 1 when
                // the item or its type is missing.
                override fun createFragment(position: Int): Fragment {
                    return LearnNoobInfoFragment.newInstance(
                        position,
                        learnInfoBean.getOrNull(position)?.type ?: 1
                    )
                }
            }
            binding.NSVPContainer.registerOnPageChangeCallback(pageChangeCallback)

            binding.tlContainer.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The selected tab is drawn bold and dark, and its indicator is shown.
                    // onTabUnselected reverts both.
                    tab.customView?.run {
                        findViewById<TextView>(R.id.tab)?.apply {
                            paint.isFakeBoldText = true
                            setTextColor(Color.parseColor("#333333"))
                        }
                    }
                    tab.customView?.run {
                        findViewById<View>(R.id.indicator)?.run {
                            visible()
                        }
                    }
                    // For a tap on tab 2, the pager jumps to page 2 without animation. The pager's
                    // callback then selects tab 2 under isScroll, and since it is already
                    // selected, nothing loops.
                    if (!isScroll) {
                        binding.NSVPContainer.setCurrentItem(
                            tab.position,
                            false
                        )
                    }

                    mCurrentPos = tab.position;
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.run {
                        findViewById<TextView>(R.id.tab)?.apply {
                            paint.isFakeBoldText = false
                            setTextColor(Color.parseColor("#808080"))
                        }
                    }
                    tab.customView?.run {
                        findViewById<View>(R.id.indicator)?.run {
                            gone()
                        }
                    }

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })
            for (tabText in tabs) {
                val tab = binding.tlContainer.newTab()
                tab.setCustomView(R.layout.item_tab_noob_learn)
                tab.customView?.run {
                    findViewById<TextView>(R.id.tab)?.apply {
                        text = tabText
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.common_text_color
                            )
                        )
                        textSize = 16f
                    }
                }
                // Tabs are added unselected, so onTabSelected runs only for the explicit selection
                // below, which also sets the pager's starting page.
                binding.tlContainer.addTab(tab, false)
            }

            // With mCurrentPos 3 and five new tabs, tab 3 is restored. With only two tabs, or no
            // earlier selection, tab 0 is selected.
            if (mCurrentPos != -1 && tabs.size > mCurrentPos) {
                binding.tlContainer.getTabAt(mCurrentPos)?.let {
                    it.select()
                }
            } else {
                binding.tlContainer.getTabAt(0)?.let {
                    it.select()
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLearnNoobBinding {
        // Not attached here, because the fragment framework attaches the returned root itself.
        return FragmentLearnNoobBinding.inflate(inflater, container, false)
    }
}
