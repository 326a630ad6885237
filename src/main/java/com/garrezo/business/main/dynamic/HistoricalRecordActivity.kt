/*
 * Shows a package's history as a list under a collapsing app bar, using the package_id passed in
 * the intent. The same id is fetched from DynamicVM twice, as "unfollow" and as "package_info".
 * The dynamicHis observer fills the adapter, and the dynamicPackInfo observer stores packName and
 * reports a visit. Pull-to-refresh repeats only the "unfollow" fetch. Item clicks open stock
 * detail and report a click that includes packName, so they depend on package info having arrived.
 */
package com.garrezo.business.main.dynamic

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityHistoricalRecordBinding
import com.garrezo.business.main.dynamic.ui.HistoricalAdapter
import com.garrezo.business.main.dynamic.vm.DynamicVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.RouterPath
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.dp2px
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.utils.LogUtils
import kotlin.math.abs

class HistoricalRecordActivity : BaseActivity<ActivityHistoricalRecordBinding>() {
    override fun createViewBinding(): ActivityHistoricalRecordBinding =
        ActivityHistoricalRecordBinding.inflate(layoutInflater)

    private val dynamicVM by viewModels<DynamicVM>()
    private val historicalAdapter = HistoricalAdapter()
    /**
     * Collapse distance that maps the app bar offset to title alpha: at an offset of -17dp the
     * alpha is 0.5, and at -34dp it is 1.
     */
    private val duration = 34f.dp2px()
    /**
     * Once the app bar has moved 90dp or more, the title area switches from the rounded-top shape
     * to the plain white background.
     */
    private val changBgH = 90f.dp2px()
    private var packName: String? = null

    override fun initData() {
        val packageId = intent.getStringExtra("package_id")
        setActivityTranslucent(binding.root, window)
        binding.icBack.clickSafety { finish() }
        binding.hisRv.layoutManager = LinearLayoutManager(this@HistoricalRecordActivity)
        binding.hisRv.adapter = historicalAdapter
        binding.hisAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            LogUtils.i("appBarLayout:$i")
            binding.tvToolbarTitle.alpha = abs(i / duration.toFloat())
            // For example, an offset of -100dp gives a ratio of about 1.11, which selects
            // bg_white.
            if (abs(i / changBgH) >= 1) {
                binding.dynamicTeachStockTitle.background =
                    resources.getDrawable(R.drawable.bg_white)
            } else {
                binding.dynamicTeachStockTitle.background =
                    resources.getDrawable(R.drawable.shape_white_top_r10)
            }
        })

        binding.hisRefresh.setOnRefreshListener {
            dynamicVM.fetchDynamic(packageId ?: "", "unfollow", null, null, null)
        }
        dynamicVM.dynamicPackInfo.observe(this@HistoricalRecordActivity) {
            packName = it?.packageName ?: ""
            visitEvent().v1_lcs_name(it?.teacherName).source(it?.packageName + packageId).content("历史战绩_页面访问").report()
        }
        dynamicVM.fetchDynamic(packageId ?: "", "unfollow", null, null, null)
        dynamicVM.fetchDynamic(packageId ?: "", "package_info", null, null, null)

        dynamicVM.dynamicHis.observe(this@HistoricalRecordActivity) {
            // The refresh is finished on every emission, even a null or empty one, and in that
            // case the current list is left unchanged.
            binding.hisRefresh.finishRefresh()
            if (!it.isNullOrEmpty()) {
                // Only the first 10 records are shown, so 15 records display 10.
                if (it.size > 10) {
                    historicalAdapter.setList(it.take(10))
                } else {
                    historicalAdapter.setList(it)
                }
            }
        }

        historicalAdapter.setOnItemClickListener { adapter, view, position ->
            val historical = historicalAdapter.data[position]
            // Items without a code open nothing and report nothing.
            if (historical.code.isNullOrEmpty()) return@setOnItemClickListener
            // The route id is the market followed by the code.
            val path = RouterPath(r_id = historical.market + historical.code)
            to(Route(path, "stock_detail"))
            clickEvent().content("历史战绩_股票").title(historical.name).id(historical.code).source((packName + packageId))
                .type("12").report()

        }
    }
}
