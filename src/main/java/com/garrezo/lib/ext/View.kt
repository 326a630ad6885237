/*
 * Collects view and string helpers for an Android UI layer. The helpers include a coroutine scope
 * kept per view in a tag and closed when the view leaves its window, and a click guard that runs
 * the handler in that scope and keeps the view disabled for a delay. An overlay shows loading,
 * error or empty states inside a container, and two grid builders lay a list out as rows in a
 * vertical LinearLayout. clickSafety relies on getScope, and presentSpecialState relies on filter,
 * getScreenHeight and dp2px.
 */
package com.garrezo.lib.ext

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.garrezo.lib.R
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delegates to getScope, so the property and the function hand out the same tagged scope for a
 * view.
 */
val View.scope: CoroutineScope
    @JvmName("viewScope") get() = getScope()

fun View.getScope(): CoroutineScope {
    // The scope is cached in a view tag, so repeated calls share one job until the view detaches.
    var scope = getTag(R.id.view_coroutine_scope) as CoroutineScope?
    if (scope != null) {
        return scope
    }
    // SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate runs
    // work at once when the caller is already on the main thread. A scope made while the view is
    // detached lives until the view is attached and then detached again.
    scope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    //因View的生命周期根据是否在View树，故在View移除的之后，销毁掉协程作用域
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            //不做处理
        }

        // Removing the listener and clearing the tag lets the next getScope after reattachment
        // build a fresh scope with its own listener.
        override fun onViewDetachedFromWindow(view: View) {
            removeOnAttachStateChangeListener(this)
            (scope as CloseableCoroutineScope).close()
            setTag(R.id.view_coroutine_scope, null)
        }
    })
    setTag(R.id.view_coroutine_scope, scope)

    return scope
}

/**
 * 防重复点击
 */
fun View.clickSafety(delay: Long, block: (View) -> Unit) {
    // A job is looked up only when a listener already exists. Cancelling a running job runs its
    // finally block, which re-enables the view.
    if (this.hasOnClickListeners()) {
        val job = this.getTag(R.id.view_onclick_job)
        if (job != null && job is Job && job.isActive) {
            job.cancel()
        }
    }
    // Resets the enabled state and the tag so the new listener starts from a clickable view with
    // no job.
    this.isEnabled = true
    this.setTag(R.id.view_onclick_job, null)
    // Each click launches a job that keeps the view disabled while the block runs and for the
    // delay after it. A disabled view delivers no clicks, so taps in that window are dropped. If
    // the job is cancelled, the finally block still re-enables the view.
    this.setOnClickListener { view ->
        val job = this.getScope().launch {
            this@clickSafety.isEnabled = false
            try {
                block(this@clickSafety)
                delay(delay)
            } finally {
                this@clickSafety.isEnabled = true
                this@clickSafety.setTag(R.id.view_onclick_job, null)
            }
        }
        // Storing the job lets a later clickSafety call find and cancel it.
        this@clickSafety.setTag(R.id.view_onclick_job, job)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}

/**
 * 同
 * [clickSafety]
 */
fun View.clickSafety(block: (View) -> Unit) {
    // The default guard window is 500 ms after the block returns.
    clickSafety(500, block)
}

/**
 * The JvmName gives Java callers a static form that takes the view as an argument.
 */
@JvmName("clickSafetyView")
fun clickSafety(view: View, block: (View) -> Unit) = view.clickSafety(block)

fun String.subListString(length: Int = 12): String {
    var size = 0
    var newString = ""
    val regex = "[\u4e00-\u9fa5]"
    this.forEachIndexed { index, c ->
        val temp = c.toString()
        size += if (temp.matches(regex.toRegex())) 2 else 1
        if (size < length * 2) {//一个汉字算两个字
            newString += temp
        } else {
            //切换后如果长度和原数据一样 则不要 '...'
            return if (size == length * 2 && index == this.length - 1) {
                this
            } else {
                "$newString..."
            }
        }
    }
    return newString
}

/** Plain form: [text] cut as String.subListString cuts it. */
@JvmName("subListStringOf")
fun subListString(text: String, length: Int = 12) = text.subListString(length)

/**
 * Looks only at direct children, in child order.
 */
fun ViewGroup.filter(block: (view: View) -> Boolean): List<View> {
    val temp = mutableListOf<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (block(child)) {
            temp.add(child)
        }
    }
    return temp
}

/**
 * The overlay is found by the "special_view" tag, and it is inflated and added only once. A
 * LinearLayout first loses all its children, a ConstraintLayout gets match_parent params, and any
 * other container type throws.
 */
