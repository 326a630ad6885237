/*
 * Shows a full-screen landscape list of a stock group in LandscapeNewMyStockListFragment, built
 * from the intent's groupId and groupName. A lock button toggles isLock, which the nested
 * orientation listener reads so that sensor rotation is ignored while locked. A runnable posted to
 * a Handler hides that button three seconds after creation or after the last tap. Leaving
 * landscape, by the vertical button or by tilting upright, posts a RefreshTabEvent with the
 * fragment's selected position and then finishes.
 */
package com.sina.lcs.quotation

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.lcs.aquote.event.RefreshTabEvent
import com.sina.lcs.quotation.optional.ui.tab.LandscapeNewMyStockListFragment
import org.greenrobot.eventbus.EventBus

class LandscapeNewMyStockListActivity : FragmentActivity() {

    var fragment: LandscapeNewMyStockListFragment? = null

    /**
     * Read by MyOrientationListener on every sensor callback, where true means rotation is
     * ignored; it starts from the intent's isLock extra and defaults to false.
     */
    var isLock = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_new_my_stock_list_landscape)

        isLock = intent.getBooleanExtra("isLock", false)
        // After recreation the restored fragment is reused, so a new one is added only when the
        // container holds none.
        fragment = supportFragmentManager.findFragmentById(R.id.fl_newMyStockListLand_activity) as? LandscapeNewMyStockListFragment
        if (fragment == null) {
            fragment = LandscapeNewMyStockListFragment()
            val bundle = Bundle()
            // Missing extras become empty strings so the fragment always receives both keys.
            bundle.putString("groupId", intent.getStringExtra("groupId") ?: "")
            bundle.putString("groupName", intent.getStringExtra("groupName") ?: "")
            fragment?.arguments = bundle
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_newMyStockListLand_activity, fragment!!)
                .commit()
        }


        if (isLock) {
            findViewById<ImageView>(R.id.iv_newMyStockListLand_activity).setImageResource(R.drawable.icon_white_close_lock)
            findViewById<TextView>(R.id.tv_newMyStockListLand_activity).text = "已锁定"
            // Both branches schedule the same hide, so the lock button disappears 3000 ms after
            // creation either way.
            handler.postDelayed(runnable, 3000)
        } else {
            findViewById<ImageView>(R.id.iv_newMyStockListLand_activity).setImageResource(R.drawable.icon_white_open_lock)
            findViewById<TextView>(R.id.tv_newMyStockListLand_activity).text = "点击锁定"
            handler.postDelayed(runnable, 3000)
        }

        findViewById<LinearLayout>(R.id.ll_lockBtn_newMyStockListLand_activity).setOnClickListener { view ->
            LcsReporter.report(LcsEventClick().eventName("自选tab-横屏模式-锁定点击"));
            // Removing before reposting restarts the countdown, so the button hides 3 s after the
            // latest tap instead of after the first.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 3000)

            if (isLock) {
                isLock = false
                findViewById<ImageView>(R.id.iv_newMyStockListLand_activity).setImageResource(R.drawable.icon_white_open_lock)
                findViewById<TextView>(R.id.tv_newMyStockListLand_activity).text = "点击锁定"

            } else {
                isLock = true
                findViewById<ImageView>(R.id.iv_newMyStockListLand_activity).setImageResource(R.drawable.icon_white_close_lock)
                findViewById<TextView>(R.id.tv_newMyStockListLand_activity).text = "已锁定"
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        findViewById<ImageView>(R.id.iv_toVerticalBtn_newMyStockListLand_activity).setOnClickListener { view ->
            LcsReporter.report(LcsEventClick().eventName("自选tab-横屏模式-恢复竖屏点击"));
            // Posts the fragment's selectPosition in a CHANGE_SLIDE RefreshTabEvent; with no
            // fragment, only finish runs.
            if (fragment != null) {
                val selectPosition = fragment!!.selectPosition
                EventBus.getDefault().post(RefreshTabEvent.event(RefreshTabEvent.CHANGE_SLIDE, selectPosition))
            }
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The listener is created once and enabled here, and onDestroy disables it so that sensor
        // callbacks stop with the activity.
        if (myOrientationEventListener == null) {
            myOrientationEventListener = MyOrientationListener(this)
        }
        if (myOrientationEventListener != null) {
            myOrientationEventListener!!.enable()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (myOrientationEventListener != null && myOrientationEventListener != null) {
            myOrientationEventListener!!.disable()
        }
    }

    private var myOrientationEventListener: MyOrientationListener? = null

    /**
     * Only the constructor that takes the activity sets activity; listeners built with the other
     * two constructors return at once from every callback.
     */
    class MyOrientationListener : OrientationEventListener {
        private var activity: LandscapeNewMyStockListActivity? = null

        constructor(context: Context) : super(context)

        constructor(context: Context, rate: Int) : super(context, rate)

        constructor(fragmentActivity: LandscapeNewMyStockListActivity) : super(fragmentActivity) {
            this.activity = fragmentActivity
        }

        override fun onOrientationChanged(orientation: Int) {
            if (activity == null) return
            val currentOrientation =
                activity!!.resources.configuration.orientation//现在是横屏还是竖屏
            // Rotation is left alone unless the system auto-rotate setting reads 1; a missing
            // setting falls back to 0 and also returns.
            if (Settings.System.getInt(
                    activity?.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION,
                    0
                ) != 1
            ) { // 判断自动旋转是否打开
                return
            }
            if (activity?.isLock == true) {
                return
            }
            // Angles near 0 mean upright, so the landscape screen reports the tab position and
            // finishes. The value -1, sent when the device lies flat, matches no branch, and
            // neither do exactly 45, 135, 225 or 315.
            if (orientation >= 0 && orientation < 45 || orientation > 315) { //设置竖屏
                if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {//不是竖直方向
                    val fragment = activity?.fragment
                    if (fragment != null) {
                        val selectPosition = fragment.selectPosition
                        EventBus.getDefault().post(RefreshTabEvent.event(RefreshTabEvent.CHANGE_SLIDE, selectPosition))
                    }
                    activity?.finish()

                }
            } else if (orientation > 225 && orientation < 315) { //设置横屏
                // For 226 to 314 degrees, landscape is requested, but only when the current
                // configuration is not portrait.
                if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
                    activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            } else if (orientation > 45 && orientation < 135) {// 反向横屏
                // When tilted between 46 and 134 degrees, reverse landscape is requested.
                if (currentOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    activity!!.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                }
            }
        }
    }
    /**
     * Built with the no-argument constructor while the activity is constructed, so it posts to the
     * main thread's looper, where the views can be changed.
     */
    private var handler = Handler()
    /**
     * Hides the lock button; it is posted from onCreate and after each lock tap.
     */
    private var runnable = Runnable { findViewById<LinearLayout>(R.id.ll_lockBtn_newMyStockListLand_activity).visibility = View.GONE }

}
