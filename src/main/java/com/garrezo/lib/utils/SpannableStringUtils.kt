package com.garrezo.lib.utils

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan

/**
 * Builds styled text piece by piece: each setter styles the piece appended last.
 */
object SpannableStringUtils {
    @JvmStatic
    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(text: CharSequence) {
        private val builder = SpannableStringBuilder()
        private var start = 0

        init {
            append(text)
        }

        fun append(text: CharSequence): Builder {
            start = builder.length
            builder.append(text)
            return this
        }

        fun setForegroundColor(color: Int): Builder = span(ForegroundColorSpan(color))

        /** The size in px. */
        fun setFontSize(size: Int): Builder = span(AbsoluteSizeSpan(size))

        /** Shows the drawable, at its own size, in place of the last piece. */
        fun setDrawable(drawable: Drawable): Builder {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return span(ImageSpan(drawable))
        }

        fun create(): SpannableStringBuilder = builder

        private fun span(what: Any): Builder {
            builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return this
        }
    }
}
