/*
 * Keeps one app-wide video player that can float in a small overlay window while the live screen
 * is not in front. A private LifecycleRegistry serves as the state machine: create() binds a
 * socket listener for one live id and reaches CREATED, start() reaches RESUMED and moves the
 * player into the overlay, stop() goes back to CREATED, and destroy() ends the session and
 * releases the player. An activity lifecycle callback registered in create() calls start() and
 * stop() as screens resume, and the overlay buttons call stop() or destroy(). setScaleHW() must
 * run first, since start() needs the size it sets.
 */
package com.garrezo.insurance.video.pip

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.permissionx.guolindev.PermissionX
import com.garrezo.insurance.common.eventtrack.*
import com.garrezo.insurance.common.injector.Injector
import com.garrezo.insurance.common.socket.OkSocketManager
import com.garrezo.insurance.common.socket.beans.SwitchMsg
import com.garrezo.insurance.common.user.UserSystem
import com.garrezo.insurance.video.live.beans.LiveInfo
import com.garrezo.insurance.video.live.ui.LiveActivity
import com.garrezo.insurance.video.play.ui.PlayVideoActivity
import com.garrezo.lib.ext.getRandom
import com.garrezo.lib.ext.getScreenWidth
import com.garrezo.lib.utils.LogUtils
import com.garrezo.thirdparty.player.control.player.VideoPlayerView
import com.garrezo.thirdparty.player.control.player.VideoViewManager
import com.garrezo.thirdparty.player.control.util.PlayerUtils
import com.garrezo.thirdparty.player.ui.Utils

import com.google.gson.Gson
import xyz.doikki.videoplayer.player.VideoView

@SuppressLint("StaticFieldLeak")
object PipManager2 : LifecycleOwner {

