/*
 * Builds styled text. Builder queues spans for the latest piece of text. It sets them over that
 * piece's range only when the next piece is appended or create is called, so each setter must
 * follow the text it styles. RadiusBackgroundSpan replaces its text with a rounded pill that has
 * its own size and colours. The two SpannableStringBuilder extensions add a single space that
 * carries an ImageSpan, so a drawable shows inline.
 */
package com.garrezo.lib.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.text.style.ReplacementSpan
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garrezo.lib.ext.dp

/**
 * Builds styled text piece by piece: getBuilder starts with the first piece, append adds the next
 * one, and each setter styles the piece added last.
 */
object SpannableStringUtils {

    @JvmStatic
    fun getBuilder(text: CharSequence): Builder = Builder(text)

    class Builder(text: CharSequence) {
        private val builder = SpannableStringBuilder()
        // Index in builder where the current piece begins. Queued spans cover the range from start
        // to the end of builder.
        private var start = 0
        // Spans waiting for the current piece. applySpans empties it after setting them.
        private val spans = mutableListOf<Any>()

        init {
            builder.append(text)
        }

        fun setFontSize(size: Int) = apply { spans.add(AbsoluteSizeSpan(size)) }

        fun setForegroundColor(color: Int) = apply { spans.add(ForegroundColorSpan(color)) }

        fun setLeadingMargin(first: Int, rest: Int) = apply { spans.add(LeadingMarginSpan.Standard(first, rest)) }

        fun setDrawable(drawable: Drawable) = apply {
            // ImageSpan draws within the drawable's bounds. These bounds start empty, so they are
            // set to the intrinsic size here.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            spans.add(ImageSpan(drawable))
        }

        fun append(text: CharSequence) = apply {
            // Queued spans go onto the previous piece before start moves. Example:
            // getBuilder("Price ").setForegroundColor(red).append("12") colours only 0..6 ("Price
            // "). start then becomes 6 for "12".
            applySpans()
            start = builder.length
            builder.append(text)
        }

        // Flushes the spans of the last piece. A second call sets nothing new and returns the same
        // builder.
        fun create(): SpannableStringBuilder {
            applySpans()
            return builder
        }

        private fun applySpans() {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside this span.
            spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            spans.clear()
        }
    }

    /**
     * Draws its text in textColor and textSize px on a rounded background of bgColor, with the
     * given corner radius and horizontal and vertical padding.
     */
    class RadiusBackgroundSpan(
        private val textSize: Int,
        private val radius: Int,
        private val paddingH: Int,
        private val paddingV: Int,
        private val textColor: Int,
        private val bgColor: Int
    ) : ReplacementSpan() {

        /**
         * Width is the text measured at this span's own textSize, plus paddingH on both sides. fm
         * is left untouched, so the line height still comes from the surrounding text.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            // A copy of paint, so the paint shared with the rest of the line keeps its own size.
            val textPaint = Paint(paint).apply { textSize = this@RadiusBackgroundSpan.textSize.toFloat() }
            return (textPaint.measureText(text, start, end) + paddingH * 2).toInt()
        }

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint
        ) {
            val textPaint = Paint(paint).apply { textSize = this@RadiusBackgroundSpan.textSize.toFloat() }
            val width = textPaint.measureText(text, start, end) + paddingH * 2
            val metrics = textPaint.fontMetrics
            val textHeight = metrics.descent - metrics.ascent
            // The background top sits paddingV above the ascent line, and ascent is negative. With
            // y = 100, ascent = -30, descent = 8 and paddingV = 4, the rect spans 66 to 66 + 38 +
            // 8 = 112.
            val rectTop = y + metrics.ascent - paddingV
            val bgPaint = Paint(paint).apply { color = bgColor; isAntiAlias = true }
            canvas.drawRoundRect(RectF(x, rectTop, x + width, rectTop + textHeight + paddingV * 2), radius.toFloat(), radius.toFloat(), bgPaint)
            textPaint.color = textColor
            // The text starts paddingH to the right of x, on the line's baseline y.
            canvas.drawText(text ?: "", start, end, x + paddingH, y.toFloat(), textPaint)
        }
    }
}

/** Appends the drawable [res] at its own size, as an image inside the text. */
fun SpannableStringBuilder.append(@DrawableRes res: Int, context: Context): SpannableStringBuilder {
    // The !! throws NullPointerException if getDrawable returns null.
    val drawable = ContextCompat.getDrawable(context, res)!!
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val start = length
    // One space is the character the ImageSpan replaces, and the span covers exactly that
    // character.
    append(" ")
    setSpan(ImageSpan(drawable), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/** Appends [drawable], [width] × [height] dp, as an image inside the text. */
fun SpannableStringBuilder.image(drawable: Drawable, width: Int, height: Int): SpannableStringBuilder {
    // width and height go through the dp extension, so image(d, 16, 16) gives a 16 dp square.
    drawable.setBounds(0, 0, width.dp, height.dp)
    val start = length
    append(" ")
    setSpan(ImageSpan(drawable), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
