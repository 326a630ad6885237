package com.garrezo.business.main.vip.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView

class CountNumberView(mContext: Context?,attrs:AttributeSet?) : AppCompatTextView(mContext!!,attrs) {

    // Driven by ObjectAnimator via reflection, so the setter has to be public.
    var number:Float=0f
    set(value) {
        field=value
        // Throws if number is assigned before showNumberWithAnimation has set the format.
        text= String.format(format!!,field)
    }

    private val duration=500
    private var format:String?=null
    fun showNumberWithAnimation(number:Float, format:String= INT_FORMAT){
        this.format=format
        // Always counts up from 0, and the text reaches the final value about 2 s after the call:
        // a 1.5 s delay plus 500 ms.
        val animator=ObjectAnimator.ofFloat(this, "number", 0f, number)
        animator.duration=duration.toLong()
        animator.startDelay=1500L
        animator.interpolator=AccelerateDecelerateInterpolator()
        animator.start()
    }

    companion object{
        /**
         * INT_FORMAT drops the decimals, so 12.6 shows as 13. FLOAT_FORMAT keeps two, so 3.14159 shows
         * as 3.14.
         */
        const val INT_FORMAT="%1$01.0f"
        const val FLOAT_FORMAT="%1$01.2f"
    }

}