    /**
     * Replaced with a fresh registry on each create(), because a registry that has reached
     * DESTROYED cannot move back to CREATED; the lifecycle getter always returns the current one.
     */
    private var mLifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): LifecycleRegistry {
        return mLifecycleRegistry
    }

    /**
     * Built once with the application context so it outlives any screen, and registered with
     * VideoViewManager under the key "pip".
     */
    private val mVideoView = VideoPlayerView<Any>(Injector.getApplicationContext()).apply {
        setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT)
        VideoViewManager.instance().add(this, "pip")
    }
    /**
     * "enter" opens targetIntent from the application context and hides the overlay, doing nothing
     * when targetIntent is null; "close" only hides the overlay while the live screen still
     * exists, pausing playback first if the overlay is showing, and otherwise tears the whole
     * session down.
     */
    private val mFloatController : FloatController= FloatController(Injector.getApplicationContext()).apply { setOnClick(object : Click{
        override fun onClick(name: String) {
            when(name) {
                "enter" -> {
                    targetIntent?.also {
                        Injector.getApplicationContext().startActivity(it)
                        stop()
                    }
                }
                "close"-> {
                    if(isTargetActivityLiving) {
                        if(lifecycle.currentState == Lifecycle.State.RESUMED) mVideoView.pause()
                        stop()
                    }
                    else destroy()
                }
            }
        }
    }) }
    /**
     * Receives the screen width and height read once, when this object is first used; they are not
     * read again later.
     */
    private val mFloatView = PipFloatView(Injector.getApplicationContext(),PlayerUtils.getScreenWidth(Injector.getApplicationContext(), false),PlayerUtils.getScreenHeight(Injector.getApplicationContext(), false))

    private val lifeCallback = object : SimpleActivityLifecycleCallbacks(){

        // Marks the live screen as gone; with auto discover off, the session ends here instead of
        // staying in the overlay.
        override fun onActivityDestroyed(activity: Activity) {
            super.onActivityDestroyed(activity)
            if(isTargetActivity(activity)) {
                isTargetActivityLiving = false
                if(!enableAutoDiscover) destroy()
            }
        }

        // Each early return skips the later checks: a logged-out user ends the session, missing
        // overlay permission or auto discover off leaves everything as it is, the live screen
        // itself hides the overlay, and any other screen shows it again if the session is in
        // CREATED and a ratio is set.
        override fun onActivityResumed(activity: Activity) {
            //播放界面直接停止播放
            if(activity is PlayVideoActivity) destroy()
            //未登陆直接关闭
            if(!UserSystem.isLogin()) {
                destroy()
                return
            }
            //没有权限直接返回
            if(!canDrawOverlay(activity)) return
            if(!enableAutoDiscover) return
            if(isTargetActivity(activity)) {
                isTargetActivityLiving =true
                if(lifecycle.currentState == Lifecycle.State.RESUMED){
                    // stop(false) takes the window down but leaves the player inside the float
                    // view, and it runs only if the overlay was showing.
                    stop(false)
                }
                return
            }
            if(scaleHW == null) return
            // Only CREATED qualifies: RESUMED means the overlay is already showing, and after
            // destroy() the state is DESTROYED, so nothing restarts.
            if(lifecycle.currentState == Lifecycle.State.CREATED)  start()
        }
    }

    private fun isTargetActivity(activity: Activity):Boolean {
        return activity is LiveActivity
    }

    /**
     * True while a LiveActivity instance exists; it decides whether closing the overlay only hides
     * it or destroys the session.
     */
    private var isTargetActivityLiving = false

    private var mLiveInfo : LiveInfo ?= null
    var enableAutoDiscover = true//是否根据页面变化显示或隐藏

    /**
     * Read once at initialization; setScaleHW() derives the overlay width from it.
     */
    private var screenWidth :Int = getScreenWidth()
    private var scaleHW : Float ?= null
    private var width = 0
        get() = field
        set(value) {
            field = value
        }
    private var height = 0
        get() = field
        set(value) {
            field = value
        }
    /**
     * h_w is height over width. A tall video (ratio above 1) gets a third of the screen width,
     * otherwise half: on a 1080 px screen, 1.5 gives 360 x 540 and 0.5625 gives 540 x 303 after
     * truncation. A null ratio clears scaleHW but keeps the old width and height, and it blocks
     * start().
     */
    fun setScaleHW(h_w:Float?) {
        this.scaleHW = h_w
        scaleHW?.also {
            width = if(it > 1f) screenWidth/3 else  screenWidth/2
            LogUtils.i("setScale")
            height = (width * it).toInt()
        }
    }

    var targetIntent : Intent ?= null

    private var mIsShowing = false
    /**
     * Set by start() and cleared by stop() and destroy(), so it follows whether the overlay is
     * attached.
     */
    fun isStartFloatWindow() : Boolean {
        return mIsShowing
    }

    /**
     * Turns auto discover back on and shows the overlay, asking for overlay permission through
     * PermissionX when it is missing; action receives the outcome. Without a ratio it returns
     * without calling action. The activity must be a FragmentActivity, because it is cast for
     * PermissionX.
     */
    fun startFloat(activity: Activity,action:(Boolean)->Unit) {
        if(scaleHW == null) return
        enableAutoDiscover = true
        if (canDrawOverlay(activity)) {
            start()
            UserSystem.setFloat(true)
            action(true)
            return
        }

        PermissionX.init(activity as FragmentActivity)
                .permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                .onExplainRequestReason { scope, deniedList ->
                    val message = "示例应用需要您同意以下权限才能使用小窗功能"
                    scope.showRequestReasonDialog(deniedList, message, "允许", "取消")
                }
                .request { allGranted, grantedList, deniedList ->
                    when {
                        allGranted -> {
                            start()
                            UserSystem.setFloat(true)
                            action(true)
                        }

                        else -> {
                            UserSystem.setFloat(false)
                            action(false)
                            // A refusal also reports the visit duration, if initEventInfo()
                            // started one.
                            reportEvent()
                        }
                    }
                }

    }

    var liveId : String ?= null//防重复调用
        get() = field
    /**
     * A repeated id is ignored, and a different id while one is set first destroys the running
     * session. Then a new registry is made, the callback is registered and the state becomes
     * CREATED, leaving the overlay hidden until start().
     */
    fun create(targetIntent: Intent?,liveId : String) {
        if(liveId == this.liveId) return
        this.liveId?.also {
            if(it != liveId) {
                destroy()
            }
        }
        mLifecycleRegistry = LifecycleRegistry(this)
        Injector.getApplication().registerActivityLifecycleCallbacks(lifeCallback)
        isTargetActivityLiving = true
        enableAutoDiscover = true
        this.targetIntent = targetIntent
        this.liveId = liveId
        mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        // The observer is bound to the registry current at this point. A liveSwitch message whose
        // data parses to type -1 ends the session, but only while the overlay is showing; an empty
        // object is skipped, and parse errors are printed and ignored.
        OkSocketManager.observe(liveId,lifecycle){
            LogUtils.i("onMessageComing${it}")
            if(it?.route == "chat/liveSwitch") {
                if(it?.data.toString() == "{}") return@observe
                try {

                    val msg = Gson().fromJson(it?.data?.toString(),SwitchMsg::class.java)
                    if(msg.type == -1) {
                        if(lifecycle.currentState == Lifecycle.State.RESUMED) {
                            destroy()
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

    }

    fun start() {

        // Needs CREATED, so it does nothing before create(), while already showing, and after
        // destroy().
        if(lifecycle.currentState != Lifecycle.State.CREATED || scaleHW == null) return
        mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // The player is detached from whichever parent holds it before it joins the float view,
        // since an Android view can have only one parent.
        Utils.removeViewFormParent(mVideoView)
        mVideoView.setVideoController(mFloatController)
        // Copies the player's current states into the controller so its buttons match what is
        // already playing.
        mFloatController.syncPlayState(mVideoView.currentPlayState)
        mFloatController.syncPlayerState(mVideoView.currentPlayerState)
        mFloatView.setWH(width, height)
        mFloatView.addView(mVideoView)
        mFloatView.addToWindow()
        mVideoView.resume()
        mIsShowing = true
    }

    fun stop(remove : Boolean = true) {
        // Acts only while showing; with remove false, the player stays inside the float view.
        if(lifecycle.currentState != Lifecycle.State.RESUMED) return
        mFloatView.removeFromWindow()
        if(remove) Utils.removeViewFormParent(mVideoView)
        mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        mIsShowing = false
    }
    fun destroy() {
        // Runs from CREATED or RESUMED; before create() or after an earlier destroy() it returns
        // at once, so a second call does nothing.
        if(!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        mFloatView.removeFromWindow()
        Utils.removeViewFormParent(mVideoView)
        mVideoView.release()
        mVideoView.setVideoController(null)
        isTargetActivityLiving = false
        // Clearing liveId lets a later create() with the same id start again.
        liveId = null
        mLiveInfo = null
        visitTime = 0
        Injector.getApplication().unregisterActivityLifecycleCallbacks(lifeCallback)
        mLifecycleRegistry?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        mIsShowing = false
    }

    private var visitTime : Long = 0
    fun initEventInfo(liveInfo:LiveInfo) {
        // The visit start is kept once per session, in seconds. reportEvent() and destroy() reset it.
        if(visitTime != 0L) return
        mLiveInfo = liveInfo
        visitTime = System.currentTimeMillis() / 1000
    }
    /**
     * Sends one leave event with the time spent in seconds, then clears the visit so it is sent at
     * most once: a visit at 1000 and now at 1090 give access_time 90. Missing live or user details
     * become empty strings.
     */
    private fun reportEvent() {
        if(visitTime == 0L) return
        LogUtils.i("reportEvent 1")
        val now = System.currentTimeMillis() / 1000
        val title = mLiveInfo?.live?.title
        val noticeId = mLiveInfo?.live?.noticeId
        val plannerInfo = mLiveInfo?.plannerInfo?.get(0)
        leaveEvent()
                .sport_name("视频直播APP访问时长")
                .content("视频直播APP访问时长")
                .wx_openid(UserSystem.getUserInfo()?.wxOpenid ?: "")
                .wx_uid(UserSystem.getUserInfo()?.wxUnionid ?: "")
                .type("1")
                .notice_id(noticeId ?: "")
                .v1_page_title(title ?:"")
                .title(title ?: "")
                .v1_lcs_id(plannerInfo?.pUid ?:"")
                .v1_lcs_name(plannerInfo?.pName ?:"")
                .v1_room_no(liveId ?:"")
                .v1_visit_client("app")
                .visit_time(visitTime.toString())
                .v1_visit_sign(getRandom())
                .leave_time(now.toString())
                .access_time((now-visitTime).toString())
                .report()
        mLiveInfo = null
        visitTime = 0
    }

    private fun canDrawOverlay(context: Context): Boolean {
        // From API 23 the platform check is used; older versions fall back to a reflective AppOps
        // query.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else hasPermissionBelowMarshmallow(context)
    }

    private fun hasPermissionBelowMarshmallow(context: Context): Boolean {
        try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = AppOpsManager::class.java.getMethod(
                    "checkOp",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
            )
            // Calls checkOp through reflection with the calling uid and the app's package name;
            // only MODE_ALLOWED counts as granted.
            val mode = method.invoke(manager,  24, Binder.getCallingUid(), context.applicationContext?.packageName)
            return mode as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: java.lang.Exception) {
            // any failure counts as not granted
        }
        return false
    }

}
