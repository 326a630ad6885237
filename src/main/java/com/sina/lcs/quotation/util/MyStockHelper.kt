/*
 * Wraps the option stock controller's Observable calls for listing, adding, deleting and pinning
 * stocks, subscribes to the write calls, and turns their results into UI feedback. On success,
 * each of the add, delete and pin paths sets the "local_optional_change" preference to true, shows
 * a dialog or toast, and posts EventBus events; failures reach the ConsumerError onError handler.
 * The many turntoAddCustomChooseActivity overloads fill in defaults (group id "-1", showGroup) and
 * route to addStock or deleteStock depending on the add/delete flag. Callers may pass a CallBack,
 * which receives a success flag and the same symbols string they sent.
 */
package com.sina.lcs.quotation.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.lcs_quote_service.event.ToLcsEvent
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.model.MGroupStocksModel
import com.sina.lcs.quotation.model.MOptionalModel
import com.sina.lcs.quotation.model.StockAddModel
import com.sina.lcs.quotation.optional.SPUtil
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.optional.ui.group.OptionGroupMoveActivity
import com.pelrezo.framework.network.volley.MessageEvent
import com.pelrezo.framework.util.ToastUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

object MyStockHelper {
    fun getStockList(group_id: String): Observable<MGroupStocksModel> {
        return IMOptStockImpl.getOptionStockController().getStockList(group_id)
    }

    /**
     * Same as calling the other overload with group id "-1".
     */
    fun getStockList(): Observable<MGroupStocksModel> {
        return IMOptStockImpl.getOptionStockController().getStockList("-1")
    }

