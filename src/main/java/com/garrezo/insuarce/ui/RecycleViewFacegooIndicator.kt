/*
 * Draws one marker per group of three adapter items and highlights the group the RecyclerView has
 * scrolled to. setRecycleView wires two callbacks. The adapter observer rebuilds all marker
 * children in onChanged. The scroll listener turns the last fully visible position into a group
 * index for onPageSelect. Sizes, colors and shape come from styled attributes read in init, before
 * any marker is built.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garrezo.lib.utils.LogUtils

import kotlin.math.min

class RecycleViewFacegooIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Last index passed to onPageSelect. onChanged sets it to -1 so that the following
     * onPageSelect(0) is not skipped by the equality check.
     */
    private var lastPos = 0

    var accentColor = Color.parseColor("#ff72abff")

    var baseColor = Color.parseColor("#44000000")

    /**
     * 宽或者高
     */
    @JvmField
    internal val markerWH: Int

    /**
     * Read from marker_type in init. 0 builds round markers; any other value builds RectMarker
     * bars.
     */
    var markerType: Int = 0

    fun setRecycleView(recyclerView: RecyclerView?, adapter: RecyclerView.Adapter<*>) {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Rounds up to whole groups of three, e.g. 7 items give (7 + 2) / 3 = 3 markers,
                // and 0 items give none.
                val pageSize = (adapter.itemCount + 2) / 3
                LogUtils.i("onChanged" + pageSize)
                removeAllViews()
                lastPos = -1
                var itemView: SimpleMarker
                for (i in 0 until pageSize) {
                    val margin: LinearLayout.LayoutParams
                    // Round markers are markerWH square; bars are markerWH wide and a quarter of
                    // that tall. Each gets markerWH / 4 of margin per side, so 12 px markers sit 6
                    // px apart.
                    if (markerType == 0) {
                        itemView = SimpleMarker(context)
                        margin = LinearLayout.LayoutParams(markerWH, markerWH)
                        margin.setMargins(markerWH / 4, 0, markerWH / 4, 0)
                    } else {
                        itemView = RectMarker(context)
                        margin = LayoutParams(markerWH, markerWH / 4)
                        margin.setMargins(markerWH / 4, 0, markerWH / 4, 0)
                    }
                    addView(itemView, margin)
                }
                if (pageSize > 0) {
                    onPageSelect(0)
                }
                // One group needs no indicator, so the view shows only with two or more markers.
                visibility = if (pageSize > 1) VISIBLE else GONE
            }
        })
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // E.g. last fully visible position 5 gives (5 + 2) / 3 = 2, and -1, when no item is
            // fully visible, gives 0.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                //把当前recycleView没有显示全的那一行算入
                val findLastCompletelyVisibleItemPosition =
                    (recyclerView.layoutManager as LinearLayoutManager?)!!.findLastCompletelyVisibleItemPosition()
                //因为1/2/3都是在一行，所以加2除3就是实际行数
                onPageSelect((findLastCompletelyVisibleItemPosition + 2) / 3)
            }
        })
    }

    abstract class Marker @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        View(context, attrs, defStyleAttr) {
        abstract fun setProgress(alpha: Int)
    }

    inner class RectMarker @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        SimpleMarker(context, attrs, defStyleAttr) {
        /**
         * Same two layers as SimpleMarker, drawn as a rounded rectangle whose corner radius is
         * half its height.
         */
        override fun onDraw(canvas: Canvas) {
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            canvas.drawRoundRect(
                rectF,
                (height / 2).toFloat(),
                (height / 2).toFloat(),
                mBasePaint!!
            )
            canvas.drawRoundRect(rectF, (height / 2).toFloat(), (height / 2).toFloat(), mPaint!!)
        }
    }

    open inner class SimpleMarker @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : Marker(context, attrs, defStyleAttr) {
        /**
         * mPaint holds accentColor, and its alpha is the highlight level; mBasePaint holds
         * baseColor and is always drawn underneath.
         */
        protected var mPaint: Paint?
        protected var mBasePaint: Paint?

        init {
            mPaint = Paint()
            mPaint!!.isAntiAlias = true
            mBasePaint = Paint()
            mBasePaint!!.isAntiAlias = true

            mPaint!!.setColor(accentColor)
            mBasePaint!!.setColor(baseColor)
        }

        /**
         * onPageSelect passes 255, which paints the accent fully over the base, or 0, which leaves
         * only the base visible.
         */
        override fun setProgress(alpha: Int) {
            mPaint!!.setAlpha(alpha)
            invalidate()
        }

        override fun onDraw(canvas: Canvas) {
            // Radius is half the smaller side, e.g. a 12 by 3 view gets min(6, 1) = 1.
            val radius = (min((width / 2).toDouble(), (height / 2).toDouble())).toInt()
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                radius.toFloat(),
                mBasePaint!!
            )
            canvas.drawCircle(
                width / 2f,
                height / 2f,
                radius.toFloat(),
                mPaint!!
            )
        }
    }

    /**
     * Runs after the property initializers above, so attribute values replace the color defaults.
     */
    init {
        val densityDpi = getResources().getDisplayMetrics().density
        // Without marker_size, markerWH is DEFAULT_MARKER_WH dp plus 0.5, truncated, e.g. density
        // 3 gives 12.5, stored as 12 px.
        val array = context?.obtainStyledAttributes(attrs, R.styleable.FacegooIndicator)

        //默认4dp
        markerWH = array?.getDimension(
            R.styleable.FacegooIndicator_marker_size,
            (0.5f + DEFAULT_MARKER_WH * densityDpi)
        )!!.toInt()
        accentColor = array.getColor(
            R.styleable.FacegooIndicator_marker_accent_color,
            -0x8D5401
        )
        baseColor = array.getColor(R.styleable.FacegooIndicator_marker_base_color, 0x44000000)
        markerType = array.getInt(R.styleable.FacegooIndicator_marker_type, 0)

        array.recycle()
    }

    /**
     * Returns early with no markers or a repeated pos. A pos past the last marker clears every
     * marker but still becomes lastPos.
     */
    internal fun onPageSelect(pos: Int) {
        if (childCount <= 0) {
            return
        }
        if (lastPos == pos) {
            return
        }
        val markerCount = childCount
        for (i in 0 until markerCount) {
            val marker = getChildAt(i) as Marker
            if (pos == i) {
                marker.setProgress(255)
            } else {
                marker.setProgress(0)
            }
        }

        lastPos = pos
    }

    companion object {
        private const val DEFAULT_MARKER_WH = 6 - 2
    }
}
