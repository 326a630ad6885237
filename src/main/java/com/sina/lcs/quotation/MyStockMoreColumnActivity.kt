/*
 * Shows the stocks of one watch-list group as a grid of chart views, one to four per row, with
 * toolbar popups that choose the group, chart line type, indicator, column count and display
 * options. onCreate restores the last choices from SPUtil, builds the grid and the popups, then
 * fetches the group list. When that list arrives or fails, the current group is resolved and its
 * stocks are fetched; onResume and pull-to-refresh fetch them again. Each popup takes effect only
 * when dismissed: its listener compares the popup's value with the activity field, copies any
 * change into the field and MyAdapter, and redraws the grid. onPause writes the choices back as
 * JSON.
 */
package com.sina.lcs.quotation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.nortevio.chart.model.LineType
import com.pelredex.LcsEvent
import com.pelredex.LcsEventClick
import com.sina.lcs.aquote.utils.AppUtil
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.popupwindow.MyStockMoreAvgIndexPopupWindow
import com.sina.lcs.popupwindow.MyStockMoreColumnPopupWindow
import com.sina.lcs.popupwindow.MyStockMoreGroupPopupWindow
import com.sina.lcs.popupwindow.MyStockMoreIndexPopupWindow
import com.sina.lcs.popupwindow.MyStockMoreLineTypePopupWindow
import com.sina.lcs.popupwindow.MyStockMoreOtherSettingPopupWindow
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.optional.net.APIClient
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.util.MyStockHelper
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.view.QuoteChartView
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.sina.licaishi.mock_trade.eventtrack.clickEvent
import com.sina.licaishi.mock_trade.eventtrack.content
import com.sina.licaishi.mock_trade.eventtrack.report
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.httpserver.DataViewModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.IView
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.pelrezo.framework.util.DensityUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.lcs_quotation_my_stock_more_column_layout.*

/**
 * 自选多股同列展示界面
 */
class MyStockMoreColumnActivity : FragmentActivity(){
    // While a stock request is in flight, a further loadGroupStockList call for the same group
    // returns at once and is dropped, not queued. A call for another group disposes the pending
    // request. Every path that ends a request sets this back to false.
    private var hasLoadStockList = false  //避免重复请求
    // Group id of the request started last; a call whose id equals it while hasLoadStockList is
    // true is treated as a duplicate.
    private var loadingGroupId: String? = null
    // Handle of the latest stock request, kept so the next call can take it out of
    // compositeSubscription before it subscribes again.
    private var stockListDisposable: Disposable? = null

    // Twelve spans divide evenly by every column count from 1 to 4, so each item spans 12 /
    // columns: 12, 6, 4 or 3.
    private val spanCount = 12
    // Kept 0-based here; the span lookup and item decoration add 1, and MyAdapter receives the
    // 1-based count.
    private var curColumnIndex = 0   //当前列数  取值：0-3， 实际：1，2，3，4
    // Index into MyStockMoreLineTypePopupWindow.lineTypes; initView falls back to LineType.avg
    // when it is out of range.
    private var lineIndex = 0  //当前分时
    // Only one of avgIndexPosition and indexPosition is shown at a time, chosen by whether the
    // current line type is LineType.avg.
    private var avgIndexPosition = 0    //当前分时下指标的选择
    private var indexPosition = 0       //其他分时下指标的选择
    // Passed unchanged to MyAdapter and the settings popup, which give the number its meaning.
    private var fqIndex = 0
    private var showTradeDetail = false
    private var showAxis = true

    // Starts as a bare model holding only the intent's group_id; dealSelectedGroupInfo swaps it
    // for the matching list entry so group_name is filled.
    private var curGroupModel: MGroupModel? = null
    // Position of curGroupModel in mGroupList; the group popup's dismiss listener compares its own
    // index with this one to detect a change.
    private var groupIndex = 0
    // The same list instance is handed to the group popup, so it must be filled before
    // initGroupPopupWindow runs.
    private val mGroupList = ArrayList<MGroupModel>()



    // The group popup is built lazily once the group list is known; the other five popups are
    // built in initSelectPopup.
    private var moreGroupPopupWindow: MyStockMoreGroupPopupWindow? = null
    private var moreLineTypePopupWindow: MyStockMoreLineTypePopupWindow? = null
    private var moreAvgIndexPopupWindow: MyStockMoreAvgIndexPopupWindow? = null
    private var moreIndexPopupWindow: MyStockMoreIndexPopupWindow? = null
    private var moreColumnPopupWindow: MyStockMoreColumnPopupWindow? = null
    private var moreOtherSettingPopupWindow: MyStockMoreOtherSettingPopupWindow? = null

