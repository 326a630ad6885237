/*
 * Fragment for the header of a dynamic package detail screen. It fills four sections from the
 * activity-scoped DynamicVM's dynamicAll data: package info, a three-cell historical record grid,
 * a followed-stock list and the latest case update. Each section is hidden when its data is
 * absent. Clicks open routes and report click events. The source of each event joins packageName,
 * set through setPackageName, with the packageId argument supplied by newInstance.
 */
package com.garrezo.business.main.dynamic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrezo.business.main.databinding.FragmentDynamicHeadBinding
import com.garrezo.business.main.dynamic.bean.DyGroup
import com.garrezo.business.main.dynamic.bean.Historical
import com.garrezo.business.main.dynamic.dialog.TipDialog
import com.garrezo.business.main.dynamic.vm.DynamicVM
import com.garrezo.common.android.BaseFragment
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.transToDate
import com.garrezo.lib.ext.transToTimeStamp
import com.garrezo.lib.ext.visible

class DynamicHeadFragment : BaseFragment<FragmentDynamicHeadBinding>() {
    private val dynamicHisAdapter = DynamicHisAdapter()
    /**
     * Nullable and set only by setPackageName; it is read only as the prefix of the tracking
     * source string.
     */
    private var packageName: String? = null
    /**
     * Scoped to the host activity, so this fragment observes the same DynamicVM instance as other
     * fragments of that activity.
     */
    private val dynamicVM: DynamicVM by activityViewModels()

    fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    companion object {
        /**
         * Puts packageId into the arguments Bundle under the key "packageId", which is the key
         * initData reads back, so the id is still there when the fragment is recreated.
         */
        fun newInstance(packageId: String): DynamicHeadFragment {
            val bundle = Bundle()
            val dynamicHeadFragment = DynamicHeadFragment()
            bundle.putString("packageId", packageId)
            dynamicHeadFragment.arguments = bundle
            return dynamicHeadFragment
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDynamicHeadBinding {
        // Passes false for attachToParent because the fragment framework adds the returned view to
        // the container itself.
        return FragmentDynamicHeadBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // Read once here and captured by every click lambda below, including the history, case and
        // item clicks.
        val packageId = arguments?.getString("packageId")
        val teacherAdapter = TeacherAdapter(this, requireContext())
        binding.dynamicHisMore.clickSafety {
            Route(RouterPath(null, null, packageId), "cs_historical_record").to()
            clickEvent().content("动态包详情_历史战绩_查看更多").source(packageName.plus(packageId)).report()
        }

        binding.dynamicTeachDayUP.clickSafety {
            TipDialog.show(childFragmentManager, resources.getString(com.garrezo.business.main.R.string.day_des))
        }
        binding.dynamicTeachAllTv.clickSafety {
            TipDialog.show(childFragmentManager, resources.getString(com.garrezo.business.main.R.string.all_des))
        }
        // Three columns, matching the at most three cells that the observer below puts into
        // dynamicHisAdapter.
        binding.dynamicHisRv.layoutManager =
            GridLayoutManager(requireContext(), 3)
        binding.dynamicHisRv.adapter = dynamicHisAdapter
        binding.rv.layoutManager =
            LinearLayoutManager(requireContext())
        binding.rv.adapter = teacherAdapter
        // Observing with viewLifecycleOwner ties updates to the fragment's view, and a null
        // emission leaves the current UI unchanged.
        dynamicVM.dynamicAll.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val packageInfo = it.packageInfo
            packageInfo?.let { packageInfo ->
                binding.dynamicHeadImage.loadRound(packageInfo.image, 4)
                binding.dynamicHeadName.text = packageInfo.packageName
                binding.dynamicHeadTeacher.text = packageInfo.teacherName
                binding.dynamicHeadDes.text = packageInfo.desc
            }
            val unfollow = it.unfollow
            if (unfollow.isNullOrEmpty()) {
                binding.hisContent.gone()
            } else {
                binding.hisContent.visible()
                // The "more" entry shows only when there are more than three records; exactly
                // three fill the row with no "more" entry.
                if (unfollow.size <= 3) {
                    binding.dynamicHisMore.gone()
                } else {
                    binding.dynamicHisMore.visible()
                }
                // Five records show the first three, and two records get one blank Historical
                // added to make three cells. The padding is added to the unfollow list held in the
                // observed data itself.
                if (unfollow.size >= 3) {
                    dynamicHisAdapter.setList(unfollow.take(3))
                } else if (unfollow.size == 2) {
                    // pad the row up to three cells with empty placeholders
                    unfollow.add(Historical())
                    dynamicHisAdapter.setList(unfollow)
                } else if (unfollow.size == 1) {
                    unfollow.add(Historical())
                    unfollow.add(Historical())
                    dynamicHisAdapter.setList(unfollow)
                }
            }
            val follow = it.follow
            if (follow.isNullOrEmpty()) {
                binding.teachContent.gone()
            } else {
                binding.teachContent.visible()
                teacherAdapter.setList(follow)
                val layoutParams = binding.rv.layoutParams
                // Up to four followed stocks wrap their content. Five or more fix the list height
                // to 240dp, show vZD, pass the flag to setMoreThanFourRows and turn off nested
                // scrolling.
                if (follow.size <= 4) {
                    binding.vZD.gone()
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    binding.rv.setMoreThanFourRows(false)
                } else {
                    binding.vZD.visible()
                    layoutParams.height= dp2px(240f)
                    binding.rv.setMoreThanFourRows(true)
                    binding.rv.isNestedScrollingEnabled = false
                }
                // Assigning layoutParams back is what makes the changed height take effect.
                binding.rv.layoutParams = layoutParams
            }
            val dyLatest = it.dyLatest
            if (dyLatest == null) {
                binding.caseContent.gone()
            } else {
                // Only followStatus "1" and "2" get their own labels; any other value, including
                // null, falls to the else label.
                binding.dynamicCase.text = when (dyLatest.followStatus) {
                    "1" -> {
                        "案例关注"
                    }
                    "2" -> {
                        "案例取关"
                    }
                    else -> {
                        "案例跟踪"
                    }
                }
                // The text is built by concatenation in this order: a run of leading spaces, then
                // number plus title, then a date label chosen by followStatus, then the time
                // reformatted from "yyyy-MM-dd hh:mm:ss" to "yyyy-MM-dd", then caseContent with
                // its line breaks removed.
                binding.dynamicCaseTime.text =
                    "                   ".plus(dyLatest.number.plus(dyLatest.title))
                    .plus(when (dyLatest.followStatus) {
                        "1" -> {
                            "关注日期:"
                        }
                        "2" -> {
                            "取关日期:"
                        }
                        else -> {
                            "跟踪日期:"
                        }
                    })
                    .plus(dyLatest.time?.transToTimeStamp("yyyy-MM-dd hh:mm:ss")?.transToDate("yyyy-MM-dd"))
                    .plus(dyLatest.caseContent.replace("\n",""))
                binding.caseContent.visible()
                // This listener is bound again on every emission, so a click always uses the
                // latest dyLatest route.
                binding.dynamicCaseCl.clickSafety {
                    dyLatest.route?.to()
                    clickEvent().content("动态包详情_案例最新动态").source(packageName.plus(packageId)).report()
                }
            }


            val dyGroup = it.dyGroup
            if (dyGroup.isNullOrEmpty()) return@observe
            dyGroup.add(0, DyGroup("", "全部"))
        }
        // A click on a grid cell whose code is null or empty, such as a padding cell with no code,
        // does nothing.
        dynamicHisAdapter.setOnItemClickListener { _, _, position ->
            val historical = dynamicHisAdapter.data[position]
            if (historical.code.isNullOrEmpty()) return@setOnItemClickListener
            // market joined with code forms the identifier passed to the "stock_detail" route.
            Route(RouterPath(null, null, historical.market.plus(historical.code)), "stock_detail").to()
            clickEvent()
                .content("动态包详情_历史战绩_股票")
                .title(historical.name)
                .id(historical.code)
                .source(packageName.plus(packageId))
                .type("12")
                .report()
        }
        // Clicks in the followed-stock list follow the same code check and route as the grid, but
        // report a different content tag.
        teacherAdapter.setItemClick(object : SetItemClick {
            override fun itemClick(item: Historical) {
                if (item.code.isNullOrEmpty()) return
                Route(RouterPath(null, null, item.market.plus(item.code)), "stock_detail").to()
                clickEvent()
                    .content("动态包详情_精选个股_股票")
                    .title(item.name)
                    .id(item.code)
                    .source(packageName.plus(packageId))
                    .type("12")
                    .report()
            }
        })
    }

}
