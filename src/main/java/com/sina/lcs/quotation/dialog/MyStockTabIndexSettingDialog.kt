/*
 * Shows a bottom-anchored dialog where the user ticks which stock groups appear on the tab bar,
 * and holds the edits until they are confirmed. The caller passes in its applied-id list, its
 * applied-name list and all groups through setApplyGroupInfo before the view is built. Copies of
 * the two applied lists back the RecyclerView, and MyViewHolder edits those copies on each tap.
 * Only the confirm button writes the copies back into the caller's own list objects, posts a
 * RefreshTabEvent and then hands control to CallBack. Cancel, or a tap outside, leaves the
 * caller's lists untouched.
 */
package com.sina.lcs.quotation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sina.lcs.aquote.event.RefreshTabEvent
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel
import com.pelrezo.framework.util.DensityUtil
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

/**
 *
 * @Description:  自选列表Tab栏指定首页显示的自选分组条目切换弹框
 *
 */
class MyStockTabIndexSettingDialog : DialogFragment() {
    /**
     * These are the caller's lists, kept by reference so that confirming can overwrite them in
     * place.
     */
    private var mApplyGroupIds: ArrayList<String>? = null
    private var mApplyGroupNames: ArrayList<String>? = null
    private var mGroupList: java.util.ArrayList<MGroupModel>? = null
    private var callBack: CallBack? = null
    /**
     * 用于存放当前选中的分组ID列表
     */
    private val curApplyGroupIds: ArrayList<String> = java.util.ArrayList<String>()

    /**
     * 用于存放当前选中的分组名称列表
     */
    private val curApplyGroupNames: ArrayList<String> = java.util.ArrayList<String>()

    /**
     * Must run before onCreateView, because initView reads mGroupList and the staged lists; a null
     * list stages nothing. The ids and names are copied into curApplyGroupIds and
     * curApplyGroupNames, so taps change only the copies.
     */
    fun setApplyGroupInfo(mApplyGroupIds: ArrayList<String>?, mApplyGroupNames: ArrayList<String>?, mGroupList: ArrayList<MGroupModel>?) {
        this.mApplyGroupIds = mApplyGroupIds
        this.mApplyGroupNames = mApplyGroupNames
        this.mGroupList = mGroupList
        if (mApplyGroupIds != null) {
            curApplyGroupIds.addAll(mApplyGroupIds)
        }
        if (mApplyGroupNames != null) {
            curApplyGroupNames.addAll(mApplyGroupNames)
        }
    }

