/*
 * Collects view and formatting helpers: enlarging touch targets through the parent's
 * TouchDelegate, batch visibility, enable and click wiring, click throttling, rounded clipping,
 * orientation detection, dp/sp conversion, number and date formatting, and edge-to-edge window
 * setup. Touch-target growth runs inside post so the child's bounds are read after layout.
 * ViewUtils.ExpandHotRect gives the parent a single-target delegate, while View.expand installs
 * one delegate that routes to many children. Density conversions read Resources.getSystem(), so
 * they use the system display metrics rather than a context's configuration. ViewUtils keeps one
 * lastClickTime shared by every caller of isFastClick.
 */
package com.garrezo.lib.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.Surface
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import androidx.coordinatorlayout.widget.ViewGroupUtils
import androidx.core.view.WindowCompat
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.actor

object ViewUtils {

    // ====================================== 扩大触碰区域 ======================================
    fun ExpandHotRect(view: View, d: Int) {
        (view.parent as View).post {
            // Runs after the parent's pending work, so getHitRect returns the child's laid-out
            // bounds in parent coordinates. Each side grows by d: a hit rect 0,0,40,40 with d=10
            // becomes -10,-10,50,50.
            val rect = Rect()
            // Forces the view enabled every time its touch area is set, overriding any earlier
            // disable.
            view.isEnabled = true
            view.getHitRect(rect)
            rect.top -= d
            rect.bottom += d
            rect.left -= d
            rect.right += d
            // A parent holds one TouchDelegate, so calling this for a second child of the same
            // parent replaces the first child's enlarged area.
            val delegate = TouchDelegate(rect, view)
            if (view.parent is View) {
                (view.parent as View).touchDelegate = delegate
            }
        }
    }

    /**
     * Same as the single-margin overload, except each side grows by its own amount: left by dl,
     * top by dt, right by dr and bottom by db.
     */
    fun ExpandHotRect(view: View, dl: Int, dt: Int, dr: Int, db: Int) {
        (view.parent as View).post {
            val rect = Rect()
            view.isEnabled = true
            view.getHitRect(rect)
            rect.top -= dt
            rect.bottom += db
            rect.left -= dl
            rect.right += dr
            val delegate = TouchDelegate(rect, view)
            if (view.parent is View) {
                (view.parent as View).touchDelegate = delegate
            }
        }
    }

    // ====================================== 批量为View设置点击监听 ======================================
    fun setViewClickListener(listener: View.OnClickListener?, vararg views: View?) {
        // Null views are skipped. A null listener leaves each view's existing listener in place
        // rather than clearing it.
        views.forEach {
            if (it != null && listener != null) {
                it.setOnClickListener(listener)
            }
        }
    }

    // ====================================== 批量为View设置Visibility ======================================
    fun setViewVisibility(visibility: Int, vararg views: View?) {
        views.forEach {
            if (it != null) {
                it.visibility = visibility
            }
        }
    }

    // ====================================== 批量为View设置Enable限制点击 ======================================
    fun setViewEnable(isEnable: Boolean, vararg views: View?) {
        views.forEach {
            if (it != null) {
                it.isEnabled = isEnable
            }
        }
    }

    // ====================================== 通用判断快速点击事件间隔 ======================================
    private const val MIN_CLICK_DELAY_TIME = 600
    /**
     * Shared by all callers, so a tap on one button within the interval of a tap on another button
     * also counts as too soon.
     */
    private var lastClickTime: Long = 0

    // 距上次点击已超过间隔时返回true
    fun isFastClick(): Boolean {
        var flag = false
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            flag = true
        }
        // Updated on every call, including rejected ones. With taps at 0, 500 and 1000 ms, the
        // second and third both return false, because each tap restarts the 600 ms window.
        lastClickTime = currentClickTime
        return flag
    }
}

fun View.clipCorner(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The radius is given in dp and converted to pixels with the system density. The
            // rectangle covers the view's full width and height at query time.
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, radius.dp2pxF())
        }
    }
    // Without this flag the outline only shapes the shadow; with it, content and children are
    // clipped to the rounded rect.
    clipToOutline = true
}