fun ViewGroup.presentSpecialState(specialStatus: SpecialStatus, marginType: Int? = 0, barHeight: Int? = 0, textMsg: String? = null) {
    var view = this.filter { it.tag == "special_view" }.firstOrNull()
    if (view == null) {
        view = LayoutInflater.from(this.context).inflate(R.layout.layout_special_status, this, false)
        view.tag = "special_view"
        when (this) {
            is FrameLayout -> {
                addView(view)
            }
            is LinearLayout -> {
                removeAllViews()
                addView(view)
            }
            is ConstraintLayout -> {
                val layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                addView(view, layoutParams)
            }
            else -> {
                throw IllegalStateException("${this::class.java.name}不支持Special View")
            }
        }
    }
    view?.let {
        val imageView = it.findViewById<ImageView>(R.id.stateImage)
        val textView = it.findViewById<TextView>(R.id.stateText)
        val progressBar = it.findViewById<ProgressBar>(R.id.progressBar)

        // Hiding all three indicators first keeps a previous state from lingering, such as the
        // LOADING progress bar after a switch to ERROR.
        imageView.visibility = View.GONE
        textView.visibility = View.GONE
        progressBar.visibility = View.GONE

        when (specialStatus) {
            // OTHER leaves the indicators hidden but does not change the overlay's own visibility.
            SpecialStatus.OTHER -> {
            }
            SpecialStatus.ERROR -> {
                imageView.setImageResource(R.drawable.icon_progress_error)
                // The image's parent in the inflated layout must be a LinearLayout for this cast
                // to succeed. marginType 1 adds barHeight plus 40 dp to the base margin. The 40 dp
                // fallback for barHeight applies only when null is passed, since the default is 0.
                // For example, a 2000 px screen at density 2 gives (2000-274)*0.15 = 258, and
                // adding 80 px gives 338 when barHeight is 0.
                if (marginType != null && marginType == 1) {
                    val lp = imageView.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = (((getScreenHeight() - dp2px(137)) * 0.15).toInt()) + (barHeight ?: dp2px(40)) + dp2px(40)
                } else {
                    val lp = imageView.layoutParams as LinearLayout.LayoutParams
                    //(屏幕高度(5个控件中间是空)*0.15(图片上距离))
                    lp.topMargin = ((getScreenHeight() - dp2px(137)) * 0.15).toInt()
                }

                textView.text = "别慌！检查网络正常后再试试"
                textView.setTextColor(Color.parseColor("#858C94"))

                imageView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                it.visibility = View.VISIBLE
            }
            SpecialStatus.NO_CONTENT -> {
                imageView.setImageResource(R.drawable.icon_progress_empty)
                // marginType -1 gives 30 dp, and any other value, including the default 0, gives
                // 68 dp.
                if (marginType != null && marginType == -1) {
                    val lp = imageView.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = dp2px(30)
                } else {
                    val lp = imageView.layoutParams as LinearLayout.LayoutParams
                    lp.topMargin = dp2px(68)
                }
                // A null textMsg falls back to the default empty-state text.
                textView.text = textMsg ?: "暂无内容"

                imageView.visibility = View.VISIBLE
                textView.visibility = View.VISIBLE
                it.visibility = View.VISIBLE
            }
            // NORMAL only hides the overlay. Children that a LinearLayout lost when the overlay
            // was added are not restored.
            SpecialStatus.NORMAL -> {
                it.visibility = View.GONE
            }
            // LOADING shows the progress bar alone.
            SpecialStatus.LOADING -> {
                it.visibility = View.VISIBLE
                progressBar.visibility = View.VISIBLE
            }
        }
    }
}

fun dp2px(dp: Float): Int = dp.dp2px()

/**
 * Uses the system display density rather than a view's context, and truncates toward zero. For
 * example, 137 dp at density 2.75 gives 376.
 */
fun dp2px(dp: Int): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

/**
 * 列表换行
 *  @param verticalSpace 垂直间距
 */
fun <T> LinearLayout.bindGridData(data: List<T>, layoutId: Int, horizontalSpace: Int = 0, verticalSpace: Int = 0, column: Int = 4, backColor: String = "#FFFFFF", bindCallback: (View, T, position: Int) -> Unit) {
    // Replaces all existing children with freshly built rows.
    removeAllViews()

    // This is a ceiling division: 10 items in 4 columns give 2 full rows plus 1 partial row, so 3
    // rows. A column of 0 throws ArithmeticException.
    val lineCount = if (data.size % column > 0) {
        data.size / column + 1
    } else {
        data.size / column
    }

    for (i in 0 until lineCount) {
        val horizontalLayout = LinearLayout(context)
        horizontalLayout.orientation = LinearLayout.HORIZONTAL
        horizontalLayout.setBackgroundColor(Color.parseColor(backColor))
        val lpLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lpLayout.weight = 1f
        lpLayout.gravity = Gravity.CENTER
        // Only rows after the first get the vertical gap.
        if (verticalSpace > 0 && i > 0) {
            lpLayout.topMargin = verticalSpace
        }
        // Slots past the end of the data get blank views with weight 1. That keeps cells in the
        // last row as wide as cells in full rows; for 10 items in 4 columns, slots 10 and 11 are
        // blanks. Only cells after the first in a row get the left margin.
        for (j in (i * column) until (i * column + column)) {
            if (j >= data.size) {
                val textView = View(context)
                textView.setBackgroundColor(Color.parseColor(backColor))
                val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
                lp.weight = 1f
                if (j != i * column) {
                    lp.leftMargin = horizontalSpace
                }
                horizontalLayout.addView(textView, lp)
            } else {
                val dataItem = data[j]
                val itemView = LayoutInflater.from(context).inflate(layoutId, horizontalLayout, false)
                itemView.setBackgroundColor(Color.parseColor(backColor))
                val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.weight = 1f
                if (j != i * column) {
                    lp.leftMargin = horizontalSpace
                }
                horizontalLayout.addView(itemView, lp)
                // The callback runs after the item is added and receives its index in the whole
                // list.
                bindCallback(itemView, dataItem, j)
            }
        }
        addView(horizontalLayout, lpLayout)
    }
}

