/*
 * Keeps one shared OkHttp WebSocket to a chat server and routes its messages to screens by circle
 * id. connect fetches a server address if none is given and opens the socket. onOpen then sends an
 * auth message and starts a 60-second heartbeat, and an auth reply of option 2 with code 100 marks
 * the connection Verified, runs the observer setups queued by observe and rejoins known circles.
 * observe ties a callback to a Lifecycle: the first observer of a circle joins it, and the last
 * one destroyed leaves it, with the circle's state kept for 5 seconds. handleMessage parses
 * incoming frames on the main thread, updates join state and passes each message to the matching
 * postMessage callback or to the circle's observers. Closes and failures of the current socket
 * schedule a reconnect, while shutDown clears all state and closes the socket.
 */
package com.garrezo.insurance.common.socket

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrezo.insurance.common.socket.beans.WebSocketMessage
import com.garrezo.insurance.common.socket.beans.WebSocketMessageBody
import com.garrezo.insurance.common.socket.beans.WebSocketMessageParamsInfo
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.lib.ext.toast
import com.garrezo.lib.network.getApiServer
import com.garrezo.lib.network.getX509TrustManager
import com.garrezo.lib.network.hasContent
import com.garrezo.lib.network.invokeIOSafety2
import com.garrezo.lib.utils.LogUtils
import java.util.UUID
import javax.net.ssl.SSLContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.json.JSONObject
import java.nio.charset.Charset
import java.security.MessageDigest
import okhttp3.internal.and

object OkSocketManager : WebSocketListener() {


    /**
     * Holds at most one pending reconnect, because reconnect returns early while this job is
     * active, so repeated closes or failures schedule only one retry.
     */
    private var reconnectJobX: Job? = null
    /**
     * Heartbeat loop started in onOpen and cancelled on close, failure, shutDown and before each
     * connect.
     */
    private var heartJobX: Job? = null
    /**
     * Holds only the most recent delayed circle removal from sendLeaveCircleMsg; a later leave
     * replaces it, and an observer's onCreate cancels it.
     */
    private var leaveJob: Job? = null
    /**
     * Current socket. The identity checks in the close and failure callbacks ignore any other
     * instance, and shutDown nulls this before the close completes, so that socket's onClosed does
     * not reconnect.
     */
    private var webSocket: WebSocket? = null

    /**
     * Random for each process, so the device id, and the sign derived from it, change every time
     * the app process starts.
     */
    private val deviceId: String = UUID.randomUUID().toString()
    private const val fc_v = "1.1.19"
    private const val secret = "YOUR_SECRET"
    private const val appId = "YOUR_APP_ID"
    private const val source = "lcs_bx"
    private const val fr = "lcs_web"

    /**
     * Computed once as the MD5 hex of the secret, then app_id, device_id, fc_v and fr written as
     * key=value pairs joined by &, then the secret again; source is not part of it.
     */
    private val sign by lazy {
        val s = StringBuffer()
        s.append(secret).append("app_id=").append(appId).append("&")
            .append("device_id=").append(deviceId).append("&")
            .append("fc_v=").append(fc_v).append("&")
            .append("fr=").append(fr)
            .append(secret)
        md5Decode32(s.toString())
    }

    /**
     * Sent with every connect request and built once, so all connections in a process share the
     * same device id and sign.
     */
    private val headers by lazy {
        val builder = Headers.Builder()
        builder.add("app_id", appId)
        builder.add("device_id", deviceId)
        builder.add("fc_v", fc_v)
        builder.add("fr", fr)
        builder.add("secret", secret)
        builder.add("source", source)
        builder.add("sign", sign)
        builder.build()
    }

    /**
     * Built once and reused by each connect; its socket factory comes from a TLS context
     * initialized with default sources and is paired with the trust manager from
     * getX509TrustManager.
     */
    private val client by lazy {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, null, null)
        val sslSocketFactory = sslContext.socketFactory

