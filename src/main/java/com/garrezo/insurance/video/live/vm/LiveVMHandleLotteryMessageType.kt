package com.garrezo.insurance.video.live.vm

import com.google.gson.reflect.TypeToken
import com.garrezo.insurance.common.socket.beans.LotteryModel

/**
 * Keeps List<LotteryModel> element type at runtime so Gson builds LotteryModel items.
 */
object LiveVMHandleLotteryMessageType :
    TypeToken<List<LotteryModel>>()
