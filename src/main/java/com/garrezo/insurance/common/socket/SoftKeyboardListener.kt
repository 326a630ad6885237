/*
 * Detects the soft keyboard from the height of the window's visible frame, measured on each global
 * layout of the activity's content root. The first layout only records a baseline. After that, a
 * drop of more than 200 px reports the keyboard shown, with the drop as its height, a rise of more
 * than 200 px reports it hidden, and each change becomes the new baseline.
 */
package com.garrezo.insurance.common.socket

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class SoftKeyboardListener(
    private val onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener?,
    private val activity: Activity,
) :
    ViewTreeObserver.OnGlobalLayoutListener {

    //activity根视图
    private val rootView: View? = (activity.findViewById<View>(android.R.id.content) as FrameLayout).getChildAt(0).also {
        // Registers at construction, so onDestroy must be called to detach this listener from the
        // view tree.
        it.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    private var rootViewVisibleHeight = 0

    fun onDestroy() {
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    /**
     * Example: with a baseline of 1800 px, a frame of 1000 px gives keyBoardShow(800). A later
     * 1150 px frame, a 150 px change, reports nothing but becomes the new baseline.
     */
    override fun onGlobalLayout() {
        if (rootView == null) return
        if (onSoftKeyBoardChangeListener == null) return

        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)

        //获取当前根视图在屏幕上显示的大小
        val visibleHeight = r.height()
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            return
        }

        //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
        if (rootViewVisibleHeight == visibleHeight) {
            return
        }

        //根视图显示高度变小超过200，可以看作软键盘显示了
        if (rootViewVisibleHeight - visibleHeight > 200) {
            onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight)
        } else if (visibleHeight - rootViewVisibleHeight > 200) {

            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            onSoftKeyBoardChangeListener.keyBoardHide()
        }

        //更新根视图显示高度
        rootViewVisibleHeight = visibleHeight
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide()
    }

}