        val client = OkHttpClient.Builder()
            .sslSocketFactory(sslSocketFactory, getX509TrustManager())
            .build()
        client
    }

    /**
     * Heartbeat period of 60 000 ms, so one heart pack goes out each minute while the loop runs.
     */
    private const val HEART_BEAT_RATE = 60 * 1000L

    /**
     * Delay of 10 000 ms before a reconnect attempt.
     */
    private const val HEART_RE_RATE = 10 * 1000L


    /**
     * Connection state, whose level order drives the guards: connect proceeds only below
     * Connecting, observe queues below Verified, and join, pull and thumb-up sends need a level
     * above Open.
     */
    private var status = ConnectStatus.Closed
    /**
     * While this is true, destroying the last observer does not call shutDown.
     */
    private var keepConnected = true
    /**
     * Observers for each circle id; when a circle's list becomes empty, no screen watches it and a
     * leave is sent.
     */
    private var circleToObservers = mutableMapOf<String, MutableList<SocketMessageObserver>>()
    /**
     * Observer setups from observe that wait for the auth reply to verify the connection;
     * executePendingCallbacks runs them and then clears the list.
     */
    private val pendingCallbacks = mutableListOf<() -> Unit>()
    /**
     * Circles known to this connection, keyed by id. Status -1 means new, 0 means awaiting a join
     * or rejoin, 1 means joined, and -2 means given up after repeated join refusals.
     */
    private val circleMap = mutableMapOf<String, Circle>()
    /**
     * Posted-message observers keyed by the identify of the sent params; each is removed when its
     * reply arrives or when its lifecycle is destroyed.
     */
    private val postMessageObserverMap = mutableMapOf<String?, PostMessageObserver>()


    /**
     * The connection is not usable for circles until the auth reply raises the status to Verified.
     * The pending reconnect is cancelled because a socket is already up.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        LogUtils.i("onOpen")
        status =
            ConnectStatus.Open
        sendAuthMessage()
        cancelReconnectJob()
        hearting()
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        LogUtils.i("onMessage: $text")
        // Circle and observer state is only touched on the main thread.
        GlobalScope.launch(Dispatchers.Main) { handleMessage(text) }
    }

    /**
     * Binary frames are only logged, because the protocol is handled as text.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        LogUtils.i("onMessage1$bytes")
    }

    /**
     * Only records Closing; any reconnect waits for onClosed.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        LogUtils.i("onClosing")
        // A socket already replaced or shut down no longer speaks for the connection's status.
        if (webSocket !== this.webSocket) return
        status =
            ConnectStatus.Closing
    }


    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        LogUtils.i("onClosed")
        if (webSocket !== this.webSocket) return
        status =
            ConnectStatus.Closed

        cancelHeartJob()
        // A close or failure of the current socket schedules one retry after HEART_RE_RATE,
        // which is 10 seconds.
        reconnect()
    }

    /**
     * OkHttp does not call onClosed after onFailure, so this path also stops the heartbeat and
     * schedules the retry.
     */
    override fun onFailure(webSocket: WebSocket, e: Throwable, response: Response?) {
        super.onFailure(webSocket, e, response)
        LogUtils.i("onFailure: $e $response")
        e.printStackTrace()
        if (webSocket !== this.webSocket) return
        status =
            ConnectStatus.Canceled
        reconnect()
        cancelHeartJob()
    }


    /**
     * Runs the observer setup at once if the connection is Verified, otherwise starts connect and
     * queues the setup. The setup checks the lifecycle when it runs, so a screen destroyed while
     * waiting is skipped. addObserver replays lifecycle events up to the current state, so
     * onCreate fires immediately for a screen that is already created.
     */
    fun observe(circleId: String, lifecycle: Lifecycle, callback: (data: WebSocketMessageBody?) -> Unit) {
        val data = {
            if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
                var observer: SocketMessageObserver = object : SocketMessageObserver(callback) {
                    // Example: the first screen on circle A creates a Circle with status -1 and a
                    // list of one observer, then sends a join. A second screen finds A, is added
                    // to the list and gets callback(null) at once instead of another join.
                    override fun onCreate(owner: LifecycleOwner) {
                        LogUtils.i("onCreate")
                        super.onCreate(owner)
                        // If the circle is still in circleMap, a delayed removal from
                        // sendLeaveCircleMsg may be pending. Cancelling it lets a screen that
                        // reopens within 5 seconds reuse the circle, which is joined again.
                        if (circleMap.containsKey((circleId))) {
                            leaveJob?.cancel()
                            leaveJob = null
                            if (circleToObservers[circleId].isNullOrEmpty()) {
                                circleMap[circleId]?.status = 0
                                sendJoinLiveMsg(circleId)
                            }
                        }
                        if (circleMap[circleId] == null) {
                            val circle = Circle(circleId)
                            circleMap[circleId] = circle
                            circleToObservers[circleId] = mutableListOf()
                            circleToObservers[circleId]?.add(this)
                            sendJoinLiveMsg(circleId)
                        } else {
                            circleToObservers[circleId]?.add(this)
                            callback(null)
                        }
                        LogUtils.i("onCreate observers" + circleToObservers[circleId]?.size)
                    }

                    // The last observer to go sends a leave. The circle's entry stays until the
                    // delayed removal in sendLeaveCircleMsg runs.
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        LogUtils.i("onDestroy")
                        circleToObservers[circleId]?.remove(this)
                        LogUtils.i("onDestroy observers" + circleToObservers[circleId]?.size)
                        if (circleToObservers[circleId].isNullOrEmpty()) {
                            sendLeaveCircleMsg(circleId)
                        }
                        var allInactive = true
                        run breaking@{
                            circleToObservers.forEach {
                                val circle = it.value ?: return@breaking
                                allInactive = circle.isEmpty()
                            }
                        }
                        if (allInactive && !keepConnected) {
                            shutDown()
                        }
                    }
                }
                lifecycle.addObserver(observer)
            }
        }
        // connect itself returns early when a connection is already under way, so repeated observe
        // calls only add queued setups.
        if (status.level < ConnectStatus.Verified.level) {
            connect()
            pendingCallbacks.add(data)
        } else {
            data.invoke()
        }
    }

    /**
     * Posted as a new main-thread coroutine. When handleMessage calls it, it runs after
     * rejoinCircles has sent joins for existing circles; each queued observer's onCreate then
     * joins any new circle.
     */
    private fun executePendingCallbacks() {
        GlobalScope.launch(Dispatchers.Main) {
            pendingCallbacks.forEach {
                it.invoke()
            }
            pendingCallbacks.clear()
        }
    }


    /**
     * Reads circle_id and msg from the caller's JSON text. optString turns a missing key into an
     * empty string, and invalid JSON throws JSONException to the caller. Example:
     * {"circle_id":"7","msg":"hi"} gives a chat/liveMsg text message with relationId 7 and msg hi,
     * sent from uid.
     */
    private fun createMessage(sMessage: String, uid: String, noticeId: String?): WebSocketMessage {
        val jsonObject = JSONObject(sMessage)
        val circleId = jsonObject.optString("circle_id")
        val msg = jsonObject.optString("msg")
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 200
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                route = "chat/liveMsg"
                params = WebSocketMessageParamsInfo().apply {
                    relationId = circleId
                    fromId = uid
                    msgType = "text"
                    this.msg = msg
                    this.noticeId = noticeId
                }
            }
        }
        return message
    }


    /**
     * The callback gets false, and nothing is sent, when no user is logged in or the target
     * circle's status is not 1. Otherwise the message is sent and its observer is registered under
     * the params identify. dispatchMessage matches the reply by that identify to report the
     * result.
     */
    fun postMessage(
        message: String,
        lifecycle: Lifecycle,
        noticeId: String?,
        callback: (sucess: Boolean, data: WebSocketMessageBody?) -> Unit
    ) {
        val uid = getUid()
        if (uid.length == 0) {
            LogUtils.w("post message fail , uid is null")
            callback(false, null)
            return
        }

        val socketMessage = createMessage(message, uid, noticeId)
        val circleId = socketMessage.body?.params?.relationId
        // An empty circle_id skips the join check, and the message is sent anyway.
        if (!circleId.isNullOrEmpty()) {
            val circle = circleMap[circleId]
            if (circle?.status != 1) {
                callback(false, null)
                return
            } else {
                LogUtils.i("join circle success.circleId:$circleId")
            }
        }


        val observer = object : PostMessageObserver(message, callback) {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                postMessageObserverMap.remove(socketMessage.body!!.params!!.identify)
            }
        }
        LogUtils.i("postMessage" + Gson().toJson(socketMessage))

        // With no socket nothing is sent, but the observer is still registered and waits for a
        // reply.
        webSocket?.send(Gson().toJson(socketMessage))
        lifecycle.addObserver(observer)
        postMessageObserverMap[socketMessage.body!!.params!!.identify] = observer
    }


    /**
     * Asynchronous: the status becomes Connecting at once, then a background coroutine resolves
     * the URL and opens the socket. The outcome arrives later in onOpen, onFailure or onClosed.
     */
    fun connect(url: String? = null) {
        if (status.level >= ConnectStatus.Connecting.level) return
        status =
            ConnectStatus.Connecting
        cancelHeartJob()
        cancelReconnectJob()
        GlobalScope.launch {
            var connectUrl = url
            // Without a url, the server list is fetched and the first entry's socketUrl is used.
            if (connectUrl.isNullOrEmpty()) {
                val response = invokeIOSafety2 {
                    getApiServer(SocketConnectServer::class.java).getConnectServer()
                }
                if (response.hasContent()) {
                    val datas = response.data
                    connectUrl = datas?.get(0)?.socketUrl
                }
            }
            // With no address, the status becomes Canceled and this path schedules no retry.
            if (connectUrl.isNullOrBlank()) {
                status =
                    ConnectStatus.Canceled
                return@launch
            }
            connectUrl = if (!connectUrl!!.startsWith("http://") && !connectUrl!!.startsWith("https://")) {
                "ws://$connectUrl"
            } else {
                connectUrl
            }
            val request = Request.Builder().url(connectUrl!!).headers(headers).build()
            LogUtils.i("connecting...  url:$connectUrl")
            // Only an interrupt resets a status that has not reached Open to Closed; other
            // exceptions propagate out of the coroutine.
            try {
                webSocket = client.newWebSocket(request, this@OkSocketManager)
            } catch (e: InterruptedException) {
                if (status.level < ConnectStatus.Open.level) {
                    status =
                        ConnectStatus.Closed
                }
                e.printStackTrace()
            }
        }
    }


    private fun reconnect() {
        if (reconnectJobX?.isActive == true) {
            LogUtils.i("reconnect job is doing")
            return
        }
        reconnectJobX = GlobalScope.launch(Dispatchers.IO) {
            // wait before trying to connect again
            delay(HEART_RE_RATE)
            connect()
        }
    }

    private fun cancelReconnectJob() {
        reconnectJobX?.cancel()
        reconnectJobX = null
    }

    /**
     * Sends a heart pack right away and then after each HEART_BEAT_RATE until cancelled; a second
     * call while the loop runs does nothing.
     */
    private fun hearting() {
        if (heartJobX?.isActive == true) {
            LogUtils.i("heart job is doing")
            return
        }
        heartJobX = GlobalScope.launch(Dispatchers.IO) {
            while (isActive) {
                sendHeartPack()
                delay(HEART_BEAT_RATE)
            }
        }
    }


    /**
     * Option 3 carries fr, fc_v and device_id; handleMessage ignores its reply, option 4.
     */
    private fun sendHeartPack() {
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 3
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                route = ""
                this.fr = OkSocketManager.fr
                this.fc_v = OkSocketManager.fc_v
                device_id = deviceId
            }
        }
        try {
            webSocket?.send(Gson().toJson(message))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cancelHeartJob() {
        heartJobX?.cancel()
        heartJobX = null
    }

    /**
     * Dispatches on option: 2 is the auth reply and 4 the heartbeat reply. Options 6, 10, 100 and
     * 201 carry circle results and chat messages, which are handled by code and then passed to
     * dispatchMessage. Any exception from parsing or handling is caught and printed.
     */
    private fun handleMessage(message: String) {
        try {
            val data: WebSocketMessage = Gson().fromJson(message, WebSocketMessage::class.java)
                ?: return
            val option = data.option
            val code = data.code
            when (option) {
                2 -> {//验证返回
                    if (code == 100) {
                        status =
                            ConnectStatus.Verified
                        // Joins of the old connection are gone on this one.
                        circleMap.values.forEach { it.status = 0 }
                        executePendingCallbacks()
                        rejoinCircles()
                    }
                }
                4 -> {
                    //心跳返回

                }
                6, 10, 100, 201 -> {
                    when (code) {
                        0 -> {
                            LogUtils.i("message is coming....")
                        }
                        // Join confirmed: the retry count is reset and the status set to 1, which
                        // lets postMessage send to this circle.
                        101 -> {
                            val relation_id = data.body?.relation_id
                            if (!relation_id.isNullOrEmpty()) {
                                val circle = circleMap[relation_id]
                                circle?.rejoinCount = 0
                                circle?.status = 1
                                LogUtils.i("join circle success.circleId:$relation_id")
                            }
                        }
                        102 -> {
                            LogUtils.i("unsubcribe circle success.circleId:${data.body?.relation_id}")
                        }
                        -105, -104 -> {
                            val circle = circleMap[data.body?.relation_id]
                            if (circle != null) {
                                circle.rejoinCount += 1
                                if (circle.rejoinCount <= 5) {
                                    LogUtils.i("第${circle.rejoinCount}次尝试加入圈子.circleId:${data.body?.relation_id}")
                                    sendJoinLiveMsg(data.body?.relation_id)
                                } else {
                                    LogUtils.i("多次加入圈子失败.circleId:${data.body?.relation_id}")
                                    circle.status = -2
                                }
                            }
                        }
                        else -> {
                            val msg = data.msg
                            if (!msg.isNullOrBlank()) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    toast(msg)
                                }
                            }
                        }
                    }

                    // Every message with these options is dispatched, whatever its code.
                    dispatchMessage(data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A reply whose data.identify matches a posted message completes that post. Code 0 reports
     * success, and the message still goes on to the circle's observers; any other code reports
     * failure and stops there. The entry is removed either way, so each post gets one callback.
     */
    private fun dispatchMessage(data: WebSocketMessage) {
        var isRouteCallback = false
        data.body?.data?.let {
            val identify = it.get("identify")?.asString
            postMessageObserverMap[identify]?.let {
                if (data.code == 0) {
                    LogUtils.i("dispatchMessage 0")
                    it.callback(true, data.body)
                } else {
                    LogUtils.i("dispatchMessage 1")
                    it.callback(false, data.body)
                    isRouteCallback = true
                }
                postMessageObserverMap.remove(identify)
            }
        }
        if (isRouteCallback) return

        val circleId = (data.body?.relation_id)
        val circles = circleToObservers[circleId]

        LogUtils.i("开始分发消息，共${circles?.size}个观察者, 消息:${Gson().toJson(data)}")
        circles?.forEach {
            it.callback(data.body)
        }
    }

    /**
     * Drops all circles, observers, queued setups and pending posts without calling their
     * callbacks. It then closes the socket with the normal closure code 1000 and sets the status
     * to Closed, so a later observe starts a fresh connect.
     */
    fun shutDown() {
        cancelHeartJob()
        cancelReconnectJob()
        circleMap.clear()
        circleToObservers.clear()
        pendingCallbacks.clear()
        postMessageObserverMap.clear()
        webSocket?.close(1000, "shut down")
        webSocket = null
        status = ConnectStatus.Closed
    }


    /**
     * Sends a join for each circle whose status is not 1; after the reset in handleMessage, that
     * is every known circle.
     */
    private fun rejoinCircles() {
        circleMap.forEach {
            if (it.value.status != 1) {
                sendJoinLiveMsg(it.value.id)
            }
        }
    }

    /**
     * The unsubscribe is sent only at or above Open, but the delayed removal is scheduled either
     * way.
     */
    private fun sendLeaveCircleMsg(circleId: String?) {
        if (circleId != null && status.level >= ConnectStatus.Open.level) {
            val message = WebSocketMessage()
            message.apply {
                ver = "1.0"
                option = 200
                requestId = System.currentTimeMillis().toString()
                body = WebSocketMessageBody().apply {
                    route = "chat/liveUnSubscribe"
                    params = WebSocketMessageParamsInfo().apply {
                        relationId = circleId
                    }
                }
            }
            try {
                webSocket?.send(Gson().toJson(message))
            } catch (e: Exception) {
                LogUtils.i("sendLeaveCircleMsg")
                e.printStackTrace()
            }
        }
        // Circle state is kept for 5 seconds after leaving, so an observer created in that window
        // can cancel the removal and rejoin the kept circle.
        leaveJob = GlobalScope.launch(Dispatchers.Main) {
            LogUtils.i("sendLeaveCircleMsg delay")
            delay(5000)
            // Skipped if an observer arrived during the delay, so that circle's entry survives
            // even if the job was not cancelled.
            if (circleToObservers[circleId].isNullOrEmpty()) {
                circleMap.remove(circleId)
                circleToObservers.remove(circleId)
            }
        }
    }

    /**
     * Option 1 carries the secret. A send exception is swallowed, which leaves the status at Open
     * until a close or failure.
     */
    private fun sendAuthMessage() {
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 1
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                params = WebSocketMessageParamsInfo().apply {
                    this.secret = OkSocketManager.secret
                }
            }
        }
        try {
            webSocket?.send(Gson().toJson(message))
        } catch (e: Exception) {
        }
    }

    /**
     * Requests messages for a circle on a route the caller gives, with the user's uid and the
     * optional noticeId and lastId. Returns without sending unless the status level is above Open.
     */
    fun sendPullMsg(circleId: String?, route: String, noticeId: String? = null, lastId: String? = null) {
        if (circleId == null || status.level <= ConnectStatus.Open.level) {
            LogUtils.i("OkSocketManager sendPullMsg return" + route)
            return
        }
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 200
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                this.route = route
                params = WebSocketMessageParamsInfo().apply {
                    relationId = circleId
                    fromId = getUid()
                    this.noticeId = noticeId
                    this.lastId = lastId
                }
            }
        }
        try {
            webSocket?.send(Gson().toJson(message))
            LogUtils.i("OkSocketManager sendPullMsg1 =====  " + Gson().toJson(message))
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("OkSocketManager sendPullMsg2===== " + route)
        }
    }


    /**
     * Option 5 on circle/livePraise; a negative praiseNum is dropped, while 0 is sent.
     */
    fun sendThumbUpRouteMsg(circleId: String?, praiseNum: Int) {
        if (circleId == null || praiseNum < 0 || status.level <= ConnectStatus.Open.level) return
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 5
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                route = "circle/livePraise"
                params = WebSocketMessageParamsInfo().apply {
                    relationId = circleId
                    uid = getUid()
                    this.praiseNum = praiseNum
                }
            }
        }
        try {
            webSocket?.send(Gson().toJson(message))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Subscribes to a circle, and handleMessage handles the reply codes 101, -104 and -105. Calls
     * made before the status allows sending are covered by rejoinCircles once the auth reply
     * arrives.
     */
    private fun sendJoinLiveMsg(circleId: String?) {
        if (circleId == null || status.level <= ConnectStatus.Open.level) {
            LogUtils.i("OkSocketManager  sendJoinLiveMsg return" + circleId)
            return
        }
        LogUtils.i("OkSocketManager sendJoinLiveMsg $circleId")
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 200
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                route = "chat/liveSubscribe"
                params = WebSocketMessageParamsInfo().apply {
                    relationId = circleId
                }
            }
        }
        try {
            LogUtils.i("send join circle message. circleId: $circleId")
            webSocket?.send(Gson().toJson(message))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Acknowledges a traceId with option 5 on confirm/confirm; empty ids are skipped and send
     * errors are ignored.
     */
    private fun sendConfirmMessage(traceId: String?) {
        if (traceId.isNullOrEmpty()) return
        val message = WebSocketMessage()
        message.apply {
            ver = "1.0"
            option = 5
            requestId = System.currentTimeMillis().toString()
            body = WebSocketMessageBody().apply {
                route = "confirm/confirm"
                params = WebSocketMessageParamsInfo().apply {
                    this.traceId = traceId
                }
            }
        }
        try {
            webSocket?.send(Gson().toJson(message))
        } catch (e: Exception) {
        }
    }


    /**
     * Empty string when no user is logged in, which postMessage treats as a failure.
     */
    private fun getUid(): String {
        return UserSystem.userInfo?.id ?: ""
    }

}

/**
 * Returns the 32-character lowercase hex MD5 of the UTF-8 text, or an empty string if hashing
 * throws. Each byte is masked to 0-255 and padded to two digits, so byte 0x0A gives 0a and byte -1
 * gives ff.
 */
internal fun md5Decode32(content: String): String {
    return try {
        MessageDigest.getInstance("MD5").digest(content.toByteArray(Charset.forName("UTF-8")))
    } catch (e: Exception) {
        null
    }?.let { result ->
        val sb = StringBuilder(result.size * 2)
        for (b in result) {
            if (b and 0xFF < 0x10) sb.append("0")
            sb.append(Integer.toHexString(b and 0xFF))
        }
        sb.toString()
    } ?: ""
}