    // Null until initView runs, so calls through it before then do nothing.
    private var myAdapter: MyAdapter? = null

    // Holds the stock-list requests; disposed in onDestroy so no callback touches the views after
    // the activity is gone.
    private val compositeSubscription: CompositeDisposable = CompositeDisposable()
    // Blocks further refresh taps while the spin runs; cleared by the animation's end or cancel
    // callback, or by onPause.
    var isTopRefreshAnimator = false     //上次点击还在执行动画
    private var topRefreshAnimator:ObjectAnimator? = null  //刷新按钮旋转动画

    companion object {
        /**
         * A null groupId is stored as an empty string, so the first load in onResume shows the
         * empty state; once the group list arrives, no entry matches and dealSelectedGroupInfo
         * selects the first group.
         */
        fun startStockMoreColumnActivity(context: Context, groupId: String?){
            val intent = Intent(context, MyStockMoreColumnActivity::class.java)
            intent.putExtra("group_id", groupId ?: "")
            context.startActivity(intent)
        }
    }

    // parseLocalData has to run before initView and initSelectPopup, because both read the
    // restored fields to build the adapter and the popups.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        setContentView(R.layout.lcs_quotation_my_stock_more_column_layout)

        parseLocalData()
        initView()
        initSelectPopup()
        initListener()

