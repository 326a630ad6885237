package com.garrezo.thirdparty.share

class Share {
    companion object {
        private val algs = ArrayList<DealContext>()

        init {
            algs.add(DealContext(EnumShareEvent.WeChatSession, DealWeChat()))//微信消息
            algs.add(DealContext(EnumShareEvent.Weibo, DealSina()))//微博
            algs.add(DealContext(EnumShareEvent.WeChatMoment, DealWeChatMoment()))//微信朋友圈
        }
    }

    fun shareOptions(type: EnumShareEvent, shareModel: ShareInfoModel) {
        // An event with no registered context, such as Download, finds nothing and does nothing.
        algs.find { it.options(type) }?.deal?.share(shareModel)
    }

}
