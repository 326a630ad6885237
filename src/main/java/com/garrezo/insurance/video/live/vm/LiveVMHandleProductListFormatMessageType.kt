package com.garrezo.insurance.video.live.vm

import com.google.gson.reflect.TypeToken
import com.garrezo.insurance.common.socket.beans.LiveProductModel

/**
 * Keeps List<LiveProductModel> element type at runtime so Gson builds LiveProductModel items.
 */
object LiveVMHandleProductListFormatMessageType :
    TypeToken<List<LiveProductModel>>()
