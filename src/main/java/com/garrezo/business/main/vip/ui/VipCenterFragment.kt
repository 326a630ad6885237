/*
 * Builds a VIP screen in which a two-entry TabLayout drives a ViewPager2 that cannot be swiped.
 * initUserVip runs at start when the user is logged in and again on each "qijianbao_login" event.
 * Each run clears the tabs, adapter and page callback left by the previous run. It then either
 * shows the no-permission container or builds both pages with tab-to-page syncing. At the end it
 * selects vipTabIndex, which onAttach reads from the host activity's intent.
 */
package com.garrezo.business.main.vip.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentVipCenterBinding
import com.garrezo.business.main.vip.ui.fg.VipShareFragment
import com.garrezo.business.main.vip.ui.fg.VipSurpriseFragment
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.invisible
import com.garrezo.lib.ext.visible
import com.garrezo.lib.utils.LogUtils

/**
 * 入口
 */
class VipCenterFragment : BaseFragment<FragmentVipCenterBinding>() {

    /**
     * Index of the tab to select after building. It stays 0 unless the "vip_index" extra sets it.
     */
    var vipTabIndex: Int = 0

    /**
     * Set after the first run so that later login-triggered rebuilds do not register a second
     * "im_notice" observer.
     */
    private var noticeObserved = false

    /**
     * Kept so the next rebuild can unregister it; otherwise each rebuild would add one more
     * callback to the pager.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initData() {
        // The observer handles logins that happen later, while the direct call covers a user who
        // is already logged in.
        LocalEventBus.observe("qijianbao_login", lifecycle) { initUserVip() }
        if (UserSystem.isLogin()) initUserVip()
    }

    private fun initUserVip() {
        binding.ivBack.setOnClickListener { (context as AppCompatActivity).finish() }
        if (!noticeObserved) LocalEventBus.observe("im_notice", lifecycle) {
            // The badge shows the extra's string as is; a null or blank value hides the badge.
            val num = it.getStringExtra("IM_NOTICE_NUM")
            if (!num.isNullOrBlank()) {
                binding.atvIMNoticeNum.text = num
                binding.atvIMNoticeNum.visible()
            } else {
                binding.atvIMNoticeNum.gone()
            }
        }
        noticeObserved = true
        //咨询部
        binding.aivService.setOnClickListener {
            // Notice state is cleared before routing, and the route step is skipped when
            // customerRoute is null.
            UserSystem.clearImNotice()
            clickEvent().content("俱乐部_咨询顾问").report()
            UserSystem.customerRoute?.let { to(it) }
        }

        // Teardown before rebuilding, so repeated runs never duplicate tabs, listeners or page
        // callbacks.
        binding.tlContainer.removeAllTabs()
        binding.tlContainer.clearOnTabSelectedListeners()
        (binding.NSVPContainer.adapter as? FragmentStateAdapter)?.let {
            it.notifyItemRangeRemoved(0, 3)
        }
        binding.NSVPContainer.adapter = null
        pageCallback?.let { binding.NSVPContainer.unregisterOnPageChangeCallback(it) }
        // Only an exact 0 blocks the pages. A null userInfo compares unequal to 0, so the tabs are
        // still built.
        if (UserSystem.userInfo?.isPointVip == 0) {
            binding.noPermissionContainer.visible()
            return
        } else {
            binding.noPermissionContainer.gone()
        }
        val dataSet = listOf<String>("悦惊喜","悦分享")
        val pager2 = binding.NSVPContainer
        pager2.isUserInputEnabled = false//禁止滑动
        pager2.offscreenPageLimit = 1//预加载相邻一页
        pager2.adapter = object : FragmentStateAdapter(this@VipCenterFragment) {
            override fun getItemCount(): Int = dataSet.size

            override fun createFragment(position: Int): Fragment {
                // Position 0 gives the surprise page and position 1 the share page; with an item
                // count of 2, no other position occurs.
                return if(position==0) VipSurpriseFragment.newInstance("悦·惊喜") else VipShareFragment.newInstance("悦分享")
            }
        }
        //监听页面过程并触发tab的index动态改变
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Because user swiping is disabled, pages change only through setCurrentItem, and
                // this keeps the tab strip matching the shown page.
                binding.tlContainer.getTabAt(position)?.select()
            }
        }.also { pager2.registerOnPageChangeCallback(it) }
        binding.tlContainer.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The selected tab gets bold 18sp dark text and a visible indicator. onTabUnselected
            // restores 16sp grey text and hides the indicator.
            override fun onTabSelected(tab: TabLayout.Tab) {
                LogUtils.i("onTabSelected" + tab.position)
                tab.customView?.findViewById<TextView>(R.id.tab)?.let {
                    it.paint.isFakeBoldText = true
                    it.textSize = 18f
                    it.setTextColor(Color.parseColor("#333333"))
                }
                tab.customView?.findViewById<View>(R.id.indicator)?.visible()
                // Passing false jumps straight to the page without a scroll animation.
                pager2.setCurrentItem(tab.position, false)
                clickEvent().content("会员_顶部tab").title(
                    tab.customView?.findViewById<TextView>(R.id.tab)?.text.toString()
                ).report()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tab)?.let {
                    it.paint.isFakeBoldText = false
                    it.textSize = 16f
                    it.setTextColor(Color.parseColor("#808080"))
                }
                tab.customView?.findViewById<View>(R.id.indicator)?.invisible()
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The tabs are added after the listener is attached. Adding the first tab to the empty
        // TabLayout auto-selects it, which fires onTabSelected: it styles the tab, shows page 0
        // and reports a click.
        dataSet.forEachIndexed { index, s ->
            binding.tlContainer.newTab().let {
                it.setCustomView(R.layout.item_tab_smile)
                it.customView?.findViewById<TextView>(R.id.tab)?.let { tab ->
                    tab.text = s
                    tab.setTextColor(ContextCompat.getColor(tab.context, R.color.common_text_color))
                    tab.textSize = 16f
                }
                binding.tlContainer.addTab(it)
            }
        }
        // vipTabIndex comes from the "vip_index" extra, default 0. An out-of-range value gives null
        // here and the auto-selected first tab stays.
        binding.tlContainer.getTabAt(vipTabIndex)?.select()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a BaseActivity, or this cast throws. For example, vip_index=1 later
        // selects the share tab.
        vipTabIndex = (context as BaseActivity<*>).intent.getIntExtra("vip_index", 0);
    }

    /**
     * Only indices below 2 are attempted. getTabAt returns null for a negative index, so such a
     * call does nothing.
     */
    fun setIndex(index: Int) {
        if (index < 2) {
            binding.tlContainer.getTabAt(index)?.select()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVipCenterBinding {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        return FragmentVipCenterBinding.inflate(inflater, container, false)
    }

}
