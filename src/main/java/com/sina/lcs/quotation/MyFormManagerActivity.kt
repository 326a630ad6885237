/*
 * Lets the user reorder the header columns of one watchlist tab group and apply that column setup
 * to one or more groups. onCreate reads the tab's group id and seeds the selected-id list, then
 * loadData fetches the group list and, on success or error, parses locally stored group and header
 * JSON before initView builds the drag-sortable list. Disabled header fields are split into
 * disableTabFormList and kept out of the list; the back key, the close button and the dialog's
 * confirm each put them back in front, with is_selected forced to 1. dealFinalSubscribleStock then
 * saves the JSON per selected group and uploadMyForm posts it. initView must run after both parse
 * steps because it reads the parsed fields.
 */
package com.sina.lcs.quotation

import android.os.Bundle
import android.text.Layout
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.getMyStockGroupJson
import com.sina.lcs.getMyStockGroupTitleJson
import com.sina.lcs.setMyStockGroupJson
import com.sina.lcs.setMyStockGroupTitleJson
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.quotation.adapter.MyFormManagerAdapter
import com.sina.lcs.quotation.dialog.MyStockTabIndexSettingDialog
import com.sina.lcs.quotation.model.ApplySelectFieldsUploadModel
import com.sina.lcs.quotation.model.HeaderFields
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil
import com.sina.lcs.quotation.optional.net.APIClient
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.httpserver.DataViewModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.IView
import com.pelrezo.framework.network.httpserver.RetrofitUtil

