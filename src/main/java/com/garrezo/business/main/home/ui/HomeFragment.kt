/*
 * Shows one tab per service from HomeVM, each backed by a child fragment tagged "child<index>" in
 * R.id.container. Only the selected child is visible. initData sends refresh and event-bus
 * triggers to HomeVM fetches, then observes HomeVM LiveData for the dialog, the page state and the
 * services list. Each new list tears down the old tabs and children, rebuilds them and selects
 * one. The tabLL tag and homeVM.selectTab both record the selected index, so the choice is
 * restored after a rebuild.
 */
package com.garrezo.business.main.home.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentHomeBinding
import com.garrezo.business.main.databinding.ItemTabHomeBinding
import com.garrezo.business.main.home.vm.HomeVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.common.change.SuperDialog
import com.garrezo.common.change.SuperInfo
import com.garrezo.insuarce.ui.image.loadImage
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.presentSpecialState

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Lazy, so the ViewModel is obtained on first use and is scoped to this fragment.
     */
    val homeVM by lazy {
        ViewModelProvider(this)[HomeVM::class.java]
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        report(content(visitEvent(), "服务页"))
        val binding = binding
        binding.refreshLayout.setOnRefreshListener { homeVM.fetchHomePage() }
        // Logged-out users get no initial fetch; the page loads later through the
        // "qijianbao_login" event.
        if (UserSystem.isLogin()) {
            binding.refreshLayout.autoRefresh()
            homeVM.fetchHomePage()
        }

        LocalEventBus.observe("splash_event", lifecycle) {
            homeVM.fetchSuperInfo()
        }

        homeVM.superModel.observe(viewLifecycleOwner) {
            // An already attached dialog with this tag means one is showing, so a repeated
            // emission does not stack a second copy.
            val dialog = childFragmentManager.findFragmentByTag("SuperDialog")
            if (dialog != null) {
                return@observe
            }
            val data = it?.info ?: return@observe
            val superDialog = SuperDialog()
            superDialog.setData(data)
            superDialog.setCallBack(object : SuperDialog.OnCallBack {
                override fun onClick(superInfo: SuperInfo?) {
                    // A null id returns from onClick without reporting.
                    homeVM.reportResource(superInfo?.id ?: return)
                }
            })
            superDialog.show(childFragmentManager, "SuperDialog")
        }


        LocalEventBus.observe("qijianbao_login", lifecycle) {
            homeVM.fetchHomePage()
        }
        homeVM.specialState.observe(viewLifecycleOwner) {
            // Every state emission ends the refresh animation, whether the fetch succeeded or not.
            binding.refreshLayout.finishRefresh()
            binding.rootView.presentSpecialState(it)
            // OTHER switches to the no-permission view on white; every other state hides it and
            // restores the grey background.
            if (it == SpecialStatus.OTHER) {
                binding.clRoot.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
                binding.noPermissionContainer.visibility = View.VISIBLE
            } else {
                binding.clRoot.setBackgroundColor(Color.parseColor("#F7F8FA"))
                binding.noPermissionContainer.visibility = View.GONE
            }
        }
        homeVM.servicesLv.observe(viewLifecycleOwner) { list ->
            if (list != null && list.isEmpty()) return@observe
            // An empty, non-null list leaves the current tabs and children untouched.
            var transaction = childFragmentManager.beginTransaction()
            val fragments = childFragmentManager.fragments
            fragments.forEach {
                if (it.tag?.startsWith("child") == true) {
                    transaction.remove(it)
                }
            }
            // Committed right away so old "child" fragments are gone before new ones reuse the
            // same tags; otherwise findFragmentByTag could return a stale one.
            transaction.commitNow()
            binding.tabLL.removeAllViews()
            transaction = childFragmentManager.beginTransaction()
            list?.forEachIndexed { index, model ->
                val fragment = HomeChildFragment.newInstance(index, model)
                // Each child starts hidden; selectTab shows exactly one of them.
                transaction.add(R.id.container, fragment, "child$index").hide(fragment)
                val tabBinding = ItemTabHomeBinding.inflate(LayoutInflater.from(context))
                tabBinding.title.text = model.service_name
                tabBinding.icon.loadImage(model.planner?.image)
                binding.tabLL.addView(tabBinding.root)
                // tabLL's tag holds the index of the currently selected tab
                tabBinding.root.clickSafety {
                    if (binding.tabLL.tag != index) {
                        val unselectIndex = binding.tabLL.tag as Int
                        selectTab(index, unselectIndex)
                    }
                }
            }
            // All children must be attached before selectTab looks them up by tag.
            transaction.commitNow()
            // Restores the previous selection, but falls back to 0 when it is out of range. For
            // example, a saved index of 3 with a new list of 2 selects tab 0.
            if (homeVM.selectTab >= list!!.size) {
                selectTab(0, true)
            } else {
                selectTab(homeVM.selectTab, true)
            }
        }
    }

    /**
     * Shows the new tab first and then hides the old one; equal indices do nothing, so the current
     * tab is not hidden.
     */
    private fun selectTab(selectedIndex: Int, unselectIndex: Int) {
        if (selectedIndex == unselectIndex) return
        selectTab(selectedIndex, true)
        selectTab(unselectIndex, false)

    }

    private fun selectTab(index: Int, select: Boolean) {
        // A negative index or a missing tab view is ignored.
        if (index < 0) return
        val transaction = childFragmentManager.beginTransaction()
        val tabView = binding.tabLL.getChildAt(index) ?: return
        val title = tabView.findViewById<TextView>(R.id.title)
        val indicator = tabView.findViewById<View>(R.id.indicator)
        val icon = tabView.findViewById<ImageView>(R.id.icon)
        val fragment = childFragmentManager.findFragmentByTag("child$index")
        if (select) {
            binding.tabLL.tag = index
            title.setTextColor(Color.parseColor("#ff333333"))
            title.paint.isFakeBoldText = true
            title.textSize = 17f
            transaction.show(fragment!!)
            icon.visibility = View.VISIBLE
            // The indicator appears only with more than one service. A single tab never shows it.
            if ((homeVM.servicesLv.value?.size ?: 0) > 1) {
                indicator.visibility = View.VISIBLE
            }
            // Saved so a later rebuild of the list reselects this tab.
            homeVM.selectTab = index
        } else {
            title.setTextColor(Color.parseColor("#ff5e6166"))
            title.textSize = 16f
            transaction.hide(fragment!!)
            icon.visibility = View.INVISIBLE
            title.paint.isFakeBoldText = false
            indicator.visibility = View.INVISIBLE
        }
        // commitNow applies the show or hide at once, so consecutive calls take effect in order.
        transaction.commitNow()

    }
}