        // The group list is requested last; its callbacks create the group popup and load the
        // stocks of the resolved group.
        loadStockGroupList()
    }

    // Also runs right after onCreate, so the first stock load uses the intent's group id before
    // the group list has arrived.
    override fun onResume() {
        super.onResume()
        LcsEvent().eventName("自选tab-多股同列访问").visit().report()
        loadGroupStockList(curGroupModel, true)
    }

    // Stops the refresh spin and saves the current choices so the next launch restores them.
    override fun onPause() {
        super.onPause()
        LcsEvent().eventName("自选tab-多股同列离开").leave().report()
        cancelTopRefreshAnimator()
        // cancelTopRefreshAnimator removes the listeners before cancelling, so onAnimationCancel
        // never runs and the flag has to be cleared here.
        isTopRefreshAnimator = false

        // The field order matches the seven-argument MoreColumnSelectedInfo constructor, and
        // parseLocalData reads the same key back.
        SPUtil.setParam(this, "my_stock_more_column_selected_info", JSON.toJSONString(
                MoreColumnSelectedInfo(
                        lineIndex,
                        avgIndexPosition,
                        indexPosition,
                        curColumnIndex,
                        fqIndex,
                        showTradeDetail,
                        showAxis
                )
        ))
    }


    // Builds curGroupModel from the intent extra, then restores the saved choices.
    private fun parseLocalData(){
        val groupId = intent?.getStringExtra("group_id")
        curGroupModel = MGroupModel().apply {
            group_id = groupId
        }

        try {
            // If nothing usable is stored, parsing throws or returns null, the field access below
            // throws, and the catch leaves every field at its default.
            val jsonStr = SPUtil.getParam(this, "my_stock_more_column_selected_info","") as String
            val info = JSON.parseObject(jsonStr, MoreColumnSelectedInfo::class.java)
            lineIndex = info.lineIndex
            avgIndexPosition = info.avgIndexPosition
            indexPosition = info.indexPosition
            curColumnIndex = info.curColumnIndex
            fqIndex = info.fqIndex
            showTradeDetail = info.showTradeDetail
            showAxis = info.showAxis
        }catch (ignore: java.lang.Exception){

        }
    }


    // Requests the group list through DataViewModel, which switches threads on its own. Both
    // callbacks end the same way: resolve the current group, create the group popup, load that
    // group's stocks.
    private fun loadStockGroupList(){
        DataViewModel.build<ArrayList<MGroupModel>, DataWrapper<ArrayList<MGroupModel>>>(this).loadAutoSwitchThread(
                RetrofitUtil.getApiServer(APIClient::class.java, Domain.CSAPI).getNewStockGroupList(),
                object : IView<ArrayList<MGroupModel>, DataWrapper<ArrayList<MGroupModel>>>() {
                    // The "-1" placeholder group is added only when no groups are held yet, so a
                    // failed reload keeps the groups from an earlier success.
                    override fun onError(errorCode: Int, message: String?) {
                        if(mGroupList.isEmpty()){
                            val model = MGroupModel()
                            model.group_id = "-1"
                            model.group_name = "我的自选"
                            mGroupList.add(model)
                        }
                        dealSelectedGroupInfo()
                        initGroupPopupWindow()
                        loadGroupStockList(curGroupModel, true)
                    }

                    // A null or empty result appends the "-1" placeholder; otherwise the list is
                    // replaced with the server's groups.
                    override fun onSuccess(result: DataWrapper<ArrayList<MGroupModel>>?) {
                        var hasNoData = false
                        if(result?.data == null || result.data == null || result.data?.isEmpty() == true){
                            hasNoData = true
                        }

                        if (hasNoData) {
                            val model = MGroupModel()
                            model.group_id = "-1"
                            model.group_name = "我的自选"
                            mGroupList.add(model)
                        } else {
                            result?.data?.let {
                                mGroupList.clear()
                                mGroupList.addAll(it)
                            }
                        }

                        // The current group is resolved before the popup is built so the popup
                        // opens on the right groupIndex; the reload that follows is dropped if the
                        // same group is already loading.
                        dealSelectedGroupInfo()
                        initGroupPopupWindow()
                        loadGroupStockList(curGroupModel, true)
                    }
                }
        )
    }

    // Looks up curGroupModel's group_id in mGroupList and uses the first match. If there is no
    // match, it falls back to index 0. If the list is empty, it creates and adds a "-1"
    // placeholder, so curGroupModel is never null afterwards.
    private fun dealSelectedGroupInfo() {
        var groupFind = false
        if (mGroupList.size > 0) {
            mGroupList.let {
                for ((index, groupModel) in it.withIndex()) {
                    if (TextUtils.equals(curGroupModel?.group_id, groupModel.group_id)) {
                        groupIndex = index
                        // Takes the list's own instance so later reads of group_name and the
                        // popup's selection refer to the same object.
                        curGroupModel = it[groupIndex]
                        groupFind = true
                        break
                    }
                }
            }
        }
        if (!groupFind) {
            if (mGroupList.size > 0) {
                groupIndex = 0
                curGroupModel = mGroupList[groupIndex]
            } else {
                groupIndex = 0
                curGroupModel = MGroupModel().apply {
                    group_id = "-1"
                }
                curGroupModel?.group_name = "我的自选"
                mGroupList.clear()
                mGroupList.add(curGroupModel!!)
            }
        }
    }


    // Starts a stock fetch for groupModel unless the same group is already loading. A request for
    // any other group replaces the pending one. Each result goes into MyAdapter, and
    // showEmptyOrContentUIStatus sets the page state.
    private fun loadGroupStockList(groupModel: MGroupModel?, isRefresh: Boolean) {
        if(hasLoadStockList && TextUtils.equals(loadingGroupId, groupModel?.group_id))return
        // Removing the previous disposable from the CompositeDisposable also disposes it, so its
        // callbacks no longer run.
        stockListDisposable?.let { compositeSubscription.remove(it) }
        stockListDisposable = null
        hasLoadStockList = true
        loadingGroupId = groupModel?.group_id


        // With no group id, no request is made; the guard is released at once and the page shows
        // whatever the adapter already holds.
        if(groupModel?.group_id.isNullOrEmpty()){
            showEmptyOrContentUIStatus()
            hasLoadStockList = false
            return
        }

        val disposable = MyStockHelper.getOptionalStockList(groupModel?.group_id).subscribe(object : ConsumerResult<List<MOptionalModel>> {
            override fun accept(t: List<MOptionalModel>) {
                // The guard is released before the lifecycle check, so a callback that arrives
                // late still lets the next load through.
                hasLoadStockList = false
                if (isDestroyed || isFinishing)return

                // A new ArrayList is passed because updateDataList copies into its own list and
                // takes an ArrayList.
                myAdapter?.updateDataList(ArrayList(t))

                showEmptyOrContentUIStatus()
            }
        }, object : ConsumerError<Throwable>() {
            override fun onError(errorCode: Int, message: String) {
                hasLoadStockList = false
                if (isDestroyed || isFinishing)return

                // On error the adapter keeps its previous rows, so the page shows content if an
                // earlier load succeeded.
                showEmptyOrContentUIStatus()
            }
        })
        stockListDisposable = disposable
        compositeSubscription.add(disposable)
    }

    // Ends both refresh indicators, then shows content when the adapter holds at least one row; a
    // null adapter or list counts as zero rows, which shows the empty state.
    private fun showEmptyOrContentUIStatus(){
        refreshView.finishRefresh()
        refreshView.finishLoadMore()

        if((myAdapter?.mDataList?.size ?: 0) > 0){
            progress_layout.showContent()
        }else{
            progress_layout.showEmpty()
        }
    }


    /**
     * 初始化页面控件
     */
    private fun initView(){
        // The status bar is set translucent in onCreate, so the header is padded down by the
        // status-bar height.
        topContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        refreshView.setEnableRefresh(true)
        refreshView.setEnableLoadMore(false)
        refreshView.setOnRefreshListener {
            loadGroupStockList(curGroupModel, true)
        }
        progress_layout.setEmptyImg(R.drawable.lcs_quotation_icon_common_stock_empty)
        progress_layout.setEmptyText("暂无数据")

        // Horizontal scrolling is turned off so the grid only scrolls vertically.
        rcList.layoutManager = object : GridLayoutManager(this, spanCount){
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        val defaultLine = LineType.avg

        // Restores the saved line type only when lineIndex is a valid index into lineTypes.
        val lineType = if(lineIndex in 0 until MyStockMoreLineTypePopupWindow.lineTypes.size){
            MyStockMoreLineTypePopupWindow.lineTypes[lineIndex]
        }else{
            defaultLine
        }


        // Example: a saved lineIndex of 99 falls back to avg, so the indicator comes from the avg
        // popup's names at avgIndexPosition; any out-of-range position falls back to "成交量".
        val indexName = if(TextUtils.equals(lineType.name, defaultLine.name)){
            if(avgIndexPosition in 0 until MyStockMoreAvgIndexPopupWindow.indexNames.size){
                MyStockMoreAvgIndexPopupWindow.indexNames[avgIndexPosition]
            }else{
                "成交量"
            }
        }else{
            if(indexPosition in 0 until MyStockMoreIndexPopupWindow.indexNames.size){
                MyStockMoreIndexPopupWindow.indexNames[indexPosition]
            }else{
                "成交量"
            }
        }

        // curColumnIndex + 1 turns the saved 0-3 index into the real column count of 1-4.
        myAdapter = MyAdapter(curColumnIndex + 1, lineType, indexName,
                fqIndex, showTradeDetail, showAxis)

        rcList.adapter = myAdapter

        // Offsets are computed from curColumnIndex each time items are laid out, so a column
        // change applies at the next layout pass.
        rcList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // A single column gets no offsets.
                if (curColumnIndex + 1 == 1) {
                } else if (curColumnIndex + 1 == 2) {
                    // Two columns: the left item gets 2dp on its right and the right item 2dp on
                    // its left, a 4dp gap, and both items shrink equally.
                    outRect.top = DensityUtil.convertDpToPixels(parent.context, 4f).toInt()
                    val remainder = childAdapterPosition % 2
                    if (remainder == 0) {
                        outRect.right = DensityUtil.convertDpToPixels(parent.context, 2f).toInt()
                    } else {
                        outRect.left = DensityUtil.convertDpToPixels(parent.context, 2f).toInt()
                    }

                } else if (curColumnIndex + 1 == 3) {
                    outRect.top = DensityUtil.convertDpToPixels(parent.context, 4f).toInt()
                    // Three columns: insets of 2.6, then 1.3 + 1.3, then 2.6, so every item loses
                    // 2.6dp and both gaps are 3.9dp.
                    val remainder = childAdapterPosition % 3
                    if (remainder == 0) {
                        outRect.right = DensityUtil.convertDpToPixels(parent.context, 2.6f).toInt()
                    } else if (remainder == 1) {
                        outRect.left = DensityUtil.convertDpToPixels(parent.context, 1.3f).toInt()
                        outRect.right = DensityUtil.convertDpToPixels(parent.context, 1.3f).toInt()
                    } else {
                        outRect.left = DensityUtil.convertDpToPixels(parent.context, 2.6f).toInt()
                    }
                } else if (curColumnIndex + 1 == 4) {
                    outRect.top = DensityUtil.convertDpToPixels(parent.context, 4f).toInt()
                    // Four columns: insets of 2.925, then 0.975 + 1.95, then 1.95 + 0.975, then
                    // 2.925, so every item loses 2.925dp and each of the three gaps is 3.9dp.
                    val remainder = childAdapterPosition % 4
                    if (remainder == 0) {
                        outRect.right = DensityUtil.convertDpToPixels(parent.context, 2.925f).toInt()
                    } else if (remainder == 3) {
                        outRect.left = DensityUtil.convertDpToPixels(parent.context, 2.925f).toInt()
                    } else if (remainder == 1) {
                        outRect.left = DensityUtil.convertDpToPixels(parent.context, 0.975f).toInt()
                        outRect.right = DensityUtil.convertDpToPixels(parent.context, 1.95f).toInt()
                    } else {
                        outRect.left = DensityUtil.convertDpToPixels(parent.context, 1.95f).toInt()
                        outRect.right = DensityUtil.convertDpToPixels(parent.context, 0.975f).toInt()
                    }
                }
            }
        })


        val gridLayoutManager = rcList.layoutManager as GridLayoutManager
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: with curColumnIndex 2 each item spans 12 / 3 = 4, so three items fill a
                // row.
                return spanCount / (curColumnIndex + 1)
            }
        }

        rcList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The scroll state is copied into the adapter, which passes it to every bind.
                myAdapter?.scrollState = newState

                // On idle, each visible QuoteChartView is asked to update, but only when the
                // visible range differs from the one seen at the last idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //找到当前屏幕上第一个 item 和最后一个 item 的 position
                    val layoutManager = rcList.layoutManager as GridLayoutManager
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    if (firstVisibleItemPosition != firstShowItemPosition || lastVisibleItemPosition != lastShowItemPosition) {
                        firstShowItemPosition = firstVisibleItemPosition
                        lastShowItemPosition = lastVisibleItemPosition

                        val childCount = rcList.childCount
                        if(childCount > 0){
                            for(index in 0 until childCount){
                                (rcList.getChildAt(index) as? QuoteChartView)?.onRecyclerViewIdleUpdate()
                            }
                        }
                    }
                }
            }
        })
    }

    // Visible range seen at the last idle; both start at 0.
    private var firstShowItemPosition = 0
    private var lastShowItemPosition = 0


    /**
     * 初始化分组弹出窗
     */
    private fun initGroupPopupWindow(){
        // Built only once. Later group-list callbacks skip it, and it keeps using the mGroupList
        // instance it was given.
        if(moreGroupPopupWindow == null){
            moreGroupPopupWindow = MyStockMoreGroupPopupWindow(this, mGroupList, tvGroup, groupIndex)
            moreGroupPopupWindow?.setOnDismissListener {
                // Reacts only when the dismissed popup holds a different group index; the new
                // group is then loaded, and an earlier pending request is replaced.
                if(groupIndex != moreGroupPopupWindow?.getGroupIndex()){
                    groupIndex = moreGroupPopupWindow?.getGroupIndex() ?: 0
                    curGroupModel = moreGroupPopupWindow?.getCurGroupModel()

                    // Falls back to "我的自选" when the chosen group has no name.
                    tvGroup.text = curGroupModel?.group_name ?: "我的自选"

                    loadGroupStockList(curGroupModel, true)
                }
            }
            // Shows the name of the popup's initial group, chosen from the groupIndex set by
            // dealSelectedGroupInfo.
            tvGroup.text = moreGroupPopupWindow?.getCurGroupModel()?.group_name ?: "我的自选"
        }
    }


    /**
     * 初始化各个弹出窗
     */
    private fun initSelectPopup() {
        // Opened at the restored lineIndex; on dismiss, a changed line type updates the label, the
        // indicator text and the settings popup, then redraws the grid.
        moreLineTypePopupWindow = MyStockMoreLineTypePopupWindow(this, tvTime, lineIndex)
        moreLineTypePopupWindow?.setOnDismissListener {
            //时间选择改变
            if(lineIndex != moreLineTypePopupWindow?.getLineTypeIndex()){
                // A null popup index falls back to 0 and a null line type to LineType.avg.
                lineIndex = moreLineTypePopupWindow?.getLineTypeIndex() ?: 0
                val lineType = moreLineTypePopupWindow?.getLineType() ?: LineType.avg
                tvTime.text = lineType.name

                // The avg line type has its own indicator list, so the indicator label is read
                // from the popup that matches the new line type.
                if (TextUtils.equals(lineType.name, LineType.avg.name)) {
                    tvIndex.text = moreAvgIndexPopupWindow?.indexName ?: "成交量"
                } else {
                    tvIndex.text = moreIndexPopupWindow?.getIndexName() ?: "成交量"
                }

                // Lets the settings popup adapt its options to the new line type.
                moreOtherSettingPopupWindow?.updateUibyLineType(lineIndex)

                myAdapter?.lineType = lineType
                rcList.adapter?.notifyDataSetChanged()
            }
        }
        tvTime.text = moreLineTypePopupWindow?.getLineType()?.name ?: LineType.avg.name

        //做处理指标选择弹窗选择改变
        moreIndexPopupWindow = MyStockMoreIndexPopupWindow(this, tvIndex, indexPosition)
        moreIndexPopupWindow?.setOnDismissListener {
            if(indexPosition != moreIndexPopupWindow?.getIndexPosition()){
                indexPosition = moreIndexPopupWindow?.getIndexPosition() ?: 0

                val text = moreIndexPopupWindow?.getIndexName() ?: "成交量"
                tvIndex.text = text
                myAdapter?.indexLine = text

                rcList.adapter?.notifyDataSetChanged()
            }
        }

        //做处理均价指标选择弹窗选择改变
        moreAvgIndexPopupWindow = MyStockMoreAvgIndexPopupWindow(this, tvIndex, avgIndexPosition)
        moreAvgIndexPopupWindow?.setOnDismissListener {
            // The avg indicator popup exposes properties rather than getters; a change updates the
            // label and the adapter, which reads it back from the label.
            if(avgIndexPosition != moreAvgIndexPopupWindow?.indexPosition){
                avgIndexPosition = moreAvgIndexPopupWindow?.indexPosition ?: 0

                tvIndex.text = moreAvgIndexPopupWindow?.indexName ?: "成交量"
                myAdapter?.indexLine = tvIndex.text.toString()

                rcList.adapter?.notifyDataSetChanged()
            }
        }
        // Sets the initial indicator label from whichever indicator popup matches the restored
        // line type.
        if(TextUtils.equals(moreLineTypePopupWindow?.getLineType()?.name, LineType.avg.name)){
            tvIndex.text = moreAvgIndexPopupWindow?.indexName ?: "成交量"
        }else{
            tvIndex.text = moreIndexPopupWindow?.getIndexName() ?: "成交量"
        }


        // On dismiss, a changed column index updates curColumnIndex for the span and offset
        // lookups and the popup's 1-based count for the adapter.
        moreColumnPopupWindow = MyStockMoreColumnPopupWindow(this, tvColumn, curColumnIndex)
        moreColumnPopupWindow?.setOnDismissListener {
            if(curColumnIndex != moreColumnPopupWindow?.curSelectedColumnIndex){
                curColumnIndex = moreColumnPopupWindow?.curSelectedColumnIndex ?: 0
                myAdapter?.curColumn = moreColumnPopupWindow?.curSelectedColumn ?: 1
                tvColumn.text = moreColumnPopupWindow?.curSelectedColumnText

                // A full rebind lets the span lookup and item decoration pick up the new column
                // count.
                rcList.adapter?.notifyDataSetChanged()
            }
        }
        tvColumn.text = moreColumnPopupWindow?.curSelectedColumnText



        // Covers three settings at once; the grid is redrawn only once, and only if at least one
        // of them changed.
        moreOtherSettingPopupWindow = MyStockMoreOtherSettingPopupWindow(this, rlSetting, lineIndex, fqIndex, showTradeDetail, showAxis)
        moreOtherSettingPopupWindow?.setOnDismissListener {
            var needUpdate = false
            if(fqIndex != moreOtherSettingPopupWindow?.getFqIndex()){
                fqIndex = moreOtherSettingPopupWindow?.getFqIndex() ?: 0
                myAdapter?.fqIndex = fqIndex
                needUpdate = true
            }

            if(showTradeDetail != moreOtherSettingPopupWindow?.getShowTradeDetail()){
                showTradeDetail = moreOtherSettingPopupWindow?.getShowTradeDetail() ?: false
                myAdapter?.showTradeDetail = showTradeDetail

                needUpdate = true
            }

            if(showAxis != moreOtherSettingPopupWindow?.getShowAxis()){
                showAxis = moreOtherSettingPopupWindow?.getShowAxis() ?: true
                myAdapter?.showAxis = showAxis

                needUpdate = true
            }

            if (needUpdate) {
                myAdapter?.notifyDataSetChanged()
            }
        }
    }


    // Passes false to showAvg5LineType when more than one column is chosen, and false to
    // showMoreOneColumn when the avg5d line type is chosen; otherwise passes true.
    private fun dealAvg5AndColumnStatus(){
        if (1 < (moreColumnPopupWindow?.curSelectedColumn ?: 0)) {
            moreLineTypePopupWindow?.showAvg5LineType(false)
        } else {
            moreLineTypePopupWindow?.showAvg5LineType(true)
        }

        val lineType = moreLineTypePopupWindow?.getLineType()?.name
        if (TextUtils.equals(lineType, LineType.avg5d.name)) {
            moreColumnPopupWindow?.showMoreOneColumn(false)
        } else {
            moreColumnPopupWindow?.showMoreOneColumn(true)
        }
    }


    /**
     * 初始化点击事件
     */
    private fun initListener(){
        pageBack.setOnClickListener {
            finish()
        }

        ivSearch.setOnClickListener {
            report(content(clickEvent(),"行情_搜索"))
            AppUtil.turnToSearchHomeActivity(this)
        }

        // The first tap starts a two-turn spin (720 degrees in 1000ms) and rebinds every visible
        // chart; taps during the spin are ignored.
        ivRefresh.setOnClickListener {
            if (!isTopRefreshAnimator) {
                isTopRefreshAnimator = true

                // Clears any old animator and its listeners before a new one replaces it.
                cancelTopRefreshAnimator()

                topRefreshAnimator = ObjectAnimator.ofFloat(ivRefresh, "rotation", 0f, 720f).setDuration(1000)
                topRefreshAnimator?.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        isTopRefreshAnimator = false
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        isTopRefreshAnimator = false
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }

                })
                topRefreshAnimator?.start()

                //刷新数据
                myAdapter?.notifyDataSetChanged()
                LcsEventClick().eventName("多股同列-刷新点击").report()
            }
        }

        // Each popup is shown only while the activity is alive, and is repositioned before it is
        // shown at the top of rootView.
        tvGroup.setOnClickListener {
            if(!isFinishing && !isDestroyed){
                LcsEventClick().eventName("多股同列-选择分组点击").report()
                moreGroupPopupWindow?.updatePopContentPosition()
                moreGroupPopupWindow?.showAtLocation(rootView, Gravity.TOP, 0,0)
            }
        }

        tvTime.setOnClickListener {
            if(!isFinishing && !isDestroyed){
                LcsEventClick().eventName("多股同列-选择分时点击").report()
                moreLineTypePopupWindow?.updatePopContentPosition()
                moreLineTypePopupWindow?.showAtLocation(rootView, Gravity.TOP, 0,0)
            }
        }

        // Opens the avg indicator popup for the avg line type and the general indicator popup for
        // any other line type.
        tvIndex.setOnClickListener {
            if(!isFinishing && !isDestroyed){
                LcsEventClick().eventName("多股同列-选择指标点击").report()
                val curLineType = moreLineTypePopupWindow?.getLineType()?.name
                if (TextUtils.equals(curLineType, LineType.avg.name)) {
                    moreAvgIndexPopupWindow?.updatePopContentPosition()
                    moreAvgIndexPopupWindow?.showAtLocation(rootView, Gravity.TOP, 0,0)
                }else{
                    moreIndexPopupWindow?.updatePopContentPosition()
                    moreIndexPopupWindow?.showAtLocation(rootView, Gravity.TOP, 0,0)
                }
            }
        }

        tvColumn.setOnClickListener {
            if(!isFinishing && !isDestroyed){
                LcsEventClick().eventName("多股同列-选择列数点击").report()
                moreColumnPopupWindow?.updatePopContentPosition()
                moreColumnPopupWindow?.showAtLocation(rootView, Gravity.TOP, 0,0)
            }
        }

        rlSetting.setOnClickListener {
            if(!isFinishing && !isDestroyed){
                LcsEventClick().eventName("多股同列-显示设置点击").report()
                moreOtherSettingPopupWindow?.updatePopContentPosition()
                moreOtherSettingPopupWindow?.showAtLocation(rootView, Gravity.TOP, 0,0)
            }
        }
    }


    // Listeners are removed before cancel, so cancelling does not reach onAnimationCancel.
    private fun cancelTopRefreshAnimator(){
        topRefreshAnimator?.removeAllListeners()
        topRefreshAnimator?.cancel()
    }



    // Dismisses every popup and disposes pending requests, so no callback reaches the views of a
    // destroyed activity.
    override fun onDestroy() {
        super.onDestroy()

        moreGroupPopupWindow?.dismiss()
        moreLineTypePopupWindow?.dismiss()
        moreAvgIndexPopupWindow?.dismiss()
        moreIndexPopupWindow?.dismiss()
        moreColumnPopupWindow?.dismiss()
        moreOtherSettingPopupWindow?.dismiss()

        if(!compositeSubscription.isDisposed){
            compositeSubscription.dispose()
        }
    }



    // Holds the current display settings as mutable fields that the activity sets before calling
    // notifyDataSetChanged; every row reads the same settings.
    class MyAdapter(var curColumn: Int = 1,                    //列数
                    var lineType: LineType = LineType.avg,     //分时类型
                    var indexLine: String = "成交量",           //指标名称
                    var fqIndex: Int = 0,                      //复权
                    var showTradeDetail: Boolean = false,      //显示交易信号
                    var showAxis: Boolean = true,              //显示坐标轴
                    var scrollState: Int = 0,
                    var mDataList: java.util.ArrayList<MOptionalModel>? = null
    ): RecyclerView.Adapter<MyViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(QuoteChartView(parent.context))
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            // Each bind passes the adapter-wide settings plus that row's stock; the holder skips
            // the bind when the stock is null.
            holder.bindData(curColumn, lineType, indexLine, fqIndex, showTradeDetail, showAxis, scrollState, mDataList?.get(position))
        }


        /**
         * Chooses the type by market: HS, then HK or US, then TD, else the default.
         * onCreateViewHolder builds a QuoteChartView for every type, so the types only split the
         * recycling pools.
         */
        override fun getItemViewType(position: Int): Int {
            val item = mDataList?.get(position)
            return if (Stock.isHsExchange(item?.market)) {
                TYPE_HS
            } else if (Stock.isHkExchange(item?.market) || Stock.isUsExchange(item?.market)) {
                TYPE_HKUS
            } else if (Stock.isTD(item?.market)) {
                TYPE_TD
            } else super.getItemViewType(position)
        }



        override fun getItemCount(): Int {
            return mDataList?.size?:0
        }

        /**
         * Copies the given rows into the adapter's own list, so the caller may reuse its list.
         * Null or empty input clears the rows, and the list stays null if it was never created.
         */
        fun updateDataList(dataList: java.util.ArrayList<MOptionalModel>?) {
            if (dataList.isNullOrEmpty()) {
                mDataList?.clear()
                notifyDataSetChanged()
            } else {
                if (mDataList == null) {
                    mDataList = java.util.ArrayList()
                }
                mDataList?.clear()
                mDataList?.addAll(dataList)
                notifyDataSetChanged()
            }
        }

        /**
         * View type codes returned by getItemViewType.
         */
        companion object{
            val TYPE_HS = 1


            val TYPE_HKUS = 2

            val TYPE_TD = 3
        }
    }

    // Every cell is full width within its span and a fixed 218dp tall.
    class MyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        init {
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPixels(itemView.context, 218f).toInt())
        }

        fun bindData(curColumn: Int,
                     lineType: LineType,
                     indexLine: String,
                     fqIndex: Int,
                     showTradeDetail: Boolean,
                     showAxis: Boolean,
                     scrollState: Int,
                     optionalModel: MOptionalModel?){
            if(optionalModel != null){
                (itemView as QuoteChartView).bindData(optionalModel, curColumn, lineType, indexLine, fqIndex, showTradeDetail, showAxis, scrollState)
            }
        }
    }

    // Snapshot of the seven choices saved as JSON in onPause; the no-argument constructor gives
    // JSON.parseObject a way to create it before filling the fields.
    private class MoreColumnSelectedInfo {
        var lineIndex = 0  //当前分时
        var avgIndexPosition = 0    //当前分时下指标的选择
        var indexPosition = 0       //其他分时下指标的选择
        var curColumnIndex = 0   //当前列数  取值：0-3， 实际：1，2，3，4
        var fqIndex = 0
        var showTradeDetail = false
        var showAxis = true

        constructor(lineIndex: Int, avgIndexPosition: Int, indexPosition: Int, curColumnIndex: Int, fqIndex: Int, showTradeDetail: Boolean, showAxis: Boolean) {
            this.lineIndex = lineIndex
            this.avgIndexPosition = avgIndexPosition
            this.indexPosition = indexPosition
            this.curColumnIndex = curColumnIndex
            this.fqIndex = fqIndex
            this.showTradeDetail = showTradeDetail
            this.showAxis = showAxis
        }

        constructor()
    }
}
