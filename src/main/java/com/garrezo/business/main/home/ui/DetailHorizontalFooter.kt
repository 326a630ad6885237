/*
 * Horizontal footer for the SmartRefresh layout that inflates its own layout and ends every
 * load-more at once. onInitialized stores the kernel and turns auto load-more off. onStartAnimator
 * later uses that kernel to push the state through None to LoadFinish, so no load stays in
 * progress.
 */
package com.garrezo.business.main.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smart.refresh.horizontal.HorizontalFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.garrezo.business.main.R

class DetailHorizontalFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalFooter(context, attrs) {

    init {
        View.inflate(context, R.layout.layoput_footer, this)
    }

    /**
     * Null until onInitialized runs; before that onStartAnimator does nothing.
     */
    private var refreshKernel: RefreshKernel? = null

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        super.onInitialized(kernel, height, maxDragHeight)

        refreshKernel = kernel

        // With auto load-more off, a load starts only from a drag, never from reaching the end.
        kernel.getRefreshLayout().setEnableAutoLoadMore(false)
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        refreshKernel?.let {
            // Going to None first, then LoadFinish, finishes the load immediately instead of
            // leaving the footer loading.
            it.setState(RefreshState.None)
            it.setState(RefreshState.LoadFinish)
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.ReleaseToLoad -> {

            }

            else -> {}
        }
    }
}
