/*
 * Replaces a loaded bitmap with a fixed 151dp square whose top corners alone are rounded by 6dp,
 * then passes it to BitmapImageViewTarget. The source is center-cropped and used as a clamping
 * shader. It is then painted twice: as a rounded rectangle over the top 2×radius strip, and as a
 * plain rectangle from radius to the bottom, which keeps the bottom corners square.
 */
package com.garrezo.insuarce.ui.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

class TopCircleImageViewTarget(view: ImageView) : BitmapImageViewTarget(view) {
    override fun setResource(resource: Bitmap?) {
        Log.i("TopCircleImageViewTarge",resource?.toString() ?: "null")
        // With a null resource, super.setResource is never called, so the view keeps whatever it
        // showed before.
        if (resource != null) {
            val width = (151.dp2px())
            val height = 151.dp2px()
            // A source smaller than 151dp in either dimension comes back uncropped, and the CLAMP
            // shader then repeats its edge pixels over the rest of the square.
            val cropped = crop(resource, width, height)
            val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val paint = Paint()
            paint.isAntiAlias = true
            paint.shader = BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val radius = 6.dp2px()
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(),  2 * radius.toFloat()), radius.toFloat(), radius.toFloat(), paint)
            canvas.drawRect(RectF(0f,   radius.toFloat(), width.toFloat(), height.toFloat()), paint)
            super.setResource(bm)

        }
    }
}
