package com.garrezo.business.main.dynamic

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrezo.lib.utils.LogUtils

/**
 * Turns nested scrolling on only when the list is at the edge it is being dragged toward.
 * Otherwise the drag stays inside this list.
 */
class MyRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {

    private var lastY = 0
    private var moreThanFourRows = false
    fun setMoreThanFourRows(moreThanFour: Boolean) {
        moreThanFourRows = moreThanFour
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        // rawY is in screen coordinates, so the delta is not thrown off when the list itself moves
        // inside a scrolling parent.
        val y = motionEvent.rawY.toInt()
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                // When moreThanFourRows is set, the parent is told not to intercept from the first touch, and
                // nested scrolling starts off.
                if (moreThanFourRows) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    isNestedScrollingEnabled = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // lastY is only updated on ACTION_DOWN, so move is the total distance since the
                // finger went down, not the change since the last event.
                val move = y - lastY
                LogUtils.i("MotionEvent:$move")
                // The finger is moving down. The parent may take over only once isFirstItemAtTop
                // reports the first item at the top.
                if (move > 0) {
                    if (isFirstItemAtTop(this)) {
                        LogUtils.i("MotionEvent:滑动到顶部")
                        isNestedScrollingEnabled = true //可滑动
                    } else {
                        isNestedScrollingEnabled = false
                        LogUtils.i("MotionEvent:向下${isNestedScrollingEnabled}")
                    }

                } else if (move < 0) {
                    // The finger is moving up. The parent may take over only once isLastItemFullyShown
                    // reports the last item fully shown.
                    if (isLastItemFullyShown(this)) {
                        LogUtils.i("MotionEvent:滑动到低部")
                        isNestedScrollingEnabled = true //可滑动
                    } else {
                        LogUtils.i("MotionEvent:向上0${isNestedScrollingEnabled}")
                        isNestedScrollingEnabled = false
                        LogUtils.i("MotionEvent:向上1${isNestedScrollingEnabled}")
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                LogUtils.i("isNestedScrollingEnabled:${isNestedScrollingEnabled}")
            }
            MotionEvent.ACTION_CANCEL -> {
                LogUtils.i("isNestedScrollingEnabled:${isNestedScrollingEnabled}")
            }
        }
        // The flag is set before super runs, so the scroll for this same event already uses it.
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(ev)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        LogUtils.i("MotionEvent:$enabled")
        super.setNestedScrollingEnabled(enabled)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        LogUtils.i("onScrolled:$dy")
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        when (state) {
            SCROLL_STATE_DRAGGING -> {
                isNestedScrollingEnabled
            }
            SCROLL_STATE_IDLE -> {
                LogUtils.i("MotionEvent:停止滚动")
                // Back at rest, nested scrolling is on again. moreThanFourRows can still switch it off at the
                // next ACTION_DOWN.
                isNestedScrollingEnabled = true
            }
        }
    }

    // true when the first item sits exactly at the top of the list
    fun isFirstItemAtTop(recyclerView: RecyclerView): Boolean {
        return if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val firstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
            val childAt = recyclerView.getChildAt(0)
            // The comparison is an exact float check, so a first item scrolled even slightly out
            // of place does not count as at the top.
            childAt != null && childAt.y == 0f && firstVisibleItemPosition == 0
        } else false
    }

    // true when the last item is fully shown at the bottom of the list
    fun isLastItemFullyShown(recyclerView: RecyclerView): Boolean {
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val firstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            val itemCount = linearLayoutManager.itemCount
            // Child indices count from the first visible item. With positions 3 to 7 visible, the
            // last item is child 4.
            val childAt = recyclerView.getChildAt(lastVisibleItemPosition - firstVisibleItemPosition)
            if (lastVisibleItemPosition == itemCount - 1 && childAt != null && childAt.bottom <= recyclerView.measuredHeight) {
                return true
            }
        }
        return false
    }

}
