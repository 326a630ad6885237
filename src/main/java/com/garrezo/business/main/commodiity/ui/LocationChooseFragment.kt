package com.garrezo.business.main.commodiity.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.garrezo.business.main.commodiity.beans.LocationItem
import com.garrezo.business.main.commodiity.vm.CommodityVM

/**
 * 地区选择: province, then city, then county, each list fetched from "region" under the item
 * picked before; the county pick hands all three to [onChoose] and closes the dialog.
 */
class LocationChooseFragment(
    // Null in the copy the system rebuilds after a rotation or restore, which has no way to get
    // the callback back; the default gives it the no-argument constructor it needs.
    private val onChoose: ((LocationItem?, LocationItem?, LocationItem?) -> Unit)? = null
) : DialogFragment() {
    private val commodityVM: CommodityVM by lazy { ViewModelProvider(this)[CommodityVM::class.java] }
    private val picked = mutableListOf<LocationItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = ListView(requireContext())
        // A rebuilt picker has lost the form's callback, so it closes and the user picks again.
        if (onChoose == null) {
            dismissAllowingStateLoss()
            return listView
        }
        commodityVM.regions.observe(viewLifecycleOwner) { items ->
            val list = items ?: emptyList()
            val level = picked.size
            listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, list.map { it.name })
            listView.setOnItemClickListener { _, _, position, _ ->
                if (picked.size != level) return@setOnItemClickListener
                picked.add(list[position])
                if (picked.size == 3) {
                    onChoose?.invoke(picked[0], picked[1], picked[2])
                    dismiss()
                } else {
                    commodityVM.fetchRegions(list[position].id, "0")
                }
            }
        }
        commodityVM.fetchRegions("0", "0")
        return listView
    }
}
