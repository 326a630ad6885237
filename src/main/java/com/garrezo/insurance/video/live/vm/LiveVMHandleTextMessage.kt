package com.garrezo.insurance.video.live.vm

import androidx.lifecycle.viewModelScope
import com.garrezo.insurance.common.socket.beans.SocketMsgModel
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.launch

/**
 * 处理文本消息
 * */
fun LiveVM.handleTextMessage(socketMsg: SocketMsgModel) {
    // viewModelScope runs on the main thread, so assigning message.value directly is allowed.
    viewModelScope.launch {
        LogUtils.i("messageC" + socketMsg.content)
        message.value = socketMsg
    }
}
