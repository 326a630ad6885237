/*
 * Backs a live-stream screen by combining REST calls through LiveRepo with a socket subscription
 * through OkSocketManager. REST results fill LiveData for the live details, rules, auth,
 * reservation, fan club, playback histories and video detail. Socket pushes go through
 * handleLiveMSG, which picks a parser by route, decodes the payload with Gson and posts the result
 * to LiveData on the main thread. liveId must be set first, by initLiveId or registerSocketGroup,
 * because most requests and socket sends take it. The first socket message starts polling for the
 * notice and product lists, likes are batched into one send per 2 s window, and chat messages are
 * deduplicated through a set that is emptied in onCleared.
 */
package com.garrezo.insurance.video.live.vm

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrezo.insurance.common.router.Route
import com.garrezo.insurance.common.router.to
import com.garrezo.insurance.common.socket.OkSocketManager
import com.garrezo.insurance.common.socket.beans.EnterInfo
import com.garrezo.insurance.common.socket.beans.LiveProductModel
import com.garrezo.insurance.common.socket.beans.LotteryModel
import com.garrezo.insurance.common.socket.beans.PopularInfo
import com.garrezo.insurance.common.socket.beans.SocketHistoryMSG
import com.garrezo.insurance.common.socket.beans.SocketMsgModel
import com.garrezo.insurance.common.socket.beans.SwitchMsg
import com.garrezo.insurance.common.socket.beans.WebSocketMessageBody
import com.garrezo.insurance.common.socket.test.MSGSendModel
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.live.beans.DefinitionBean
import com.garrezo.insurance.video.live.beans.History
import com.garrezo.insurance.video.live.beans.JoinLiveFans
import com.garrezo.insurance.video.live.beans.LiveHistory
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.beans.LiveRuleBean
import com.garrezo.insurance.video.live.repo.LiveRepo
import com.garrezo.insurance.video.pip.PipManager2
import com.garrezo.lib.event.EventLiveData
import com.garrezo.lib.event.LocalEventBus
import com.garrezo.lib.ext.SpecialStatus
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.getSpecialStatus
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.isSuccessful
import com.garrezo.lib.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveVM : ViewModel() {
    /**
     * Passed to most LiveRepo and OkSocketManager calls; it stays null until initLiveId or
     * registerSocketGroup assigns it.
     */
    var liveId: String? = null
    /**
     * When set, getLiveRules loads this video's detail instead of the live rules.
     */
    private var videoId: String? = null
    var noticeId: String? = null
    var isVerticalOnly: Boolean? = null

    //直播间消息相关
    var postCallBack: ((Boolean, WebSocketMessageBody?) -> Unit)? =
            null
    /**
     * Number of local like taps not yet sent; thumbUP reads and resets it only while holding the
     * lock on this ViewModel.
     */
    @Volatile
    private var thumbUPNum = 0
    /**
     * Set after the first socket message, so pullNoticeMsg starts its polling loops only once for
     * this ViewModel.
     */
    @Volatile
    private var hasPull = false
    /**
     * The pending 2 s flush job; while it is still active, new taps join it instead of starting
     * another send.
     */
    private var delayThumbUPJob: Job? = null

    /**
     * Set by handleLotteryMessage to true when at least one notice in the latest list has sequence
     * "1".
     */
    var isShow = false

    var scroll = 0

    //直播详情
    val content = MutableLiveData<LiveInfo>()

    /**
     * With a videoId, marks it as current and fetches its detail, then returns without requesting
     * rules; otherwise liveRuleBean is updated only when the response has content, so a failed
     * request keeps the previous value.
     */
    fun getLiveRules() {
        if (videoId != null) {
            currentHistoryPos.value = videoId
            fetchVideoDetail(videoId!!)
            return
        }
        viewModelScope.launch {
            val response = LiveRepo.getLiveRules(liveId)
            if (response.hasContent()) {
                liveRuleBean.value = response.data
            }

        }
    }

    /**
     * livePassBean receives the success flag on every call, so a failure posts false, and the
     * server's message is shown as a toast.
     */
    fun getLiveAuthAction(password: String?) {
        viewModelScope.launch {
            val response = LiveRepo.getLiveAuthAction(liveId, password)
            livePassBean.value = response.isSuccessful()
            if (response.isSuccessful().not()) {
                toast(response.msg)
            }
        }

    }

    //更新noticeId
    fun initLiveId(liveId: String, videoId: String? = null, noticeId: String?) {
        // All three fields are overwritten even with null, so passing no videoId clears one set
        // earlier; call this before the request methods that read these fields.
        this.liveId = liveId
        this.videoId = videoId
        this.noticeId = noticeId
    }


    val followEvent = EventLiveData<Boolean>()
    val liveRuleBean = MutableLiveData<LiveRuleBean>()
    val livePassBean = MutableLiveData<Boolean>()

    /**
     * On content, the details go to PipManager2.initEventInfo before they are published; otherwise
     * the response code goes to liveAuthorityInfo so the screen can react to it.
     */
    fun getLiveStatus() {
        viewModelScope.launch {
            val data = LiveRepo.getLiveStatus(liveId, noticeId)
            if (data.hasContent()) {
                data.data?.let {
                    PipManager2.initEventInfo(it)
                }
                content.value = data.data
            } else {
                liveAuthorityInfo.value = data.code
            }

        }
    }

    /**
     * Suspends in the caller's scope and reports only whether the request succeeded; no LiveData
     * is touched.
     */
    suspend fun follow(roomNo: String, status: Int): Boolean {
        val response = LiveRepo.followLiveRoom(roomNo, status)
        return response.isSuccessful()
    }

    /**
     * Holds the last fetched page as returned, while playBackLiveS below accumulates the histories
     * of every page since the last refresh.
     */
    val playBackLive by lazy { MutableLiveData<LiveHistory>() }
    val playBackLiveS = mutableListOf<History>()

    val playBackLandShow = MutableLiveData(false)

    val videoUrl = MutableLiveData<String>()

    /**
     * Receives the response code whenever getLiveStatus gets no content.
     */
    val liveAuthorityInfo = MutableLiveData<Int>()

    val joinFans by lazy { MutableLiveData<JoinLiveFans>() }

    //加入粉丝团
    fun joinLiveFans() {
        // A failed or empty response posts null, so observers get a value either way and null
        // marks the failure.
        viewModelScope.launch {
            val response = LiveRepo.joinLiveFans(liveId)
            if (response.hasContent()) {
                joinFans.value = response.data
            } else {
                joinFans.value = null
            }
        }
    }

    /**
     * Millisecond timestamp captured on first access; it stays the same for the rest of this
     * ViewModel's life.
     */
    val visitSign: Lazy<String> = lazy { System.currentTimeMillis().toString() }

    //视频加速画质相关
    //用户是否验证
    var isCodeVerify = false
    val definition by lazy { MutableLiveData<DefinitionBean>() }
    val speed by lazy { MutableLiveData<Float>() }
    /**
     * Reconnecting only repeats the status request, which republishes content or the authority
     * code.
     */
    fun reconnectLive() {
        getLiveStatus()
    }

    var scaleHW: Float? = null

    /**
     * Uses the noticeId argument rather than the field, and isReserved receives only the success
     * flag.
     */
    fun postReserve(noticeId: String?) {
        viewModelScope.launch {
            val response = LiveRepo.postReserve(noticeId)
            isReserved.value = response.isSuccessful()
        }
    }

    /**
     * Navigates to the route of the loaded content; if content is not loaded yet, nothing opens,
     * but the share is still reported to LiveRepo.
     */
    fun liveShare() {
       content.value?.route?.to()
        viewModelScope.launch {
            LiveRepo.liveShare(liveId)
        }
    }

    /**
     * The callback is created once and reused. On success the server's reply body goes through
     * handleLiveMSG, the same path as socket pushes, so a sent message shows up like a received
     * one.
     */
    fun sendMsgByNet(message: String?, lifecycle: Lifecycle) {
        if (postCallBack == null) {
            postCallBack = { isSuccess, socketWebMsg ->
                if (isSuccess) {
                    LogUtils.i("onSuccess")
                    handleLiveMSG(webSocketMessageBody = socketWebMsg)
                } else {
                    LogUtils.i("onFail ")
                }
            }
        }
        // A null message becomes empty text; with a null liveId, let yields null and Gson
        // serializes it as the string "null".
        val postMessageBody: String =
                Gson().toJson(liveId?.let { MSGSendModel(it, message?:"") })
        // The noticeId comes from the loaded content, not from the noticeId field.
        OkSocketManager.postMessage(
                message = postMessageBody,
                lifecycle,
                noticeId = content.value?.live?.noticeId,
                callback = postCallBack!!
        )
    }

    // Own JVM getter name, since getLiveStatus() is the status request
    @get:JvmName("getLiveStatus_2")
    var liveStatus = MutableLiveData<Int>()
    val liveProductList = MutableLiveData<List<LiveProductModel>>()
    val liveProduct = MutableLiveData<LiveProductModel>()
    val lotteryMsg = MutableLiveData<List<LotteryModel>>()
    /**
     * Receives one new chat message at a time, after deduplication; historyMessage below receives
     * a whole page at once.
     */
    val message = MutableLiveData<SocketMsgModel>()
    val historyMessage = MutableLiveData<List<SocketMsgModel>>()
    val enterInfo = MutableLiveData<EnterInfo>()
    val popularInfo = MutableLiveData<String>()
    /**
     * Like total pushed by the server, separate from the local tap counter thumbUPNum.
     */
    val thumbUpNum = MutableLiveData<Int>()


    /**
     * Chat messages already emitted, used to drop repeats; whether two messages count as the same
     * depends on SocketMsgModel's equals and hashCode.
     */
    private val circleMessagesLv = LinkedHashSet<SocketMsgModel>()
    /**
     * Overwrites liveId with id, and both observers are bound to the given lifecycle.
     */
    fun registerSocketGroup(id: String, lifecycle: Lifecycle, noticeId: String? = null) {
        LogUtils.i("OkSocketManager registerSocketGroup")
        liveId = id
        OkSocketManager.observe(id, lifecycle) {
            LogUtils.i("OkSocketManager onMessageComing $it")
            // The first incoming message starts the notice and product polling, and the flag keeps
            // later messages from starting it again.
            if (hasPull.not()) {
                pullNoticeMsg(noticeId = noticeId)
                hasPull = true
            }
            handleLiveMSG(it)
        }

        // A product-explain request from elsewhere in the app becomes a chat question built around
        // the intent's productName extra; logged-out users are sent to login and the request is
        // dropped.
        LocalEventBus.observe("live_explain", lifecycle) { intent ->
            if (UserSystem.isLogin().not()) {
                Route(null, "login").to()
                return@observe
            }
            sendMsgByNet(
                    "老师可以介绍一下#${intent.getStringExtra("productName")}#吗？",
                    lifecycle
            )
        }
    }

    /**
     * Written by handleLiveMSG when the notice list reply arrives, and read by the polling loop in
     * pullNoticeMsg.
     */
    @Volatile
    private var msgNoticeHave = false

    /**
     * Same role as msgNoticeHave, for the product list reply.
     */
    @Volatile
    private var msgProductHave = false

    /**
     * Each loop sends a pull request, waits 3 s and repeats until handleLiveMSG sets its flag. For
     * example, a reply at 4 s means requests at 0 s and 3 s, and the loop ends after its second
     * delay. viewModelScope cancels both loops when the ViewModel is cleared.
     */
    private fun pullNoticeMsg(noticeId: String?) {
        viewModelScope.launch {
            do {
                // Checking before sending avoids one more request when the reply arrived during
                // the delay.
                if (msgNoticeHave) break
                OkSocketManager.sendPullMsg(liveId, "chat/liveNoticeList")
                delay(3000)
            } while (msgNoticeHave.not())
        }

        viewModelScope.launch {
        }

        viewModelScope.launch {
            do {
                if (msgProductHave) break
                OkSocketManager.sendPullMsg(liveId, "chat/liveProductList")
                delay(3000)
            } while (msgProductHave.not())
        }
    }

    @Volatile
    private var msgListHave = false
    /**
     * The first tap starts a job that waits 2 s and then sends the collected count. Taps during
     * the wait only raise the count, so five taps within 2 s produce one send of 5. GlobalScope
     * means clearing the ViewModel does not cancel the pending send.
     */
    fun thumbUP() {
        synchronized(this) {
            thumbUPNum++
            delayThumbUPJob = delayThumbUPJob?.takeIf { it.isActive } ?: GlobalScope.launch(Dispatchers.IO) {
                delay(2000)
                val num = synchronized(this@LiveVM) {
                    // The job is cleared inside the same lock that takes the count, so a tap after
                    // this point starts a new job instead of adding to a count already taken.
                    delayThumbUPJob = null
                    thumbUPNum.also { thumbUPNum = 0 }
                }
                OkSocketManager.sendThumbUpRouteMsg(liveId, num)
            }
        }
    }

    /**
     * Each known route parses data (an object) or datas (a list) into its own type and returns.
     * Any other route, including a null body, falls through to the generic chat parsing below.
     * Parse failures, including the !! on a null result, are caught and printed, so a bad message
     * is dropped. The "{}" and "[]" checks skip empty payloads.
     */
    private fun handleLiveMSG(webSocketMessageBody: WebSocketMessageBody?) {
        when (webSocketMessageBody?.route) {
            "chat/liveSwitch" -> {
                var model: SwitchMsg? = null
                if (webSocketMessageBody?.data.toString() != "{}") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.data?.toString(),
                                SwitchMsg::class.java
                        )
                        handleLiveStatusMessage(model!!)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "chat/livePolularity" -> {
                var model: PopularInfo? = null
                if (webSocketMessageBody?.data.toString() != "{}") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.data.toString(),
                                PopularInfo::class.java
                        )
                        handlePopularMessage(model!!.popular)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "chat/liveEnter" -> {
                var model: EnterInfo? = null
                if (webSocketMessageBody?.data.toString() != "{}") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.data.toString(),
                                EnterInfo::class.java
                        )
                        handleEnterMessage(model!!)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "circle/livePraise" -> {
                var model: SocketMsgModel? = null
                if (webSocketMessageBody?.data.toString() != "{}") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.data.toString(),
                                SocketMsgModel::class.java
                        )
                        handleThumbUpMessage(model!!.praiseNum)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "chat/liveProduct" -> {
                var model: LiveProductModel? = null
                if (webSocketMessageBody?.data.toString() != "{}") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.data?.toString(),
                                LiveProductModel::class.java
                        )
                        handleLiveProductFilter(model!!)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "chat/liveMsgList" -> {
                //处理请求历史消息
                var model: SocketHistoryMSG? = null
                // Set before parsing, so even an empty or failed reply marks the history as
                // received.
                msgListHave = true
                if (webSocketMessageBody?.data.toString() != "{}") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.data?.toString(),
                                SocketHistoryMSG::class.java
                        )
                        // A null history leaves handleLiveMSG through the return without posting
                        // anything.
                        handleHistoryMessageFilter(model!!.history?:return)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "chat/liveNoticeList" -> {
                //处理请求公告消息
                var model: List<LotteryModel>? = null
                // Set before the empty check, so an empty notice list still ends the polling loop.
                msgNoticeHave = true
                if (webSocketMessageBody?.datas.toString() != "[]") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.datas.toString(),
                                object : TypeToken<List<LotteryModel>>() {}.type
                        )
                        handleLotteryMessage(model!!)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
                return
            }
            "chat/liveProductList" -> {
                //处理请求商品消息
                var model: List<LiveProductModel>? = null
                // As with notices, an empty reply still stops the product polling.
                msgProductHave = true
                if (webSocketMessageBody?.datas.toString() != "[]") {
                    try {
                        model = Gson().fromJson(
                                webSocketMessageBody?.datas?.toString(),
                                object : TypeToken<List<LiveProductModel>>() {}.type
                        )
                        handleProductMessageFilter(model!!)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                } else {
                    // An empty list is still published so observers clear any products they show.
                    handleProductMessageFilter(emptyList())
                }
                return
            }
            else -> {
            }
        }

        // Unrouted messages may carry a list of chat messages in datas, a single one in data, or
        // both; both paths end in handleMessageFilter.
        if (webSocketMessageBody?.datas.toString() != "[]") {
            var model: List<SocketMsgModel>? = null
            try {
                model = Gson().fromJson(
                        webSocketMessageBody?.datas.toString(),
                        object : TypeToken<List<SocketMsgModel>>() {}.type
                )
                handleMessageFilter(model!!)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        //处理消息通知
        var model: SocketMsgModel? = null
        if (webSocketMessageBody?.data.toString() != "{}") {
            try {
                model = Gson().fromJson(
                        webSocketMessageBody?.data?.toString(),
                        SocketMsgModel::class.java
                )
                // A single message is wrapped in a one-element list so it passes the same type
                // filter.
                handleMessageFilter(listOf(model!!))
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }


    /**
     * LiveData values must be set on the main thread, so each handler below switches to
     * Dispatchers.Main before posting.
     */
    private fun handleLiveProductFilter(msg: LiveProductModel) {
        viewModelScope.launch(Dispatchers.Main) {
            liveProduct.value = msg
        }
    }

    private fun handleProductMessageFilter(msg: List<LiveProductModel>) {
        viewModelScope.launch(Dispatchers.Main) {
            liveProductList.value = msg
        }
    }

    /**
     * Only types 1, 0 and -1 are forwarded to liveStatus; any other type is ignored.
     */
    private fun handleLiveStatusMessage(switchMsg: SwitchMsg) {
        LogUtils.e("直播状态$switchMsg")
        when (switchMsg.type) {
            1 -> {
                viewModelScope.launch(Dispatchers.Main) {
                    liveStatus.value = 1
                }
            }
            0 -> {
                viewModelScope.launch(Dispatchers.Main) {
                    liveStatus.value = 0
                }
            }
            -1 -> {
                viewModelScope.launch(Dispatchers.Main) {
                    liveStatus.value = -1
                }
            }
            else -> {
            }
        }
    }

    /**
     * Keeps only "text" and "live_share" messages. A null list still posts an empty page, and the
     * playback chat state is reset to NORMAL either way.
     */
    private fun handleHistoryMessageFilter(socketMsges: List<SocketMsgModel>?) {
        val msgs: MutableCollection<SocketMsgModel> = ArrayList()
        if (null != socketMsges) {
            for (socketMsg in socketMsges) {
                when (socketMsg.msgType) {
                    "text", "live_share" -> {
                        msgs.add(socketMsg)
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.Main) {
            playbackChatListState.value = SpecialStatus.NORMAL
            val his = mutableListOf<SocketMsgModel>()
            his.addAll(msgs)
            historyMessage.value = his
        }

    }

    /**
     * Uses the same type filter as history, then each message passes the duplicate check in
     * handleTextMessage.
     */
    private fun handleMessageFilter(socketMsges: List<SocketMsgModel>) {
        val msgs: MutableCollection<SocketMsgModel> = ArrayList()
        for (socketMsg in socketMsges) {
            when (socketMsg.msgType) {
                "text", "live_share" -> {
                    msgs.add(socketMsg)
                }
            }
        }
        for (msg in msgs) {
            handleTextMessage(msg)
        }
    }

    /**
     * Asks for older messages before lastId; the reply comes back through handleLiveMSG as
     * chat/liveMsgList.
     */
    fun loadMore(noticeId: String?, lastId: String?) {
        OkSocketManager.sendPullMsg(liveId, "chat/liveMsgList", noticeId, lastId)
    }

    /**
     * The full list is published first; isShow is then set from the entries with sequence "1".
     */
    private fun handleLotteryMessage(list: List<LotteryModel>) {
        viewModelScope.launch(Dispatchers.Main) {
            lotteryMsg.value = list
            var lotteryModelses = mutableListOf<LotteryModel>()
            for (lotteryModels in list) {
                val sequence = lotteryModels.notice.sequence
                if ("1" == sequence) {
                    lotteryModelses.add(lotteryModels)
                }
            }
            LogUtils.i("sequencefilter:" + lotteryModelses.size + " ")
            isShow = lotteryModelses.isNotEmpty()
        }
    }

    private fun handleEnterMessage(enter: EnterInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            enterInfo.value = enter
        }
    }

    private fun handlePopularMessage(popular: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            popularInfo.value = popular
        }
    }

    private fun handleThumbUpMessage(num: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            thumbUpNum.value = num
        }
    }

    /**
     * Emits only when the set did not already hold the message, so a repeated push is ignored.
     */
    private fun handleTextMessage(socketMsg: SocketMsgModel) {
        if (circleMessagesLv.add(socketMsg)) {
            viewModelScope.launch(Dispatchers.Main) {
                message.value = socketMsg
            }
        }
    }

    override fun onCleared() {
        // Empties the duplicate set when the ViewModel is destroyed.
        circleMessagesLv.clear()
        super.onCleared()
    }

    //重播获取
    var page = 1

    val canLand = MutableLiveData<Boolean>()



    /**
     * Restarts from page 1, which makes getLivePlayBack clear the accumulated histories.
     */
    fun refreshLivePlayBack() {
        page = 1
        getLivePlayBack()
    }

    /**
     * Moves to the next page before requesting it.
     */
    fun loadMoreLivePlayBack() {
        page++;
        getLivePlayBack()

    }

    val playbackChatListState = MutableLiveData(SpecialStatus.NORMAL)

    val playBackState = MutableLiveData(SpecialStatus.NORMAL)


    /**
     * The page is copied before launching so its page-1 checks hold even if page changes during
     * the request. Only page 1 can change playBackState. For example, a refresh returning 10
     * histories clears the list, sets NORMAL and leaves 10 entries, and page 2 with 10 more brings
     * it to 20.
     */
    private fun getLivePlayBack() {
        val requestPage = page
        viewModelScope.launch {
            val getLiveHistories = LiveRepo.getLiveHistories(liveId, requestPage)
            // An error on page 1 is shown even when the response has no content.
            if (requestPage == 1 && getLiveHistories.getSpecialStatus() == SpecialStatus.ERROR) {
                playBackState.value = SpecialStatus.ERROR
            }
            if (getLiveHistories.hasContent()) {
                //刷新
                if (requestPage == 1) {
                    playBackLiveS.clear()
                    if (getLiveHistories.getSpecialStatus() == SpecialStatus.ERROR) {
                        playBackState.value = SpecialStatus.ERROR
                    } else {
                        // An empty or null history list on a refresh shows the no-content state.
                        if (getLiveHistories.data?.histories.isNullOrEmpty()) {
                            playBackState.value = SpecialStatus.NO_CONTENT
                        } else {
                            playBackState.value = SpecialStatus.NORMAL
                        }
                    }
                }
                getLiveHistories.data?.histories?.let {
                    playBackLiveS.addAll(it)
                }
                playBackLive.value = getLiveHistories.data
            }
        }
    }


    /**
     * Only a response with content updates the selected video.
     */
    fun fetchVideoDetail(id: String) {
        viewModelScope.launch {
            val response = LiveRepo.fetchVideoDetail(id)
            if (response.hasContent()) {
                setPlayBackVideo(response.data)
            }
        }
    }

    var isFirst = true

    var isLiveShow = true

    //预约
    val isReserved = MutableLiveData(false)


    val playBackVideo = MutableLiveData<History>()

    /**
     * A null item is ignored. Otherwise currentHistoryPos follows the item's videoId, keeping the
     * selection in step with the video being played.
     */
    fun setPlayBackVideo(item: History?) {
        if (item == null) return
        playBackVideo.value = item
        currentHistoryPos.value = item!!.videoId
    }

    val currentHistoryPos by lazy { MutableLiveData<String>() }

    val lotteryModel by lazy { MutableLiveData<LotteryModel>() }

    //竖直方向是否全屏
    fun setCanFullScreen() {
        // Only ever sets true; nothing here sets it back to false.
        canLand.value = true
    }

}
