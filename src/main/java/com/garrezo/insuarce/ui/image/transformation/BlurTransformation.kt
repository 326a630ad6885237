/*
 * Glide transformation that copies the pixels into an int array and blurs them along each row,
 * then along each column, with the same helper. It writes the result into a pooled bitmap of the
 * source's size. The cache key, equals and hashCode depend on radius alone.
 */
package com.garrezo.insuarce.ui.image.transformation

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image with a box blur of radius px, run once across and once down.
 */
class BlurTransformation(private val context: Context, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        val blurred = blur(blur(pixels, width, height, 1, width), width, height, width, 1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(blurred, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Averages each pixel with its neighbours within radius along one direction: step is the
     * distance between neighbours, lineStep the distance between the lines.
     */
    private fun blur(src: IntArray, width: Int, height: Int, step: Int, lineStep: Int): IntArray {
        val out = IntArray(src.size)
        val lines = if (step == 1) height else width
        val length = if (step == 1) width else height
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the edges, so fewer pixels are averaged there: with
                // radius 2, pixel 0 averages pixels 0 to 2 with n 3, while a middle pixel averages
                // 5.
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val c = src[start + k * step]
                    // Each channel, alpha included, is summed separately; ushr keeps alpha in 0 to
                    // 255.
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
                }
                // Integer division rounds each mean down; radius 0 gives n 1 and copies the pixel.
                out[start + i * step] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius

    override fun hashCode() = "BlurTransformation$radius".hashCode()
}
