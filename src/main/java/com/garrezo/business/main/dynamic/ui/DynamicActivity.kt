package com.garrezo.business.main.dynamic.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ActivityDynamicBinding
import com.garrezo.business.main.dynamic.bean.PackageInfo
import com.garrezo.business.main.dynamic.vm.DynamicVM
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.extensions.bindVP2
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.v1_lcs_name
import com.garrezo.insurance.common.eventtrack.visitEvent
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.setActivityTranslucent
import com.garrezo.lib.ext.visible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.math.abs

/**
 * A teacher's dynamic package (extra "package_id"): the package head with its history, picks and
 * latest case (DynamicHeadFragment), then one DynamicFragment page per dynamic group under a tab
 * bar. Pull to refresh fetches the package again.
 */
class DynamicActivity : BaseActivity<ActivityDynamicBinding>() {
    /** The name of the group tab tapped last. */
    var positionTitle: String = ""
    var packageInfo: PackageInfo? = null

    /** Shared with DynamicHeadFragment, which reads the same package through activityViewModels. */
    private val dynamicVM by ViewModelLazy(
        DynamicVM::class,
        ActivityViewModelStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    override fun createViewBinding(): ActivityDynamicBinding = ActivityDynamicBinding.inflate(layoutInflater)

    override fun initData() {
        val packageId = intent.getStringExtra("package_id") ?: ""
        setActivityTranslucent(binding.root, window)
        binding.icBack.clickSafety { finish() }
        binding.icBack1.clickSafety { finish() }
        val headFragment = DynamicHeadFragment.newInstance(packageId)
        supportFragmentManager.beginTransaction().replace(R.id.dynamicHeadContent, headFragment).commitNow()
        // The plain top bar fades in as the head scrolls away.
        binding.appBarLayout.addOnOffsetChangedListener { appBar, offset ->
            val alpha = if (appBar.totalScrollRange == 0) 0f else abs(offset) / appBar.totalScrollRange.toFloat()
            binding.toolbar1.alpha = alpha
            binding.dynamicSafe1.alpha = alpha
        }
        binding.dynamicRefresh.setEnableLoadMore(false)
        binding.dynamicRefresh.setOnRefreshListener { dynamicVM.fetchDynamic(packageId, null) }
        dynamicVM.dynamicAll.observe(this) {
            binding.dynamicRefresh.finishRefresh()
            if (it == null) {
                binding.empty.visible()
                return@observe
            }
            binding.empty.gone()
            packageInfo = it.packageInfo
            headFragment.setPackageName(packageInfo?.packageName ?: "")
            binding.tvToolbarTitle.text = packageInfo?.packageName
            visitEvent().v1_lcs_name(packageInfo?.teacherName).source(packageInfo?.packageName + packageId)
                .content("动态包详情_页面访问").report()
        }
        // The head fragment puts the "全部" group first when the package arrives.
        dynamicVM.dynamicGroup.observe(this) { group ->
            if (group.isNullOrEmpty()) return@observe
            binding.NSVPContainer.adapter = DynamicVpAdapter(
                this,
                ArrayList<Fragment>(group.map { DynamicFragment.newInstance(it.id ?: "", packageId, it.name ?: "") })
            )
            binding.dynamicMg.navigator = CommonNavigator(this).apply {
                adapter = RelationNavigatorAdapter(group, this@DynamicActivity, packageId, binding.NSVPContainer)
            }
        }
        bindVP2(binding.dynamicMg, binding.NSVPContainer)
        dynamicVM.fetchDynamic(packageId, null)
    }
}
