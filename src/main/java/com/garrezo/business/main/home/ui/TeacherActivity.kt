/*
 * Shows teacher groups as pages in a ViewPager, with a row of tab titles inside a horizontal
 * scroll view that it builds and keeps in sync with the pager. TeacherVM loads the groups; each
 * load replaces the pager's adapter, and the adapter-change listener then rebuilds every tab as
 * unselected. The tab container's tag holds the selected tab index and is shared by tab clicks,
 * pager swipes and the initial selection. Pull-to-refresh reloads, and the stored index carries
 * the current tab across reloads.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.jaeger.library.StatusBarUtil
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityTeacherBinding
import com.garrezo.business.main.databinding.ItemTeacherTab2Binding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.home.vm.TeacherVM
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.presentSpecialState

import kotlinx.coroutines.launch

import kotlin.math.min

class TeacherActivity : AppCompatActivity() {

    private var _binding: ActivityTeacherBinding? = null
    private val binding: ActivityTeacherBinding
        get() = _binding!!

    /**
     * Starts as the intent's "index" extra (0 if absent) and is updated on every selection, so a
     * reload reopens the same tab.
     */
    var selectedTabIndex: Int? = null

    private val teacherVM: TeacherVM by lazy {
        ViewModelProvider(this).get(TeacherVM::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setLightMode(this)

        visitEvent().content("名师开讲_页面访问").report()
        lifecycleScope.launch {
            HomeRepo.visitPoint("首页_名师开讲")
        }

        _binding = ActivityTeacherBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        binding.icBack.clickSafety {
            finish()
        }

        selectedTabIndex = intent?.getIntExtra("index", 0)

        // Swipes only restyle the tabs. The pager is passed as null because it is already on that
        // page; while the tag is still null, no tab has been selected yet and nothing happens.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (binding.tabContainer.tag != position) {
                    val posSelected = binding.tabContainer.tag as? Int
                    if (posSelected != null) {
                        selectTab(position, posSelected, null)
                    }
                }
            }
        })
        // Runs when the adapter is set in the teacherModuleLv observer, before the initial
        // selection there, so each reload starts with a fresh set of unselected tabs.
        binding.viewpager.addOnAdapterChangeListener { vp, _, newAdapter ->
            binding.tabContainer.removeAllViews()

            if (newAdapter == null) {
                return@addOnAdapterChangeListener
            }

            for (i in 0 until newAdapter.count) {
                val itemView = ItemTeacherTab2Binding.inflate(
                    LayoutInflater.from(this),
                    binding.tabContainer, false
                )

                if (i > 0) {
                    (itemView.root.layoutParams as LinearLayout.LayoutParams).leftMargin = 20.dp
                }

                itemView.title.text = newAdapter.getPageTitle(i)
                binding.tabContainer.addView(itemView.root)

                itemView.root.setOnClickListener {
                    if (binding.tabContainer.tag != i) {
                        // Clicks on the tab that is already selected are ignored.
                        selectTab(i, binding.tabContainer.tag as Int, vp)
                    }
                }
                selectTab(i, false, vp)
            }
        }
        teacherVM.teacherModuleLv.observe(this, Observer {
            val teacherGroups = it?.teacher
            if (teacherGroups.isNullOrEmpty()) {
                return@Observer
            }
            binding.viewpager.adapter =
                TeacherAdapter(supportFragmentManager, 1, teacherGroups)
            binding.viewpager.offscreenPageLimit = 1


            // Clamps the stored index to the new group count: with a stored 5 and 3 groups, min(5,
            // 2) selects tab 2.
            selectTab(
                min(selectedTabIndex ?: 0, teacherGroups.size - 1),
                true,
                binding.viewpager
            )
        })
        teacherVM.specialState.observe(this, Observer {
            // Every special state ends any running refresh or load-more before the state view is
            // shown.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.rootView.presentSpecialState(it)
        })

        binding.refreshLayout.setOnRefreshListener {
            teacherVM.fetch()
        }
        teacherVM.fetch()
    }

    /**
     * Scrolls the tab strip one width of the previous tab toward the new one, then selects the new
     * tab before clearing the old one. Nothing changes if the two indices are equal or the old tab
     * does not exist.
     */
    private fun selectTab(selectedIndex: Int, unselectIndex: Int, viewPager: ViewPager?) {
        if (selectedIndex == unselectIndex) {
            return
        }
        val lastTab = binding.tabContainer.getChildAt(unselectIndex) ?: return
        if (selectedIndex > unselectIndex) {
            binding.scrollView.smoothScrollBy(lastTab.width, 0)
        } else {
            binding.scrollView.smoothScrollBy(-lastTab.width, 0)
        }

        selectTab(selectedIndex, true, viewPager)
        selectTab(unselectIndex, false, viewPager)
    }

    private fun selectTab(index: Int, selected: Boolean, viewPager: ViewPager?) {
        if (index < 0) {
            return
        }
        val tab = binding.tabContainer.getChildAt(index) ?: return
        val titleTv = tab.findViewById<TextView>(R.id.title)
        val indicator = tab.findViewById<View>(R.id.indicator)
        if (selected) {
            // The tag is set before setCurrentItem, so the onPageSelected that follows sees it
            // already equal to the position and does not select the tab again.
            binding.tabContainer.tag = index
            titleTv.paint.isFakeBoldText = true
            titleTv.textSize = 17f
            viewPager?.setCurrentItem(index, true)
            selectedTabIndex = index
            indicator.visibility = View.VISIBLE
        } else {
            titleTv.textSize = 16f
            titleTv.paint.isFakeBoldText = false
            indicator.visibility = View.INVISIBLE
        }
    }

}
