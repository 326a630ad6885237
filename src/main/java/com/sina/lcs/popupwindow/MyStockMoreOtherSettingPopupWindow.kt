/*
 * Builds a display-settings popup holding an adjustment choice and two switches, and keeps the
 * chosen values in fields that callers read back through getFqIndex, getShowTradeDetail and
 * getShowAxis. The init block stores the arguments, sizes the window to the screen, then runs
 * initView, updateUibyLineType and initListener in that order. updateUibyLineType decides which
 * rows are visible from the chart line type and can be called again later. The panel is not
 * positioned in the constructor, so callers must call updatePopContentPosition, and only the first
 * call has any effect.
 */
package com.sina.lcs.popupwindow

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.nortevio.chart.model.LineType
import com.pelredex.LcsEventClick
import com.sina.lcs.quotation.R
import com.sina.licaishi.commonuilib.utils.StatusBarUtil
import com.pelrezo.framework.util.DensityUtil

class MyStockMoreOtherSettingPopupWindow(
        mContext: Context,
        relativeView: View,
        lineIndex: Int = 0,
        fqIndex: Int = 0,
        showTradeDetail: Boolean = false,
        showAxis: Boolean = true) : PopupWindow() {

    /**
     * Set from the constructor argument in init. While it is null, updateFqSelected skips the
     * theme colors and the selection icon.
     */
    private var mContext: Context? = null
    private var mRelativeView: View? = null
    private var lineIndex = 0
        set(value) {
            field = value

        }

    private var fqIndex = 0
    private var showTradeDetail = false
    private var showAxis = true

    /**
     * These getters return values that the click and switch listeners change while the popup is
     * open. fqIndex holds the constructor's value until a tap sets it to 0, 1 or 2.
     */
    fun getFqIndex(): Int {
        return fqIndex
    }

    fun getShowTradeDetail(): Boolean {
        return showTradeDetail
    }

    fun getShowAxis(): Boolean {
        return showAxis
    }

    /**
     * Runs after the property initializers above because Kotlin executes them in textual order, so
     * the defaults do not overwrite these assignments. Inside init the name mContext refers to the
     * constructor parameter, which is why inflation works before the field is set.
     */
    init {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.lcs_quotation_mystock_more_othher_setting_layout, null, false)
        this.mContext = mContext
        mRelativeView = relativeView
        this.lineIndex = lineIndex
        this.fqIndex = fqIndex
        this.showTradeDetail = showTradeDetail
        this.showAxis = showAxis
        // The cast throws ClassCastException unless the context is an Activity. After it, mContext
        // is smart-cast for the height call.
        width = DensityUtil.getScreenWidth(mContext as Activity)
        height = DensityUtil.getScreenHeight(mContext)

        isOutsideTouchable = true
        isFocusable = true

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // initView must follow the field assignments, because updateFqSelected reads the mContext
        // field for colors and the switches read showTradeDetail and showAxis.
        initView()
        updateUibyLineType(lineIndex)
        // Listeners are attached after initView sets the switches, so the initial isChecked values
        // do not trigger the reports in the switch listeners.
        initListener()
    }

    private fun initView() {
        updateFqSelected(fqIndex)
        contentView.findViewById<Switch>(R.id.swTradeDetail).isChecked = showTradeDetail
        contentView.findViewById<Switch>(R.id.swAxis).isChecked = showAxis
    }


    /**
     * Maps lineIndex through MyStockMoreLineTypePopupWindow.lineTypes and falls back to
     * LineType.avg for any out-of-range index, such as -1 or lineTypes.size.
     */
    fun updateUibyLineType(lineIndex: Int = 0) {
        this.lineIndex = lineIndex
        //默认分时
        var lineType = LineType.avg
        if (lineIndex >= 0 && lineIndex < MyStockMoreLineTypePopupWindow.lineTypes.size) {
            lineType = MyStockMoreLineTypePopupWindow.lineTypes[lineIndex]
        }

        // avg and avg5d, compared by name, hide every adjustment row and divider and show both
        // show-setting rows. Any other type shows the adjustment rows but hides rlShowSetting1
        // along with tvShowDivide1.
        if (TextUtils.equals(lineType.name, LineType.avg.name)
                || TextUtils.equals(lineType.name, LineType.avg5d.name)) {
            contentView.findViewById<TextView>(R.id.tvFqTitle).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqDivide1).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqForward).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqDivide2).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqAfter).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqDivide3).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqNone).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvFqDivide4).visibility = View.GONE

            contentView.findViewById<TextView>(R.id.tvShowTitle).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvShowDivide1).visibility = View.VISIBLE
            contentView.findViewById<RelativeLayout>(R.id.rlShowSetting1).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvShowDivide2).visibility = View.VISIBLE
            contentView.findViewById<RelativeLayout>(R.id.rlShowSetting2).visibility = View.VISIBLE
        } else {
            contentView.findViewById<TextView>(R.id.tvFqTitle).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqDivide1).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqForward).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqDivide2).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqAfter).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqDivide3).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqNone).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvFqDivide4).visibility = View.VISIBLE

            contentView.findViewById<TextView>(R.id.tvShowTitle).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.tvShowDivide1).visibility = View.GONE
            contentView.findViewById<RelativeLayout>(R.id.rlShowSetting1).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.tvShowDivide2).visibility = View.VISIBLE
            contentView.findViewById<RelativeLayout>(R.id.rlShowSetting2).visibility = View.VISIBLE
        }
    }

    /**
     * Highlights one adjustment item: 0 selects tvFqForward, 1 selects tvFqAfter, and every other
     * value, including 2 and negatives, selects tvFqNone. The selected item gets the theme text
     * color and a tinted icon on its right, while the other two get a fixed color literal and no
     * drawable.
     */
    private fun updateFqSelected(fqIndex: Int) {
        when (fqIndex) {
            0 -> {
                val tvFqForward = contentView.findViewById<TextView>(R.id.tvFqForward)
                if (mContext != null) tvFqForward.setTextColor(ContextCompat.getColor(mContext!!, R.color.lcs_color_theme))
                var selected: Drawable? = null
                if (mContext != null) {
                    selected = ContextCompat.getDrawable(mContext!!, R.mipmap.lcs_quotation_icon_fq_selected)
                    selected?.setTint(ContextCompat.getColor(mContext!!, R.color.lcs_color_theme))
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // here. 17dp by 12dp at density 3 is 51 by 36 px, and the safe call leaves a null
                // drawable alone.
                selected?.setBounds(0, 0, DensityUtil.convertDpToPixels(mContext, 17F).toInt()
                        , DensityUtil.convertDpToPixels(mContext, 12F).toInt())
                tvFqForward.setCompoundDrawables(null, null, selected, null)


                val tvFqAfter = contentView.findViewById<TextView>(R.id.tvFqAfter)
                tvFqAfter.setTextColor(Color.parseColor("#77808F"))
                tvFqAfter.setCompoundDrawables(null, null, null, null)

                val tvFqNone = contentView.findViewById<TextView>(R.id.tvFqNone)
                tvFqNone.setTextColor(Color.parseColor("#77808F"))
                tvFqNone.setCompoundDrawables(null, null, null, null)
            }

            1 -> {
                val tvFqForward = contentView.findViewById<TextView>(R.id.tvFqForward)
                tvFqForward.setTextColor(Color.parseColor("#77808F"))
                tvFqForward.setCompoundDrawables(null, null, null, null)


                val tvFqAfter = contentView.findViewById<TextView>(R.id.tvFqAfter)
                if (mContext != null) tvFqAfter.setTextColor(ContextCompat.getColor(mContext!!, R.color.lcs_color_theme))
                var selected: Drawable? = null
                if (mContext != null) {
                    selected = ContextCompat.getDrawable(mContext!!, R.mipmap.lcs_quotation_icon_fq_selected)
                    selected?.setTint(ContextCompat.getColor(mContext!!, R.color.lcs_color_theme))
                }
                selected?.setBounds(0, 0, DensityUtil.convertDpToPixels(mContext, 17F).toInt()
                        , DensityUtil.convertDpToPixels(mContext, 12F).toInt())
                tvFqAfter.setCompoundDrawables(null, null, selected, null)


                val tvFqNone = contentView.findViewById<TextView>(R.id.tvFqNone)
                tvFqNone.setTextColor(Color.parseColor("#77808F"))
                tvFqNone.setCompoundDrawables(null, null, null, null)
            }

            else -> {
                val tvFqForward = contentView.findViewById<TextView>(R.id.tvFqForward)
                tvFqForward.setTextColor(Color.parseColor("#77808F"))
                tvFqForward.setCompoundDrawables(null, null, null, null)


                val tvFqAfter = contentView.findViewById<TextView>(R.id.tvFqAfter)
                tvFqAfter.setTextColor(Color.parseColor("#77808F"))
                tvFqAfter.setCompoundDrawables(null, null, null, null)


                val tvFqNone = contentView.findViewById<TextView>(R.id.tvFqNone)
                if (mContext != null) tvFqNone.setTextColor(ContextCompat.getColor(mContext!!, R.color.lcs_color_theme))
                var selected: Drawable? = null
                if (mContext != null) {
                    selected = ContextCompat.getDrawable(mContext!!, R.mipmap.lcs_quotation_icon_fq_selected)
                    selected?.setTint(ContextCompat.getColor(mContext!!, R.color.lcs_color_theme))
                }
                selected?.setBounds(0, 0, DensityUtil.convertDpToPixels(mContext, 17F).toInt()
                        , DensityUtil.convertDpToPixels(mContext, 12F).toInt())
                tvFqNone.setCompoundDrawables(null, null, selected, null)
            }
        }
    }

    private fun initListener() {
        contentView.findViewById<TextView>(R.id.tvBackground).setOnClickListener {
            this@MyStockMoreOtherSettingPopupWindow.dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvFqForward).setOnClickListener {
            // The guard skips the redraw when this item is already selected. tvFqNone stores 2,
            // which updateFqSelected handles in its else branch.
            if (fqIndex != 0) {
                fqIndex = 0
                updateFqSelected(fqIndex)
            }
        }
        contentView.findViewById<TextView>(R.id.tvFqAfter).setOnClickListener {
            if (fqIndex != 1) {
                fqIndex = 1
                updateFqSelected(fqIndex)
            }
        }
        contentView.findViewById<TextView>(R.id.tvFqNone).setOnClickListener {
            if (fqIndex != 2) {
                fqIndex = 2
                updateFqSelected(fqIndex)
            }
        }

        // Only the field changes here, and the new value reaches the caller through
        // getShowTradeDetail. The event's messageTitle is 1 when the switch is on and 0 when it is
        // off.
        contentView.findViewById<Switch>(R.id.swTradeDetail).setOnCheckedChangeListener { buttonView, isChecked ->
            showTradeDetail = isChecked

            LcsEventClick().eventName("多股同列-显示设置-逐笔开关点击").messageTitle(if (showTradeDetail) "1" else "0").report()
        }

        // Follows the same pattern as the trade-detail switch, feeding getShowAxis.
        contentView.findViewById<Switch>(R.id.swAxis).setOnCheckedChangeListener { buttonView, isChecked ->
            showAxis = isChecked

            LcsEventClick().eventName("多股同列-显示设置-坐标轴开关点击").messageTitle(if (showAxis) "1" else "0").report()
        }
    }

    /**
     * Its initializer runs after the init block, which causes no problem because init never reads
     * it. It makes updatePopContentPosition run only once.
     */
    private var hasUpdate = false
    /**
     * Reads mRelativeView's global visible rect at call time. Because hasUpdate blocks later
     * calls, the position computed by the first call stays for the popup's lifetime.
     */
    fun updatePopContentPosition() {
        if (hasUpdate) return
        hasUpdate = true

        //调整lllayout的位置
        val llContainer = contentView.findViewById<LinearLayout>(R.id.llContainer)
        val llContainerLayoutParams = llContainer.layoutParams as FrameLayout.LayoutParams
        val rectangle = Rect()
        // If mRelativeView is null the rect stays all zeros, so the top margin reduces to 6dp
        // minus the status bar height.
        mRelativeView?.getGlobalVisibleRect(rectangle)
        llContainerLayoutParams.topMargin = (rectangle.bottom + DensityUtil.convertDpToPixels(mContext, 6F)).toInt() - StatusBarUtil.getStatusBarHeight(mContext)
        // Unlike the top margin, the horizontal position ignores the anchor: the panel's left edge
        // sits 134dp inside the window's right edge. For example, width 1080 at density 3 gives
        // 1080 - 402 = 678.
        llContainerLayoutParams.leftMargin = (width - DensityUtil.convertDpToPixels(mContext, 134F)).toInt()
        contentView.findViewById<LinearLayout>(R.id.llContainer).layoutParams = llContainerLayoutParams
    }

}
