/*
 * Keeps one horizontal offset, from 0 (fully in) to width (fully out), and applies it as
 * translationX to every child. Listeners get a slide fraction of 1 - offset / width. A horizontal
 * move of more than twice the touch slop is intercepted and then followed from the offset where
 * the gesture began. On release, an offset beyond a third of the width settles fully out; anything
 * less settles fully in.
 */
package com.garrezo.insurance.video.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import kotlin.math.abs

/**
 * The live room's surface: its children can be dragged off to the right, like a drawer, to clear
 * the screen, and dragged back. Lock mode 0 lets it move; any other mode holds it where it is.
 */
class DraggableSurfaceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Open so callers can subclass it and override only the callbacks they need.
     */
    open class SimpleDrawerListener : DrawerLayout.SimpleDrawerListener()

    private val listeners = mutableListOf<DrawerLayout.DrawerListener>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lockMode = DrawerLayout.LOCK_MODE_UNLOCKED
    private var downX = 0f
    private var startOffset = 0f
    private var offset = 0f

    fun addDrawerListener(listener: DrawerLayout.DrawerListener) {
        listeners.add(listener)
    }

    fun setDrawerLockMode(lockMode: Int) {
        this.lockMode = lockMode
    }

    /** Brings the surface fully in. */
    fun openDrawer() {
        moveTo(0f)
        listeners.forEach { it.onDrawerOpened(this) }
    }

    private fun closeDrawer() {
        moveTo(width.toFloat())
        listeners.forEach { it.onDrawerClosed(this) }
    }

    private fun moveTo(x: Float) {
        offset = x
        for (i in 0 until childCount) getChildAt(i).translationX = x
        // Skipped before layout, when width is 0 and the division would have no meaning.
        if (width > 0) listeners.forEach { it.onDrawerSlide(this, 1 - x / width) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockMode != DrawerLayout.LOCK_MODE_UNLOCKED) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                // The drag is measured from the offset at touch-down, so a cleared surface can be
                // dragged back in.
                startOffset = offset
            }
            // Only horizontal distance counts, so vertical scrolls still reach the children.
            MotionEvent.ACTION_MOVE -> return abs(ev.x - downX) > touchSlop * 2
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockMode != DrawerLayout.LOCK_MODE_UNLOCKED) return false
        when (event.actionMasked) {
            // Clamped to [0, width]; with width 900, a drag of 1200 stops at 900.
            MotionEvent.ACTION_MOVE -> moveTo((startOffset + event.x - downX).coerceIn(0f, width.toFloat()))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (offset > width / 3f) closeDrawer() else openDrawer()
        }
        return true
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // A child added while the surface is cleared starts at the same offset as the others.
        child.translationX = offset
    }
}
