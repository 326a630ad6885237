/*
 * Binds each DefenseServiceBean into a row of the item_learn_defense_service layout, showing a
 * rounded image plus title and subtitle text. Each row's click reports a click event, then follows
 * the item's route if it has one. The constructor's name is kept for the adapter's lifetime and
 * sent as the event source, so every click from one adapter instance carries the same source.
 */
package com.garrezo.business.main.learn.ui.annuity

import com.garrezo.business.main.R
import com.garrezo.business.main.databinding.ItemLearnDefenseServiceBinding
import com.garrezo.business.main.learn.beans.DefenseServiceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insuarce.ui.image.api.loadRound
import com.garrezo.insurance.common.eventtrack.clickEvent
import com.garrezo.insurance.common.eventtrack.content
import com.garrezo.insurance.common.eventtrack.id
import com.garrezo.insurance.common.eventtrack.order
import com.garrezo.insurance.common.eventtrack.report
import com.garrezo.insurance.common.eventtrack.source
import com.garrezo.insurance.common.eventtrack.title
import com.garrezo.insurance.common.router.to

class LearnCustomTabAdapter constructor(val name: String): BaseQuickAdapter<DefenseServiceBean, BaseViewHolder>(R.layout.item_learn_defense_service), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: DefenseServiceBean) {
        val binding = ItemLearnDefenseServiceBinding.bind(holder.itemView)
        binding.aivPic.loadRound(item.image,4)
        binding.atvTitle.text = item.title
        binding.atvType.text = item.subTitle
        binding.atvSlogan.text = item.subTitle
        binding.root.setOnClickListener {
            // The order field reads absoluteAdapterPosition when the click happens, not when the
            // row is bound, so it reflects the row's current position. Null title or id is
            // reported as an empty string.
            report (clickEvent().title(item.title?:"")
                .content("学习_定制服务_防守服务_点击")
                .order(holder.absoluteAdapterPosition.toString())
                .id(item.id?:"")
                .source(name)
            )
            item.route?.to()
        }
    }
}