    /**
     * When showGroup is false, groupName only changes the success message text. The response is
     * used to pick the group for the move screen and is then forwarded on the bus.
     */
    fun addStock(
        activity: Context,
        group_id: String,
        groupName: String,
        symbols: String,
        showGroup: Boolean,
        callBack: CallBack? = null,
    ) {
        IMOptStockImpl.getOptionStockController().addStock(group_id, symbols)
            .subscribe(@SuppressLint("AutoDispose")
            object : ConsumerResult<StockAddModel> {
                override fun accept(data: StockAddModel) {
                    // Stored through the QuotationHelper context rather than the passed activity,
                    // so the flag is written even if the activity is gone.
                    SPUtil.setParam(
                        QuotationHelper.getInstance().context,
                        "local_optional_change",
                        true
                    )
                    // Runs before any dialog is shown, and reports the requested symbols rather
                    // than anything from the response.
                    callBack?.onCallback(true, symbols)
                    // Picks one of three outcomes. With showGroup, a dialog offers a group change.
                    // Otherwise, an empty groupName gives the generic message and a name "A" gives
                    // "成功添加到A".
                    if (showGroup) {
                        // The two lambda arguments are unused; a click logs an analytics event and
                        // then opens the move screen.
                        OptionDialogUtil.showNewSuccessDialog(activity) { first, second ->
                            LcsReporter.reportClick(
                                LcsEvent().eventName(
                                    "自选_成功加自选弹窗_多个分组场景下_修改分组"
                                )
                            )
                            // For the "-1" group the move screen gets the first group id from the
                            // response's group_list; for any other group it gets the requested id.
                            if (TextUtils.equals(
                                    group_id,
                                    "-1"
                                )
                            ) {
                                turnToOptionGroupMoveActivity(
                                    activity,
                                    symbols,
                                    data.group_list[0].group_id
                                )
                            } else {
                                turnToOptionGroupMoveActivity(activity, symbols, group_id)
                            }
                        }
                    } else if (TextUtils.isEmpty(groupName)) {
                        OptionDialogUtil.showSuccessDialog("成功添加到我的自选")
                    } else {
                        OptionDialogUtil.showSuccessDialog("成功添加到" + groupName)
                    }
                    // Overwrites the response's symbol with the requested symbols, so subscribers
                    // to EVENT_ADD_STOCK_SUC see exactly what was sent.
                    data.symbol = (symbols)
                    EventBus.getDefault().post(ToLcsEvent.sendIsAddOptional(true, "添加成功"))
                    EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_ADD_STOCK_SUC, data))
                }
            }, @SuppressLint("AutoDispose")
            object : ConsumerError<Throwable>() {
                // The callback always gets false. The error dialog is shown only when
                // navigator.isToLogin(activity) returns false.
                override fun onError(errorCode: Int, message: String) {
                    callBack?.onCallback(false, symbols)

                    if (!QuotationHelper.getInstance().navigator.isToLogin(activity)){
                        OptionDialogUtil.showErrorDialog(message)
                    }
                }
            })
    }


    /**
     * Note the argument order: symbols comes before group_id, unlike addStock, and the controller
     * call reverses them again.
     */
    fun deleteStock(context: Context, symbols: String, group_id: String, showGroup: Boolean, callBack: CallBack?=null) {
        IMOptStockImpl.getOptionStockController().deleteStock(group_id, symbols)
            .subscribe(@SuppressLint("AutoDispose")
            object :
                ConsumerResult<List<MGroupModel>> {
                override fun accept(data: List<MGroupModel>) {
                    // Uses the application from LcsQuotationHttpServiceHelper instead of
                    // QuotationHelper's context, which the other write paths use.
                    SPUtil.setParam(
                        LcsQuotationHttpServiceHelper.getApplication(),
                        "local_optional_change",
                        true
                    )
                    callBack?.onCallback(true, symbols)
                    // showGroup chooses the custom centered toast over the dialog, both here and
                    // on failure.
                    if (showGroup) {
                        showToast(context, "删除自选成功")
                    } else {
                        OptionDialogUtil.showSuccessDialog("删除自选成功")
                    }
                    EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_MY_STOCK_DELETE, 1))
                    EventBus.getDefault().post(ToLcsEvent.sendIsAddOptional(false, "删除成功"))
                }
            }, @SuppressLint("AutoDispose")
            object : ConsumerError<Throwable>() {
                override fun onError(errorCode: Int, message: String) {
                    callBack?.onCallback(false, symbols)
                    // Unlike addStock, no login check is made here; with showGroup false the
                    // server message is shown in a dialog.
                    if (showGroup) {
                        showToast(context, "删除自选失败")
                    } else {
                        OptionDialogUtil.showErrorDialog(message)
                    }
                }
            })
    }


    /**
     * Builds a short, centered Toast from a custom layout whose msgView shows msg. Any exception
     * while inflating or showing is swallowed, so the user then sees nothing.
     */
    private fun showToast(
        context: Context,
        msg: String
    ) {
        try {
            val mToast = Toast(context)
            val toastView: View =
                LayoutInflater.from(context).inflate(R.layout.lcs_quotation_add_or_delete_stock_toast, null)
            val msgView =
                toastView.findViewById<View>(R.id.msgView) as TextView
            msgView.text = msg
            mToast.view = toastView
            mToast.setGravity(Gravity.CENTER, 0, 0)
            mToast.duration = Toast.LENGTH_SHORT
            mToast.show()
        } catch (e: Exception) {
        }
    }


    /**
     * Adds to group "-1" with the given showGroup and no callback.
     */
    fun turntoAddCustomChooseActivity(context: Context, symbols: String, showGroup: Boolean) {
        turntoAddCustomChooseActivity(context, "-1", symbols, true, showGroup)
    }

    /**
     * The name argument is ignored; this forwards to the overload that uses group "-1" with
     * showGroup true.
     */
    fun turntoAddCustomChooseActivity(
        context: Context,
        symbols: String,
        name: String?,
        isAddOrDel: Boolean,   //是否增加到自选  or 删除自选
        callBack: CallBack? = null,
    ) {
        turntoAddCustomChooseActivity(context, symbols, isAddOrDel, callBack)
    }


    /**
     * Kotlin prefers the overload that needs no default arguments, so this resolves to the
     * (context, symbols, showGroup) overload. It therefore adds to group "-1" with showGroup false
     * rather than deleting.
     */
    fun turntoAddCustomChooseActivity(context: Context, symbols: String) {
        turntoAddCustomChooseActivity(context, symbols, false)
    }

    /**
     * Always adds to group "-1" with showGroup false.
     */
    fun turntoAddCustomChooseActivity(context: Context, symbols: String, callBack: CallBack? = null) {
        turntoAddCustomChooseActivity(context, "-1", symbols, true, false, callBack)
    }

    /**
     * Group "-1" with showGroup true; addOrDel decides between add and delete.
     */
    fun turntoAddCustomChooseActivity(context: Context, symbols: String, addOrDel: Boolean, callBack: CallBack? = null) {
        turntoAddCustomChooseActivity(context, "-1", symbols, addOrDel, true, callBack)
    }

    /**
     * @param groupId 分组id
     * @param symbols  股票代码
     */
    fun turntoAddCustomChooseActivity(
        context: Context,
        groupId: String,
        symbols: String,
        callBack: CallBack? = null,
    ) {
        // Always adds with showGroup true.
        turntoAddCustomChooseActivity(context, groupId, symbols, true, true, callBack)
    }

    /**
     * @param groupId 分组id
     * @param symbols  股票代码
     * @param addOrDel true:为添加到自选     false: 为从自选删除
     */
    fun turntoAddCustomChooseActivity(
        context: Context,
        groupId: String,
        symbols: String,
        addOrDel: Boolean,
        showGroup: Boolean,
        callBack: CallBack? = null,
    ) {
        // Passes an empty groupName, so a non-group add shows the generic success message.
        if (addOrDel) {
            addStock(context, groupId, "", symbols, showGroup,callBack)
        } else {
            deleteStock(context, symbols, groupId, showGroup,callBack)
        }
    }

    /**
     * @param groupId 分组id
     * @param symbols  股票代码
     * @param addOrDel true:为添加到自选       false: 为从自选删除
     */
    fun turntoAddCustomChooseActivity(
        context: Context,
        groupId: String,
        groupName: String,
        symbols: String,
        addOrDel: Boolean,
        showGroup: Boolean,
        callBack: CallBack? =null
    ) {
        // Same dispatch as the overload above, but groupName reaches addStock and appears in the
        // success message.
        if (addOrDel) {
            addStock(context, groupId, groupName, symbols, showGroup,callBack)
        } else {
            deleteStock(context, symbols, groupId, showGroup,callBack)
        }
    }


    /**
     * 置顶
     */
    fun turntoSelfTopActivity(context: Context, symbls: String, groupId: String) {
        // An empty groupId falls back to "-1", so after this only an empty symbls ends the method
        // early.
        var group_id = groupId
        if (TextUtils.isEmpty(group_id)) {
            group_id = "-1"
        }
        var expressStock = ""
        if (TextUtils.isEmpty(symbls) || TextUtils.isEmpty(group_id)) {
            return
        } else {
            expressStock = symbls
        }
        // The pinned symbols go to the controller in the given group. The response list itself is
        // not read.
        IMOptStockImpl.getOptionStockController().setTopStock(group_id, expressStock)
            .subscribe(@SuppressLint("AutoDispose")
            object :
                ConsumerResult<List<MGroupStocksModel>> {
                override fun accept(mGroupStocksModels: List<MGroupStocksModel>) {
                    SPUtil.setParam(
                        QuotationHelper.getInstance().context,
                        "local_optional_change",
                        true
                    )
                    // Uses ToastUtil's bottom message instead of the dialog or custom toast used
                    // elsewhere.
                    ToastUtil.createBottomMessage(context, "置顶成功", Toast.LENGTH_SHORT)
                    // Posted with a null payload; subscribers must not expect data.
                    EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_MY_STOCK_TOP, null))
                }
            }, @SuppressLint("AutoDispose")
            object : ConsumerError<Throwable>() {
                // No callback here, and every failure shows the server message in a dialog.
                override fun onError(errorCode: Int, message: String) {
                    OptionDialogUtil.showErrorDialog(message)
                }
            })
    }

    /**
     * 同步未登录自选股
     */
    fun syncUnLoginStockList(): Observable<Any>? {
        // Returns the controller's Observable without subscribing; nothing happens until the
        // caller subscribes.
        return IMOptStockImpl.getOptionStockController().deleteUnloginStockList()
    }

    /**
     * 获取自选股列表
     */
    fun getOptionalStockList(gid: String?): Observable<List<MOptionalModel>> {
        // throttleFirst passes an emission and drops any others that arrive within the next
        // second.
        val stockList = IMOptStockImpl.getOptionStockController().getStockList(gid)
            .throttleFirst(1, TimeUnit.SECONDS)
            .map(object : Function<MGroupStocksModel, List<MOptionalModel>> {
                override fun apply(mGroupStocksModel: MGroupStocksModel): List<MOptionalModel> {
                    // A null or empty list skips the loop and yields a new empty list.
                    if (mGroupStocksModel.list != null && mGroupStocksModel.list.size > 0) {
                        val optionalModels: MutableList<MOptionalModel> = ArrayList()
                        for (model in mGroupStocksModel.list) {
                            var optionalModel = MOptionalModel()
                            optionalModel.code = model.code
                            optionalModel.symbol = model.symbol
                            optionalModel.name = model.name
                            optionalModel.market = model.market
                            // Turns instrument "HSI" into ".HSI" on the source model as well as on
                            // the copy. Mapping the same model again leaves ".HSI" unchanged,
                            // because it no longer equals "HSI".
                            if ("HSI" == model.instrument) {
                                model.instrument = "." + model.instrument
                            }
                            optionalModel.instrument = model.instrument
                            optionalModels.add(optionalModel)
                        }
                        return optionalModels
                    }
                    return java.util.ArrayList()
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        return stockList
    }

    /**
     * 跳转到OptionGroupMoveActivity
     */
    fun turnToOptionGroupMoveActivity(context: Context, symbols: String, group_id: String) {
        OptionGroupMoveActivity.startAction(context, symbols, group_id)
    }

    /**
     * Called once per add or delete, with the outcome and the symbols string the caller passed in.
     */
    interface CallBack {
        fun onCallback(isSuccess: Boolean, symbol: String)
    }

}
