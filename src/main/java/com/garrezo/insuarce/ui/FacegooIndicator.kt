/*
 * Builds one Marker child per page of a ViewPager and recolours the markers as pages are selected.
 * setViewPager hooks a pager once. A data-set observer and an adapter-change listener rebuild the
 * markers through addMarkers whenever the count can change, and a page-change listener marks the
 * selected page. Positions are reduced modulo the marker count, so a pager reporting more
 * positions than realCount still lands on a marker.
 */
package com.garrezo.insuarce.ui

import android.content.Context
import android.database.DataSetObserver
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import kotlin.math.min

/**
 * One marker per page of a ViewPager (per real page of a looping auto-scroll pager); the marker
 * of the selected page is drawn in the accent colour. marker_type 0 draws dots, any other value
 * short bars.
 */
class FacegooIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var accentColor = Color.parseColor("#ff72abff")

    var baseColor = Color.parseColor("#44000000")

    private val markerWH: Int

    var markerType: Int = 0

    init {
        gravity = android.view.Gravity.CENTER
        val density = resources.displayMetrics.density
        val array = getContext().obtainStyledAttributes(attrs, R.styleable.FacegooIndicator)
        // Defaults to 4 dp, rounded by adding 0.5 before toInt; at density 3 that gives 12.5, so
        // 12 px.
        markerWH = array.getDimension(R.styleable.FacegooIndicator_marker_size, 0.5f + 4 * density).toInt()
        accentColor = array.getColor(R.styleable.FacegooIndicator_marker_accent_color, accentColor)
        baseColor = array.getColor(R.styleable.FacegooIndicator_marker_base_color, baseColor)
        markerType = array.getInt(R.styleable.FacegooIndicator_marker_type, 0)
        array.recycle()
    }

    private var viewPager: ViewPager? = null

    fun setViewPager(viewPager: ViewPager) {
        // Callers call this again on each new list: the pager's listeners are added once.
        if (viewPager === this.viewPager) return addMarkers(viewPager)
        this.viewPager = viewPager
        // Callers set the adapter, or change its data, after this call: the markers follow it.
        val observer = object : DataSetObserver() {
            override fun onChanged() = addMarkers(viewPager)
        }
        // Registers on the adapter present now; the listener below moves the observer to any
        // adapter set later and rebuilds.
        viewPager.adapter?.registerDataSetObserver(observer)
        viewPager.addOnAdapterChangeListener { _, old, adapter ->
            old?.unregisterDataSetObserver(observer)
            adapter?.registerDataSetObserver(observer)
            addMarkers(viewPager)
        }
        addMarkers(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The childCount check avoids a modulo by zero when there are no markers; with 4
                // markers, position 9 selects marker 1.
                if (childCount > 0) onPageSelect(position % childCount)
            }
        })
    }

    private fun addMarkers(viewPager: ViewPager) {
        val pageCount = viewPager.adapter?.realCount ?: 0
        // Clearing first keeps repeated rebuilds from stacking markers.
        removeAllViews()
        for (i in 0 until pageCount) {
            // Dots are markerWH square and bars four times as wide; half-size margins on each side
            // leave markerWH between neighbours.
            val params = if (markerType == 0) LayoutParams(markerWH, markerWH) else LayoutParams(markerWH * 4, markerWH)
            params.setMargins(markerWH / 2, 0, markerWH / 2, 0)
            addView(Marker(context), params)
        }
        // A single page gets no indicator.
        visibility = if (pageCount > 1) VISIBLE else GONE
        // Marks the current page right away, so the selection is right without waiting for a page
        // change.
        if (pageCount > 0) onPageSelect(viewPager.currentItem % pageCount)
    }

    private fun onPageSelect(pos: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as Marker).current = i == pos
        }
    }

    private inner class Marker(context: Context) : View(context) {
        private val paint = Paint().apply { isAntiAlias = true }

        /**
         * Setting it invalidates the view so that onDraw picks the new colour.
         */
        var current = false
            set(value) {
                field = value
                invalidate()
            }

        override fun onDraw(canvas: Canvas) {
            paint.color = if (current) accentColor else baseColor
            // A corner radius of half the shorter side turns a square into a circle and a bar into
            // a pill.
            val radius = min(width, height) / 2f
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        }
    }
}
