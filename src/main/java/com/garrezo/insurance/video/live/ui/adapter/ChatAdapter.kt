/*
 * Binds socket chat messages to rows, each showing the sender's name in a fixed colour followed by
 * the message text. Live messages are appended and history pages are prepended, so the list runs
 * from oldest to newest. Rows of type "live_share" run the share callback registered through
 * shareAction when tapped.
 */
package com.garrezo.insurance.video.live.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrezo.insurance.common.socket.beans.SocketMsgModel
import com.garrezo.insurance.video.R
import com.garrezo.insurance.video.databinding.ItemLiveCommonMsgBinding

/**
 * The live room's chat: the sender's name, then the message. New messages go to the end, earlier
 * pages (history) to the front. A "live_share" message is tapped to share the room.
 */
class ChatAdapter : BaseQuickAdapter<SocketMsgModel, BaseViewHolder>(R.layout.item_live_common_msg) {
    private var shareAction: (() -> Unit)? = null

    fun shareAction(action: () -> Unit) {
        shareAction = action
    }

    fun addPendingMessage(msg: SocketMsgModel) {
        addData(msg)
    }

    /**
     * Inserts the whole page at index 0, keeping the page's own order above the messages already
     * shown.
     */
    fun addHistoryMessage(list: List<SocketMsgModel>) {
        addData(0, list)
    }

    override fun convert(holder: BaseViewHolder, item: SocketMsgModel) {
        val itemBinding = ItemLiveCommonMsgBinding.bind(holder.itemView)
        val name = item.userInfo.name
        val text = SpannableStringBuilder(name).append("：").append(item.content)
        // The span covers the name plus the full-width colon, so "Ann" colours characters 0 to 4
        // ("Ann："). An empty name colours only the colon.
        text.setSpan(ForegroundColorSpan(Color.parseColor(NAME_COLOR)), 0, name.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        itemBinding.etvContent.text = text
        if (item.msgType == "live_share") {
            itemBinding.clMsg.setOnClickListener { shareAction?.invoke() }
        } else {
            itemBinding.clMsg.setOnClickListener(null)
        }
    }

    companion object {
        private const val NAME_COLOR = "#FFD28A"
    }
}
