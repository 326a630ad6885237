/*
 * Shows a centered dialog that lists the user's stock groups and moves the given symbols into the
 * group picked there. The user can also create a new group from inside the dialog. The group list
 * comes from the cached tab-title JSON when that parses to a non-empty list, and otherwise from a
 * network request. Confirming calls moveStock, which posts the move event and closes the dialog
 * only after the server answers. Creating a group replaces the list with the server's reply and
 * writes it back to both caches. Each Rx request goes into compositeDisposable so onDestroy can
 * drop the ones still pending.
 */
package com.sina.lcs.quotation.optional.ui.group

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.lcs.getMyStockTabTitleJson
import com.sina.lcs.setMyStockGroupJson
import com.sina.lcs.setMyStockTabTitleJson
import com.sina.lcs.aquote.event.RefreshTabEvent
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.sina.lcs.quotation.optional.dialog.OptionDialogUtil
import com.sina.lcs.quotation.optional.net.APIClient
import com.sina.lcs.quotation.optional.net.ConsumerError
import com.sina.lcs.quotation.optional.net.ConsumerResult
import com.sina.lcs.quotation.optional.net.IMOptStockImpl
import com.sina.lcs.quotation.optional.ui.adapter.OptionGroupMoveAdapter
import com.sina.lcs.quotation.util.QuotationHelper
import com.sina.licaishi.commonuilib.dialog.CenterEditLimitDialog
import com.sina.licaishi.commonuilib.dialog.DialogUtil
import com.pelrezo.framework.network.DataWrapper
import com.pelrezo.framework.network.httpserver.DataViewModel
import com.pelrezo.framework.network.httpserver.Domain
import com.pelrezo.framework.network.httpserver.IView
import com.pelrezo.framework.network.httpserver.RetrofitUtil
import com.pelrezo.framework.network.volley.MessageEvent
import com.pelrezo.framework.util.DensityUtil

import io.reactivex.disposables.CompositeDisposable

import org.greenrobot.eventbus.EventBus

/**
 * Dialog that moves the given symbols out of mFromGroupId into the group picked in the list. An id
 * of "-1" means the source group is chosen in the adapter instead. Both are null in the copy the
 * system rebuilds after a rotation or restore, which has no way to get them back; the defaults give
 * it the no-argument constructor it needs.
 */
