/*
 * Shows the stock groups as a TabLayout of tabs over a ViewPager of per-group list pages. loadData
 * and addStockGroup fetch the groups from the network, write them to local storage as JSON, and
 * then call reloadTabData. reloadTabData reads that JSON back and rebuilds the tabs and pages,
 * reusing existing list fragments whose group id matches. EventBus messages trigger a fetch, a
 * rebuild from storage, or a jump to a page, and tab selection and page changes keep each other in
 * step through curSelectedPage. onResume fetches on first show, enables an orientation listener
 * that opens a landscape list for the current group, and schedules a guide popup; onPause cancels
 * the popup and disables the listener.
 */
package com.sina.lcs.quotation.optional.ui.tab

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout
import com.pelredex.LcsEvent
import com.pelredex.LcsEventClick
import com.pelredex.LcsEventVisit
import com.pelredex.LcsReporter
import com.sina.lcs.getMyStockTabTitleJson
import com.sina.lcs.setMyStockGroupJson
import com.sina.lcs.setMyStockTabTitleJson
import com.sina.lcs.aquote.event.RefreshTabEvent
import com.sina.lcs.aquote.utils.AppUtil
import com.sina.lcs.popupwindow.MyStockMoreOptionalPopupWindow
import com.sina.lcs.popupwindow.MyStockOptionGuidePopupWindow
import com.sina.lcs.quotation.LandscapeNewMyStockListActivity
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.optional.DateUtil
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.optional.api.OptionalApi
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil
import com.sina.lcs.quotation.optional.net.APIClient
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.utils.LcsTimeUtils
import com.sina.licaishi.commonuilib.dialog.CenterEditLimitDialog
import com.sina.licaishi.commonuilib.dialog.DialogUtil
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.remain
import com.sina.licaishi.mock_trade.eventtrack.report
import com.sina.licaishi.mock_trade.eventtrack.visitEvent
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.httpserver.DataViewModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.IView
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.pelrezo.framework.network.volley.MessageEvent
import com.pelrezo.framework.network.volley.UIDataListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewMyStockTabFragment : Fragment() {
    /**
     * Kept so that the next ivMore click and onDestroyView can dismiss the previous popup before
     * another one is shown.
     */
    private var mMoreOptionalPopupwindow: MyStockMoreOptionalPopupWindow? = null
    private val timeUtils = LcsTimeUtils()
    /**
     * Set to true only after a successful fetch, and reset to false by reloadTabData when the view
     * is gone, so onResume keeps fetching until the tabs have actually been built once.
     */
    private var isInitData = false
    /**
     * Cached across onCreateView calls, so a recreated view for the same fragment instance reuses
     * the same inflated hierarchy and its children.
     */
    private var rootView: View? = null
    /**
     * True until the first tab rebuild, which applies the status-bar padding to the view exactly
     * once.
     */
    private var isInit = true

    //新的存储-分组数据
    private var myStockGroupInfo: ArrayList<MGroupModel>? = null
    /**
     * Parses the stored tab-title JSON into myStockGroupInfo. If parsing throws, the field keeps
     * whatever list it held before, so the caller may see the previous groups rather than none.
     */
    private fun getStockGroupInfo(): ArrayList<MGroupModel>? {
        val json = getMyStockTabTitleJson(activity, null)
        try {
            myStockGroupInfo = JSON.parseArray(json, MGroupModel::class.java) as ArrayList<MGroupModel>?
        } catch (e: Exception) {
        }
        return myStockGroupInfo
    }

    /**
     * Groups from the last network answer. The success paths clear and refill it, while the error
     * path only adds the default group when it is empty, so earlier groups survive a failed fetch.
     */
    private val mGroupList = ArrayList<MGroupModel>()
    /**
     * The same list instance is handed to MyTabFragmentAdapter, so clearing and refilling it here
     * changes the adapter's contents directly, and notifyDataSetChanged must follow.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Index of the page being shown. reloadTabData resets it to 0, the page callback and tab-jump
     * events update it, and onTabRefresh reads it.
     */
    private var curSelectedPage = 0
    /**
     * Given to every list fragment created in reloadTabData and pushed to existing ones by
     * updateChannelInfo.
     */
    private var mChannelInfo: String? = null
    private var adapter: MyTabFragmentAdapter? = null
    private var myOrientationListener: MyOrientationListener? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The `as?` cast leaves group null when the key is missing or holds another type.
        if (savedInstanceState != null) {
            group = savedInstanceState.getSerializable(GROUP_MODEL) as? MGroupModel
        }
        //解决rootView被多次add到activity中的问题 fragment被多次创建 直接返回已有的view
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lcs_quotation_new_my_stock_tab_layout, container, false)
        } else {
            // A View can have only one parent, so the cached root is detached from its old
            // container before being returned for a new one.
            if (rootView!!.parent != null) {
                (rootView!!.parent as ViewGroup).removeView(rootView)
            }

        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a reused rootView, so setViewListener clears old
        // listeners before adding its own.
        setViewListener()
        clearLastSpLabel()
    }

    /**
     * Both callbacks write mGroupList to storage before calling reloadTabData, because the rebuild
     * reads the groups back from storage rather than from this response.
     */
    private fun loadData(canshowGuide: Boolean) {
        DataViewModel.build<ArrayList<MGroupModel>, DataWrapper<ArrayList<MGroupModel>>>(this).loadAutoSwitchThread(
            RetrofitUtil.getApiServer(APIClient::class.java, Domain.CSAPI)
                .getNewStockGroupList(),
            object : IView<ArrayList<MGroupModel>, DataWrapper<ArrayList<MGroupModel>>>() {
                // On failure the groups already in mGroupList are kept and isInitData stays false,
                // so the next onResume tries the request again.
                override fun onError(errorCode: Int, message: String?) {
                    if (mGroupList.isEmpty()) {
                        val mGroupModel = MGroupModel().apply {
                            group_id = "-1"
                            group_name = "我的自选"
                        }
                        mGroupList.add(mGroupModel)
                    }
                    setMyStockTabTitleJson(context, null, JSON.toJSONString(mGroupList))
                    setMyStockGroupJson(context, null, mGroupList)
                    reloadTabData()
                }

                override fun onSuccess(result: DataWrapper<ArrayList<MGroupModel>>?) {
                    val data = result?.data
                    // An empty or null result replaces the list with the default group. A
                    // non-empty result replaces the list.
                    if (data == null || data.isEmpty()) {
                        val mGroupModel = MGroupModel().apply {
                            group_id = "-1"
                            group_name = "我的自选"
                        }
                        mGroupList.clear()
                        mGroupList.add(mGroupModel)
                    } else {
                        mGroupList.clear()
                        mGroupList.addAll(data)
                    }
                    // Set before reloadTabData, which sets it back to false if the view has been
                    // destroyed in the meantime.
                    isInitData = true
                    setMyStockTabTitleJson(context, null, JSON.toJSONString(mGroupList))
                    setMyStockGroupJson(context, null, mGroupList)
                    reloadTabData()
                }
            })
    }

    /**
     * Receives every object posted on the default bus, on the main thread, and acts only on
     * MessageEvent and RefreshTabEvent. A select event only records the group; it does not change
     * the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNCHECKED_CAST")
    fun onMessageEvent(event: Any) {
        if (event is MessageEvent) {
            when (event.eventType) {
                MessageEvent.EVENT_NOTIFY_REFRESH -> loadData(false)
                9000 -> loadData(false)
                MessageEvent.EVENT_SELECT_GROUP -> if (event.data != null && event.data is MGroupModel) {
                    setGroupModel(event.data as MGroupModel)
                }
            }
        } else if (event is RefreshTabEvent) {
            when {
                // Type 2 rebuilds from stored JSON without a network call, type 3 fetches again,
                // and type 4 jumps to the position carried by the event.
                event.type == 2 -> {
                    reloadTabData()
                }
                event.type == 3 -> {
                    loadData(false)
                }
                event.type == 4 -> {
                    //收到点击id，跳转的页面
                    if (event.position == -1) return
                    // The pager is moved first, and the matching tab is selected in a posted task
                    // that runs on a later main-thread pass.
                    curSelectedPage = event.position
                    view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = curSelectedPage
                    view?.findViewById<TabLayout>(R.id.tabLayout)?.post {
                        val selectedTab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(curSelectedPage)
                        selectedTab?.select()
                    }
                }
            }
        }
    }

    private fun setViewListener() {
        // Clearing first keeps a single tab listener when this runs again on the reused rootView.
        requireView().findViewById<TabLayout>(R.id.tabLayout).clearOnTabSelectedListeners()
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    // Selecting a tab moves the pager, and the pager callback then selects the tab
                    // only when the position differs from curSelectedPage, which stops the two
                    // listeners from calling each other forever.
                    requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(tab.position, true)
                    dealTabSelectedStatus(it, true)
                    val tabName = it.findViewById<TextView>(R.id.tabName).text ?: ""
                    LcsEventClick().eventName("自选-分组tab点击")
                            .messageTitle("$tabName")
                            .report()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    dealTabSelectedStatus(it, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        requireView().findViewById<ViewPager>(R.id.viewpager).apply {
            clearOnPageChangeListeners()//清除旧的监听事件，避免重复添加
            addOnPageChangeListener(onPageChangeCallback)
        }
        // The dialog opens only when the login check returns false; the creation click is reported
        // either way.
        requireView().findViewById<ImageView>(R.id.ivAdd).setOnClickListener {
            if (!QuotationHelper.getInstance().navigator.isToLogin(context)) {
                DialogUtil.showCenterLimitedEditDialog(context, "新建分组", "最多输入10个字", "", 10, object : DialogUtil.EditLimitDialogCallback {
                    override fun sure(dialog: CenterEditLimitDialog?, editText: EditText?, view: View?, groupName: String?) {
                        // An empty name leaves the dialog open and creates nothing, but the
                        // confirm click is still reported.
                        if (!TextUtils.isEmpty(groupName)) {
                            addStockGroup(groupName ?: "")
                            dialog?.dismiss()
                        }
                        LcsReporter.reportClick(
                                LcsEvent().eventName("自选-创建分组弹窗-确定")

                        )
                    }

                    override fun cancel(view: View?) {
                        LcsReporter.reportClick(
                                LcsEvent().eventName("自选-创建分组弹窗-取消")

                        )
                    }
                })
            }
            LcsReporter.reportClick(
                    LcsEvent().eventName("自选-创建分组点击")
            )
        }
        // The popup is built only while the fragment is attached and its activity is neither
        // finishing nor destroyed.
        requireView().findViewById<ImageView>(R.id.ivMore).setOnClickListener {
            if (isAdded && activity?.isFinishing == false && activity?.isDestroyed == false) {
                // Any earlier popup is dismissed so that only one is on screen.
                mMoreOptionalPopupwindow?.dismiss()
                var mGroupId = ""
                var mGroupName = ""
                val container = requireView().findViewById<ViewPager>(R.id.viewpager)
                val adapter = container.adapter as? MyTabFragmentAdapter
                val list = adapter?.getAdapterFragments()
                val position = requireView().findViewById<ViewPager>(R.id.viewpager).currentItem
                // The current page must be within the adapter's list; otherwise no popup is shown
                // and only the click is reported.
                if (position >= 0 && position < (list?.size
                                ?: 0)) {
                    val fragment = list?.get(position)
                    if (fragment is NewMyStockListFragment) {
                        mGroupId = fragment.groupId
                        mGroupName = fragment.groupName
                    } else {
                        mGroupId = (list?.get(1) as NewMyStockListFragment).groupId
                        mGroupName = (list?.get(1) as NewMyStockListFragment).groupName
                    }
                    val mPopupWindow = context?.let {
                        val ivMore = requireView().findViewById<View>(R.id.ivMore)
                        MyStockMoreOptionalPopupWindow(
                            it,
                            mGroupId,
                            mGroupName,
                            ivMore
                        )
                    }
                    mMoreOptionalPopupwindow = mPopupWindow
                    // Anchored at the top of the root view, with the ivMore view handed to the
                    // popup.
                    mPopupWindow?.showAtLocation(view, Gravity.TOP, 0, 0)
                }
            }
            LcsReporter.reportClick(
                LcsEvent().eventName("自选-汉堡菜单点击")

            )
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            report(
                    clickEvent()
                            .content("行情_搜索")
            )
            AppUtil.turnToSearchHomeActivity(context)
        }
    }

    /**
     * Created once, reused while its view lives, and released in onDestroyView.
     */
    private var mMyStockOptionGuidePopupWindow: MyStockOptionGuidePopupWindow? = null

    /**
     * 清理上次的标签
     */
    private fun clearLastSpLabel() {

        // Only keys suffixed with yesterday's date are removed; keys from any earlier day are not
        // touched here.
        val yesterday = DateUtil.getYesterday()
        SPUtil.remove("option_float_hide" + yesterday)
        SPUtil.remove("option_float_click_count" + yesterday)
    }

    /**
     * 重载数据
     */
    private fun reloadTabData() {
        // While the view is destroyed the tabs are not rebuilt; the groups load again on resume.
        if (view == null) {
            isInitData = false
            return
        }
        // The groups come from storage, so a type 2 RefreshTabEvent can rebuild the tabs from
        // whatever JSON was last stored, without a fetch.
        getStockGroupInfo()
        val tmpGroup: ArrayList<MGroupModel> = arrayListOf()
        val tmpFragments: ArrayList<Fragment> = arrayListOf()
        val myGroupInfo = myStockGroupInfo
        if (myGroupInfo != null) {
            if (myGroupInfo.size > 0) {
                tmpGroup.addAll(myGroupInfo)
            }
        }
        // Tabs are rebuilt from scratch. Groups whose is_hide is not "0" get neither a tab nor a
        // page, which keeps tab indexes and page indexes aligned.
        requireView().findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        for ((index, groupModel) in tmpGroup.withIndex()) {
            //如果分组是隐藏的，就不显示
            if (TextUtils.equals(groupModel.is_hide, "0")) {
                val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
                val customView = LayoutInflater.from(context).inflate(R.layout.lcs_quotation_stock_group_tab, view?.findViewById(R.id.tabLayout), false)
                customView.findViewById<TextView>(R.id.tabName).text = groupModel.group_name
                tab.customView = customView
                // The index is the group's place in the full list, so a tab is added already
                // selected only when the first group is visible.
                if (index == 0) {
                    dealTabSelectedStatus(customView, true)
                    requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(tab, true)
                } else {
                    dealTabSelectedStatus(customView, false)
                    requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(tab, false)
                }
            }

            // A fragment already showing this group id is kept, which preserves its state. For
            // example, groups [A, B hidden, C] with old fragments for A and B give [A's old
            // fragment, a new fragment for C], and B's fragment is dropped.
            var isExist = false
            for (fragment in fragmentList) {
                if (fragment is NewMyStockListFragment && TextUtils.equals(groupModel.is_hide, "0") && TextUtils.equals(groupModel.group_id, fragment.groupId)) {
                    tmpFragments.add(fragment)
                    isExist = true
                    break
                }
            }
            if (!isExist && TextUtils.equals(groupModel.is_hide, "0")) {
                // Channel info, group id and group name are set before the fragment is put into
                // the new list.
                val fragment = NewMyStockListFragment.build(0)
                fragment?.setChannelInfo(mChannelInfo)
                fragment?.groupId = groupModel.group_id
                fragment?.groupName = groupModel.group_name
                tmpFragments.add(fragment)
            }
        }

        // Each fragment is told its new page index, since groups may have moved, been added or
        // been removed.
        for ((index, frgment) in tmpFragments.withIndex()) {
            if (frgment is NewMyStockListFragment) {
                frgment.setViewPageIndex(index)
            }
        }
        // Each rebuild returns to the first page.
        curSelectedPage = 0
        fragmentList.clear()
        fragmentList.addAll(tmpFragments)
        // The adapter is created once and bound to fragmentList. Later rebuilds only notify it,
        // and POSITION_NONE then makes the pager request every page again.
        adapter?.let {
            it.notifyDataSetChanged()
        } ?: also {
            adapter = MyTabFragmentAdapter(childFragmentManager, fragmentList)
            requireView().findViewById<ViewPager>(R.id.viewpager).adapter = adapter
        }
        requireView().findViewById<ViewPager>(R.id.viewpager).setCurrentItem(curSelectedPage)
        // The framework then neither saves nor restores the pager's own state, so the shown page
        // is always the one set just above.
        requireView().findViewById<ViewPager>(R.id.viewpager).isSaveEnabled = false
        if (isInit) {
            isInit = false
            StatusBarUtil.setPaddingSmart(context, view)
        }
        // Hides the loading layout that onResume or onTabRefresh made visible.
        disProgress()
    }

    /**
     * Set by the select event or setGroupModel, written out in onSaveInstanceState and read back
     * in onCreateView.
     */
    private var group: MGroupModel? = null
    fun setGroupModel(mGroupModel: MGroupModel) {
        this.group = mGroupModel
    }
    /**
     * When no group has been set, the default group with id "-1" is created and then stored in the
     * field.
     */
    fun getCurrentGroupModel(): MGroupModel? {
        if (group == null) {
            group = MGroupModel("-1", "我的自选")
        }
        return group
    }

    /**
     * 新建分组
     */
    fun addStockGroup(groupName:String){
        // The success answer holds the full group list after the creation. It goes through the
        // same path as a fetch: replace mGroupList, write storage, rebuild. On failure only an
        // error dialog appears and the tabs stay as they are.
        OptionalApi.addStockGroup("NewMyStockTabFragment",activity,groupName,object : UIDataListener<List<MGroupModel>>(){
            override fun onSuccess(result: List<MGroupModel>?) {
                if (null == result || result.isEmpty()) {
                    val mGroupModel = MGroupModel()
                    mGroupModel.group_id = "-1"
                    mGroupModel.group_name = "我的自选"
                    mGroupList.clear()
                    mGroupList.add(mGroupModel)
                } else {
                    mGroupList.clear()
                    mGroupList.addAll(result)
                }
                setMyStockGroupJson(context, null, mGroupList)
                setMyStockTabTitleJson(context, null, JSON.toJSONString(mGroupList))
                reloadTabData()
            }
            override fun onFailure(errorCode: Int, message: String) {
                OptionDialogUtil.showErrorDialog(message)
            }

        })
    }

    /**
     * The selected state differs only in text colour, bold typeface and indicator visibility; the
     * size is 18 in both states. Missing child views are skipped.
     */
    private fun dealTabSelectedStatus(customView: View?, isSelect: Boolean) {
        customView?.let { view ->
            view.findViewById<TextView>(R.id.tabName)?.let {
                if (isSelect) {
                    it.setTextColor(Color.parseColor("#292929"))
                    it.textSize = 18f
                    it.typeface = Typeface.DEFAULT_BOLD
                } else {
                    it.setTextColor(Color.parseColor("#808080"))
                    it.textSize = 18f
                    it.typeface = Typeface.DEFAULT
                }
            }
        }
        customView?.let{view->
            view.findViewById<TextView>(R.id.tabIndicator)?.let{
                it.visibility = if(isSelect) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Saved only when a group has been set, since the key is read back with a nullable cast.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (group!=null) {
            outState.putSerializable(GROUP_MODEL, group)
        }
        super.onSaveInstanceState(outState)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDetach, so events can arrive while no view
        // exists. This is why reloadTabData checks view first.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reports a visit each time a hosting pager marks this fragment visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            LcsReporter.report(LcsEventVisit().eventName("自选页面访问"))
        }
    }

    /**
     * fragment onResume的时候首次加载页面
     */
    override fun onResume() {
        super.onResume()
        // The listener is created once with this fragment's pager. It is enabled on every resume
        // and disabled in onPause and just before it opens the landscape screen.
        myOrientationListener?:also {
            myOrientationListener=MyOrientationListener(this,requireView().findViewById<ViewPager>(R.id.viewpager))
        }
        myOrientationListener?.enable()
        timeUtils.startVisiting()
        report(visitEvent().content("自选_页面访问"))
        // The loading layout is shown and a fetch starts only while no successful load has built
        // the tabs.
        if (!isInitData) {
            view?.findViewById<LinearLayout>(R.id.mLottieLayout)?.visibility = View.VISIBLE
            loadData(true)
        }
        // The guide shows 500 ms after resume; onPause removes the callback, so a pause within
        // that delay cancels it.
        rootView?.postDelayed(guideRunnable, 500)
    }

    /**
     * Shows or hides a view with id forbidClickView; onPause always hides it.
     */
    fun showForbidClickView(show: Boolean) {
        requireView().findViewById<View>(R.id.forbidClickView).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 获取当前显示的页面位置
     */
    fun getCurShowViewPage(): Int {
        // Kept current by tab selection, page swipes and type 4 events, and reset to 0 by each
        // rebuild.
        return curSelectedPage
    }

    /**
     * The guide shows while the stored flag is false, and its dismiss listener sets the flag to
     * true, so it keeps reappearing on resume until it is dismissed once.
     */
    private fun showMoreOptionGuideIfNeed() {
        context?.let {
            val param: Any = SPUtil.getParam(it, "new_my_stock_function_guide", false)
            // A stored value that is not a Boolean is treated like true, so no guide is shown.
            if (param is Boolean && !param) {
                if (mMyStockOptionGuidePopupWindow == null) {
                    val ivMore = requireView().findViewById<View>(R.id.ivMore)
                    mMyStockOptionGuidePopupWindow = MyStockOptionGuidePopupWindow(it, ivMore)
                    // onDestroyView removes this listener before dismissing, so closing the popup
                    // there does not mark the guide as seen.
                    mMyStockOptionGuidePopupWindow?.setOnDismissListener {
                        SPUtil.setParam(context, "new_my_stock_function_guide", true)
                    }
                }
                if (mMyStockOptionGuidePopupWindow?.isShowing == false) {
                    mMyStockOptionGuidePopupWindow?.showAtLocation(
                        view,
                        Gravity.TOP,
                        0,
                        0
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        rootView?.removeCallbacks(guideRunnable)
        myOrientationListener?.disable()
        // The blocking view never stays visible across a pause.
        requireView().findViewById<View>(R.id.forbidClickView).visibility = View.GONE
        // Reports the time since startVisiting in onResume as the time spent on the page.
        report(
                visitEvent().content("自选_正在访问")
                        .remain(timeUtils.visitStringTime)
        )
    }

    /**
     * Opens LandscapeNewMyStockListActivity for the current group when the device is turned
     * sideways, system auto-rotate is on, and the screen is not already landscape.
     */
    class MyOrientationListener : OrientationEventListener {
        override fun onOrientationChanged(orientation: Int) {
            // Only the constructor that takes the fragment sets these fields; listeners built with
            // the other constructors return here on every event.
            if(fragment==null||viewPager==null){
                return
            }
            val screenState= fragment?.resources?.configuration?.orientation
            // Settings.System.ACCELEROMETER_ROTATION is 1 when the user has auto-rotate switched
            // on; any other value ignores the rotation.
            if(Settings.System.getInt(fragment?.activity?.contentResolver, Settings.System.ACCELEROMETER_ROTATION,0)==1){
                val container = viewPager!!
                val adapter = container.adapter as? MyTabFragmentAdapter
                val list = adapter?.getAdapterFragments()
                val position = container.currentItem
                // A current item outside the adapter's list, including an empty list, does
                // nothing.
                if (position < 0 || position >= (list?.size
                                ?: 0)) {
                    return
                }
                val fragment = list?.get(position)
                // Only a list page carries a group id, so other pages never open the landscape
                // screen.
                if (fragment is NewMyStockListFragment) {
                    val mGroupId = fragment.groupId
                    val mGroupName: String?
                    if(fragment is NewMyStockListFragment){
                        mGroupName = fragment.groupName
                    }else if (1 < (list?.size ?: 0)){
                        mGroupName = (list?.get(1) as? NewMyStockListFragment)?.groupName
                    }else{
                        mGroupName ="我的自选"
                    }
                    val intent  =Intent(this.fragment?.context,LandscapeNewMyStockListActivity::class.java)
                    intent.putExtra("groupId",mGroupId)
                    intent.putExtra("groupName",mGroupName)
                    // Both ranges are sideways poses in degrees: 270 falls in the first and 90 in
                    // the second. Near-upright values such as 0 or 180, and -1 when the device
                    // lies flat, open nothing.
                    if(orientation > 225 && orientation < 315){
                        if(screenState!=Configuration.ORIENTATION_LANDSCAPE){
                            // Disabled before starting the activity, so further rotation events
                            // cannot launch it again; the next onResume enables it.
                            disable()
                            this.fragment?.startActivity(intent)
                        }
                    }else if(orientation > 45 && orientation < 135){
                        if(screenState!=Configuration.ORIENTATION_LANDSCAPE){
                            disable()
                            this.fragment?.startActivity(intent)
                        }
                    }
                }
                return
            }
        }

        private var fragment: NewMyStockTabFragment? = null
        private var viewPager:ViewPager? = null
        constructor(fragmentActivity: NewMyStockTabFragment, viewPager: ViewPager) : super(fragmentActivity.activity) {
            fragment = fragmentActivity
            this.viewPager = viewPager
        }
        constructor(context: Context?) : super(context)
        constructor(context: Context?, rate: Int) : super(context, rate)
    }
    /**
     * Kept as one instance so that onPause can remove exactly the task that onResume posted.
     */
    private val guideRunnable = Runnable {
        showMoreOptionGuideIfNeed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mMoreOptionalPopupwindow?.dismiss()
        // The listener is cleared before dismissing, so closing the guide here does not record it
        // as seen.
        mMyStockOptionGuidePopupWindow?.setOnDismissListener(null)
        mMyStockOptionGuidePopupWindow?.dismiss()
        mMyStockOptionGuidePopupWindow = null
    }
    /**
     * The value is always stored for fragments created later, but it is pushed to existing pages
     * only once the pager has a MyTabFragmentAdapter.
     */
    fun updateChannelInfo(channelInfo: String?) {
        mChannelInfo = channelInfo
        view?.findViewById<ViewPager>(R.id.viewpager)?.adapter?.run {
            if (this is MyTabFragmentAdapter) {
                for (fragment in fragmentList) {
                    if (fragment is NewMyStockListFragment) {
                        fragment.setChannelInfo(mChannelInfo)
                    }
                }
            }
        }
    }

    /**
     * When the current page is a list fragment it scrolls to the top. Otherwise the string
     * "OptionRefreshComplete" is posted so that a listener can end its refresh state. With no
     * pages at all, the loading layout is shown and a fetch starts. Nothing happens, and nothing
     * is posted, while the fragment has no context or is not visible.
     */
    fun onTabRefresh(showAnim:Boolean=true) {
        var scrollHandled=false
        if (context==null||!isVisible)
            return
        if(curSelectedPage >= 0 &&curSelectedPage < fragmentList.size ){
            val fragment = fragmentList.get(curSelectedPage)
            if (fragment is NewMyStockListFragment) {
                fragment.scrollToTop(showAnim)
                scrollHandled=true
            }
        }else{//没有fragment，也显示加载
            view?.findViewById<LinearLayout>(R.id.mLottieLayout)?.visibility = View.VISIBLE
            loadData(true)
        }
        if (!scrollHandled) {
            EventBus.getDefault().post("OptionRefreshComplete")
        }

    }
    /**
     * Hides the loading layout; the check skips the write when it is already GONE.
     */
    fun disProgress() {
        if (view?.findViewById<LinearLayout>(R.id.mLottieLayout)?.visibility != View.GONE) {
            view?.findViewById<LinearLayout>(R.id.mLottieLayout)?.visibility = View.GONE
        }
    }
    /**
     * Pages come straight from the shared fragmentList, so count and items follow whatever
     * reloadTabData last put there.
     */
    private class MyTabFragmentAdapter(childFragmentManager: FragmentManager, var fragmentList: ArrayList<Fragment>) : FragmentStatePagerAdapter(childFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * POSITION_NONE makes the pager drop every page on notifyDataSetChanged and ask getItem
         * again, so reordered, added or removed groups show up.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        fun getAdapterFragments(): ArrayList<Fragment> {
            return fragmentList
        }


    }

    /**
     * ViewPager的监听事件
     */
    private val onPageChangeCallback = object : ViewPager.SimpleOnPageChangeListener() {
        // Updates curSelectedPage and selects the matching tab only for a real change, which ends
        // the loop with onTabSelected.
        override fun onPageSelected(position: Int) {
            if (position != curSelectedPage) {
                val selectedTab = view?.findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(position)
                selectedTab?.select()
                curSelectedPage = position
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }


    /**
     * GROUP_MODEL is the Bundle key shared by onSaveInstanceState and onCreateView.
     */
    companion object {
        private const val TAG = "MyStockTabFragmentLog"
        private const val GROUP_MODEL = "group_model"
    }
}
