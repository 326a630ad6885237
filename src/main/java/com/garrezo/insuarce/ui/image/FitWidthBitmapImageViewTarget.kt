/*
 * Shows a bitmap scaled to fill the ImageView's width through an image matrix, and gives a
 * zero-height view a height that keeps the bitmap's aspect ratio.
 */
package com.garrezo.insuarce.ui.image

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * 图片自适应ImageView的宽度
 */
class FitWidthBitmapImageViewTarget(view: ImageView) : BitmapImageViewTarget(view) {

    override fun setResource(resource: Bitmap?) {
        if (resource != null) {
            val vWidth = view.context.resources.displayMetrics.densityDpi
            // The scale is view width times bitmap density over bitmap width times screen
            // densityDpi; for example, a 1080px view and a 540px bitmap at equal densities give
            // 2.0.
            val scale = (view.width.toFloat() * resource.density) / (resource.width.toFloat() * vWidth)
            view.scaleType = ImageView.ScaleType.MATRIX

            val matrix = Matrix()
            matrix.setScale(scale, scale);
            view.imageMatrix = matrix

            if (view.height == 0) {
                val params = view.layoutParams
                // For example, a 1080px-wide view and a 540x300 bitmap give a height of
                // 1080*300/540 = 600.
                params.height = view.width * resource.height / resource.width
                view.layoutParams = params
            }
        }
        super.setResource(resource)
    }
}
