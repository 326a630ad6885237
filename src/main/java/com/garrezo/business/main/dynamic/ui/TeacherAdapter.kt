/*
 * Shows Historical records in a RecyclerView, one item_historical_record row per record, bound
 * through MyHolder with the given lifecycle owner. setList replaces the backing list and redraws
 * every row, and each bound row passes its record to the listener from setItemClick when one is
 * set.
 */
package com.garrezo.business.main.dynamic.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.business.main.R
import com.garrezo.business.main.dynamic.bean.Historical
import com.garrezo.lib.ext.clickSafety

class TeacherAdapter(val lifecycleOwner: LifecycleOwner,val context: Context):RecyclerView.Adapter<MyHolder>() {
    private var packageId: String? = null
    private var packageName: String? = null
    /**
     * Backing list for both getItemCount and binding; only setList changes it.
     */
    private val historicalList = arrayListOf<Historical>()
    private var itemClick: SetItemClick? = null
    fun setItemClick(itemClick: SetItemClick) {
        this.itemClick = itemClick
    }
    fun setList(historicals: List<Historical>) {
        // Clearing first means the adapter holds exactly the latest list, with no rows left from
        // an earlier call.
        historicalList.clear()
        historicalList.addAll(historicals)
        notifyDataSetChanged()
    }
    fun setPackageInfo(packageId: String?, packageName: String?) {
        this.packageId = packageId
        this.packageName = packageName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder =
        MyHolder(lifecycleOwner,LayoutInflater.from(context).inflate(R.layout.item_historical_record,parent,false))

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.onBind(historicalList[position])
        // The record is read by the position given to this bind call, and taps do nothing while no
        // listener is set.
        holder.itemView.clickSafety {
            if (itemClick != null) {
                itemClick?.itemClick(historicalList[position])
            }
        }
    }

    override fun getItemCount() = historicalList.size

}