fun View.expand(dx: Int, dy: Int) {
    // Does nothing if the parent is not a ViewGroup. Otherwise one MultiTouchDelegate per parent
    // lets several children each have an enlarged area.
    val parent = parent as? ViewGroup ?: return
    // 可同时为多个子View扩大点击区域的TouchDelegate
    class MultiTouchDelegate(rect: Rect? = null, delegateView: View) : TouchDelegate(rect, delegateView) {
        /**
         * Rects are in the parent's coordinates. mutableMapOf keeps insertion order, so where
         * expanded areas overlap, the child registered first wins.
         */
        val delegateViewMap = mutableMapOf<View, Rect>()
        /**
         * Target picked on ACTION_DOWN and kept for the rest of the gesture. It shadows the base
         * class's delegate view, which this class never uses.
         */
        private var delegateView: View? = null

        override fun onTouchEvent(event: MotionEvent): Boolean {
            val x = event.x.toInt()
            val y = event.y.toInt()
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    delegateView = findDelegateViewUnder(x, y)
                }
                MotionEvent.ACTION_CANCEL -> {
                    delegateView = null
                }
            }
            // Each forwarded event is moved to the target's centre, so the target treats the touch
            // as inside its bounds even when the finger is in the margin. With no target the event
            // is not consumed.
            return delegateView?.let { targetView ->
                val offsetX: Float = targetView.width / 2.toFloat()
                val offsetY: Float = targetView.height / 2.toFloat()
                event.setLocation(offsetX, offsetY)
                targetView.dispatchTouchEvent(event)
            } ?: false
        }

        private fun findDelegateViewUnder(x: Int, y: Int): View? {
            delegateViewMap.forEach {
                if (it.value.contains(x, y)) {
                    return it.key
                }
            }
            return null
        }
    }

    // Only the first call for a parent installs the delegate; later calls reuse it. If the parent
    // already holds another TouchDelegate type, the cast below yields null and this view is not
    // registered.
    var touchDelegate: TouchDelegate? = parent.touchDelegate
    if (touchDelegate == null) {
        touchDelegate = MultiTouchDelegate(null, this)
        parent.touchDelegate = touchDelegate
    }
    post {
        val tempRect = Rect()
        ViewGroupUtils.getDescendantRect(parent, this, tempRect)
        // Negative insets grow the rect: bounds 100,100,140,140 with dx=20 and dy=10 become
        // 80,90,160,150.
        tempRect.inset(-dx, -dy)
        val multiTouchDelegate = parent.touchDelegate as? MultiTouchDelegate
        multiTouchDelegate?.delegateViewMap?.put(this, tempRect)
    }
}

fun getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

val screenHeight: Int
    get() = Resources.getSystem().displayMetrics.heightPixels

/**
 * Compares the display rotation with the window's width and height. This tells whether rotation 0
 * is the device's natural portrait or natural landscape.
 */
fun getScreenOrientation(context: Context): Int {
    // On API 30+ the rotation comes from the context's display, which may be null. A null rotation
    // matches no case and yields SCREEN_ORIENTATION_LANDSCAPE. Older APIs and both size paths
    // below require the context to be an Activity.
    val rotation: Int? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display?.rotation
        } else {
            (context as Activity).windowManager.defaultDisplay.rotation
        }
    val screenWidth: Int
    val screenHeight: Int
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = (context as Activity).windowManager
        val bounds = wm.currentWindowMetrics.bounds
        screenWidth = bounds.width()
        screenHeight = bounds.height()
    } else {
        val dm = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
    }
    // A phone at rotation 90 with a 2400x1080 window matches the second clause and maps to
    // LANDSCAPE. A tablet at rotation 0 with a 1920x1200 window matches neither clause; the else
    // branch also gives LANDSCAPE. A square window always takes the else branch.
    return if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && screenHeight > screenWidth ||
        (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && screenWidth > screenHeight
    ) {
        when (rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    } else {
        when (rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}

fun View.setSingleClickListener(block: (View) -> Unit) {
    // Each call replaces the view's click listener with an OnSingleClickListener wrapper.
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            block(view)
        }
    })
}