class OptionGroupMoveFragment(val mFromGroupId: String? = null, val symbols: String? = null) : DialogFragment() {
    /**
     * Parsed copy of the cached group JSON; stays null when the cache is absent or fails to parse.
     */
    private var myStockGroupInfo: java.util.ArrayList<MGroupModel>? = null
    private var mAdapter: OptionGroupMoveAdapter? = null
    /**
     * Holds the subscriptions made by getStockGroupList and moveStock until onDestroy clears them.
     */
    var compositeDisposable = CompositeDisposable()
    /**
     * List handed to the adapter and used to size the dialog; filled from the cache in initData
     * and replaced after a group is added.
     */
    private var mGroupList: java.util.ArrayList<MGroupModel> = arrayListOf<MGroupModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent; the dialog window's size and placement are set in onStart
        // instead.
        return inflater.inflate(R.layout.lcs_quotation_fragment_groupmove, null)
    }

    /**
     * Runs from onViewCreated before the adapter exists, so only a cached list is in mGroupList
     * when the first setData call happens.
     */
    private fun initData() {
        var mygroup = getMyStockTabTitleJson(activity, null)
        try {
            // Any parse error is swallowed, leaving myStockGroupInfo null so the network fetch
            // below takes over.
            myStockGroupInfo = JSON.parseArray(mygroup, MGroupModel::class.java) as java.util.ArrayList<MGroupModel>
        } catch (e: Exception) {
        }
        if (myStockGroupInfo != null && (myStockGroupInfo?.size ?: 0) > 0) {
            mGroupList.clear()
            mGroupList.addAll(myStockGroupInfo!!)
        } else {
            // The fetched groups go straight to the adapter and not into mGroupList, so the
            // container below gets the smaller height.
            getStockGroupList()
        }
    }

    override fun onStart() {
        super.onStart()
        // Back can close the dialog, but a tap outside it cannot.
        dialog?.setCancelable(true)
        dialog!!.setOnDismissListener(this)
        dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window!!
        // A transparent background and zero decor padding let the layout span the full screen
        // width set below.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.gravity = Gravity.CENTER_VERTICAL
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A rebuilt dialog has lost the stocks to move, so it closes and the user picks them again.
        if (symbols == null) {
            dismissAllowingStateLoss()
            return
        }
        initData()

        val clContainer: ConstraintLayout? = view?.findViewById(R.id.cl_container)
        val layoutParams = clContainer?.layoutParams as ViewGroup.LayoutParams
        // Example: 3 cached groups give 300dp; 2 or fewer, or an empty list when the groups came
        // from the network, give 257dp.
        if (mGroupList.size > 2) {
            layoutParams.height = DensityUtil.convertDpToPixels(context, 300f).toInt()
        } else {
            layoutParams.height = DensityUtil.convertDpToPixels(context, 257f).toInt()
        }
        clContainer?.layoutParams = layoutParams
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.setLayoutManager(LinearLayoutManager(activity))
        mAdapter = OptionGroupMoveAdapter(context!!)
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.setAdapter(mAdapter)
        mAdapter?.setData(mGroupList, mFromGroupId)
        var tv_sure = view?.findViewById<TextView?>(R.id.tv_sure)
        tv_sure?.setOnClickListener {
            // Null when nothing is selected, in which case moveStock sends an empty target id.
            val data = mAdapter?.getSelectData()
            // An id of "-1" means the source group was chosen in the list, so the adapter's
            // mFromId is sent as the source.
            if (TextUtils.equals(mFromGroupId, "-1")) {
                moveStock(mAdapter?.mFromId ?: "", data, symbols ?: "")
            } else {
                moveStock(mFromGroupId ?: "", data, symbols ?: "")
            }

            LcsReporter.reportClick(LcsEvent().eventName("自选-自选股管理-修改至分组弹窗-确认点击"))
        }
        var tv_cancel = view?.findViewById<TextView?>(R.id.tv_cancel)
        tv_cancel?.setOnClickListener {
            dismissAllowingStateLoss()
            // Posts event 9004, the same event posted after a successful move.
            EventBus.getDefault().post(MessageEvent(9004, null))

            LcsReporter.reportClick(LcsEvent().eventName("自选-自选股管理-修改至分组弹窗-取消点击"))

        }
        var tv_add = view?.findViewById<TextView?>(R.id.tv_add)
        // The login state is read at tap time and passed to the edit dialog.
        tv_add?.setOnClickListener { showDialog(QuotationHelper.getInstance().navigator.isLogin(context)) }
    }

    fun showDialog(isLogin: Boolean) {
        // Input is capped at 10 characters; an empty entry is ignored, but the edit dialog closes
        // either way.
        DialogUtil.showCenterLimitedEditDialog(context, "新建分组", "最多输入10个字", "", 10, isLogin, object : DialogUtil.EditLimitDialogCallback {

            override fun sure(dialog: CenterEditLimitDialog?, editText: EditText?, v: View?, content: String?) {
                if (!TextUtils.isEmpty(content)) {
                    addStockGroup(content ?: "")
                }
                dialog?.dismiss()
            }

            override fun cancel(v: View?) {}
        })
    }


    fun getStockGroupList() {
        val invoke = IMOptStockImpl.getOptionStockController().getStockGroupList()
                .subscribe(ConsumerResult {
                    // A null or empty reply leaves the adapter as it was.
                    if (it.isNullOrEmpty()) {
                        return@ConsumerResult
                    }
                    mAdapter?.setData(it, mFromGroupId)
                }, object : ConsumerError<Throwable>() {
                    override fun onError(errorCode: Int, message: String?) {
                        OptionDialogUtil.showErrorDialog(message)
                    }
                })
        compositeDisposable.add(invoke)

    }


    /**
     * Errors show a message and leave this dialog open, so the user can pick again and retry.
     */
    fun moveStock(from_group_id: String, model: MGroupModel?, symbols: String) {
        val invoke = IMOptStockImpl.getOptionStockController().moveStock((from_group_id), model?.group_id ?: "", symbols)
                .subscribe(ConsumerResult {
                    // A null result is ignored, and the dialog stays open.
                    if (it == null) {
                        return@ConsumerResult
                    }
                    // The success event carries a fresh MGroupModel holding only the target id and
                    // name. It is posted before the dismissal and before the 9004 event.
                    EventBus.getDefault().post(MessageEvent(MessageEvent.EVENT_MOVE_STOCK_SUC, MGroupModel(model?.group_id, model?.group_name)))
                    dismissAllowingStateLoss()
                    EventBus.getDefault().post(MessageEvent(9004, null))
                }, object : ConsumerError<Throwable>() {
                    override fun onError(errorCode: Int, message: String?) {
                        OptionDialogUtil.showErrorDialog(message)
                    }
                })
        compositeDisposable.add(invoke)


    }


    fun addStockGroup(groupName: String) {
        // This request does not go into compositeDisposable; it runs through a DataViewModel built
        // with this fragment.
        DataViewModel.build<List<MGroupModel>, DataWrapper<List<MGroupModel>>>(this).loadAutoSwitchThread(RetrofitUtil.getApiServer(APIClient::class.java, Domain.CSAPI).newAddStockGroup(groupName, LcsQuotationHttpServiceHelper.getInstance().lcsQuotationService.commenParams), object : IView<List<MGroupModel>, DataWrapper<List<MGroupModel>>>() {
            public override fun onSuccess(data: DataWrapper<List<MGroupModel>>?) {
                // The reply holds the full group list; a null or empty reply changes nothing.
                if (data?.data.isNullOrEmpty()) {
                    return
                }
                // select the newly created group by its name
                val groupId: String? = data?.data?.firstOrNull { TextUtils.equals(groupName, it.group_name) }?.group_id
                // The first group whose name equals the entered text supplies groupId; when none
                // matches, null is passed to setData.
                mGroupList.clear()
                mGroupList.addAll(data?.data!!)
                mAdapter?.setData(mGroupList, groupId)
                // Both caches are rewritten, and initData reads the tab-title one, so the next
                // opening of this dialog skips the network fetch.
                setMyStockGroupJson(context, null, mGroupList)
                setMyStockTabTitleJson(context, null, JSON.toJSONString(mGroupList))
                // Posted after the caches are written, so any subscriber that reads them sees the
                // new group.
                EventBus.getDefault().post(RefreshTabEvent(2))

            }

            public override fun onError(code: Int, message: String) {
                // The server message is shown, and the dialog keeps its current list.
                OptionDialogUtil.showErrorDialog("$message")
            }

        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending subscriptions, so their callbacks no longer reach this
        // fragment's adapter or dialog after destruction.
        compositeDisposable.clear()
    }

}
