/*
 * Shows the watchlist in landscape as two row-aligned lists: a fixed name column and a
 * horizontally scrollable data column whose header is a sort tab bar. initData registers the lists
 * and their horizontal scrollers with each other, and every whole-list update from the presenter
 * goes to both adapters through setListData. Lists that arrive while either column is scrolling
 * are held in willRefreshData and applied once scrolling goes idle. A group picker, filled from
 * the stored tab-title JSON, switches mGroupId and mGroupName, and currentGroupModel turns them
 * into the model the presenter loads.
 */
package com.sina.lcs.quotation.optional.ui.tab

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.pelredex.LcsEventClick
import com.pelredex.LcsEventLeave
import com.pelredex.LcsEventVisit
import com.pelredex.LcsReporter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.sina.lcs.getMyStockTabTitleJson
import com.sina.lcs.aquote.home.entity.ResponseStockStauts
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.aquote.home.view.MyStockListView
import com.sina.lcs.aquote.widgets.CustomLinkageHorizontalScrollView
import com.sina.lcs.aquote.widgets.LinkageHorizontalScrollView
import com.sina.lcs.aquote.widgets.PartialLoadRecyclerView
import com.sina.lcs.aquote.widgets.SortTabView
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.adapter.MyStockTabSelectDialogAdapter
import com.sina.lcs.quotation.dialog.MyStockTabSelectDialog
import com.sina.lcs.quotation.fragment.NewBaseStockFragment
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.MyStockExecutors
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil
import com.sina.lcs.quotation.optional.model.NStockInformationModel
import com.sina.lcs.quotation.optional.ui.adapter.MyStockListAdapter
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.stock_chart.model.DayKSignalModel
import com.pelrezo.framework.network.volley.MessageEvent
import com.pelrezo.framework.util.DensityUtil
import com.pelrezo.framework.util.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 横屏自选
 */
class LandscapeNewMyStockListFragment : NewBaseStockFragment<NewMyStockListPresenter>(), MyStockListView {
    /**
     * 标题层 / 标题view层
     */
    private var rcTitleListView: PartialLoadRecyclerView? = null

    /**
     * 数据层 / 内容层
     */
    private var rcDataListView: PartialLoadRecyclerView? = null

    /**
     * 标题与数据层，所在对于的ScrollView
     */
    private var horizontalScrollView: CustomLinkageHorizontalScrollView? = null

    /**
     * 排序组件
     */
    @JvmField
    var sortTabView: SortTabView? = null

    /**
     * 下拉刷新布局
     */
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * 添加自选股的布局
     */
    private var llAddStock: ConstraintLayout? = null

    /**
     * adapter drives the scrollable data column and nameAdapter the fixed name column; both get
     * the same lists, so their rows line up by position.
     */
    private var adapter: MyStockListAdapter? = null
    private var nameAdapter: MyStockListAdapter? = null
    /**
     * Every group parsed from the stored tab-title JSON, hidden ones included; mGroupList keeps
     * only the visible ones and is the list the picker dialog shows and edits.
     */
    private var myStockGroupInfo: ArrayList<MGroupModel>? = null
    /**
     * Cached group handed to the presenter; only currentGroupModel creates it or changes its id
     * and name, apart from reloadData overriding the id.
     */
    private var mGroupModel: MGroupModel? = null

    /**
     * Current group id and name, first read from the fragment arguments in initData and replaced
     * when a group is chosen in the picker.
     */
    var mGroupId: String? = null
    var mGroupName: String? = null
    private var formSize: Int? = null

    /**
     * 根布局在屏幕上的位置
     */
    private val locationOnScreen = intArrayOf(1000, 1000)
    /**
     * isListScrolling is true while either list is in a non-idle scroll state; during that time
     * setListData stores the incoming list in willRefreshData and sets hasDataListChange instead
     * of touching the adapters, so only the last list received is kept.
     */
    private var isListScrolling = false
    private var hasDataListChange = false
    private var willRefreshData: List<MOptionalModel>? = null
    /**
     * Passed to the presenter when it is created; nothing in this class changes it from 0.
     */
    private var stockType = 0

