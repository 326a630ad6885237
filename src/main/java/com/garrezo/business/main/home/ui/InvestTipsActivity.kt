/*
 * Shows one article list per teacher in a ViewPager, with a custom horizontal tab strip kept in
 * step with the pager. onCreate reports the visit, inflates the layout and wires the page-change
 * and adapter-change listeners. It then observes the view model's teacher list and calls
 * fetchTeacher last. When a non-empty list arrives, a DiscoveryAdapter is installed, the
 * adapter-change listener rebuilds the tabs, and the tab matching the "teacher" extra is selected.
 * The tab container's tag holds the selected index, and this is the state that pager swipes, tab
 * clicks and both selectTab overloads read and write.
 */
package com.garrezo.business.main.home.ui

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager.widget.ViewPager
import com.jaeger.library.StatusBarUtil
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityInvestTipsBinding
import com.garrezo.business.main.databinding.LayoutInvestTipTabBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.mine.bean.ArticleBean
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp
import com.garrezo.lib.ext.presentSpecialState
import kotlinx.coroutines.launch

class InvestTipsActivity : AppCompatActivity() {
    private var _binding: ActivityInvestTipsBinding? = null
    /**
     * Throws if read before _binding is assigned in onCreate.
     */
    private val binding: ActivityInvestTipsBinding get() = _binding!!

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Lazy, so the view model is created on first use, which is inside onCreate after
     * super.onCreate.
     */
    private val investTipsVM: InvestTipsVM by lazy {
        ViewModelProvider(this)[InvestTipsVM::class.java]
    }

    /**
     * Index of the teacher named by the "teacher" extra, or 0 when no name matches.
     */
    var selectTab: Int? = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)

        StatusBarUtil.setLightMode(this)

        report(visitEvent().content("每日投资锦囊_页面访问"))
        lifecycleScope.launch {
            HomeRepo.visitPoint("首页_每日投资锦囊")
        }

        _binding = ActivityInvestTipsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        binding.apply {
            icBack.clickSafety { finish() }
        }

        binding.viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                super.onPageSelected(position)
                // The tag holds a boxed Int, so this is an equality check against the position. It
                // stays null until some tab has been selected.
                if (binding.tabContainer.tag != position) {
                    val tag = binding.tabContainer.tag
                    if (tag == null) {
                        NBSActionInstrumentation.onPageSelectedExit()
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                    }
                    // The pager is passed as null because it is already on this page, so only the
                    // tab styling and strip scroll change.
                    selectTab(position, tag as Int, null)
                }
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })

        // Fires when the adapter is set in the teacher observer, and rebuilds one tab per page
        // from the page titles.
        binding.viewpager.addOnAdapterChangeListener { vp, _, newAdapter ->
            binding.tabContainer.removeAllViews()
            if (newAdapter == null) return@addOnAdapterChangeListener
            for (index in 0 until newAdapter.count) {
                val tabBinding = LayoutInvestTipTabBinding.inflate(
                    LayoutInflater.from(this),
                    binding.tabContainer,
                    false
                )
                // The cast holds because inflating with tabContainer as parent makes it generate
                // the layout params. Every tab after the first gets a 20dp left gap.
                if (index > 0) (tabBinding.root.layoutParams as LinearLayout.LayoutParams).leftMargin = 20.dp
                tabBinding.title.text = newAdapter.getPageTitle(index)
                binding.tabContainer.addView(tabBinding.root)

                tabBinding.root.setOnClickListener {
                    // Passing vp moves the pager too. The resulting onPageSelected finds the tag
                    // already equal to index and does nothing more.
                    if (binding.tabContainer.tag != index) selectTab(index, (binding.tabContainer.tag) as Int, vp)
                }

                // Every rebuilt tab starts in the unselected style; the observer selects one
                // afterwards.
                selectTab(index, false, vp)
            }
        }

        val selectName = intent?.getStringExtra("teacher")
        investTipsVM.teacherListLv.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding.viewpager.adapter = DiscoveryAdapter(this.supportFragmentManager, 1, it)
                // For names [A, B, C] and extra "B" this gives 1; a missing or unknown name gives
                // -1, which the next line turns into 0.
                selectTab = it.mapIndexed { index, bean -> Pair(index, bean.name) }.find { it.second == selectName }?.first ?: -1
                if (selectTab!! < 0) selectTab = 0
                // Selecting with the pager sets the tag first, so the page-change callback from
                // setCurrentItem sees a matching tag and does not recurse.
                selectTab(selectTab!!.coerceAtMost(it.size - 1), true, binding.viewpager)
            }
        }

        investTipsVM.specialState.observe(this) { binding.rootView.presentSpecialState(it) }

        investTipsVM.fetchTeacher()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Scrolls the strip by the old tab's width toward the new tab, then swaps the styles. Nothing
     * happens when the indexes match or the old index has no tab.
     */
    private fun selectTab(selectedIndex: Int, unselectIndex: Int, viewPager: ViewPager?) {
        if (selectedIndex == unselectIndex) return
        val lastTab = binding.tabContainer.getChildAt(unselectIndex) ?: return
        if (selectedIndex > unselectIndex) {
            binding.scrollView.smoothScrollBy(lastTab.width, 0)
        } else {
            binding.scrollView.smoothScrollBy(-lastTab.width, 0)
        }
        selectTab(selectedIndex, true, viewPager)
        selectTab(unselectIndex, false, viewPager)
    }

    /**
     * Negative or out-of-range indexes are ignored. For a selected tab, the tag is written before
     * setCurrentItem so the page listener treats the change as already handled.
     */
    private fun selectTab(index: Int, select: Boolean, viewPager: ViewPager?) {
        if (index < 0) return
        val tab = binding.tabContainer.getChildAt(index) ?: return
        val title = tab.findViewById<TextView>(R.id.title)
        val indicator = tab.findViewById<View>(R.id.indicator)

        if (select) {
            // tabContainer.tag holds the index of the selected tab
            binding.tabContainer.tag = index
            title.setTextColor(Color.parseColor("#ff05162b"))
            title.paint.isFakeBoldText = true
            title.textSize = 17.0f
            viewPager?.setCurrentItem(index, true)
            indicator.visibility = View.VISIBLE
        } else {
            title.setTextColor(Color.parseColor("#ff292929"))
            title.textSize = 16.0f
            title.paint.isFakeBoldText = false
            indicator.visibility = View.INVISIBLE
        }
    }

    /**
     * This and the following lifecycle overrides only wrap the super call with tracing hooks.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }

    /**
     * Items count as the same item when their ids match. Contents count as equal only when image,
     * tag, title and c_time all match, so changes to other fields do not rebind a row.
     */
    class ArticleItemCallback : DiffUtil.ItemCallback<ArticleBean>() {
        override fun areItemsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ArticleBean, newItem: ArticleBean): Boolean {
            return oldItem.image == newItem.image &&
                    oldItem.tag == newItem.tag &&
                    oldItem.title == newItem.title &&
                    oldItem.c_time == newItem.c_time
        }
    }
}
