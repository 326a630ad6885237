/*
 * Shows a guide overlay as a dialog pinned to the bottom of the screen at full display width.
 * onStart sizes the window once the dialog exists, and onCreateView inflates the guide layout.
 * onViewCreated wires the taps: the iv image records the show_stock_guide flag, opens stock
 * search, reports a click and dismisses, while a tap elsewhere on the content only dismisses.
 */
package com.sina.lcs.quotation.optional.ui.tab

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.pelredex.LcsEventClick
import com.pelredex.LcsReporter
import com.sina.lcs.dialog.BaseDialogFragment
import com.sina.lcs.quotation.R
import com.sina.lcs.quotation.util.StockDetailNavHelper
import com.pelrezo.framework.util.SharedPreferencesUtil
import kotlinx.android.synthetic.main.dialog_guide_mystock_list.*

/**
 * 自选引导提示框
 */
class MyStockListGuideDialog : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        // The window is sized here in onStart; with no dialog or window the method returns without
        // changing anything.
        val window = dialog?.window ?: return
        window.setBackgroundDrawableResource(R.color.transparent)
        val dm = DisplayMetrics()
        activity?.let { fragmentActivity ->
            fragmentActivity.windowManager.defaultDisplay.getMetrics(dm)
            val attrs: WindowManager.LayoutParams = window.attributes
            attrs.gravity = Gravity.BOTTOM
            // Width is taken from the activity's display metrics so the dialog spans the screen;
            // without an attached activity the window keeps its default size.
            attrs.width = dm.widthPixels
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = attrs
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_guide_mystock_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        iv.setOnClickListener {
            // Stores 1 under show_stock_guide in shared preferences before search is opened.
            SharedPreferencesUtil.setParam(activity, "show_stock_guide", 1)
            StockDetailNavHelper.startStockSearchActivity(activity)
            LcsReporter.report(LcsEventClick().eventName("自选tab_空态_引导蒙层_加自选按钮"))
            dismiss()
        }
        // A tap anywhere on the content dismisses the dialog. Taps on iv are consumed by its own
        // listener, which also dismisses the dialog.
        view.setOnClickListener { dismiss() }
    }
}