    private var llGroupSelectBtn: LinearLayout? = null
    private var tvGroupName: TextView? = null
    var groupSelectDialog: MyStockTabSelectDialog? = null
    var mGroupList = java.util.ArrayList<MGroupModel>()
    /**
     * Picker position of the chosen group, -1 until the user picks one in the dialog; exposed as
     * selectPosition.
     */
    var current = -1

    override fun getLayoutResource(): Int {
        return R.layout.fragment_new_my_stock_list_landscape
    }

    override fun createPresenter(): NewMyStockListPresenter {
        return NewMyStockListPresenter(this, stockType)
    }

    override fun setIndexPrice(stockInfo: MCommonStockInfo?) {
    }

    override fun hasOptionStock(has: Boolean, informationModel: NStockInformationModel?) {
    }

    override fun setStrategyStockVisibility(isVisible: Boolean) {
    }

    override fun showOrHideJumpPosition(sourceBanner: DayKSignalModel.SourceBannerModel?) {
    }

    val selectPosition: Int
        get() = current

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Seeds the presenter with the list cached by loadLocalOptionList. That load runs on a
     * background executor, so if it has not finished or found nothing, this step is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (presenter != null) {
            val localOptionData = localOptionData
            if (localOptionData == null || localOptionData.isEmpty()) {
                return
            }
            presenter.initLocalData(currentGroupModel, localOptionData)
        }
    }

    /**
     * Reads the JSON array stored under local_optional_list off the main thread and parses it into
     * localOptionalList; an empty stored value leaves the previous list in place.
     */
    fun loadLocalOptionList() {
        MyStockExecutors.getInstance().netWorkIO().execute(Runnable {
            val param = SPUtil.getParam(context, "local_optional_list", "") as String
            if (!TextUtils.isEmpty(param)) {
                localOptionalList = JSON.parseArray(param, MOptionalModel::class.java)
            }

        })
    }

    private var localOptionalList: List<MOptionalModel>? = null
    private val localOptionData: List<MOptionalModel>?
        get() = localOptionalList

    override fun syncStocks() {
    }

    override fun showProgress() {
    }

    override fun refreshStatus(result: ResponseStockStauts?) {
    }

    /**
     * Binds views, links the two columns, wires sorting, refresh and group picking, then starts
     * the first load through reloadData. horizontalScrollView and sortTabView are dereferenced
     * with !!, so the layout must contain both.
     */
    override fun initData() {
        mGroupId = arguments?.getString("groupId")
        mGroupName = arguments?.getString("groupName")
        rcTitleListView = rootView.findViewById(R.id.plrv_title_newMyStockListLand_fragment)
        rcDataListView = rootView.findViewById(R.id.plrv_data_newMyStockListLand_fragment)
        horizontalScrollView = rootView.findViewById(R.id.clhsv_newMyStockListLand_fragment)
        sortTabView = rootView.findViewById(R.id.stv_newMyStockListLand_fragment)
        refreshLayout = rootView.findViewById(R.id.lrl_newMyStockListLand_fragment)
        llAddStock = rootView.findViewById(R.id.ll_add_Stock)
        llGroupSelectBtn = rootView.findViewById(R.id.ll_groupSelect_newMyStockListLand_fragment)

        tvGroupName = rootView.findViewById(R.id.tv_groupName_newMyStockListLand_frament)
        tvGroupName?.text = mGroupName


        // Shifts the data scroll area 128dp in from the left edge, leaving that strip to the name
        // column.
        val params = horizontalScrollView!!.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = DensityUtil.convertDpToPixels(context, 128f).toInt()
        parseCurGroupInfo()

        rcTitleListView?.setOnTouchListener(PartialLoadRecyclerView.OnTouchEventListener { v: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                horizontalScrollView?.fling(0)
            }
        })
        sortTabView?.setShowType(1)

        // Each linked pair is registered in both directions: the header's title strip with the
        // data scroller, and the name list with the data list.
        val titlesContainer = sortTabView!!.findViewById<LinkageHorizontalScrollView>(R.id.hsTitlesContainer)
        horizontalScrollView?.setLinkageView(titlesContainer)
        titlesContainer.setLinkageView(horizontalScrollView)
        rcTitleListView?.setLinkageRecyclerView(rcDataListView)
        rcDataListView?.setLinkageRecyclerView(rcTitleListView)
        // Both lists drop item animations, so refreshed rows are redrawn in place rather than
        // animated.
        rcDataListView?.itemAnimator = null
        rcTitleListView?.itemAnimator = null
        // Posted so the position is read after the first layout pass; until then the array holds
        // its 1000,1000 defaults.
        rootView.post(Runnable { rootView.getLocationOnScreen(locationOnScreen) })
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener { refreshLayout: RefreshLayout -> refreshData() }
        rcDataListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Pull-to-refresh is enabled only while the first fully visible row is 0 or no row is
            // fully visible (-1). With row 3 at the top, firstPosition is 3, refresh is disabled
            // and a downward drag scrolls the list instead.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (firstPosition <= 0) {
                    refreshLayout?.isEnabled = true
                } else {
                    refreshLayout?.isEnabled = false
                }
            }
        })
        // Both lists report scroll state to dealScrollDataStatus, so a held update waits until
        // whichever list was moved becomes idle.
        rcDataListView?.setScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                dealScrollDataStatus(newState)
            }
        })
        rcTitleListView?.setScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                dealScrollDataStatus(newState)
            }
        })
        var manager = LinearLayoutManager(context)
        // Both columns use the same constructor except the boolean flag: true for names, false for
        // data. Only the data column gets the callback that exposes the scrolling flag and the
        // sort header's titles container.
        nameAdapter = MyStockListAdapter(context, java.util.ArrayList(), mGroupId, manager, true, 1, null)
        rcTitleListView?.layoutManager = LinearLayoutManager(context)
        rcTitleListView?.adapter = nameAdapter
        manager = LinearLayoutManager(context)
        adapter = MyStockListAdapter(context, java.util.ArrayList(), mGroupId, manager, false, 1, object : MyStockListAdapter.OnStockListInfoCallback {
            override fun getScrollingStatus(): Boolean {
                return isListScrolling
            }

            override fun getStockTitleSize(): Int {
                return 0
            }

            override fun getRelativeView(): ViewGroup? {
                if (sortTabView != null) {
                    return sortTabView!!.titlesContainer
                }
                return null
            }

        })
        rcDataListView?.layoutManager = LinearLayoutManager(context)
        rcDataListView?.adapter = adapter
        // The price, rate and fluctuation callbacks map to the sort keys price, rate and
        // Fluctuation; any other header column sorts by its own title. state is passed through
        // unchanged.
        sortTabView!!.setOnSortCallback(object : SortTabView.OnSortCallback {
            override fun onPriceSort(state: Int) {
                presenter.sort("price", state)
            }

            override fun onRateSort(state: Int) {
                presenter.sort("rate", state)
            }

            override fun changePriceSort(state: Int) {
                presenter.sort("Fluctuation", state)
            }

            override fun onRotateActivity() {}
            override fun onSockMoreActivity() {}
            override fun onSortActivity() {}
            override fun onSort(title: String?, state: Int) {
                presenter.sort(title, state)
            }
        })
        formSize = sortTabView?.setGroupId(mGroupId)
        // The dialog is built once, on the first click. Choosing a group clears every isselect
        // flag, marks the chosen model, updates id and name, tells the sort view only when the id
        // actually changed, refreshes and closes the dialog.
        llGroupSelectBtn?.setOnClickListener {
            LcsReporter.report(LcsEventClick().eventName("自选tab-横屏模式-选择分组点击"))
            if (groupSelectDialog == null) {
                groupSelectDialog = MyStockTabSelectDialog(mGroupList, object : MyStockTabSelectDialogAdapter.CallBack {
                    override fun onClick(model: MGroupModel?, position: Int) {
                        for (i in 0..mGroupList.size - 1) {
                            mGroupList[i].isselect = false
                        }
                        current = position
                        mGroupName = model?.group_name
                        if (mGroupId != model?.group_id) {
                            sortTabView?.setGroupId(model?.group_id)
                        }
                        mGroupId = model?.group_id
                        model?.isselect = true
                        tvGroupName?.text = mGroupName
                        refreshData()
                        groupSelectDialog?.dismissAllowingStateLoss()
                    }

                })
            }
            groupSelectDialog?.apply {
                show(childFragmentManager, "LandscapeNewMyStockListFragment")
            }
        }
        reloadData()
    }

    /**
     * 处理数据滚动状态
     */
    private fun dealScrollDataStatus(newState: Int) {
        // On idle, applies a held list to both adapters if one arrived during scrolling; otherwise
        // it rebinds each visible data row from the MOptionalModel in its itemView tag, so rows
        // bound while scrolling are drawn again. Any other state marks the lists as scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isListScrolling = false
            if (hasDataListChange) {
                hasDataListChange = false
                adapter?.refreshData(willRefreshData)
                nameAdapter?.refreshData(willRefreshData)
            } else {
                if (rcDataListView == null) {
                    return
                }
                val childCount = rcDataListView!!.childCount
                if (childCount > 0) {
                    var i = 0
                    while (i < childCount) {
                        val child = rcDataListView!!.getChildAt(i)
                        val viewHolder = rcDataListView!!.getChildViewHolder(child)
                        if (viewHolder is MyStockListAdapter.ListViewHolder) {
                            val model = viewHolder.itemView
                                    .tag as MOptionalModel
                            viewHolder.bind(model)
                        }
                        i++
                    }
                }
            }
        } else {
            isListScrolling = true
        }
    }

    /**
     * Rebuilds mGroupList from the stored tab-title JSON, keeping only groups whose is_hide is "0"
     * and marking the one matching mGroupId as selected. Any exception, including a null parse
     * result hitting !!, is caught, leaving whatever had been added before it.
     */
    private fun parseCurGroupInfo() {
        mGroupList.clear()
        val json = getMyStockTabTitleJson(context, null)
        try {
            myStockGroupInfo = JSON.parseArray(json, MGroupModel::class.java) as ArrayList<MGroupModel>?
            for (i in 0..myStockGroupInfo!!.size - 1) {
                if (TextUtils.equals(myStockGroupInfo!!.get(i).is_hide, "0")) {
                    if (TextUtils.equals(myStockGroupInfo!!.get(i).group_id, mGroupId)) {
                        myStockGroupInfo!!.get(i).isselect = true
                    }
                    mGroupList.add(myStockGroupInfo!!.get(i))
                }
            }
        } catch (e: Exception) {

        }


    }

    /**
     * Delivered on the main thread while the fragment is registered, from onAttach to onDetach;
     * event type 989821 resets sorting to rate with state 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val eventType = event.eventType
        if (989821 == eventType) {
            resetSortTab()
        }
    }


    /**
     * 下拉刷新数据
     */
    internal fun refreshData() {
        // Used by pull-to-refresh and by the group picker: the sort header is reset first, then
        // the current group is refreshed with isRefresh true.
        if (sortTabView != null) {
            sortTabView!!.resetTvOptional()
        }
        refreshData(true)
    }

    fun resetSortTab() {
        if (sortTabView == null) {
            return
        }
        // Unlike refreshData, this asks the presenter to re-sort by rate with state 0 instead of
        // reloading.
        sortTabView!!.resetTvOptional()
        presenter.sort("rate", 0)
    }

    /**
     * 刷新数据
     *
     * @param isRefresh 是否下拉刷新
     */
    fun refreshData(isRefresh: Boolean) {
        presenter.refreshData(currentGroupModel, isRefresh)
    }

    /**
     * 获取当前的分组
     */
    private val currentGroupModel: MGroupModel?
        private get() {
            // Creates the model on first use. After that, id and name are copied only when
            // mGroupId differs from the cached id, so a new name with an unchanged id is not
            // picked up.
            if (mGroupModel == null) {
                mGroupModel = MGroupModel()
                mGroupModel!!.group_id = mGroupId
                mGroupModel!!.group_name = mGroupName
            } else {
                if (!TextUtils.equals(mGroupModel!!.group_id, mGroupId)) {
                    mGroupModel!!.group_id = mGroupId
                    mGroupModel!!.group_name = mGroupName
                }
            }
            return mGroupModel
        }

    override fun setListData(datas: List<MOptionalModel>?) {
        // Runs on the main thread through the executor and drops the data if the fragment is not
        // visible. An empty list shows the empty state even when the list itself is held back by
        // scrolling; null changes nothing on screen.
        MyStockExecutors.getInstance().mainThread().execute(Runnable {
            if (!isVisible) {
                return@Runnable
            }
            if (isListScrolling) {
                hasDataListChange = true
                willRefreshData = datas
            } else {
                hasDataListChange = false
                adapter?.refreshData(datas)
                nameAdapter?.refreshData(datas)
            }
            if (datas != null && datas.size == 0) {
                showEmpty()
            }
        })
    }

    override fun setListData(data: MOptionalModel?) {
        // Single-stock update: applied to both adapters at once, without the scrolling check used
        // for whole lists.
        MyStockExecutors.getInstance().mainThread().execute {
            if (!isVisible) {
                return@execute
            }
            adapter?.refreshData(data)
            nameAdapter?.refreshData(data)
        }
    }

    /**
     * Shows the add-stock layout in place of frameLayout and ends a pull-to-refresh that is still
     * open.
     */
    override fun showEmpty() {
        llAddStock?.visibility = View.VISIBLE
        val view = view
        val frameLayout = view?.findViewById<FrameLayout>(R.id.frameLayout)
        frameLayout?.visibility = View.GONE
        if (refreshLayout != null) {
            if (refreshLayout!!.state.isOpening) {
                refreshLayout!!.finishRefresh()
            }
        }
    }

    /**
     * Reverse of showEmpty; it also posts the success toast 50ms later on the refresh layout.
     */
    override fun showContent() {
        llAddStock?.visibility = View.GONE
        val view = view
        val frameLayout = view?.findViewById<FrameLayout>(R.id.frameLayout)
        frameLayout?.visibility = View.VISIBLE
        if (refreshLayout != null) {
            if (refreshLayout!!.state.isOpening) {
                refreshLayout!!.finishRefresh()
            }
        }
        refreshLayout?.postDelayed({ ToastUtil.showSuccessMsg() }, 50)
    }

    override fun showHeaderView(isShow: Boolean) {
        refreshLayout?.setEnableRefresh(isShow)
    }

    /**
     * Only closes an open refresh; the list and its visibility stay as they are.
     */
    override fun showError() {
        if (refreshLayout != null) {
            if (refreshLayout!!.state.isOpening) {
                refreshLayout!!.finishRefresh()
            }
        }
    }

    override fun showToast(msg: String?) {
        ToastUtil.showMessage(msg)
    }

    /**
     * flag picks between the success and the error dialog.
     */
    override fun showCustomToast(msg: String?, flag: Boolean) {
        if (flag) {
            OptionDialogUtil.showSuccessDialog(msg)
        } else {
            OptionDialogUtil.showErrorDialog(msg)
        }
    }

    /**
     * Per-stock quote updates go to the data column only.
     */
    override fun updateStockInfo(market: String?, instrument: String?, commonStockInfo: MCommonStockInfo?) {
        adapter?.updateStockInfo(market, instrument, commonStockInfo)
    }

    /**
     * Redraws the whole name column, but only once the data adapter exists.
     */
    override fun updateStockInfo() {
        if (adapter != null) {
            nameAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 重新加载数据
     */
    fun reloadData() {
        // For the group whose name equals the literal, a logged-in user gets id "-1" on the cached
        // model. The next currentGroupModel call sees the ids differ and copies mGroupId back, so
        // with mGroupId "5" the id goes "5", then "-1" on every reload; mGroupId itself stays "5".
        val groupModel = currentGroupModel
        if (groupModel!!.group_name == "我的自选" &&
                QuotationHelper.getInstance().getNavigator().isLogin(activity)) {
            groupModel.group_id = "-1"
        }
        presenter.reloadData(groupModel)
    }

    /**
     * EventBus registration spans attach to detach, so onMessageEvent can fire while the view is
     * gone.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each resume re-enables pull-to-refresh, resumes the presenter, reloads the current group,
     * requests the watchlist status and reports a visit; onPause pauses the presenter and reports
     * the leave.
     */
    override fun onResume() {
        super.onResume()
        showHeaderView(true)
        presenter.onResume()
        reloadData()
        presenter.getMyStockStatus()
        LcsReporter.report(LcsEventVisit().eventName("自选tab-横屏模式访问"))
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        LcsReporter.report(LcsEventLeave().eventName("自选tab-横屏模式离开"))
    }

    /**
     * The presenter is shut down with the view, while the fragment stays registered on EventBus
     * until onDetach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroy()
    }
}
