/*
 * Shows the user's groups as a single-choice list for choosing a destination group, and keeps the
 * chosen group for the caller to read through getSelectData. setData loads the list, clears the
 * earlier choice and turns preselection on. While preselection is on, binding checks the row whose
 * group_id equals groupId, or, when groupId is "-1", the row with the default group name. After
 * the first tap turns flag off, each row's check comes only from its isselect field.
 */
package com.sina.lcs.quotation.optional.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelredex.LcsEvent
import com.pelredex.LcsReporter
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.model.MGroupModel

class OptionGroupMoveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    val context: Context
    var mGroupList: ArrayList<MGroupModel> = ArrayList()
    var groupId: String? = null
    /**
     * While true, binding preselects by groupId. The first click sets it to false, and only the
     * next setData turns it back on.
     */
    var flag = true
    var mFromId: String? = null
    var mGroupModel: MGroupModel? = null

    constructor(context: Context) {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_option_group_move, null)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mGroupList.size
    }

    /**
     * Call before showing the list. It clears the earlier selection, so getSelectData returns null
     * until a row binds as preselected or is tapped.
     */
    fun setData(list: List<MGroupModel>, mGroupId: String?) {
        flag = true
        mGroupModel = null
        groupId = mGroupId
        mGroupList.clear()
        mGroupList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.tvGroupName.text = mGroupList[position].group_name
            if (TextUtils.equals(groupId, mGroupList[position].group_id) && flag) {
                setSelect(mGroupList[position])
                holder.tvChecked.isChecked = true
            } else if (TextUtils.equals(groupId, "-1") && TextUtils.equals("我的自选", mGroupList[position].group_name) && flag) {
                // Group id "-1" preselects the default group
                mFromId = mGroupList[position].group_id
                holder.tvChecked.isChecked = true
                setSelect(mGroupList[position])
            } else {
                // Rows outside the preselection rule, and every row once flag is false, follow
                // isselect, which only the click handler sets here.
                holder.tvChecked.isChecked = mGroupList[position].isselect
            }
            holder.tvChecked.setOnClickListener {
                // Clearing every isselect and then setting one keeps at most one row checked.
                // notifyDataSetChanged then rebinds all rows with flag now false.
                flag = false
                for (group in mGroupList) {
                    group.isselect = false
                }
                mGroupList[position].isselect = true
                notifyDataSetChanged()
                setSelect(mGroupList[position])

                LcsReporter.reportClick(LcsEvent()
                        .eventName("自选-自选股管理-修改至分组弹窗-复选框点击")
                        .messageTitle(mGroupList[position].group_name)
                )
            }
        }
    }

    fun setSelect(model: MGroupModel) {
        mGroupModel = model
    }

    fun getSelectData(): MGroupModel? {
        return mGroupModel
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvGroupName: TextView
        var tvChecked: CheckedTextView

        init {
            tvGroupName = itemView.findViewById(R.id.tv_group_name)
            tvChecked = itemView.findViewById(R.id.tv_checked)
        }
    }
}
