package com.garrezo.insurance.video.live.vm

import com.google.gson.reflect.TypeToken
import com.garrezo.insurance.common.socket.beans.SocketMsgModel

/**
 * Keeps the List<SocketMsgModel> type at runtime for Gson to parse.
 */
object LiveVMHandleFormatMessageType : TypeToken<List<SocketMsgModel>>()