//实现自选Tab单选、多选时表头编辑页面
class MyFormManagerActivity : FragmentActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Filled by parseCurGroupInfo from locally stored JSON and used to map group ids to display
     * names; stays null when nothing is stored or parsing fails.
     */
    private var myStockGroupInfo: ArrayList<MGroupModel>? = null //自选tab分组信息
    /**
     * Becomes an empty string when the intent extra is missing; it is the key used to read the
     * local header JSON.
     */
    private var myStockTabGroupId: String? = null //特定自选tab的groupId
    /**
     * Seeded in onCreate with the tab's own id and handed to the apply dialog as its selected
     * list; each id here receives the saved header JSON and joins the comma-separated id sent on
     * upload.
     */
    private val mySelectedGroupIds: ArrayList<String> = ArrayList() //自选tab的选中信息分组信息
    /**
     * After parseCurTabFormList this holds only the enabled fields, in stored order, and it is
     * what the adapter first shows.
     */
    private var myStockTabFormList: ArrayList<HeaderFields>? = //表头信息
        ArrayList<HeaderFields>()
    /**
     * Disabled fields removed from the visible list; every save path puts them ahead of the
     * adapter's rows, so they always get the lowest sort indices.
     */
    var disableTabFormList: ArrayList<HeaderFields> = ArrayList()  //后续需要组装使用，1/0状态都需要组装一次
    private var myFormManagerAdapter: MyFormManagerAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Kept so that reopening first dismisses any earlier instance and a successful upload can
     * dismiss it.
     */
    private var groupApplyDialog: MyStockTabIndexSettingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        setContentView(R.layout.activity_my_form_manager)
        myStockTabGroupId = intent?.getStringExtra("my_stock_group_id") ?: ""
        // When the extra was absent this adds an empty id, which is then used as a storage key and
        // joins the upload id.
        mySelectedGroupIds.add(myStockTabGroupId ?: "")
        // No click listeners or list exist until a loadData callback runs initView.
        loadData()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun initView() {
        //处理状态栏
        val rl_titleBg_myFormManager_activity = findViewById<RelativeLayout>(R.id.rl_titleBg_myFormManager_activity)
        // The status bar is made translucent in onCreate, so the title bar is pushed down by the
        // status bar height.
        rl_titleBg_myFormManager_activity.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)

        //选择应用分组-弹窗
        val cl_utilizePage_myFormManager_activity = findViewById<ConstraintLayout>(R.id.cl_utilizePage_myFormManager_activity)
        cl_utilizePage_myFormManager_activity.setOnClickListener {
            LcsReporter.report(
                LcsEventClick()
                    .eventName("自选-表头管理-应用分组点击")
            )
            // Dismissing the previous dialog first stops repeated taps from stacking dialogs.
            groupApplyDialog?.dismissAllowingStateLoss()
            // Showing the DialogFragment is skipped when the activity is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                groupApplyDialog = MyStockTabIndexSettingDialog()
                // The second argument is the dialog's disabled list, which this screen always
                // passes empty.
                groupApplyDialog?.setApplyGroupInfo(
                    mySelectedGroupIds, ArrayList(),
                    myStockGroupInfo
                ) //disableList恒为空，这里只传递selectedList即可
                groupApplyDialog?.setCallBack(object : MyStockTabIndexSettingDialog.CallBack {
                    override fun btnSureOnClick() {
                        LcsReporter.report(
                            LcsEventClick()
                                .eventName("自选-表头管理-应用分组弹窗-确定点击")
                        )
                        // Final order is disabled fields first, then the adapter's current order.
                        // For example, 2 disabled and 3 visible fields upload with sorts 0 and 1
                        // for the disabled fields and 2 to 4 for the visible ones.
                        val enableList = ArrayList<HeaderFields>()
                        if (!disableTabFormList.isNullOrEmpty()) {
                            for (i in 0 until disableTabFormList.size) {
                                // This changes the shared HeaderFields objects, so repeated saves
                                // keep them at 1.
                                disableTabFormList[i].setIs_selected(1) //这里需无条件置为1
                            }
                            enableList.addAll(disableTabFormList)
                        }
                        //自定义分组接口调用，需要组装数据
                        val formAdapter =
                            findViewById<RecyclerView>(R.id.rv_myFormManager_activity).adapter as MyFormManagerAdapter
                        // mDataList reflects any drags, because onMove reorders the adapter's
                        // data.
                        val dataList: List<HeaderFields>? = formAdapter.mDataList
                        // When the adapter has no list nothing is persisted or uploaded.
                        if (dataList != null) {
                            enableList.addAll(dataList)
                            dealFinalSubscribleStock(enableList)
                        }
                    }

                    override fun btnCancelOnClick() {
                        LcsReporter.report(
                            LcsEventClick()
                                .eventName("自选-表头管理-应用分组弹窗-取消点击")
                        )
                    }
                })
                groupApplyDialog?.show(supportFragmentManager, "MyStockTabIndexSettingDialog")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //关闭按钮
        val fl_back_myFormManager_activity = findViewById<FrameLayout>(R.id.fl_back_myFormManager_activity)
        fl_back_myFormManager_activity.setOnClickListener {
            // Same assembly as the dialog confirm, but finish runs whether or not anything was
            // saved, so the upload request is started while the activity closes.
            val enableList = ArrayList<HeaderFields>()
            if (!disableTabFormList.isNullOrEmpty()) {
                for (i in 0 until disableTabFormList.size) {
                    disableTabFormList[i].setIs_selected(1) ////关闭按钮状态下情况，这里需无条件置为1，is_disable不能被修改
                }
                enableList.addAll(disableTabFormList)
            }
            //自定义分组接口调用，需要组装数据
            val formAdapter = findViewById<RecyclerView>(R.id.rv_myFormManager_activity).adapter as MyFormManagerAdapter
            val dataList: List<HeaderFields>? = formAdapter.mDataList
            if (dataList != null) {
                enableList.addAll(dataList)
                //自定义分组接口调用，需要组装数据
                dealFinalSubscribleStock(enableList)
            }
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //右侧添加列表
        myFormManagerAdapter = MyFormManagerAdapter()
        // Only vertical dragging is used; the swipe flags are also UP or DOWN, but onSwiped does
        // nothing.
        itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val dragFlags =
                    ItemTouchHelper.UP or ItemTouchHelper.DOWN
                return makeMovementFlags(dragFlags, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                if (myFormManagerAdapter != null) {
                    // Positions come from the holders at the moment of each move step, so a long
                    // drag calls move once per row crossed.
                    myFormManagerAdapter!!.move(viewHolder.adapterPosition, target.adapterPosition)
                }
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            // Long-press dragging is off; a drag starts only when the adapter's drag callback
            // below calls startDrag.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }
        })

        myFormManagerAdapter?.setDragListenerCallBack(object : MyFormManagerAdapter.DragListenerCallBack {
            override fun onDrag(holder: MyFormManagerAdapter.MyFormManagerViewHolder) {
                //覆写setDragListenerCallBack实现拖拽排序的启动，
                itemTouchHelper?.startDrag(holder)
            }
        })
        val rvMyFormManagerActivity = findViewById<RecyclerView>(R.id.rv_myFormManager_activity)
        rvMyFormManagerActivity.layoutManager = LinearLayoutManager(this)
        rvMyFormManagerActivity.adapter = myFormManagerAdapter
        // Shows only the enabled fields, since parseCurTabFormList already removed the disabled
        // ones.
        myFormManagerAdapter?.updateDataList(myStockTabFormList)
        itemTouchHelper?.attachToRecyclerView(findViewById(R.id.rv_myFormManager_activity))

        //刷新右上角的显示名字
        if (!myStockGroupInfo.isNullOrEmpty()) {
            for (i in 0 until myStockGroupInfo!!.size) {
                if (TextUtils.equals(myStockGroupInfo!!.get(i).group_id, myStockTabGroupId)) {
                    val tvGroupNames = findViewById<TextView>(R.id.tv_groupNames_myForManager_activity)
                    tvGroupNames.text = myStockGroupInfo!![i].group_name
                }
            }
        }
        showMoreTextView()
    }

    private fun loadData() {
        // Both callbacks below end in the same parse steps and initView, so the screen still opens
        // from local data when the request fails.
        DataViewModel.build<ArrayList<MGroupModel>, DataWrapper<ArrayList<MGroupModel>>>(this).loadAutoSwitchThread(
            RetrofitUtil.getApiServer<APIClient>(APIClient::class.java, Domain.CSAPI).getNewStockGroupList(), object : IView<ArrayList<MGroupModel>, DataWrapper<ArrayList<MGroupModel>>>() {
                override fun onSuccess(t: DataWrapper<ArrayList<MGroupModel>>?) {
                    // Local storage is overwritten only with a non-empty server list, so an empty
                    // response keeps the earlier local copy.
                    if (t?.data != null && !t.data!!.isEmpty()) {
                        //获取服务端自选分组信息，更新本地信息
                        setMyStockGroupJson(this@MyFormManagerActivity, null, t.data)
                    }

                    //处理本地分组信息
                    parseCurGroupInfo()
                    parseCurTabFormList()

                    //服务端数据回来后，在进行页面配置
                    initView()
                }

                override fun onError(code: Int, msg: String?) {
                    //处理本地分组信息，弱网下的兜底数据
                    parseCurGroupInfo()
                    parseCurTabFormList()
                    //服务端数据回来后，在进行页面配置
                    initView()
                }
            })
    }

    //处理返回按钮
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        // The back key saves the same way as the close button, but only when the list's adapter is
        // a MyFormManagerAdapter with data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val enableList = ArrayList<HeaderFields>()
            if (!disableTabFormList.isNullOrEmpty()) {
                for (k in 0 until disableTabFormList.size) {
                    disableTabFormList[k].setIs_selected(1) ////关闭按钮状态下情况，这里需无条件置为1，is_disable不能被修改
                }
                enableList.addAll(disableTabFormList)
            }
            //自定义分组接口调用，需要组装数据
            val adapter = findViewById<RecyclerView>(R.id.rv_myFormManager_activity).adapter
            if (adapter != null && adapter is MyFormManagerAdapter) {
                val dataList: List<HeaderFields>? = adapter.mDataList
                if (dataList != null) {
                    enableList.addAll(dataList)
                    //自定义分组接口调用，需要组装数据
                    dealFinalSubscribleStock(enableList)
                }
            }
        }
        // Returning the superclass result lets normal back handling close the activity after the
        // save has been started.
        return super.onKeyDown(keyCode, event)
    }


    private fun parseCurGroupInfo() {
        //获取分组信息
        val jsonStr = getMyStockGroupJson(this, null) ?: return
        myStockGroupInfo = try {
            // On a parse failure the early return leaves the field unchanged instead of assigning
            // anything.
            JSON.parseArray(jsonStr, MGroupModel::class.java) as ArrayList<MGroupModel>
        } catch (e: Exception) {
            return
        }
    }

    private fun parseCurTabFormList() {
        //获取当前表头信息
        val jsonStr = getMyStockGroupTitleJson(this, myStockTabGroupId)
        // With no stored headers, both the visible list and the disabled list stay empty.
        if (TextUtils.isEmpty(jsonStr)) return
        //进行数据解析
        try {
            // Parse errors are swallowed, so the list keeps its earlier value.
            myStockTabFormList = JSON.parseArray(jsonStr, HeaderFields::class.java) as ArrayList<HeaderFields>?
        } catch (e: Exception) {
        }
        if (!myStockTabFormList.isNullOrEmpty()) {
            for (k in 0 until myStockTabFormList!!.size) {
                // Example: fields A (disabled), B, C (disabled), D give disableTabFormList [A, C]
                // and a visible list [B, D].
                if (myStockTabFormList!![k].getIs_disabled() == 1) {
                    disableTabFormList.add(myStockTabFormList!![k])
                }
            }

            //去除之前带disable的
            if (!disableTabFormList.isNullOrEmpty() && disableTabFormList.size > 0) {
                // removeAll drops the same objects that were just collected, so only enabled
                // fields remain for the adapter.
                myStockTabFormList?.removeAll(disableTabFormList)
            }
        }
    }

    //用户进行表头编辑：本地持久化并通知自定义分组接口
    fun dealFinalSubscribleStock(enableList: ArrayList<HeaderFields>) {
        //非闭环逻辑，本地持久化下分组先行持久化
        val jsonStr = JSON.toJSONString(enableList)
        for (item in mySelectedGroupIds) {
            setMyStockGroupTitleJson(
                this@MyFormManagerActivity,
                item, jsonStr
            )
        }
        uploadMyForm(enableList)
    }

    private fun uploadMyForm(enableList: ArrayList<HeaderFields>) {
        //自定义分组接口调用，需要组装数据
        val applySelectFieldsUpload: MutableList<ApplySelectFieldsUploadModel?> =
            ArrayList<ApplySelectFieldsUploadModel?>()
        // Ids are joined with commas and no trailing comma, e.g. ["g1", "g2"] becomes "g1,g2".
        var mutiGroupId = ""
        // Names are joined with "、" in the order of mySelectedGroupIds; ids not found in
        // myStockGroupInfo are skipped, and if the group info is null or empty the title becomes
        // empty.
        var allSelectedGroupNames = ""
        if (!mySelectedGroupIds.isNullOrEmpty()) {
            for (i in 0 until mySelectedGroupIds.size) {
                //最后不用加 逗号分隔符
                if (i + 1 == mySelectedGroupIds.size) {
                    mutiGroupId = mutiGroupId + mySelectedGroupIds[i]
                } else {
                    mutiGroupId = mutiGroupId + mySelectedGroupIds[i] + ","
                }

                //刷新右上角的显示名字
                if (!myStockGroupInfo.isNullOrEmpty()) {
                    for (k in 0 until myStockGroupInfo!!.size) {
                        if (TextUtils.equals(
                                mySelectedGroupIds[i],
                                myStockGroupInfo!![k].group_id
                            )
                        ) {
                            //循环拼接逻辑：第一次，第 N次
                            allSelectedGroupNames = if (TextUtils.isEmpty(allSelectedGroupNames)) {
                                myStockGroupInfo!![k].group_name
                            } else {
                                allSelectedGroupNames + "、" + myStockGroupInfo!![k].group_name
                            }
                        }
                    }
                }
            }
        }
        // The title is updated from local data before the upload, so it changes even if the
        // request later fails.
        findViewById<TextView>(R.id.tv_groupNames_myForManager_activity).text = allSelectedGroupNames
        showMoreTextView()

        if (!enableList.isNullOrEmpty()) {
            for (i in 0 until enableList.size) {
                val applySelectFieldsUploadModel =
                    ApplySelectFieldsUploadModel()
                applySelectFieldsUploadModel.setField(enableList[i].getField())
                applySelectFieldsUploadModel.setIs_selected(enableList[i].getIs_selected())
                // Sort is the field's index in enableList, so disabled fields, which are added
                // first, get the lowest values.
                applySelectFieldsUploadModel.setSort(i)
                applySelectFieldsUpload.add(applySelectFieldsUploadModel)
            }
        }
        val postbody =
            JSON.toJSONString(applySelectFieldsUpload)
        DataViewModel.build<String, DataWrapper<String>>(this).loadAutoSwitchThread(
            RetrofitUtil.getApiServer<APIClient>(
                APIClient::class.java, Domain.CSAPI
            ).applySelectFields(
                LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.commenParams,
                mutiGroupId, postbody
            ),
            object : IView<String, DataWrapper<String>>() {
                override fun onSuccess(t: DataWrapper<String>?) {
                    // Save paths that never opened the dialog leave groupApplyDialog null, so this
                    // does nothing for them.
                    groupApplyDialog?.dismiss()
                }

                override fun onError(code: Int, msg: String?) {
                    // Concatenating with an empty string turns a null message into the text "null"
                    // rather than passing null.
                    OptionDialogUtil.showErrorDialog(msg + "")
                }
            })
    }

    //判断是否需要展示more文案
    private fun showMoreTextView() {
        // The more label is hidden first, and the line count is checked in a posted runnable
        // because the TextView's layout exists only after a layout pass.
        findViewById<TextView>(R.id.tv_more_myForManager_activity).visibility = View.GONE
        //判断文案内容，超过1行显示more
        findViewById<TextView>(R.id.tv_groupNames_myForManager_activity)
            .post(Runnable { //是否已经超过1行
                val layout: Layout? =
                    findViewById<TextView>(R.id.tv_groupNames_myForManager_activity).layout
                //layout可能为null
                if (layout == null) {
                    return@Runnable
                }
                //超过1行则加more
                if (layout.lineCount > 1) {
                    findViewById<TextView>(R.id.tv_more_myForManager_activity).visibility =
                        View.VISIBLE
                }
            })
    }

    /**
     * These lifecycle overrides only wrap the superclass calls with tracing start and end hooks
     * and add no screen behavior.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
