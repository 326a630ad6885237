/*
 * Hosts the app's main screen: a splash fragment covers a bottom-tab content area until a
 * "splash_event" arrives on LocalEventBus. After that, the splash is removed, a pending route may
 * be opened and a throttled upgrade prompt may be shown. Tab fragments are all added once and kept
 * hidden at STARTED. Switching tabs shows one fragment at RESUMED and hides the others, and
 * binding.navigation.tag holds the selected index. Other LocalEventBus events drive the login,
 * logout, privacy-protocol and no-permission flows. Launch or new intents can also trigger push
 * tracking, delayed routing, a tab switch and a VIP page index.
 */
package com.garrezo.business.main

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.garrezo.business.main.databinding.ActivityMainBinding
import com.garrezo.business.main.databinding.ItemMainTabBinding
import com.garrezo.business.main.home.repo.HomeRepo
import com.garrezo.business.main.home.ui.Home2Fragment
import com.garrezo.business.main.learn.ui.LearnFragment
import com.garrezo.business.main.mine.ui.MineFragment
import com.garrezo.business.main.vip.ui.VipCenterFragment
import com.garrezo.common.android.BaseActivity
import com.garrezo.common.proto.handleShowPriviesDialog
import com.garrezo.common.selfupdate.SelfUpdateFragment
import com.garrezo.insurance.common.eventtrack.appStartEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.isHot
import com.garrezo.insurance.common.eventtrack.isPush
import com.garrezo.insurance.common.eventtrack.jumpID
import com.garrezo.insurance.common.eventtrack.jumpType
import com.garrezo.insurance.common.eventtrack.leaveEvent
import com.garrezo.insurance.common.eventtrack.leave_time
import com.garrezo.insurance.common.eventtrack.pushContent
import com.garrezo.insurance.common.eventtrack.pushTitle
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.writeReportLog
import com.garrezo.insurance.common.push.dialog.PushPermissionManage
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.buildFragment
import com.garrezo.insurance.common.router.go
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.user.ConfigUtil
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.clickSafety
import com.garrezo.lib.ext.gone
import com.garrezo.lib.ext.toFormatTime
import com.garrezo.lib.ext.toast
import com.garrezo.lib.ext.visible
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.LogUtils
import com.garrezo.lib.utils.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeActivity : BaseActivity<ActivityMainBinding>() {

    override fun createViewBinding() = ActivityMainBinding.inflate(layoutInflater)
    /**
     * Fragments are created with the activity, and list order fixes each tab's index, which is
     * also its fragment tag and its child position in binding.navigation.
     */
    @Suppress("unused")
    private val REAL_TABS = listOf(
        TabItem("首页", R.drawable.ic_tab_home_selector, Home2Fragment(), Color.parseColor("#FF3A67F7"), false,
            "首页_底部tab"),
        TabItem("学习", R.drawable.ic_tab_learn_selector, LearnFragment(), Color.parseColor("#FF3A67F7"), false,
            "学习_底部tab"),
        TabItem("我的", R.drawable.ic_tab_mine_selector, MineFragment(), Color.WHITE, false,
            "我的_底部tab"),
    )

    /**
     * Every index and label lookup in this class goes through this list, so labels here must match
     * the literal labels compared in select and tabColorChange.
     */
    private var tabs = REAL_TABS

    override fun initData() {
        // Nullable: when null, no splash is added and the later removal is skipped.
        var splashFragment: Fragment? = buildFragment("/app/splash")
        // 登录成功
        LocalEventBus.observe("qijianbao_login", lifecycle) {
            // Posting defers the permission check until the view's message queue runs, after the
            // current event has been handled.
            binding.tvEnvChange.post {
                PushPermissionManage.checkPermission(this)

            }
            // The callback gets a Boolean, and only true posts "PROTOCOL", which triggers
            // handleRoute through the observer registered in the "splash_event" handler.
            handleShowPriviesDialog(this, binding.vProtocol){
                 if(it){
                    LocalEventBus.post("PROTOCOL")
                }
            }
        }

        // 登出成功
        LocalEventBus.observe("qijianbao_login_out", lifecycle) {
            if (!UserSystem.isLogin()) {
                to(Route(null, "login"))
            }
        }

        LocalEventBus.observe("splash_event",lifecycle){

            // If the protocol flag is stored and the config is unchanged, the pending route opens
            // at once; otherwise routing waits for a "PROTOCOL" event.
            if (SPUtils.get("user_privacy_protocol", false)&&!ConfigUtil.hasChange()) {
                handleRoute()
            }else{
                // This observer is registered once per "splash_event" taking this branch, so
                // repeated events add more handleRoute calls.
                LocalEventBus.observe("PROTOCOL",lifecycle){
                    handleRoute()
                }
                // A logged-out user sees no dialog here, because the login observer above shows it
                // after login.
                if(UserSystem.isLogin()) {
                    handleShowPriviesDialog(this, binding.vProtocol) {
                        if (it) {
                            LocalEventBus.post("PROTOCOL")
                        }
                    }
                }
            }
            // The upgrade check uses the same two conditions as the first branch plus a login, so
            // it is skipped while the protocol is still pending.
            if (SPUtils.get("user_privacy_protocol", false)&&!ConfigUtil.hasChange()&&UserSystem.isLogin()) {
                lifecycleScope.launch {
                    delay(2000)
                    val versionName = packageManager.getPackageInfo(packageName, 0).versionName
                    val response = HomeRepo.checkUpgrade(versionName)
                    if (response.isSuccessful() && response.hasContent()) {
                        // "0" means no prompt; any other value, null included, goes on to the
                        // throttle. Example: last notice 10 hours ago gives dayGap 36,000,000 ms,
                        // below 86,400,000, so it returns unless isForce is "2".
                        if (response.data?.isForce != "0") {
                            val lastNoticeTime = SPUtils.get("upgrade_notice_time", 0L)
                            val dayGap = System.currentTimeMillis() - lastNoticeTime

                            // 一天内只提示一次，强制更新("2")除外
                            if (dayGap < 24 * 60 * 60 * 1000L && response.data?.isForce != "2") return@launch
                            // showNow adds the dialog synchronously; data was checked by
                            // hasContent before the !!.
                            SelfUpdateFragment().apply { setInfo(response.data!!) }
                                .showNow(supportFragmentManager, "self_update")
                        }
                    }
                }
            }
            binding.llSplash.gone()
            binding.llContent.visible()
            // Allowing state loss lets the removal run even if the event arrives after state was
            // saved; clearing the reference keeps a later event from removing it again.
            splashFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
            splashFragment = null
            if (!UserSystem.isLogin()) {
                to(Route(null, "login"))
            }
        }

        // 添加启动页
        supportFragmentManager.beginTransaction().apply {
            splashFragment?.let {
                add(R.id.llSplash, it)
            }
        }.commitNowAllowingStateLoss()

        // Tabs must exist before handleIntent, whose delayed route and any tab selection rely on
        // them; initConfigEnv(false) hides the environment switch.
        setupTabs()
        handleIntent(intent, true)
        initConfigEnv(false)

        StatusBarUtil.setLightMode(this)

        // When the preference is absent, the default true shows the container.
        binding.noPermissionContainer.visibility = if (SPUtils.get("no_permission", true)) View.VISIBLE else View.GONE
        LocalEventBus.observe("no_permission", lifecycle){
            binding.callTv.text = UserSystem.kfRoute?.params?.title
            // A missing extra counts as false and hides the container.
            binding.noPermissionContainer.visibility = if(it.getBooleanExtra("no_permission", false)) View.VISIBLE else View.GONE
        }
        binding.switchUserBtn.clickSafety {
            UserSystem.loginOut()
        }
        binding.callTv.clickSafety {
            UserSystem.kfRoute?.let {
                to(it)
            }
        }
        LocalEventBus.observe("is_vip",lifecycle){
            // Reapplies VIP colours for the currently selected tab, so navigation.tag must already
            // hold an Int, which setupTabs sets via selectTab(0, true).
            tabColorChange(binding.navigation.tag as Int,true)
        }
    }

    fun handleRoute() {
        // The route sits inside a nested bundle; a missing bundle or a non-Route value leaves
        // route null and nothing opens.
        val route = intent?.getBundleExtra("bundle_router")?.getSerializable("common_router") as? Route
        route?.let { to(it) }
    }

    /**
     * -1 means no pending index; a value is consumed once by the next selectTab that finds a
     * VipCenterFragment.
     */
    var vipIndex: Int = -1

    private fun handleIntent(intent: Intent, isStart: Boolean) {
        val action = intent.action
        LogUtils.i("handleIntent    ${intent.action}")
        // Only this action is treated as a push launch; every other action only reports a plain
        // start event when isStart is true.
        if (action == "android.intent.action.oppopush") {
            try {
                val title = intent.getStringExtra("title")
                val content = intent.getStringExtra("content")

                // A missing "route" extra yields null from Gson, so the safe calls below fall back
                // to the placeholder texts.
                val route = Gson().fromJson(intent.getStringExtra("route"), Route::class.java)
                val scene = route?.params?.scene
                if ("imChat/push" == scene) {
                    UserSystem.clearImNotice()
                }
                // The start event is reported only on a cold launch; onNewIntent passes false.
                if(isStart)
                    appStartEvent().content("APP启动").pushTitle(title ?: "无推送标题").pushContent(content
                        ?: "无推送内容")
                    .jumpID(route?.params?.r_id ?: "无跳转id").jumpType(route?.rname ?: "无跳转")
                        .isHot(false).isPush(true).report()
                // Navigation waits 2 s, giving the splash and tabs time to settle.
                lifecycleScope.launch {
                    delay(2000)
                    route?.let { to(it) }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }else {
            if (isStart)
                appStartEvent().content("APP启动").isHot(false).isPush(false).report()
        }
    }

    private fun setupTabs() {
        // Each fragment is tagged with its index string and capped at STARTED; commitNow makes the
        // tags findable right away in selectTab.
        supportFragmentManager.beginTransaction().apply {
            tabs.forEachIndexed { index, item ->
                add(R.id.container, item.fragment, index.toString())
                setMaxLifecycle(item.fragment, Lifecycle.State.STARTED)
                hide(item.fragment)
            }
        }.commitNow()

        //创建自定义底部tab
        tabs.forEachIndexed { index, tab->
            val child = ItemMainTabBinding.inflate(LayoutInflater.from(this@HomeActivity), binding.navigation, false)
            binding.navigation.addView(child.root)
            child.tabIcon.setImageResource(tab.icon)
            child.tabText.text = tab.label
            child.root.clickSafety {
                select(index)
            }
            // Greys each tab as it is added; the selected state is set only by the call after the
            // loop.
            selectTab(index, false)
        }

        selectTab(0, true)
    }

    private fun select(index: Int) {
        // tag is an Any? holding a boxed Int, so != compares by equals; tapping the current tab
        // posts "refresh_tabs" with its label instead.
        if (binding.navigation.tag != index) {
            selectTab(binding.navigation.tag as Int, false)
            selectTab(index, true)
            //点击了我的tab
            if(tabs[index].label=="我的"){
                LocalEventBus.post("click_mine_tab")
            }
        } else {
            val intent = Intent()
            intent.putExtra("tab", tabs[index].label)
            LocalEventBus.post("refresh_tabs", intent)
        }
    }

    private fun selectTab(index: Int, select: Boolean) {
        // The index must be within navigation's children, and a fragment tagged with it must
        // exist, or the !! below throws.
        val view = binding.navigation.getChildAt(index)
        view.isSelected = select
        val fragment = supportFragmentManager.findFragmentByTag(index.toString())
        // The stored index is applied only when the fragment at this index is a VipCenterFragment,
        // then reset to -1.
        if (vipIndex != -1 && fragment is VipCenterFragment) {
            fragment.setIndex(vipIndex)
            vipIndex = -1
        }
        if (select) {
            // The tag is set only on select; select() and the "is_vip" observer read it as the
            // current index.
            binding.navigation.tag = index
            view.findViewById<TextView>(R.id.tabText).setTextColor( tabs[index].selectedTextColor)
            supportFragmentManager.beginTransaction().apply {
                setMaxLifecycle(fragment!!, Lifecycle.State.RESUMED)
                show(fragment)
            }.commitNowAllowingStateLoss()

        } else {
            view.findViewById<TextView>(R.id.tabText).setTextColor(Color.parseColor("#808080"))
            supportFragmentManager.beginTransaction().apply {
                setMaxLifecycle(fragment!!, Lifecycle.State.STARTED)
                hide(fragment)
            }.commitNowAllowingStateLoss()
        }
        // 根据是否vip改变颜色
        tabColorChange(index,select)
    }

    /**
     * Acts only when the given tab is "学习"; for other tabs a VIP user just gets a white bar and a
     * non-VIP user gets no change.
     */
    private fun tabColorChange(index: Int,select: Boolean) {
        // 根据是否vip改变颜色
        if (UserSystem.getVip()){
            if (tabs[index].label=="学习") {
                // The lambda's index shadows the parameter, so tabs[index] below refers to each
                // child in turn.
                binding.navigation.children.forEachIndexed { index, view ->
                    val child = ItemMainTabBinding.bind(view)
                    if (tabs[index].label =="学习") {
                        if (select) {
                            child.tabText.setTextColor(Color.parseColor("#FFFFFFFF"))
                        } else {
                            child.tabText.setTextColor(Color.parseColor("#808080"))
                        }
                    }else{
                        // Selecting "学习" as VIP dims the other tabs' text and swaps in the _1
                        // icons; deselecting restores the selector icons and grey text.
                        if (select) {
                            child.tabText.setTextColor(Color.parseColor("#80FFFFFF"))
                            child.tabIcon.setImageResource(
                                when(tabs[index].label){
                                    "首页"->{
                                        com.garrezo.business.main.R.drawable.ic_tab_home_1
                                    }
                                    "行情"->{
                                        com.garrezo.business.main.R.drawable.ic_tab_quotation_1
                                    }
                                    "自选"->{
                                        com.garrezo.business.main.R.drawable.ic_tab_mystock_1
                                    }
                                    else->{
                                        com.garrezo.business.main.R.drawable.ic_tab_mine_1
                                    }
                                })
                        } else {
                            child.tabIcon.setImageResource(
                                when(tabs[index].label){
                                    "首页"->{
                                        com.garrezo.business.main.R.drawable.ic_tab_home_selector
                                    }
                                    "行情"->{
                                        com.garrezo.business.main.R.drawable.ic_tab_quotation_selector
                                    }
                                    "自选"->{
                                        com.garrezo.business.main.R.drawable.ic_tab_mystock_selector
                                    }
                                    else->{
                                        com.garrezo.business.main.R.drawable.ic_tab_mine_selector
                                    }
                                })
                            child.tabText.setTextColor(Color.parseColor("#808080"))
                        }
                    }
                }
                // The dark bar background is set only after all children are restyled.
                binding.navigation.setBackgroundColor(Color.parseColor("#272830"))

            } else {
                binding.navigation.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }else{
            if (tabs[index].label=="学习") {
                binding.navigation.children.forEachIndexed { index, view ->
                    val child = ItemMainTabBinding.bind(view)
                    // Without VIP, all icons go back to the selector drawables; text is greyed
                    // only when deselecting, and the bar is set white.
                    child.tabIcon.setImageResource(
                        when (tabs[index].label) {
                            "首页" -> {
                                com.garrezo.business.main.R.drawable.ic_tab_home_selector
                            }
                            "行情" -> {
                                com.garrezo.business.main.R.drawable.ic_tab_quotation_selector
                            }
                            "自选" -> {
                                com.garrezo.business.main.R.drawable.ic_tab_mystock_selector
                            }
                            "学习" -> {
                                com.garrezo.business.main.R.drawable.ic_tab_learn_selector
                            }
                            else -> {
                                com.garrezo.business.main.R.drawable.ic_tab_mine_selector
                            }
                        })
                    if(!select){
                        child.tabText.setTextColor(Color.parseColor("#808080"))
                    }
                    binding.navigation.setBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // isStart is false here, so no start event is reported again.
            handleIntent(it, false)
        }
        intent?.let {
            // Stored before the "index" handling below, so a tab switch in the same intent can
            // pass it to the VIP fragment.
            if (it.hasExtra("vip_index")) {
                vipIndex = it.getIntExtra("vip_index", 0)
            }
        }
        intent?.let {
            if (it.hasExtra("index")) {
                // A missing value falls back to 0 only when the key exists, which hasExtra already
                // checks.
                select(it.getIntExtra("index", 0))
            }
        }
    }

    var backPressedCount = 0
    /**
     * A leave event is reported on every press.
     */
    override fun onBackPressed() {
        leaveEvent().leave_time(System.currentTimeMillis().toFormatTime("yyyyMMdd")).report()
        lifecycleScope.launch {
            // Each press schedules its own reset to 0 after 3 s. Example: presses at 0 s and 2 s
            // send the task back; a press at 4 s only shows the toast again.
            launch {
                delay(3000)
                backPressedCount = 0
            }
            if (backPressedCount == 1) {
                // The activity is moved to the back rather than finished, and the report log is
                // written on the IO dispatcher outside the lifecycle scope.
                moveTaskToBack(true)
                GlobalScope.launch(Dispatchers.IO){
                    writeReportLog(applicationContext)
                }
            } else {
                backPressedCount++
                toast("再按一次确认退出")
            }
        }
    }

    private fun initConfigEnv(debug: Boolean) {
        // Click opens "/common/env" and long click opens "/common/quick"; the listener returns
        // true to consume the long press.
        if (debug) {
            binding.tvEnvChange.setOnClickListener {
                go("/common/env")
            }
            (binding.tvEnvChange.setOnLongClickListener {
                go("/common/quick")
                true
            })
        } else {
            binding.tvEnvChange.gone()
        }
    }


}