/**
 * 列表换行
 *  @param verticalSpace 垂直间距
 */
fun <T> LinearLayout.bindGridData2(data: List<T>, layoutId: Int, horizontalSpace: Int = 0, verticalSpace: Int = 0, column: Int = 4, backColor: String = "#FFFFFF", bindCallback: (View, T, position: Int) -> Unit) {
    removeAllViews()

    // Computes the same row count as bindGridData, using float division.
    val lineCount = ceil(data.size / column.toFloat()).toInt()

    for (i in 0 until lineCount) {
        val horizontalLayout = LinearLayout(context)
        horizontalLayout.orientation = LinearLayout.HORIZONTAL
        horizontalLayout.setBackgroundColor(Color.parseColor(backColor))
        // Unlike bindGridData, rows and cells use wrap_content with no cell weights. Every cell
        // gets the left margin, including the first, so items keep their own width and pack toward
        // the start.
        val lpLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lpLayout.weight = 1f
        lpLayout.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        if (verticalSpace > 0 && i > 0) {
            lpLayout.topMargin = verticalSpace
        }
        for (j in (i * column) until (i * column + column)) {
            if (j >= data.size) {
                val textView = View(context)
                textView.setBackgroundColor(Color.parseColor(backColor))
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                lp.leftMargin = horizontalSpace
                horizontalLayout.addView(textView, lp)
            } else {
                val dataItem = data[j]
                val itemView = LayoutInflater.from(context).inflate(layoutId, horizontalLayout, false)
                itemView.setBackgroundColor(Color.parseColor(backColor))
                val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                lp.leftMargin = horizontalSpace
                horizontalLayout.addView(itemView, lp)
                bindCallback(itemView, dataItem, j)
            }
        }
        addView(horizontalLayout, lpLayout)
    }
}

fun View.setPaddingTop(padding: Int) {
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)
}

fun View.setPaddingLeft(padding: Int) {
    setPadding(padding, paddingTop, paddingRight, paddingBottom)
}

fun View.setPaddingBottom(padding: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
}

/**
 * Returns true only when version1 is strictly greater. Each segment is compared by length first
 * and then as text, so "1.10" beats "1.9". When all shared segments match, the version with more
 * segments wins, so "1.2.1" beats "1.2". Equal versions return false.
 */
fun compareVersion(version1: String, version2: String): Boolean {
    val versionArr1 = version1.split(".")
    val versionArr2 = version2.split(".")
    val idx = minOf(versionArr1.size, versionArr2.size)
    var diff = 0
    for (i in 0 until idx) {
        diff = versionArr1[i].length - versionArr2[i].length
        if (diff != 0) {
            break
        }
        diff = versionArr1[i].compareTo(versionArr2[i])
        if (diff != 0) {
            break
        }
    }

    diff = if (diff != 0) {
        diff
    } else {
        versionArr1.size - versionArr2.size
    }
    return diff > 0
}

fun View.convertViewToBitmap(): Bitmap {
    // The AT_MOST specs let a detached view measure to its natural wrap size. The layout call then
    // gives it bounds, which drawToBitmap needs.
    val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST)
    val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST)
    measure(widthMeasureSpec, heightMeasureSpec)
    layout(0, 0, measuredWidth, measuredHeight)
    buildDrawingCache(true)
    return drawToBitmap()
}

/**
 * Zero saturation through the hardware layer's paint draws the view and all its children in
 * grayscale.
 */
fun View.saturation0() {
    val mPaint = Paint()
    val mColorMatrix = ColorMatrix()
    mColorMatrix.setSaturation(0f)
    mPaint.colorFilter = ColorMatrixColorFilter(mColorMatrix)
    this.setLayerType(View.LAYER_TYPE_HARDWARE, mPaint)
}
