/*
 * Glide bitmap transformation that draws the source through a shader into a pooled bitmap of the
 * same size, clipped to a rounded rectangle. It then fills back the corners that should stay
 * square. The cache key, equals and hashCode are all built from radius, margin and cornerType.
 */
package com.garrezo.insuarce.ui.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of cornerType with radius px, inside a margin of margin px.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType
) : BitmapTransformation() {

    enum class CornerType { ALL, TOP, LEFT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // The margin and the cut corners must stay transparent, so the bitmap needs an alpha
        // channel.
        bitmap.setHasAlpha(true)
        val paint = Paint().apply {
            isAntiAlias = true
            // With no shader matrix and a canvas the source's size, each source pixel lands at its
            // own coordinates; CLAMP only matters past the edges.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(bitmap)
        val right = (width - margin).toFloat()
        val bottom = (height - margin).toFloat()
        val m = margin.toFloat()
        val r = radius.toFloat()
        canvas.drawRoundRect(RectF(m, m, right, bottom), r, r, paint)
        // Square off the corners that stay sharp.
        when (cornerType) {
            CornerType.ALL -> {}
            // Covers the bottom strip of height r, squaring the two bottom corners; for a 200x100
            // image with margin 0 and r 20, it spans 0,80 to 200,100.
            CornerType.TOP -> canvas.drawRect(RectF(m, bottom - r, right, bottom), paint)
            // Covers the right strip of width r, so only the left corners stay round.
            CornerType.LEFT -> canvas.drawRect(RectF(right - r, m, right, bottom), paint)
        }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation$radius$margin$cornerType".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation &&
            other.radius == radius && other.margin == margin && other.cornerType == cornerType

    override fun hashCode() = "RoundedCornersTransformation$radius$margin$cornerType".hashCode()
}
