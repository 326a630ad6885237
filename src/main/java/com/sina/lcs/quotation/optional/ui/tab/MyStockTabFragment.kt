/*
 * Hosts the watchlist tab: a title showing the current stock group, a search button, and a child
 * list fragment placed in fl_stock_list. The current group comes from saved state, from the server
 * group list (the entry named 我的自选) or from EventBus group-selection events, and it is written
 * back in onSaveInstanceState. onCreate registers on EventBus and starts loading a cached list
 * from preferences. onViewCreated then builds the views, sets the title, wires listeners and
 * clears yesterday's preference keys, and the child list is attached about 10 ms later while
 * isInit is true. Refresh, sort-reset and visibility changes are passed on to the child list
 * fragments.
 */
package com.sina.lcs.quotation.optional.ui.tab

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.pelredex.LcsEventClick
import com.pelredex.LcsEventVisit
import com.pelredex.LcsReporter
import com.sina.lcs.aquote.utils.AppUtil
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.DateUtil
import com.sina.lcs.quotation.optional.MyStockExecutors
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.optional.ui.group.OptionStockGroupEditActivity
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.network.volley.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyStockTabFragment : Fragment() {
    private var mTvChooseGroup: TextView? = null
    private var mIvSearchView: ImageView? = null
    /**
     * True until the deferred attach in initView runs; setInit turns it back on so the next
     * initView pads the status bar and attaches the list again.
     */
    private var isInit = true
    private var group: MGroupModel? = null
    private var mChannelInfo: String? = null
    private var stockListFragment: MyStockListFragment? = null

    companion object {
        private const val TAG = "MyStockTabFragmentLog"
        private const val GROUP_MODEL = "group_model"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Restores a group saved by onSaveInstanceState; any value that is not an MGroupModel
        // leaves group null.
        savedInstanceState?.let {
            val groupSerializable = it.getSerializable(GROUP_MODEL)
            group = groupSerializable as? MGroupModel
        }
        return inflater.inflate(R.layout.lcs_quotation_my_stock_tab_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        setViewListener()
        clearLastSpLabel()
    }

    fun setInit() {
        isInit = true
    }

    fun initData() {
        if (group == null) {
            getStockGroupList()
            // getStockGroupList may set group later; the title uses that group's name only if it
            // is already set here, otherwise it shows 我的自选.
            setStockGroupName(group?.group_name ?: "我的自选")
        } else {
            setStockGroupName(group!!.group_name!!)
        }
        Log.d(TAG, "======initView========")
        Log.d(TAG, "======group_name=${group?.group_name}====group_id==${group?.group_id}" + "========")
    }

    private fun initView(rootView: View) {
        if (isInit) {
            StatusBarUtil.setPaddingSmart(context, view)
        } else {
            disProgress()
        }
        mTvChooseGroup = rootView.findViewById(R.id.tv_title_choose)
        mIvSearchView = rootView.findViewById(R.id.iv_circle_toolbar_search)

        // Reuses a list fragment already in fl_stock_list, for example after state restore, and
        // otherwise builds a new one with build(0).
        stockListFragment = childFragmentManager.findFragmentById(R.id.fl_stock_list) as? MyStockListFragment
            ?: MyStockListFragment.build(0)
        stockListFragment?.setChannelInfo(mChannelInfo)
        // The attach is posted 10 ms later and checks isInit again, so it runs once per init. When
        // isInit is already false, the progress layout is hidden at once and the existing child is
        // left in place.
        rootView.postDelayed({
            if (isInit) {
                initStockListFragment()
                isInit = false
            }
        }, 10)
    }

    fun disProgress() {
        if (view?.findViewById<LinearLayout>(R.id.mLottieLayout)?.visibility != View.GONE) {
            view?.findViewById<LinearLayout>(R.id.mLottieLayout)?.visibility = View.GONE
        }
    }

    /**
     * Assigned from the executor task in loadLocalOptionList; it stays null until that task
     * finishes, or if nothing was stored.
     */
    private var localOptionalList: List<MOptionalModel>? = null
    fun getLocalOptionData(): List<MOptionalModel>? {
        return localOptionalList
    }

    //加载本地存储的自选列表
    fun loadLocalOptionList() {
        // Reading and parsing are handed to the executor returned by netWorkIO().
        MyStockExecutors.getInstance().netWorkIO().execute {
            val optionListStr = SPUtil.getParam(context, "local_optional_list", "") as String
            if (!TextUtils.isEmpty(optionListStr)) {
                // Set only for a non-empty stored string; otherwise the previous value is kept.
                localOptionalList = JSON.parseArray(optionListStr, MOptionalModel::class.java)
            }
        }
    }

    fun getStockGroupList(sync: Boolean = false) {

        IMOptStockImpl.getOptionStockController().getStockGroupList()
            .subscribe(object : ConsumerResult<List<MGroupModel>> {
                override fun accept(data: List<MGroupModel>) {
                    // Takes the first group named 我的自选; if none matches, group is left unchanged.
                    for (group in data) {
                        if (group.group_name == "我的自选") {
                            setGroupModel(group)
                            break
                        }
                    }
                    // The event is posted only when sync is true and the request succeeded; errors
                    // are only logged.
                    if (sync) {
                        EventBus.getDefault().post(MessageEvent(2000006, true))
                    }
                }
            }, object : ConsumerError<Throwable>() {
                override fun onError(errorCode: Int, message: String) {
                    Log.d(TAG, "====json error====")
                }
            })
    }

    fun initStockListFragment() {
        // Skips the attach when the fragment is detached or its activity is finishing or
        // destroyed.
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true || !isAdded)
            return

        disProgress()
        // commitAllowingStateLoss lets the replace go through even after the host state has been
        // saved.
        childFragmentManager.beginTransaction().replace(R.id.fl_stock_list, stockListFragment!!).commitAllowingStateLoss()
    }

    fun setGroupModel(mGroupModel: MGroupModel) {
        this.group = mGroupModel
    }

    fun getCurrentGroupModel(): MGroupModel? {
        if (group == null) {
            // Falls back to a default group with id "-1" and stores it, so later calls and
            // onSaveInstanceState see the same object.
            group = MGroupModel("-1", "我的自选")
        }
        return group
    }

    private fun setViewListener() {
        view!!.findViewById<TextView>(R.id.lcs_quotation_fragment_guide).apply {
            // An empty listener makes the guide view clickable, so taps on it are consumed instead
            // of reaching the views beneath.
            this.setOnClickListener { }
        }

        if (mIvSearchView != null) {
            mIvSearchView!!.setOnClickListener {
                LcsReporter.report(LcsEventClick().eventName("自选_搜索"))
                AppUtil.turnToSearchHomeActivity(context)
            }
        }

        if (mTvChooseGroup != null) {
            mTvChooseGroup!!.setOnClickListener {
                OptionStockGroupEditActivity.startAction(activity, getCurrentGroupModel())
            }
        }
    }

    fun onTabRefresh(showAnim: Boolean = true) {
        // Acts only while the fragment has a context and is visible.
        if (context == null || !isVisible) return
        scrollToTop(showAnim)
    }

    //移动到顶部
    private fun scrollToTop(showAnim: Boolean) {
        try {
            val list = childFragmentManager.fragments
            // Each child is cast to MyStockListFragment; a child of another type throws, the
            // exception is caught below, and the remaining children are skipped.
            for (fragment in list) {
                (fragment as MyStockListFragment).scrollToTop(showAnim)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //重置所有列表的排序
    private fun resetListSort() {
        try {
            val list = childFragmentManager.fragments
            for (fragment in list) {
                (fragment as MyStockListFragment).resetSortTab()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //设置分组名称
    private fun setStockGroupName(name: String) {
        if (TextUtils.isEmpty(name)) return
        mTvChooseGroup?.text = name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // A group-selection event carrying an MGroupModel replaces the current group and its
        // title; event 989821 resets sorting on every child list.
        if (MessageEvent.EVENT_SELECT_GROUP == event.eventType) {
            if (event.data != null && event.data is MGroupModel) {
                setGroupModel(event.data as MGroupModel)
                setStockGroupName(group!!.group_name!!)
            }
        } else if (989821 == event.eventType) {
            resetListSort()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only a non-null group is saved; onCreateView reads it back under the same key.
        group?.let {
            outState.putSerializable(GROUP_MODEL, it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDetach.
        EventBus.getDefault().register(this)
        loadLocalOptionList()
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            LcsReporter.report(LcsEventVisit().eventName("自选页面访问"))
        }
    }

    override fun onResume() {
        super.onResume()
        // The group list is refetched on resume only while the title still shows the default 我的自选
        // name.
        if (mTvChooseGroup?.text?.equals("我的自选") == true) {
            getStockGroupList()
        }
        // Forwards this fragment's resume and pause to the child list as its user-visible hint.
        stockListFragment?.setUserVisibleHint(true)
        LcsReporter.report(LcsEventVisit().eventName("自选页面访问"))
    }

    override fun onPause() {
        super.onPause()
        stockListFragment?.setUserVisibleHint(false)
    }

    //清空昨天存储的sp标记
    private fun clearLastSpLabel() {
        // Only keys suffixed with yesterday's date are removed; keys from earlier days stay.
        val yesterDay = DateUtil.getYesterday()
        SPUtil.remove("option_float_hide$yesterDay")
        SPUtil.remove("option_float_click_count$yesterDay")
    }

    fun updateChannelInfo(channelInfo: String?) {
        mChannelInfo = channelInfo
        // Also kept in mChannelInfo, so initView can pass it to a list fragment created later.
        stockListFragment?.setChannelInfo(channelInfo)
    }
}
