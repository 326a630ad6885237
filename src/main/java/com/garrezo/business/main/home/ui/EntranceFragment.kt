/*
 * Shows a grid of entrance items that the caller passes in as a list. newInstance stores the list
 * as Gson JSON under the "kings" argument, and initData parses it back and binds each item to an
 * item_entrance cell. Tapping a cell reports a click event and then opens the item's route.
 */
package com.garrezo.business.main.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.FragmentEntranceChildBinding
import com.garrezo.business.main.databinding.ItemEntranceBinding
import com.garrezo.business.main.home.bean.DetailBean
import com.garrezo.common.android.BaseFragment
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.eventtrack.type
import com.garrezo.insurance.common.router.to
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.lib.ext.bindGridData
import com.garrezo.lib.ext.clickSafety

class EntranceFragment : BaseFragment<FragmentEntranceChildBinding>() {

    companion object {
        /**
         * The list travels through the Bundle as a JSON string, so the fragment must be built here
         * for initData to find "kings"; both sides must use the same key.
         */
        fun newInstance(list: List<DetailBean>): Fragment =
            EntranceFragment().apply {
                arguments = Bundle().apply {
                    putString("kings", Gson().toJson(list))
                }
            }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEntranceChildBinding.inflate(inflater, container, false)

    override fun initData() {
        // The TypeToken keeps the generic List<DetailBean> type, so Gson builds DetailBean objects
        // rather than plain maps.
        val list = Gson().fromJson<List<DetailBean>>(
            arguments?.getString("kings"),
            object : TypeToken<List<DetailBean>>() {}.type
        )

        binding.gridView.bindGridData(
            list,
            R.layout.item_entrance,
            18,
            36,
            5,
            "#00ffffff"
        ) { itemView, item, position ->
            val itemBind = ItemEntranceBinding.bind(itemView)
            ImageLoadFactory.getImageLoader().loadImage(itemBind.icon, item.image)
            itemBind.label.text = item.title
            // Titles longer than five characters get a smaller font: a six-character title gets
            // 11f, and a five-character one gets 13f.
            if (item.title.length > 5) {
                itemBind.label.textSize = 11f
            } else {
                itemBind.label.textSize = 13f
            }
            itemBind.root.clickSafety {
                // The event is reported before navigation; a null title or id is sent as an empty
                // string, and type is always "3".
                clickEvent()
                    .content("首页_金刚位01_点击")
                    .title(item.title ?: "")
                    .id(item.id ?: "")
                    .type("3")
                    .report()
                // Items without a route are still reported as clicked but open nothing.
                item.route?.let { it.to() }

            }
        }

    }


}