fun View.setSingleClickListener(listener: View.OnClickListener?) {
    // A null listener still installs a wrapper, so the view becomes clickable but the click does
    // nothing.
    setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(view: View) {
            listener?.onClick(view)
        }
    })
}

/**
 * 实现view的可见与隐身隐身之间的切换
 */
fun View.flipVisibility(){
    // Toggles only between GONE and VISIBLE; an INVISIBLE view is left unchanged.
    if (visibility == View.GONE){
        visibility = View.VISIBLE
    }else if (visibility == View.VISIBLE){
        visibility = View.GONE
    }
}
/**
 * 实现view的可见与隐身隐身之间的切换
 */
fun View.flipInvisibility(){
    // Toggles only between INVISIBLE and VISIBLE; a GONE view is left unchanged.
    if (visibility == View.INVISIBLE){
        visibility = View.VISIBLE
    }else if (visibility == View.VISIBLE){
        visibility = View.INVISIBLE
    }
}
/**
 * Null entries are skipped. Each view is written only when its visibility differs from the target.
 */
fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun visible(vararg views: View?) = views.forEach { it?.visible() }

fun invisible(vararg views: View?) = views.forEach { it?.invisible() }

/**
 * The Activity this context is or wraps, or null.
 */
@JvmName("getActivityOf")
fun getActivity(context: Context): Activity? = context.getActivity()

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found. An application context
 * ends at a base that is not a wrapper and yields null.
 */
fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * 一键隐藏/移除View
 */
fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

/**
 * 一键显示View
 */
fun View.visible() {
    if (visibility != View.VISIBLE)
        visibility = View.VISIBLE
}

/**
 * 一键隐藏View
 */
fun View.invisible() {
    if (visibility != View.INVISIBLE)
        visibility = View.INVISIBLE
}

/**
 * 一键显示toast
 */
fun String.toast(){
    Tips.show(this)
}

@JvmName("toastMessage")
fun toast(msg: String) = msg.toast()

/**
 * Each conversion multiplies by the system density. The Int variants truncate toward zero: 1.5 dp
 * at density 2.75 is 4.125, which becomes 4.
 */
fun Float.dp2pxF(): Float = this * Resources.getSystem().displayMetrics.density

/**
 * scaledDensity also includes the user's font scale, so text sizes follow the accessibility
 * setting.
 */
fun Float.sp2pxF(): Float = this * Resources.getSystem().displayMetrics.scaledDensity

fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Int.dp2px(): Int = toFloat().dp2px()

val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun Float.sp2px(): Int = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

