/*
 * Shows a screen where the user chooses three index quotes for a stock-group tab by dragging
 * candidate indices from a grid onto three slots at the top. getCategoryInfos builds one list for
 * MyAdapter: positions 0–2 are the slots, from saved JSON or defaults; position 3 is a hint row;
 * the rest are A-share, HK and US indices. The container's touch listener drags a floating
 * TextView copy and, on release, writes the item into the slot under the finger, updating
 * defaultNoMoveStock, which MyNormalViewHolder reads to grey out and lock indices already in a
 * slot. Slot holders subscribe to live quotes through QuotationApi and GlobalCommonStockCache. On
 * back, the first three entries are saved as JSON for every id in mySelectedGroupIds, slot
 * subscriptions are dropped, and the activity finishes.
 */
package com.sina.lcs.quotation

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.pelredex.LcsEventClick
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.QuotationApi
import com.sina.lcs.aquote.event.RefreshTabEvent
import com.sina.lcs.aquote.home.model.MCommonStockInfo
import com.sina.lcs.getMyStockTabIndexJson
import com.sina.lcs.getMyStockTabTitleJson
import com.sina.lcs.lcs_quote_service.fd.Stock
import com.sina.lcs.quotation.dialog.MyStockTabIndexSettingDialog
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.licaishi.commonuilib.view.NumberTextView
import com.sina.lcs.setMyStockTabIndexJson
import com.sina.lcs.stock_chart.db.ConvertDataHelper
import com.sina.lcs.stock_chart.model.CategoryInfo
import com.sina.lcs.stock_chart.util.DataHelper
import com.sina.lcs.view.InterceptTouchFrameLayout
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IndexStockSettingActivity : AppCompatActivity() {

    /**
     * Fallback names for the three slots, used when no valid saved configuration exists; the drop
     * handler also overwrites entries here by slot position.
     */
    val DEFAULT_MAIN_NAMES = arrayOf("上证指数", "深证指数", "创业板指")
    /**
     * Paired index by index with DEFAULT_MAIN_NAMES and with the first three entries of
     * MAIN_PLATES_CODES in getCategoryInfos.
     */
    val DEFAULT_MAIN_PLATES_SYMBOLS = arrayOf("sh000001", "sz399001", "sz399006")

    // 沪深A股板块
    val MAIN_NAMES = arrayOf("上证指数", "深证指数", "创业板指", "沪深300", "上证50", "科创50", "中证500", "中小100", "上证180", "上证380")

    // 港股指数板块
    val HK_NAMES = arrayOf("恒生指数", "国企指数", "红筹指数")

    // 美股指数板块
    val US_NAMES = arrayOf("道琼斯ETF", "纳斯达克100ETF", "标普500ETF")

    /**
     * Index by index parallel to MAIN_NAMES and MAIN_PLATES_SYMBOLS, so the three arrays must keep
     * the same length and order.
     */
    private val MAIN_PLATES_CODES = arrayOf("000001", "399001", "399006", "000300", "000016", "000688", "000905", "399005", "000010", "000009")
    /**
     * Parallel to HK_NAMES and HK_PLATES_SYMBOLS.
     */
    private val HK_PLATES_CODES = arrayOf(".HSI", ".HSCE", ".HSCC")
    /**
     * For US entries getCategoryInfo makes this code the stock symbol and the instrument, and
     * looks up its market from it.
     */
    private val US_PLATES_CODES = arrayOf("DIA", "QQQ", "SPY")


    // 沪深A股板块
    val MAIN_PLATES_SYMBOLS = arrayOf("sh000001", "sz399001", "sz399006", "sh000300", "sh000016", "sh000688", "sh000905", "sz399005", "sh000010", "sh000009")

    // 港股指数板块
    private val HK_PLATES_SYMBOLS = arrayOf("hkHSI", "hkHSCEI", "hkHSCCI")

    // 美股指数板块
    private val US_PLATES_SYMBOLS = arrayOf("dji", "ixic", "inx")


    /**
     * Group ids the slot configuration is written to on exit; starts with the current tab's id and
     * is handed to the group dialog as the same list object.
     */
    private var mySelectedGroupIds = ArrayList<String?>()
    /**
     * Names shown in the group label; seeded from myStockGroupInfo entries whose id matches the
     * current tab and joined in onMessageEvent.
     */
    private var mySelectedGroupNames = ArrayList<String?>()
    /**
     * Identifiers of the three slot entries, one per slot position; MyNormalViewHolder compares
     * each item's code against it to decide whether the item can be dragged.
     */
    private val defaultNoMoveStock = arrayOf("", "", "")
    /**
     * Saved slot entries for the current group; stays null if parsing throws, and is used only
     * when it holds exactly three items.
     */
    private var myStockTabIndexInfo: ArrayList<CategoryInfo>? = null
    /**
     * Group list parsed from the saved tab title JSON; stays null if parsing throws.
     */
    private var myStockGroupInfo: ArrayList<MGroupModel>? = null
    /**
     * Group id from the launching intent, normalised to an empty string when absent.
     */
    private var myStockTabGroupId: String? = null
    /**
     * Floating copy drawn under the finger while dragging; its tag carries the dragged view holder
     * from ACTION_DOWN to ACTION_UP.
     */
    private var moveTargetView: TextView? = null
    /**
     * Builds the adapter list and, as a side effect, seeds defaultNoMoveStock with the slot
     * symbols. With defaults the list holds 3 slots, 1 notice, then 10 A-share, 3 HK and 3 US
     * indices: 20 items, with the first normal item at position 4.
     */
    private fun getCategoryInfos(): ArrayList<CategoryInfo> {
        val categoryInfos = ArrayList<CategoryInfo>()
        // A saved list of any size other than three, or no parsed list at all, falls back to the
        // three default indices.
        if (myStockTabIndexInfo == null || myStockTabIndexInfo!!.size != 3) {
            for (i in DEFAULT_MAIN_NAMES.indices) {
                val categoryInfo = getCategoryInfo(DEFAULT_MAIN_NAMES[i], DEFAULT_MAIN_PLATES_SYMBOLS[i], MAIN_PLATES_CODES[i])
                categoryInfos.add(categoryInfo)
                defaultNoMoveStock[i] = DEFAULT_MAIN_PLATES_SYMBOLS[i]
            }
        } else {
            if (myStockTabIndexInfo != null) {
                for (i in myStockTabIndexInfo!!.indices) {
                    categoryInfos.add(myStockTabIndexInfo!![i])
                    // A slot entry without a stock stores an empty identifier.
                    defaultNoMoveStock[i] = myStockTabIndexInfo!![i].stock?.symbol ?: ""
                }
            }
        }
        // The hint row is a CategoryInfo whose stock has an empty symbol and the hint text as its
        // name; MyNoticeViewHolder shows that name.
        categoryInfos.add(CategoryInfo.buildCategoryByStock(Stock.buildStock("", "拖动下方指数至上方对应位置即可更换")))
        for (i in MAIN_NAMES.indices) {
            val categoryInfo = getCategoryInfo(MAIN_NAMES[i], MAIN_PLATES_SYMBOLS[i], MAIN_PLATES_CODES[i])
            categoryInfos.add(categoryInfo)
        }
        for (i in HK_NAMES.indices) {
            val categoryInfo = getCategoryInfo(HK_NAMES[i], HK_PLATES_SYMBOLS[i], HK_PLATES_CODES[i])
            categoryInfos.add(categoryInfo)
        }
        for (i in US_NAMES.indices) {
            val categoryInfo = getCategoryInfo(US_NAMES[i], US_PLATES_SYMBOLS[i], US_PLATES_CODES[i])
            categoryInfos.add(categoryInfo)
        }
        return categoryInfos
    }

    /**
     * Builds a CategoryInfo and fills in the market and instrument pair that MySelectedViewHolder
     * later subscribes with; which branch runs is decided by the Stock built from the lowercased
     * symbol.
     */
    private fun getCategoryInfo(name: String, symbol: String, code: String): CategoryInfo {
        val buildStock = Stock.buildStock(symbol.toLowerCase(), name)
        val marketOfInstrument: String
        var instrument = code
        if (buildStock.isHkExchange) {
            // The helper returns a two-element array: market first, instrument second.
            val hkInfo = ConvertDataHelper.getHKIndexMarketInstrument(symbol)
            marketOfInstrument = hkInfo[0]
            instrument = hkInfo[1]
        } else if (buildStock.isUsExchange) {
            // US entries swap the symbol for the code, e.g. "dji" becomes "DIA"; the instrument
            // stays the code passed in.
            buildStock.symbol = code
            marketOfInstrument = ConvertDataHelper.getUSIndexMarket(code)
        } else {
            // A-share symbols split into letters and digits: "sh000300" gives instrument "000300"
            // and market "sh".
            instrument = "[a-zA-Z]".toRegex().replace(buildStock.symbol, "")
            marketOfInstrument = "[0-9]".toRegex().replace(buildStock.symbol, "")
        }
        val ci = CategoryInfo.buildCategoryByStock(buildStock)
        ci.instrument = instrument
        ci.marketOfInstrument = marketOfInstrument
        return ci
    }

    /**
     * Reads the saved slot JSON for the current group. Any exception, including a failed cast of
     * the parse result, is swallowed and leaves the field unchanged, which getCategoryInfos treats
     * as "use defaults".
     */
    private fun parseCurTabIndexInfo() {
        val myStockTabIndexJson = getMyStockTabIndexJson(this, myStockTabGroupId)
        try {
            myStockTabIndexInfo = JSON.parseArray(myStockTabIndexJson, CategoryInfo::class.java) as ArrayList<CategoryInfo>
        } catch (e: Exception) {
        }
    }

    /**
     * Same as parseCurTabIndexInfo but for the group list, read with a null group id.
     */
    private fun parseCurGroupInfo() {
        val myStockTabTitleJson = getMyStockTabTitleJson(this, null)
        try {
            myStockGroupInfo = JSON.parseArray(myStockTabTitleJson, MGroupModel::class.java) as ArrayList<MGroupModel>
        } catch (e: Exception) {
        }
    }

    /**
     * Order matters here: the group id must be set before both parses, and parseCurTabIndexInfo
     * must run before getCategoryInfos builds the adapter list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(this.javaClass.name)

        super.onCreate(savedInstanceState)
        StatusBarUtil.setTranslucentStatus(this)
        StatusBarUtil.setStatusBarDarkTheme(this, true)
        setContentView(R.layout.lcs_quotation_index_stock_setting_layout)
        // Registered here and unregistered in onDestroy so RefreshTabEvent reaches onMessageEvent
        // while the screen exists.
        EventBus.getDefault().register(this)
        // The status bar is made translucent above, so the top bar is pushed down by its height.
        findViewById<RelativeLayout>(R.id.topContainer).setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0)
        myStockTabGroupId = if (intent != null) intent.getStringExtra("my_stock_group_id") else ""
        myStockTabGroupId = if (myStockTabGroupId != null) myStockTabGroupId else ""
        // The current tab's group is the first save target.
        mySelectedGroupIds.add(myStockTabGroupId)
        parseCurGroupInfo()
        parseCurTabIndexInfo()
        moveTargetView = TextView(this).apply {
            textSize = 14F
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.parseColor("#ADADAD"))
            setBackgroundResource(R.drawable.lcs_quotation_index_setting_normal_stock_bg)
        }
        // Every group whose id matches is added to the names; if several match, the label shows
        // the last one.
        for (i in myStockGroupInfo!!.indices) {
            if (TextUtils.equals(myStockTabGroupId, myStockGroupInfo!![i].group_id)) {
                findViewById<TextView>(R.id.tv_select_group).text = myStockGroupInfo!![i].group_name
                mySelectedGroupNames.add(myStockGroupInfo!![i].group_name)
            }
        }
        val rcList: RecyclerView = findViewById<RecyclerView>(R.id.rcList).also {
            // On a 12-span grid, slots span 4 (three per row), the notice spans 12 (a full row)
            // and the rest span 3 (four per row); the positions must match
            // MyAdapter.getItemViewType.
            val layoutManager = GridLayoutManager(this, 12)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when {
                        position < 3 -> 4
                        position == 3 -> 12
                        else -> 3
                    }
                }
            }
            it.layoutManager = layoutManager
            // The callback returns the live defaultNoMoveStock array, so changes made by a drop
            // show up on the next bind.
            it.adapter = MyAdapter(getCategoryInfos(), object : OnInfoCallBack {
                override fun getDefaultStock(): Array<String> {
                    return defaultNoMoveStock
                }
            })
            // Adds 4dp on the left and right and 6dp on the top and bottom around every cell.
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.left = DensityUtil.convertDpToPixels(this@IndexStockSettingActivity, 4F).toInt()
                    outRect.right = outRect.left
                    outRect.top = DensityUtil.convertDpToPixels(this@IndexStockSettingActivity, 6F).toInt()
                    outRect.bottom = outRect.top
                }
            })
        }
        // Drag-and-drop over the grid. On down it picks a draggable child and shows the floating
        // copy, on move it follows the finger, and on up it drops onto a slot; every other action
        // just clears the copy.
        findViewById<InterceptTouchFrameLayout>(R.id.stockContainer).setOnTouchListener { _, event ->
            event?.apply {
                val x = this.x
                val y = this.y
                // Hit-tests visible children against the touch point to find the pressed cell.
                if (this.action == MotionEvent.ACTION_DOWN) {
                    var targetView: View? = null
                    if (rcList.childCount > 0) {
                        var i = 0
                        while (i < rcList.childCount) {
                            val tempView = rcList.getChildAt(i)
                            if (x >= tempView.left && x <= tempView.right && y >= tempView.top && y <= tempView.bottom) {
                                // The first four children (the slots and the hint row) can't be
                                // picked up, so the listener declines the gesture.
                                if (i <= 3) {
                                    return@setOnTouchListener false
                                }
                                val tempViewHolder = rcList.getChildViewHolder(tempView)
                                // Items already shown in a slot are locked and can't be picked up.
                                if (tempViewHolder is MyNormalViewHolder && !tempViewHolder.canMove) {
                                    return@setOnTouchListener false
                                }
                                targetView = tempView
                                break
                            }
                            i++
                        }
                    }
                    if (null != targetView) {
                        // Cells carry their CategoryInfo in the tag, set by the holders'
                        // onBindData.
                        if (null != targetView.tag) {
                            if (targetView.tag is CategoryInfo) {
                                moveTargetView?.text = (targetView.tag as CategoryInfo).name
                                moveTargetView?.tag = rcList.getChildViewHolder(targetView)
                            }
                            (moveTargetView?.parent as? ViewGroup)?.removeView(moveTargetView)
                            // Centres the copy on the finger: a 120px-wide cell pressed at x=300
                            // gets leftMargin 240.
                            val params = FrameLayout.LayoutParams(targetView.width, targetView.height)
                            params.leftMargin = (x - targetView.width / 2).toInt()
                            params.topMargin = (y - targetView.height / 2).toInt()

                            findViewById<InterceptTouchFrameLayout>(R.id.stockContainer).addView(moveTargetView, params)
                        }
                    }
                } else if (this.action == MotionEvent.ACTION_MOVE) {
                    (moveTargetView?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Re-centres the copy on the finger at each move; requestLayout applies
                        // the new margins.
                        leftMargin = (x - ((moveTargetView?.width ?: 0) / 2)).toInt()
                        topMargin = (y - ((moveTargetView?.height ?: 0) / 2)).toInt()
                    }
                    moveTargetView?.requestLayout()
                } else if (this.action == MotionEvent.ACTION_UP) {
                    // Only the first three children, the slots, are valid drop targets.
                    if (3 < rcList.childCount) {
                        var finalView: View? = null
                        for (i in 0..2) {
                            val tempView = rcList.getChildAt(i)
                            if (x >= tempView.left && x <= tempView.right && y >= tempView.top && y <= tempView.bottom) {
                                finalView = tempView
                                break
                            }
                        }
                        // A null holder here means no drag started on down, so the drop does
                        // nothing.
                        val moveViewHolder = moveTargetView?.tag as? MyNormalViewHolder
                        val moveItemInfo = moveViewHolder?.itemView?.tag as? CategoryInfo
                        val finalViewHolder = if (null != finalView) rcList.getChildViewHolder(finalView) else null
                        val finalItemInfo = finalView?.tag as? CategoryInfo
                        if (null != moveItemInfo && null != finalItemInfo) {
                            val moveAdapterPosition = moveViewHolder?.let { rcList.getChildAdapterPosition(it.itemView) } ?: -1
                            val finalAdapterPosition = finalViewHolder?.let { rcList.getChildAdapterPosition(it.itemView) } ?: -1
                            // Both positions must be valid and different before the slot is
                            // replaced.
                            if (moveAdapterPosition != -1 && finalAdapterPosition != -1 && moveAdapterPosition != finalAdapterPosition) {
                                (rcList.adapter as? MyAdapter)?.myDatas?.set(finalAdapterPosition, moveItemInfo)
                                (finalViewHolder as? MySelectedViewHolder)?.onBindData(moveItemInfo)
                                // finalAdapterPosition is 0–2 here, because finalView was taken
                                // from the first three children, so it indexes the three-element
                                // slot arrays.
                                DEFAULT_MAIN_NAMES[finalAdapterPosition] = moveItemInfo.name
                                defaultNoMoveStock[finalAdapterPosition] = moveItemInfo.code
                                // Rebinding the dragged cell reruns the lock check, which now
                                // finds its code in defaultNoMoveStock and greys it out.
                                moveViewHolder?.onBindData(moveItemInfo)
                                // Rebind the replaced index in the lower list so it becomes movable again
                                if (rcList.childCount > 0) {
                                    for (i in 0 until rcList.childCount) {
                                        val tempView = rcList.getChildAt(i)
                                        val tempPos = rcList.getChildAdapterPosition(tempView)
                                        // Only normal rows (position 4 and above) are checked for
                                        // the index that was replaced, so it can be rebound and
                                        // dragged again.
                                        if (4 <= tempPos) {
                                            val tempItemInfo = (rcList.adapter as? MyAdapter)?.myDatas?.get(tempPos)
                                            if (TextUtils.equals(tempItemInfo?.code, finalItemInfo.code)) {
                                                val tempViewHolder = rcList.getChildViewHolder(rcList.getChildAt(tempPos))
                                                if (tempViewHolder is MyNormalViewHolder && null != tempItemInfo) {
                                                    tempViewHolder.onBindData(tempItemInfo)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Ends the drag: clears the held view holder and removes the floating copy.
                    moveTargetView?.tag = null
                    (moveTargetView?.parent as? ViewGroup)?.removeView(moveTargetView)
                } else {
                    // Any other action, such as a cancel, gets the same cleanup as a release.
                    moveTargetView?.tag = null
                    (moveTargetView?.parent as? ViewGroup)?.removeView(moveTargetView)
                }
            }
            // The listener consumes every event it handles, apart from the early declines on down.
            true
        }
        // The back arrow saves the slots and closes, the same as the system back key.
        findViewById<FrameLayout>(R.id.pageBack).setOnClickListener {
            uploadStockTabIndex()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Dismisses any earlier dialog and, while the activity is still alive, opens the group
        // dialog with the same id and name list objects that saving and onMessageEvent later read.
        findViewById<RelativeLayout>(R.id.categorySetting).setOnClickListener {
            groupApplyDialog?.dismissAllowingStateLoss()
            if (!isFinishing && !isDestroyed) {
                val tempStockDialog = MyStockTabIndexSettingDialog()
                groupApplyDialog = tempStockDialog
                @Suppress("UNCHECKED_CAST")
                tempStockDialog.setApplyGroupInfo(mySelectedGroupIds as ArrayList<String>, mySelectedGroupNames as ArrayList<String>, myStockGroupInfo)
                tempStockDialog.setCallBack(object : MyStockTabIndexSettingDialog.CallBack {
                    // Confirm reports its event and closes the dialog; cancel only reports its
                    // event.
                    override fun btnSureOnClick() {
                        LcsEventClick()
                                .eventName("自选-指数管理-应用分组弹窗-确定点击")
                                .report()
                        groupApplyDialog?.dismissAllowingStateLoss()
                    }

                    override fun btnCancelOnClick() {
                        LcsEventClick()
                                .eventName("自选-指数管理-应用分组弹窗-取消点击")
                                .report()
                    }
                })
                tempStockDialog.show(supportFragmentManager, "MyStockTabIndexSettingDialog")
                LcsEventClick()
                        .eventName("自选-指数管理-应用分组点击")
                        .report()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * super is not called; uploadStockTabIndex saves the slots and finishes instead.
     */
    override fun onBackPressed() {
        uploadStockTabIndex()
    }

    /**
     * Kept so a new dialog replaces the old one and onDestroy can dismiss it.
     */
    var groupApplyDialog: MyStockTabIndexSettingDialog? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshTabEvent) {
        // CHANGE_DATA rebuilds the label from mySelectedGroupNames, joined with "、".
        if (event.type == RefreshTabEvent.CHANGE_DATA) {
            val selectedGroupName = StringBuffer()
            if (mySelectedGroupNames.size > 0) {
                for (i in mySelectedGroupNames.indices) {
                    selectedGroupName.append(mySelectedGroupNames[i]).append("、")
                }
                // Drops the trailing separator: ["A","B"] builds "A、B、" and shows "A、B".
                findViewById<TextView>(R.id.tv_select_group).text = selectedGroupName.toString().substring(0, selectedGroupName.length - 1)
            } else {
                findViewById<TextView>(R.id.tv_select_group).text = ""
            }
        }
    }

    /**
     * Dismisses the dialog and unregisters from the EventBus registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        groupApplyDialog?.dismissAllowingStateLoss()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Writes the first three adapter items as JSON to every selected group id; with fewer than
     * three items it writes an empty string. Then it unsubscribes the slot holders among the first
     * three visible children.
     */
    private fun dealFinalSubscribleStock() {
        val rcList = findViewById<RecyclerView>(R.id.rcList)
        val finalStock = (rcList.adapter as MyAdapter?)?.myDatas
        val finalJson = if (3 <= (finalStock?.size ?: 0)) JSON.toJSONString(finalStock?.subList(0, 3)) else ""
        for (groupId in mySelectedGroupIds) {
            setMyStockTabIndexJson(this, groupId, finalJson)
        }
        if (3 < rcList.childCount) {
            for (i in 0..2) {
                val tempViewHolder = rcList.getChildViewHolder(rcList.getChildAt(i))
                (tempViewHolder as? MySelectedViewHolder)?.unSubscribeStock()
            }
        }
    }

    /**
     * Saving must run before finish.
     */
    fun uploadStockTabIndex() {
        dealFinalSubscribleStock()
        finish()
    }

    /**
     * Serves the combined list built by getCategoryInfos; the drop handler replaces entries in
     * myDatas directly.
     */
    class MyAdapter(var myDatas: ArrayList<CategoryInfo>, var infoCallback: OnInfoCallBack) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val TYPE_SELECTED = 0
            const val TYPE_NOTICE = 1
            const val TYPE_NORMAL = 2
        }

        /**
         * Slots inflate a layout; the notice and normal rows are bare TextViews that their holders
         * style in init.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                TYPE_SELECTED -> MySelectedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lcs_quotation_index_selected_stock, parent, false))
                TYPE_NOTICE -> MyNoticeViewHolder(TextView(parent.context))
                else -> MyNormalViewHolder(TextView(parent.context), infoCallback)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is MySelectedViewHolder) {
                holder.onBindData(myDatas[position])
            } else if (holder is MyNoticeViewHolder) {
                holder.onBindData(myDatas[position])
            } else if (holder is MyNormalViewHolder) {
                holder.onBindData(myDatas[position])
            }
        }

        override fun getItemCount(): Int {
            return myDatas.size
        }

        /**
         * Same position split as the span lookup in onCreate: 0–2 slots, 3 notice, the rest
         * normal.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position < 3 -> TYPE_SELECTED
                position == 3 -> TYPE_NOTICE
                else -> TYPE_NORMAL
            }
        }
    }

    /**
     * Full-width, 35dp hint row in grey text.
     */
    class MyNoticeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            if (itemView is TextView) {
                itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPixels(itemView.context, 35F).toInt())
                itemView.textSize = 13F
                itemView.gravity = Gravity.CENTER_HORIZONTAL
                itemView.setTextColor(Color.parseColor("#ADADAD"))
            }
        }

        /**
         * The tag is set so the touch code can read the item behind this cell.
         */
        fun onBindData(categoryInfo: CategoryInfo) {
            itemView.tag = categoryInfo
            if (itemView is TextView) {
                (itemView as TextView).text = categoryInfo.name + ""
            }
        }
    }

    class MyNormalViewHolder(itemView: View, var infoCallback: OnInfoCallBack) : RecyclerView.ViewHolder(itemView) {
        /**
         * Recomputed on every bind and read by the touch listener on ACTION_DOWN.
         */
        var canMove = true

        init {
            if (itemView is TextView) {
                itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPixels(itemView.context, 37F).toInt())
                itemView.textSize = 14F
                itemView.gravity = Gravity.CENTER
                itemView.setBackgroundResource(R.drawable.lcs_quotation_index_setting_normal_stock_bg)
            }
        }

        /**
         * An item whose code matches any slot identifier is locked and drawn in grey; otherwise it
         * is drawn in dark text and can be dragged.
         */
        fun onBindData(categoryInfo: CategoryInfo) {
            itemView.tag = categoryInfo
            if (itemView is TextView) {
                canMove = true
                for (s in infoCallback.getDefaultStock()) {
                    if (TextUtils.equals(categoryInfo.code, s)) {
                        canMove = false
                        break
                    }
                }
                if (canMove) {
                    (itemView as TextView).setTextColor(Color.parseColor("#292929"))
                } else {
                    (itemView as TextView).setTextColor(Color.parseColor("#ADADAD"))
                }
                (itemView as TextView).text = categoryInfo.name + ""
            }
        }
    }

    /**
     * Lets normal holders read the current slot identifiers without holding the activity.
     */
    interface OnInfoCallBack {
        fun getDefaultStock(): Array<String>
    }

    /**
     * A 74dp slot cell showing one index with a live price. It remembers the market and instrument
     * it is subscribed to, so a rebind to the same quote doesn't subscribe again.
     */
    class MySelectedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPixels(itemView.context, 74F).toInt())
        }

        /**
         * Last subscribed pair; null until the first subscription.
         */
        var marketOfInstrument: String? = null
        var instrument: String? = null
        var observer: GlobalCommonStockCache.CommonStockInfoObserver? = null
        fun onBindData(categoryInfo: CategoryInfo) {
            itemView.tag = categoryInfo
            itemView.findViewById<TextView>(R.id.stockName).text = "${categoryInfo.name}"
            subscribeStock(categoryInfo)
        }

        private fun subscribeStock(categoryInfo: CategoryInfo) {
            // Entries without an instrument or market don't subscribe, and the previous
            // subscription and price stay in place.
            if (TextUtils.isEmpty(categoryInfo.instrument) || TextUtils.isEmpty(categoryInfo.marketOfInstrument)) return
            // Compares the concatenated pairs, e.g. "sh"+"000001" against the new entry's pair; if
            // equal, nothing changes.
            if (!TextUtils.equals(marketOfInstrument + instrument, categoryInfo.marketOfInstrument + categoryInfo.instrument)) {
                // The old observer and quote subscription are dropped before the new ones are
                // made.
                if (!TextUtils.isEmpty(instrument) && !TextUtils.isEmpty(marketOfInstrument)) {
                    GlobalCommonStockCache.getInstance().removeObservable(observer)
                    QuotationApi.getInstance().unsubscribeDyna(marketOfInstrument, instrument)
                }
                marketOfInstrument = categoryInfo.marketOfInstrument
                instrument = categoryInfo.instrument
                // The observer ignores updates that don't match the holder's current pair, which
                // guards against stale callbacks.
                observer = object : GlobalCommonStockCache.CommonStockInfoObserver(marketOfInstrument, instrument) {
                    override fun update(market: String?, instrument: String?, commonStockInfo: MCommonStockInfo?): Boolean {
                        if (TextUtils.equals(market, this@MySelectedViewHolder.marketOfInstrument) && TextUtils.equals(instrument, this@MySelectedViewHolder.instrument)) {
                            setCurrentPrice(commonStockInfo)
                        }
                        return true
                    }
                }
                GlobalCommonStockCache.getInstance().addObservable(observer)
                // The value returned by subscribeDyna is shown at once; a null shows "--".
                val info = QuotationApi.getInstance().subscribeDyna(marketOfInstrument, instrument)
                setCurrentPrice(info)
            }
        }

        /**
         * The change is the last price minus the previous price from the cache, and the percent is
         * change / previous. E.g. 3060 vs 3000 gives +60 and a ratio of 0.02 passed to
         * formatPercent. A previous price of 0 or an empty percent shows "--".
         */
        fun setCurrentPrice(commonStockInfo: MCommonStockInfo?) {
            if (null == commonStockInfo) {
                DataHelper.setText(itemView.findViewById<NumberTextView>(R.id.stockPrice), "--")
                DataHelper.setText(itemView.findViewById<NumberTextView>(R.id.stockUpDown), "--")
                DataHelper.setText(itemView.findViewById<NumberTextView>(R.id.stockUpDownPre), "--")
            } else {
                val cPrice = commonStockInfo.lastPrice
                val oPrice = GlobalCommonStockCache.getInstance().getPrePrice(commonStockInfo.reqParamMarket, commonStockInfo.reqParamInstrument)
                DataHelper.setNum(itemView.findViewById<NumberTextView>(R.id.stockPrice), cPrice, oPrice, true)
                val per = cPrice - oPrice
                if (TextUtils.isEmpty(DataHelper.calculatePercent(per, oPrice)) || 0.0 == oPrice) {
                    DataHelper.setText(itemView.findViewById<NumberTextView>(R.id.stockUpDown), "--")
                    DataHelper.setText(itemView.findViewById<NumberTextView>(R.id.stockUpDownPre), "--")
                } else {
                    DataHelper.setNum(itemView.findViewById<NumberTextView>(R.id.stockUpDown), per, oPrice, true)
                    itemView.findViewById<NumberTextView>(R.id.stockUpDown).setTextColor(DataHelper.getTextColor(per))
                    itemView.findViewById<NumberTextView>(R.id.stockUpDownPre).text = DataHelper.formatPercent(per / oPrice)
                    itemView.findViewById<NumberTextView>(R.id.stockUpDownPre).setTextColor(DataHelper.getTextColor(per))
                }
            }
        }

        /**
         * Removes the observer and quote subscription, but leaves the stored pair set.
         */
        fun unSubscribeStock() {
            if (!TextUtils.isEmpty(instrument) && !TextUtils.isEmpty(marketOfInstrument)) {
                GlobalCommonStockCache.getInstance().removeObservable(observer)
                QuotationApi.getInstance().unsubscribeDyna(marketOfInstrument, instrument)
            }
        }
    }

    override fun finish() {
        super.finish()
    }

    /**
     * Restart, resume, start and stop each wrap the super call with monitoring hooks.
     */
    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    /**
     * Trace unit field for the monitoring agent.
     */
    var _nbs_trace: NBSTraceUnit? = null
}
