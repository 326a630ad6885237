/*
 * Binds each NConsultMessage to item_notice, showing its time, title and content, and follows its
 * route when the detail button is clicked.
 */
package com.garrezo.business.main.setting

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.garrezo.business.main.R
import com.garrezo.business.main.setting.beans.NConsultMessage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.common.router.to
import com.garrezo.lib.ext.clickSafety

class NoticeAdapter(list: MutableList<NConsultMessage>) :
    BaseQuickAdapter<NConsultMessage, BaseViewHolder>(R.layout.item_notice, list) {
    override fun convert(helper: BaseViewHolder, item: NConsultMessage) {
        if (item == null) return
        helper.setText(R.id.tv_time, item.time)
        helper.setText(R.id.tv_question, item.title)
        // The title view is hidden when the title is null or empty, so items without a title take
        // no space for it.
        helper.getView<TextView>(R.id.tv_question)
            .visibility = if (TextUtils.isEmpty(item.title)) View.GONE else View.VISIBLE
        helper.setText(R.id.tv_msg, item.content)

        // getViewOrNull allows the layout to lack detailBtn, in which case no click handler is
        // set; a null route does nothing.
        helper.getViewOrNull<View>(R.id.detailBtn)?.clickSafety {
            item.route?.to()
        }
    }
}
