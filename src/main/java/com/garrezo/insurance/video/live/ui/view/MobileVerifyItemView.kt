package com.garrezo.insurance.video.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.garrezo.insurance.video.databinding.ItemViewMobileVerifyBinding

/**
 * One box of the code input: the digit typed there, or the cursor while it is the next to fill.
 */
class MobileVerifyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    private val binding = ItemViewMobileVerifyBinding.inflate(LayoutInflater.from(context), this, true)

    fun setNumber(number: String) {
        binding.tvNumber.text = number
    }

    fun setCursorVisible(visible: Boolean) {
        binding.viewCursor.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