fun View.onClick(action: suspend (View) -> Unit) {
    // The actor has no buffer, so trySend drops taps that arrive while an earlier action is still
    // running.
    val eventActor = GlobalScope.actor<View>(Dispatchers.Main) {
        //频繁调用点击事件，去重操作
        for (event in channel) {
            // Actions run one at a time on the main thread, in the order they were accepted.
            action(event)
        }
    }
    setOnClickListener { view ->
        eventActor.trySend(view)
        // Analytics tracking runs for every tap, including taps the actor drops.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * Returns the first run of digits with an optional decimal part, or the whole string if there is
 * none. "abc12.5kg" gives "12.5", "v3." gives "3.", and "abc" stays "abc".
 */
fun String.getNumberFromString(): String {
    var completeStr = this
    //create a Matcher
    val m = Pattern.compile("[0-9]+\\.?[0-9]*").matcher(this)
    //find and gather
    if (m.find()) {
        completeStr = m.group(0) ?: this
    }
    return completeStr
}

//格式化价格
fun Double.formatData(): String {
    var temPrice = this
    val decimalFormat = DecimalFormat("0.00")

    // Zero is handled here so that it renders as "0.0".
    if (temPrice == 0.0) {
        return "0.0"
    }
    //取绝对值来比较大小
    if (Math.abs(temPrice) < 1000000) {
        // Signs are kept while the magnitude picks the unit. Below one million the value prints
        // with two decimals, no unit and no grouping, so 999999.0 prints as "999999.00".
        return decimalFormat.format(temPrice); //此处保留2位小数
    } else if (Math.abs(temPrice) < 100000000) {
        // Values from 1e6 to below 1e8 are shown in units of 10,000. 2345678.0 / 10000 = 234.5678,
        // which prints as "234.57万".
        temPrice /= 10000;
        return decimalFormat.format(temPrice) + "万"; //此处保留2位小数
    } else if (Math.abs(temPrice) < 1000000000) {
        // Values from 1e8 to below 1e9 are shown in units of 1e8: 123456789.0 becomes 1.23456789
        // and prints as "1.23亿".
        temPrice /= 100000000;
        return decimalFormat.format(temPrice) + "亿"; //此处保留2位小数
    } else if (Math.abs(temPrice) < 10000000000) {
        temPrice /= 100000000;
        // "#.0" keeps one decimal: 1.5e9 / 1e8 = 15, which prints as "15.0亿".
        var decimalFormat2 = DecimalFormat("#.0");
        return decimalFormat2.format(temPrice) + "亿"; //此处保留1位小数
    } else if (Math.abs(temPrice) < 10000000000*100) {
        // Values from 1e10 to below 1e12 drop decimals: 3.456e11 / 1e8 = 3456, which prints as
        // "3456亿".
        temPrice /= 100000000;
        var decimalFormat2 = DecimalFormat("#");
        return decimalFormat2.format(temPrice) + "亿"; //此处不保留小数
    } else if (Math.abs(temPrice) < 10000000000000) {
        // From 1e12 the unit becomes 1e12, with the same two, one and zero decimal steps: 2.5e12
        // prints as "2.50万亿".
        temPrice /= 1000000000000;
        return decimalFormat.format(temPrice) + "万亿"; //此处保留2位小数
    } else if (Math.abs(temPrice) < 100000000000000) {
        temPrice /= 1000000000000;
        var decimalFormat2 = DecimalFormat("#.0");
        return decimalFormat2.format(temPrice) + "万亿"; //此处保留1位小数
    } else {
        // Any magnitude from 1e14 up lands here, as does NaN, because it fails every comparison
        // above.
        temPrice /= 1000000000000;
        var decimalFormat2 = DecimalFormat("#");
        return decimalFormat2.format(temPrice) + "万亿"; //此处不保留小数
    }
}

fun Double.formatDouble(): String {
    return if(this==0.0){
        "0"
    }else{
        DecimalFormat("#.##").format(this)
    }
}

/**
 * 随机产生一个唯一的东西
 */
fun getRandom(): String {
    // Random version-4 UUID text: 36 characters with hyphens.
    return UUID.randomUUID().toString()
}

@JvmName("setActivityTranslucentOf")
fun View.setActivityTranslucent(window: Window) = setActivityTranslucent(this, window)

fun setActivityTranslucent(root: View, window: Window) {
    // The window no longer pads content for system bars, so the root view must apply insets
    // itself. Light status-bar appearance switches the status icons to dark so they show on light
    // content behind the transparent bar.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    WindowCompat.getInsetsController(window, root)?.let {
        it.isAppearanceLightStatusBars = true
    }
}

/**
 * 获取一段字符串的段落样式
 */
fun getSpannableString(description: String, marginSpanSize: Int): SpannableString {
    return SpannableString(description).let {
      // Only the first line of the text is indented, by marginSpanSize pixels; later lines get a
      // margin of 0.
      it.  setSpan(LeadingMarginSpan.Standard(marginSpanSize, 0), 0, description.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        it
    }
}

/**
 * 将String类型的日期转换成相应Long
 */
@Throws(ParseException::class)
fun String.transToTimeStamp(formatStr:String): Long?{
    // Uses the default locale and time zone. Text that does not match throws ParseException. Text
    // after a successful match is ignored, because parse(String) does not require the whole input
    // to be consumed.
    val sdf = SimpleDateFormat(formatStr)
    val date = sdf.parse(this)
    return date.time
}

/**
 * 将Long类型转换成日期
 */
fun Long.toFormatTime(pattern: String): String = SimpleDateFormat(pattern).format(Date(this))

fun Long.transToDate(formatPattern:String): String{
    // Formats in the default time zone and locale, the same as toFormatTime.
    val sdf = SimpleDateFormat(formatPattern)
    val date = Date(this)
    return  sdf.format(date)
}