    fun setCallBack(callBack: CallBack){
        this.callBack = callBack
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.lcs_quotation_mystock_tab_index_setting_dialog_layout, container, false)
        initView(view)
        return view
    }

    private fun initView(rootView: View) {
        val rcList: RecyclerView = rootView.findViewById(R.id.rcList)
        rcList.adapter = MyAdapter(curApplyGroupIds, curApplyGroupNames, mGroupList)
        rcList.layoutManager = LinearLayoutManager(rcList.context)
        val params = rootView.findViewById<ConstraintLayout>(R.id.cl_bg).layoutParams
        // mGroupList may be null when the framework recreates the fragment; it then counts as
        // empty. More than three groups gets a 300dp panel, otherwise 257dp.
        val itemCount = mGroupList?.size ?: 0
        if (itemCount > 3) {
            params.height = DensityUtil.convertDpToPixels(context, 300f).toInt()
        } else {
            params.height = DensityUtil.convertDpToPixels(context, 257f).toInt()
        }
        rootView.findViewById<ConstraintLayout>(R.id.cl_bg).layoutParams = params
        // Tapping the backdrop view closes the dialog without saving and without notifying the
        // callback.
        rootView.findViewById<View>(R.id.view_bg).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The empty listener makes the panel take its own taps, so they never reach view_bg and
        // close the dialog.
        rootView.findViewById<ConstraintLayout>(R.id.cl_bg).setOnClickListener {}
        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            callBack?.btnCancelOnClick()
            dismissAllowingStateLoss()
        }
        rootView.findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // Clears and then refills the caller's lists, so everything holding those references
            // sees the staged selection; for example, staged [a, c] replaces [a, b].
            mApplyGroupIds?.clear()
            mApplyGroupIds?.addAll(curApplyGroupIds)
            mApplyGroupNames?.clear()
            mApplyGroupNames?.addAll(curApplyGroupNames)
            EventBus.getDefault().post(RefreshTabEvent(RefreshTabEvent.CHANGE_DATA))
            // btnSureOnClick returns Unit, which is non-null, so the elvis branch runs only when
            // no callback is set; when a callback is set, the dialog is not closed here.
            callBack?.btnSureOnClick()?:dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(true)
        // Sends dismissal back to this fragment's own onDismiss.
        dialog!!.setOnDismissListener(this)
        dialog!!.setCanceledOnTouchOutside(true)
        // Anchors the window to the bottom at full width with a transparent, unpadded background,
        // so the layout's view_bg and cl_bg decide what is seen.
        val window = dialog!!.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
    }


    /**
     * Holds the same staged list objects as the dialog, so the holders edit the selection in
     * place.
     */
    class MyAdapter constructor(var mApplyGroupIds: ArrayList<String>?,
                                var mApplyGroupNames: ArrayList<String>?, var mGroupList: java.util.ArrayList<MGroupModel>?) : RecyclerView.Adapter<MyViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.lcs_quotation_mystock_tab_index_setting_dialog_item, parent, false))
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.onBindData(mApplyGroupIds, mApplyGroupNames, mGroupList, position)
        }

        override fun getItemCount(): Int {
            return mGroupList?.size?:0
        }

    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Ticks a row when its group_id is among the staged ids. The click listener keeps the
         * position bound here and checks it again against mGroupList before reading.
         */
        fun onBindData(mApplyGroupIds: ArrayList<String>?, mApplyGroupNames: ArrayList<String>?, mGroupList: java.util.ArrayList<MGroupModel>?, position: Int) {
            if (position < mGroupList?.size?:0) {
                val model: MGroupModel? = mGroupList?.get(position)
                if (model!= null) {
                    itemView.findViewById<CheckedTextView>(R.id.ivSelected).isChecked = mApplyGroupIds?.contains(model?.group_id) ?: false
                }
                itemView.findViewById<TextView>(R.id.tvGroupName).text = model?.group_name
            }
            itemView.setOnClickListener {
                if (position < mGroupList?.size?:0) {
                    val model: MGroupModel? = mGroupList?.get(position)
                    if (model!= null) {
                        // Tapping a ticked row removes its id and name unless it is the only one
                        // left; tapping an unticked row appends its id and name to the staged
                        // lists.
                        if (mApplyGroupIds?.contains(model?.group_id) == true) {
                            // the last selected group cannot be deselected
                            if (mApplyGroupIds?.size == 1) {
                                return@setOnClickListener
                            } else {
                                itemView.findViewById<CheckedTextView>(R.id.ivSelected).isChecked = false
                                mApplyGroupIds?.remove(model?.group_id)
                                // Removal by name drops the first equal entry in the names list.
                                mApplyGroupNames?.remove(model?.group_name)
                            }
                        } else {
                            itemView.findViewById<CheckedTextView>(R.id.ivSelected).isChecked = true
                            mApplyGroupIds?.add(model.group_id)
                            mApplyGroupNames?.add(model.group_name)
                        }
                    }
                }
            }
        }

    }
    /**
     * btnSureOnClick fires after the caller's lists are updated and the event is posted; when a
     * callback is set, the dialog does not close itself, so dismissing it falls to the
     * implementer.
     */
    interface CallBack{
        fun btnCancelOnClick()

        fun btnSureOnClick()
    }
}
